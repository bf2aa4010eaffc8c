/*
 * Integer codes that select which meetings the presenter queries: accepted, tentative or invalid.
 */
package com.dalnonex.chirpmail.business.meeting;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class MeetingListType extends BusinessBean {
    public static final int TYPE_ACCEPT = 0;
    public static final int TYPE_TENTATIVE = 1;
    public static final int TYPE_INVALID = 2;

}
