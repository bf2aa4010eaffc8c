/*
 * Builds the section list behind the attachment screens. buildData loads non-inline attachments
 * for a contact address, a talk key or all mails, optionally narrowed by keyword. buildSectionData
 * then filters them by category, marks each one selected or not, groups them by the year and month
 * of their mail's timestamp with the newest month first, and flattens the groups into header and
 * item entries. The same list instance is given to the adapter created by getAdapter, so each
 * rebuild is seen by that adapter without handing over a new list. The selected set persists
 * across rebuilds.
 */
package com.dalnonex.chirpmail.business.attachments;

import android.text.TextUtils;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.TimeUtil;
import com.dalnonex.chirpmail.bean.viewbean.AttachmentsSection;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.util.MimeTypeUtil;
import com.dalnonex.chirpmail.util.daoutil.MailAttachmentsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailHeadersDaoUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class AttachmentPresenter implements IAttachmentPresenter {

    private IAttachmentView view;
    /**
     * This list is cleared and refilled in place and never replaced, because the adapter holds
     * this same reference.
     */
    private List<AttachmentsSection> mailAttachmentsList = new ArrayList<>();
    /**
     * Membership depends on MailAttachments' equals and hashCode.
     */
    private Set<MailAttachments> selectedAttchments = new HashSet<>();
    private AttachmentAdapter attachmentAdapter;

    public AttachmentPresenter(IAttachmentView view) {
        this.view = view;
    }

    /**
     * Headers come from timestamps formatted as yyyy-MM. Because that text is zero-padded, reverse
     * string order is also newest-month-first order.
     */
    private void buildSectionData(List<MailAttachments> attachmentsList, final AttachmentCategoryType type) {

        //根据月份对附件进行分组（月份倒序）
        Map<String, List<MailAttachments>> sectionMap = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o2.compareTo(o1);
            }
        });
        for (MailAttachments items : attachmentsList) {
            //遍历每个附件
            if (items == null) {
                continue;
            }
            // 1 = 图片, 2/3 = 媒体
            int itemType = MimeTypeUtil.getAttachmentType(items.mime_type);

            // TYPE_ALL, or a null type, matches none of these branches, so every attachment
            // passes.
            if (type == AttachmentCategoryType.TYPE_IMAGE) {
                //附件不是图片
                if (itemType != 1) {
                    continue;
                }
            } else if (type == AttachmentCategoryType.TYPE_MEDIA) {
                //附件不是媒体
                if (itemType != 2 && itemType != 3) {
                    continue;
                }
            } else if (type == AttachmentCategoryType.TYPE_DOC) {
                //附件不是文档类型（图片类型、媒体类型之外）
                if (itemType == 1 || itemType == 2 || itemType == 3) {
                    continue;
                }
            }

            // The flag is recomputed on every rebuild from the selected set, so it always matches
            // the set rather than any earlier value.
            if (getSelectedAttachments().contains(items)) {
                items.selected = true;
            } else {
                items.selected = false;
            }
            MailHeaders mailHeaders = MailHeadersDaoUtil.getInstance().queryMailHeaders(items.pkid);
            // An attachment whose mail header or timestamp is missing is left out of every
            // section.
            if (mailHeaders == null || mailHeaders.timestamp == null) {
                continue;
            }
            String key = TimeUtil.getTime(mailHeaders.timestamp, "yyyy-MM");//按月份分组，格式为 yyyy-MM
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            // The month's list is copied and replaced on each add; within a month, attachments
            // keep the order the query returned.
            List<MailAttachments> dataList = new ArrayList<>();//装载同一月份的附件
            //获取该月份已有的附件
            List<MailAttachments> mailAttachments = sectionMap.get(key);
            if (!ListUtil.isEmpty(mailAttachments)) {
                //将该月份已有的附件放到新的List中
                dataList.addAll(mailAttachments);
            }
            dataList.add(items);//将当前附件也放入list中
            sectionMap.put(key, dataList);//以月份为键写入map，并覆盖原来的
        }

        //遍历分组后的附件
        for (Map.Entry<String, List<MailAttachments>> task : sectionMap.entrySet()) {
            String key = task.getKey();//key是月份
            List<MailAttachments> value = task.getValue();//value是该月份的所有附件
            // The true flag marks this entry as a header; item entries that follow carry the
            // attachment itself.
            AttachmentsSection mailsSection = new AttachmentsSection(true, key);//把月份作为分组标题
            mailAttachmentsList.add(mailsSection);
            for (MailAttachments item : value) {
                AttachmentsSection mail = new AttachmentsSection(item);//将该月份的附件放入List中
                mailAttachmentsList.add(mail);
            }
        }
    }

    @Override
    public void buildData(AttachmentCategoryType type, String address, String talkKey, String keyword) {
        // Clearing comes first, so an empty query result leaves the list empty instead of keeping
        // old rows.
        mailAttachmentsList.clear();
        List<MailAttachments> attachmentsList = null;
        // The address filter takes precedence, and the talk key is used only when the address is
        // empty; with both empty, attachments from all mails are searched.
        if (!TextUtils.isEmpty(address)) {
            // Mails involving the address are found first, and their pkids then restrict the
            // attachment search to those mails.
            List<MailHeaders> mailHeadersList = MailHeadersDaoUtil.getInstance().queryMailHeadersContainsAddress(address);
            List<Long> pkidList = new ArrayList<>();
            pkidList.clear();
            for (MailHeaders mailHeaders : mailHeadersList) {
                pkidList.add(mailHeaders.pkid);
            }
            attachmentsList = MailAttachmentsDaoUtil.getInstance().searchAttachmentsNotInlineInPkid(pkidList, keyword);
        } else if (!TextUtils.isEmpty(talkKey)) {
            attachmentsList = MailAttachmentsDaoUtil.getInstance().searchAttachmentsNotInlineByTalkKey(talkKey, keyword);
        } else {
            attachmentsList = MailAttachmentsDaoUtil.getInstance().searchAllAttachmentsNotInline(keyword);
        }
        if (ListUtil.isEmpty(attachmentsList)) {
            return;
        }
        buildSectionData(attachmentsList, type);
    }

    @Override
    public AttachmentAdapter getAdapter() {
        if (attachmentAdapter == null) {
            // The adapter is created once, using the view's type at the first call; later calls
            // return it unchanged even if the view's type changes.
            attachmentAdapter = new AttachmentAdapter(R.layout.item_attachment,
                    R.layout.item_attachments_header, getMailAttachmentsList(), view.getType());
        }
        return attachmentAdapter;
    }

    @Override
    public List<AttachmentsSection> getMailAttachmentsList() {
        return mailAttachmentsList;
    }

    @Override
    public Set<MailAttachments> getSelectedAttachments() {
        return selectedAttchments;
    }
}
