/*
 * Request body that wraps a list of Event records so that a whole batch goes in one call; the
 * setter stores the given list as is, and the field stays null until it is set.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;
import com.dalnonex.chirpmail.bean.server.module.Event;

import java.util.List;

/**
 * A batch of logged device events for activity.Device/Event.
 */
public class EventReq extends BusinessBean {

    private List<Event> events;

    public List<Event> getEvents() {
        return events;
    }

    public void setEvents(List<Event> events) {
        this.events = events;
    }
}
