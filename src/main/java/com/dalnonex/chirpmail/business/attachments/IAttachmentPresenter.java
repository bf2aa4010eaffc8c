/*
 * Presenter contract: buildData refills the section list for a category, address, talk key and
 * search text, while the adapter and selected set are shared with the view.
 */
package com.dalnonex.chirpmail.business.attachments;

import com.dalnonex.chirpmail.bean.viewbean.AttachmentsSection;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;

import java.util.List;
import java.util.Set;

public interface IAttachmentPresenter {

    List<AttachmentsSection> getMailAttachmentsList();

    void buildData(AttachmentCategoryType type, String address, String talkKey, String searchText);
    AttachmentAdapter getAdapter();
    Set<MailAttachments> getSelectedAttachments();
}
