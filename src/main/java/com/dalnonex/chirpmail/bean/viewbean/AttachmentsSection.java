/*
 * Wraps rows for a sectioned list adapter: the two-argument constructor makes a header row
 * carrying its title, and the one-argument constructor makes an item row carrying one attachment.
 */
package com.dalnonex.chirpmail.bean.viewbean;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;

/**
 * A row of the attachment list: either a month header or one attachment.
 */
public class AttachmentsSection extends SectionEntity<MailAttachments> {

    public AttachmentsSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public AttachmentsSection(MailAttachments attachment) {
        super(attachment);
    }
}
