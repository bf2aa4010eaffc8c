// Stand-in for com.libmailcore.AbstractPart (MailCore2 Java binding; native library, not served).
package com.libmailcore;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AbstractPart {
    private String uniqueID;
    private String filename;
    private String mimeType;
    private String charset;
    private String contentID;
    private String contentLocation;
    private String contentDescription;
    private boolean inlineAttachment;
    private boolean attachment;
    /**
     * Content-type parameters keep insertion order, and only package code reads them; there is no
     * public getter such as the library's contentTypeParameterValueForName.
     */
    final Map<String, String> contentTypeParameters = new LinkedHashMap<>();

    public String uniqueID() {
        return uniqueID;
    }

    public void setUniqueID(String uniqueID) {
        this.uniqueID = uniqueID;
    }

    public String filename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String mimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String charset() {
        return charset;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public String contentID() {
        return contentID;
    }

    public void setContentID(String contentID) {
        this.contentID = contentID;
    }

    public String contentLocation() {
        return contentLocation;
    }

    public void setContentLocation(String contentLocation) {
        this.contentLocation = contentLocation;
    }

    public String contentDescription() {
        return contentDescription;
    }

    public void setContentDescription(String contentDescription) {
        this.contentDescription = contentDescription;
    }

    public boolean isInlineAttachment() {
        return inlineAttachment;
    }

    public void setInlineAttachment(boolean inlineAttachment) {
        this.inlineAttachment = inlineAttachment;
    }

    /**
     * No isAttachment getter pairs with this setter, unlike the library.
     */
    public void setAttachment(boolean attachment) {
        this.attachment = attachment;
    }

    public void setContentTypeParameter(String name, String value) {
        contentTypeParameters.put(name, value);
    }
}
