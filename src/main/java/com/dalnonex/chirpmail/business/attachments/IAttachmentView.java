/*
 * Lets the presenter ask whether the view shows or selects attachments.
 */
package com.dalnonex.chirpmail.business.attachments;

import com.dalnonex.chirpmail.bean.viewbean.SelectAttachmentsType;

public interface IAttachmentView {

    SelectAttachmentsType getType();
}
