/*
 * Saves a whole mail as a favorite. start checks the mailbox, header and content, builds the id
 * from the header pkid and the given attachments, and adds the body as an extra attachment when
 * its file path is usable, so the body is uploaded too. With no attachments it commits at once;
 * otherwise GetMetaListForUpload uploads them first and returns Meta records. commit turns the
 * header and summary into the mail JSON and posts it with the uploaded URIs, and the caller
 * receives either the server id or an error message through callback.
 */
package com.dalnonex.chirpmail.business.personal.favorites;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.dalnonex.chirpmail.api.dalnonex.CustomError;
import com.dalnonex.chirpmail.api.server.ApiService;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.application.ChirpSingleCallback;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.server.resp.CommitCollectionResp;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.MailContents;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.manager.ContactsManager;
import com.dalnonex.chirpmail.util.AttachmentUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FavoriteFlowForMail {

    private MailBoxes mailbox;
    private MailHeaders mailHeader;
    private MailContents mailContent;
    private List<MailAttachments> attachmentList;
    private ChirpOperationCallback<String, String> callback;
    private ChirpSingleCallback<Integer> progressCallback;

    private String favoriteId;
    private List<String> uriList = new ArrayList<>();
    private List<FavoriteDataModule.Meta> metaList = new ArrayList<>();

    public FavoriteFlowForMail(MailBoxes mailbox,
                               MailHeaders mailHeader,
                               MailContents mailContent,
                               List<MailAttachments> attachmentList,
                               ChirpOperationCallback<String, String> callback,
                               ChirpSingleCallback<Integer> progressCallback) {
        this.mailbox = mailbox;
        this.mailHeader = mailHeader;
        this.mailContent = mailContent;
        // A null list becomes a new empty one so that start can add the body attachment; a list
        // that was passed in is used directly, so that addition also shows up in the caller's
        // list.
        this.attachmentList = attachmentList == null ? new ArrayList<>() : attachmentList;
        this.callback = callback;
        this.progressCallback = progressCallback;
    }

    @SuppressLint("CheckResult")
    public void start() {
        if(mailbox == null || mailHeader == null || mailContent == null) {
            callback.failed(CustomError.getErrorMessage(10005));
            return;
        }

        //构建favoriteId
        favoriteId = CommitFavoriteHelper.buildFavoriteIdForMail(mailHeader.pkid, attachmentList);

        //如果正文不是文本，则作为附件处理
        if(!AttachmentUtil.pathIsInvalid(mailContent.getAbsolutePath())) {
            MailAttachments attachments = AttachmentUtil.pathToMailAttachment(mailContent.getAbsolutePath(), false);
            // When pathToMailAttachment returns null, the body is simply not uploaded and the flow
            // continues.
            if(attachments != null) {
                attachments.content_id = "-1";
                attachmentList.add(attachments);
            }
        }

        // Skips the upload step entirely, so metaList and uriList stay empty and the JSON has no
        // meta.
        if(ListUtil.isEmpty(attachmentList)) {
            commit();
            return;
        }

        //生成meta
        new GetMetaListForUpload(favoriteId, attachmentList, new ChirpOperationCallback<List<FavoriteDataModule.Meta>, String>() {
            @Override
            public void succeeded(List<FavoriteDataModule.Meta> list) {
                if(!ListUtil.isEmpty(list)) {
                    metaList.addAll(list);
                    for (FavoriteDataModule.Meta meta : list) {
                        uriList.add(meta.uri);
                    }
                }
                commit();
            }

            @Override
            public void failed(String message) {
                FavoriteFlowForMail.this.callback.failed(message);
            }
        }, progressCallback).start();
    }

    private void commit() {
        // Any exception here, such as one from a null address or a null from_address, is logged
        // and reported through callback instead of escaping.
        try {
            //收藏到哪个邮箱 个人信息与该邮箱绑定
            String info_from_name = ContactsManager.getShowName(mailbox.address);
            String info_from_address = mailbox.address.toLowerCase();

            String content_from_name = mailHeader.from_name;
            // The sender address is lowercased both for the payload and for the avatar lookup.
            String content_from_address = mailHeader.from_address.toLowerCase();
            String content_from_avatar = ContactsManager.getAvatarUrl(mailHeader.from_address.toLowerCase());
            String content_subject = mailHeader.subject;
            // The header timestamp is passed unchanged; the builder treats it as milliseconds and
            // rebases it to seconds.
            long createAt = mailHeader.timestamp;
            // The stored summary, not a full body, becomes the favorite's body, and the builder
            // strips URL and quote markup from it.
            String content_body = mailContent.summary;
            List<String> content_to = new ArrayList<>();
            List<String> content_cc = new ArrayList<>();
            List<String> content_bcc = new ArrayList<>();

            // Recipient strings are split on commas without trimming, so "a@x, b@y" gives "a@x"
            // and " b@y".
            if(!TextUtils.isEmpty(mailHeader.m_to)) {
                content_to.addAll(Arrays.asList(mailHeader.m_to.split(",")));
            }
            if(!TextUtils.isEmpty(mailHeader.cc)) {
                content_cc.addAll(Arrays.asList(mailHeader.cc.split(",")));
            }
            if(!TextUtils.isEmpty(mailHeader.bcc)) {
                content_bcc.addAll(Arrays.asList(mailHeader.bcc.split(",")));
            }
            //meta
            List<FavoriteDataModule.Meta> meta = metaList;

            String json = CommitFavoriteHelper.buildJsonForFavoriteMail(FavoriteType.mail,
                    info_from_name,
                    info_from_address,
                    content_from_name,
                    content_from_address,
                    content_from_avatar,
                    content_to,
                    content_cc,
                    content_bcc,
                    content_subject,
                    content_body,
                    createAt,
                    meta);

            //提交
            ApiService.commitCollection(favoriteId, json, uriList)
                    .subscribe(new Consumer<CommitCollectionResp>() {
                        @Override
                        public void accept(CommitCollectionResp commitCollectionResp) throws Exception {
                            if(FavoriteFlowForMail.this.callback != null) {
                                FavoriteFlowForMail.this.callback.succeeded(commitCollectionResp.id);
                            }
                        }
                    }, throwable -> {
                        // Failures are logged here as well as passed back, which the other
                        // favorite flows do not do.
                        LogUtil.logError(throwable);
                        if(FavoriteFlowForMail.this.callback != null) {
                            FavoriteFlowForMail.this.callback.failed(throwable.getMessage());
                        }
                    });
        } catch (Exception e) {
            LogUtil.logError(e);
            if(FavoriteFlowForMail.this.callback != null) {
                FavoriteFlowForMail.this.callback.failed(e.getMessage());
            }
        }
    }
}
