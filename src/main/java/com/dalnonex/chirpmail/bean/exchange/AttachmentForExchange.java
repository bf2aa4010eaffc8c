/*
 * Describes one attachment: its id, name, size, content type, inline flag with content id and
 * location, and its content as a string.
 */
package com.dalnonex.chirpmail.bean.exchange;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class AttachmentForExchange extends BusinessBean {
    public String id;
    public String name;
    public long size;
    public String contentType;
    public boolean inline;
    public String contentId;
    public String contentLocation;
    public String content;
}
