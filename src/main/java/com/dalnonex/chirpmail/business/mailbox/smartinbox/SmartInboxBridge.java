/*
 * Process-wide holder for one SmartInboxEntity and one SmartGroupEvent, so one part of the app can
 * set them and another can read them. The holder class creates the single instance on the first
 * getInstance call. Getters return null until set, and each setter replaces the previous value.
 */
package com.dalnonex.chirpmail.business.mailbox.smartinbox;

public class SmartInboxBridge {
    private SmartInboxEntity entity;
    private SmartGroupEvent smartGroupEvent;

    private SmartInboxBridge() {
    }

    public static SmartInboxBridge getInstance() {
        return InstanceHolder.instance;
    }

    public SmartGroupEvent getSmartGroupEvent() {
        return smartGroupEvent;
    }

    public SmartInboxEntity getSmartInboxData() {
        return entity;
    }

    public void setSmartGroupEvent(SmartGroupEvent event) {
        smartGroupEvent = event;
    }

    public void setSmartInboxData(SmartInboxEntity entity) {
        this.entity = entity;
    }


    private static final class InstanceHolder {
        static final SmartInboxBridge instance = new SmartInboxBridge();
    }

}
