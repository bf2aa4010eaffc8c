/*
 * Binds mail search results to list rows, showing for each mail the sender name, subject, avatar
 * and a short body summary. The summary comes from contents already attached to the header,
 * otherwise from the database, otherwise from an asynchronous body fetch through BusinessFlow. The
 * summary TextView is tagged with the mail's pkid so that a late fetch result only writes into a
 * row that still shows the same mail. setMailContent cleans the summary text and writes it back
 * into the header, or builds a replacement text from the summary type and attachments when the
 * summary is empty.
 */
package com.dalnonex.chirpmail.business.search;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailContents;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.flow.BusinessFlow;
import com.dalnonex.chirpmail.manager.ContactsManager;
import com.dalnonex.chirpmail.util.AttachmentUtil;
import com.dalnonex.chirpmail.util.SummaryUtil;
import com.dalnonex.chirpmail.util.cleantext.CleanTextTagQuote;
import com.dalnonex.chirpmail.util.cleantext.CleanTextTagUrl;
import com.dalnonex.chirpmail.util.daoutil.MailAttachmentsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailContentsDaoUtil;
import com.dalnonex.chirpmail.view.ChirpAvatarView;

import java.util.List;

public class SearchMailAdapter extends BaseQuickAdapter<MailHeaders, BaseViewHolder> {

    public SearchMailAdapter(int layoutResId, @Nullable List<MailHeaders> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MailHeaders mailHeaders) {
        if (mailHeaders == null) {
            return;
        }
        // Subject falls back to the localized no_subject string when it is null or empty.
        baseViewHolder.setText(R.id.tv_from_name, ContactsManager.getShowName(mailHeaders.from_address));
        if (TextUtils.isEmpty(mailHeaders.subject)) {
            baseViewHolder.setText(R.id.tv_subject, GlobalCache.getContext().getString(R.string.no_subject));
        } else {
            baseViewHolder.setText(R.id.tv_subject, mailHeaders.subject);
        }
        ((ChirpAvatarView) baseViewHolder.getView(R.id.avatar_view)).setAddress(mailHeaders.from_address);

        final TextView tv_summary = (TextView) baseViewHolder.getView(R.id.tv_summary);
        // The pkid tag is what both getBody callbacks compare against, because a recycled row may
        // already be bound to another mail before the fetch finishes.
        tv_summary.setTag("" + mailHeaders.pkid);
        if (mailHeaders.mailContents != null && !TextUtils.isEmpty(mailHeaders.mailContents.summary)) {
            tv_summary.setText(mailHeaders.mailContents.summary);
        } else {
            MailContents mailContent = MailContentsDaoUtil.getInstance().queryMailContent(mailHeaders.pkid);
            if (mailContent == null) {
                // Clearing first stops a recycled row from showing the previous mail's summary
                // while the body loads.
                tv_summary.setText("");
                getBody(mailHeaders, tv_summary);
            } else {
                // Caching the loaded contents on the header means a later bind takes the first
                // branch, provided the summary is non-empty.
                mailHeaders.mailContents = mailContent;
                setMailContent(mailHeaders, tv_summary);
            }
        }
    }

    /**
     * 设置内容摘要
     *
     * @param mailHeaders 实体类
     * @param tv_summary  组件
     */
    private void setMailContent(MailHeaders mailHeaders, TextView tv_summary) {

        // With no summary text, the row shows a summary built from summary_type and the message
        // type of the mail's non-inline attachments.
        if (TextUtils.isEmpty(mailHeaders.mailContents.summary)) {
            List<MailAttachments> attachments = MailAttachmentsDaoUtil.getInstance()
                    .queryAttachmentsNotInline(mailHeaders.pkid);
            String messageType = AttachmentUtil.getMessageType(attachments);
            tv_summary.setText(SummaryUtil.displaySummary(SummaryUtil.getSummaryType(mailHeaders.mailContents
                    .summary_type), messageType, attachments));
        } else {

            // The cleaned text replaces the stored summary, so later binds of this header show it
            // directly without cleaning again; URL tags are stripped before quote tags, then
            // whitespace is trimmed.
            mailHeaders.mailContents.summary = new CleanTextTagUrl().getSimpleText(mailHeaders.mailContents.summary);
            mailHeaders.mailContents.summary = new CleanTextTagQuote().getSimpleText(mailHeaders.mailContents.summary);
            mailHeaders.mailContents.summary = mailHeaders.mailContents.summary.trim();
            tv_summary.setText(mailHeaders.mailContents.summary);
        }
    }

    private void getBody(final MailHeaders mailHeaders, final TextView tv_summary) {
        BusinessFlow.addGetMailBodyFlow(mailHeaders, new ChirpOperationCallback<MailHeaders, ChirpError>() {

            @Override
            public void succeeded(MailHeaders bean) {
                // The contents are kept even if the row now shows another mail, so the next bind
                // of this header can use them.
                mailHeaders.mailContents = bean.mailContents;
                // Only update if the view has not been recycled for another mail
                String tag = (String) tv_summary.getTag();
                if (TextUtils.equals(tag, "" + mailHeaders.pkid)) {
                    setMailContent(mailHeaders, tv_summary);
                }
            }

            @Override
            public void failed(ChirpError error) {
                // On failure the summary is blanked only if the row still belongs to this mail.
                String tag = (String) tv_summary.getTag();
                if (TextUtils.equals(tag, "" + mailHeaders.pkid)) {
                    tv_summary.setText("");
                }
            }
        });
    }
}
