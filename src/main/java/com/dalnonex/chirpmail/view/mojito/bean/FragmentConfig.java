/*
 * Immutable value that ImageMojitoActivity.createPage builds for each page and hands both to the
 * content loader's init and to the page view; every field is final and set once in the
 * constructor.
 */
package com.dalnonex.chirpmail.view.mojito.bean;

import com.dalnonex.chirpmail.dbmodule.MailAttachments;

/**
 * One page of the viewer: its position, the position the viewer opened on, its two addresses and
 * the attachment it shows, when it is one.
 */
public class FragmentConfig {
    private final String originUrl;
    private final String targetUrl;
    private final int position;
    /**
     * The position the viewer opened on, the same for every page of one viewer, since createPage
     * always passes config.position here.
     */
    private final int initPosition;
    /**
     * Comes from MultiContentLoader.providerEnableTargetLoad, or is true when the caller gave no
     * MultiContentLoader.
     */
    private final boolean enableTargetLoad;
    /**
     * Taken from config.attachment(position) for this page's position.
     */
    private final MailAttachments attachment;

    public FragmentConfig(String originUrl, String targetUrl, int position, int initPosition,
                          boolean enableTargetLoad, MailAttachments attachment) {
        this.originUrl = originUrl;
        this.targetUrl = targetUrl;
        this.position = position;
        this.initPosition = initPosition;
        this.enableTargetLoad = enableTargetLoad;
        this.attachment = attachment;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public int getPosition() {
        return position;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public boolean getEnableTargetLoad() {
        return enableTargetLoad;
    }

    public MailAttachments getAttachment() {
        return attachment;
    }
}
