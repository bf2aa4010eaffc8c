/*
 * Wraps an event code string and an optional payload of type T, with every known code declared as
 * a public string constant here. An event is built with one of those codes as its message and,
 * where needed, data; getMessage returns the code and getData the payload. Both fields have
 * setters, so an instance can be changed after it is built.
 */
package com.dalnonex.chirpmail.bean.eventbus;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

/**
 * T is not checked against the code: nothing here ties a given message to a payload type, and the
 * one-argument constructor leaves data null.
 */
public class MessageEvent<T> extends BusinessBean {

    /**
     * Match this against the constants with equals rather than ==, because a string with the same
     * digits built at runtime is a separate object from the literal.
     */
    private String message;
    private T data;

    /**
     * Codes are the consecutive decimal strings 1 through 60, one per constant; a new code must
     * not reuse an existing value, or two events would share a message and could not be told
     * apart.
     */
    public static final String REFRESH_CONVERSATION_LIST = "1";

    public static final String REFRESH_CONVERSATION_DETAIL = "2";

    public static final String REFRESH_CONVERSATION_DETAIL_TITLE = "3";

    public static final String FINISH_MAIN_ACTIVITY = "4";

    public static final String CHANGE_TO_SELECTED_STATUS = "5";

    public static final String CHANGE_TO_NORMAL_STATUS = "6";

    public static final String SET_TO_CONTACTS = "7";

    public static final String SET_TO_READ = "8";

    public static final String SET_TO_DELETE = "9";

    public static final String RELOAD_EMAIL = "10";

    public static final String REFRESH_NEW_EMAIL = "11";

    public static final String REFRESH_ACCOUNT_INFO = "12";

    public static final String REFRESH_CONTACTS_AND_SYNC = "13";

    public static final String DELETE_MAIL = "14";

    public static final String REFRESH_MAILBOX_LOGIN_STATUS = "15";

    /** 邮箱账户出现401异常 */
    public static final String ERROR_401 = "16";

    /** App切换到前台 */
    public static final String APP_ON_FRONT = "17";

    /** App切换到后台 */
    public static final String APP_ON_BACK = "18";

    public static final String CLEAR_BAR_SELECT_STATUS = "19";

    public static final String SWITCH_TO_CONVERSATION_LIST = "20";

    /** 更新未读数 */
    public static final String UPDATE_UNREAD_COUNT = "21";

    public static final String SELECT_INBOX_BAR = "22";

    public static final String DOUBLE_CLICK_INBOX_BAR = "23";

    public static final String SHOW_NEW_MESSAGE_ICON = "24";

    public static final String HIDE_NEW_MESSAGE_ICON = "25";

    /** 在打开span的时候收起键盘 */
    public static final String HIDE_KEYBOARD_WHEN_CLICK_SPAN = "26";

    public static final String SYNC_ATTACHMENT_DOWNLOAD_STATUS = "27";

    public static final String REFRESH_NEW_MESSAGE_FOR_CONVERSATION_DETAIL = "28";

    public static final String DISMISS_FORWARD_ATTACHMENT_ACTIVITY = "29";

    public static final String HAS_NEW_VERSION_TO_UPDATE = "30";

    public static final String REFRESH_CONTACTS = "31";

    public static final String REFRESH_CONVERSATION_DETAIL_ITEM = "32";

    public static final String DOUBLE_CLICK_MEETING_BAR = "33";

    public static final String UPDATE_MEETING_STATUS = "34";

    public static final String REFRESH_MEETING_LIST = "35";

    public static final String SYNC_NEW_MAILBOX = "36";

    public static final String FINISH_CONVERSATION_DETAIL_ACTIVITY = "37";

    public static final String CLEAR_FOLDER = "38";

    public static final String DISMISS_SELECT_CONVERSATION_FRAGMENT = "39";

    public static final String SHARE_TEXT = "40";

    public static final String SHARE_ATTACHMENT = "41";

    public static final String ACTIVE_NEXT_REFRESH = "42";

    public static final String REFRESH_TENTATIVE_MEETING_COUNT = "43";

    public static final String REFRESH_WATERMARK = "44";

    public static final String SELECT_MEETING_BAR = "45";

    public static final String DOWNLOADING_NEW_VERSION = "46";

    public static final String SURVEY = "47";

    public static final String SEND_MAIL_SUCC = "48";

    public static final String REFRESH_TASKS = "49";

    public static final String RE_GET_TASKS = "50";

    public static final String REFRESH_TASK_ICON = "51";

    public static final String PREMIUM = "52";

    public static final String READ_MAIL = "53";

    public static final String READ_MAIL_GROUP = "54";

    public static final String DELETE_MAIL_GROUP = "55";

    public static final String REFRESH_INBOX_LIST = "56";

    public static final String LOAD_MORE_INBOX_LIST = "57";

    /**
     * 加载更多完成
     */
    public static final String LOAD_MORE_COMPLETE = "58";

    /**
     * 加载更多完成完毕，没有多余数据可以加载了
     */
    public static final String LOAD_MORE_END = "59";

    /**
     * Highest code defined, so the next unused value is 61.
     */
    public static final String SMART_GROUP_DATA = "60";

    /**
     * Leaves data null; suits events whose code alone carries the meaning.
     */
    public MessageEvent(String message) {
        this.message = message;
    }

    /**
     * Stores data exactly as passed, null included.
     */
    public MessageEvent(String message, T data) {
        this.message = message;
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Nothing keeps message and data consistent, so when an instance is reused for another event
     * both should be set.
     */
    public void setData(T data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
