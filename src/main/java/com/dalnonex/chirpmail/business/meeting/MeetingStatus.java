/*
 * Integer codes for a meeting's response status. The presenter passes accepted or tentative to the
 * event query to choose which meetings a list shows.
 */
package com.dalnonex.chirpmail.business.meeting;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class MeetingStatus extends BusinessBean {
    public static final int unknown     = 0;
    public static final int tentative   = 1;
    public static final int accepted    = 2;
    public static final int declined    = 3;
    public static final int cancelled   = 4;
    public static final int updated     = 5;
    public static final int ignore      = 6;
}
