/*
 * Saves one mail attachment as a file favorite. start checks the input, derives the favorite id
 * from the attachment, and hands the attachment to GetMetaListForUpload, which reports progress
 * and returns Meta records. commit then builds the file JSON and posts it with the collected URIs
 * through ApiService, and the caller receives either the server id or an error message through
 * callback. start and its async callback fill favoriteId and both lists, and commit reads them, so
 * commit has to run after them.
 */
package com.dalnonex.chirpmail.business.personal.favorites;

import android.annotation.SuppressLint;

import com.dalnonex.chirpmail.api.dalnonex.CustomError;
import com.dalnonex.chirpmail.api.server.ApiService;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.application.ChirpSingleCallback;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.server.resp.CommitCollectionResp;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.manager.ContactsManager;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class FavoriteFlowForFile {

    private MailBoxes mailbox;
    private Long pkid;
    /**
     * Holds only the attachment passed in; a null attachment leaves the list empty and pkid null,
     * and start rejects that.
     */
    private List<MailAttachments> attachmentList = new ArrayList<>();
    private ChirpOperationCallback<String, String> callback;
    private ChirpSingleCallback<Integer> progressCallback;

    private String favoriteId;
    private List<String> uriList = new ArrayList<>();
    private List<FavoriteDataModule.Meta> metaList = new ArrayList<>();

    public FavoriteFlowForFile(MailBoxes mailbox,
                               MailAttachments attachment,
                               ChirpOperationCallback<String, String> callback,
                               ChirpSingleCallback<Integer> progressCallback) {
        this.mailbox = mailbox;
        if(attachment != null) {
            this.pkid = attachment.pkid;
            attachmentList.add(attachment);
        }
        this.callback = callback;
        this.progressCallback = progressCallback;
    }

    @SuppressLint("CheckResult")
    public void start() {
        // Reports error 10005 and stops before any id or upload work when the mailbox or the
        // attachment is missing.
        if(mailbox == null || ListUtil.isEmpty(attachmentList)) {
            callback.failed(CustomError.getErrorMessage(10005));
            return;
        }

        //构建favoriteId
        favoriteId = CommitFavoriteHelper.buildFavoriteIdForFile(pkid, attachmentList);

        //生成meta
        new GetMetaListForUpload(favoriteId, attachmentList, new ChirpOperationCallback<List<FavoriteDataModule.Meta>, String>() {

            @Override
            public void succeeded(List<FavoriteDataModule.Meta> list) {
                // An empty result still commits, just with no meta or URIs; each meta's uri is
                // added to uriList in the same order as the meta list.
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
                FavoriteFlowForFile.this.callback.failed(message);
            }
        }, progressCallback).start();
    }

    private void commit() {
        // Any exception while building, such as one from a null mailbox address, is logged and
        // reported through callback instead of escaping.
        try {
            //收藏到哪个邮箱 个人信息与该邮箱绑定
            String info_from_name = ContactsManager.getShowName(mailbox.address);
            // The owner address is lowercased for the payload, while the display name is looked up
            // with the address as stored.
            String info_from_address = mailbox.address.toLowerCase();
            //收藏的备注
            String content_note = "";
            //meta
            List<FavoriteDataModule.Meta> meta = metaList;

            String json = CommitFavoriteHelper.buildJsonForFavoriteFile(FavoriteType.mail,
                    info_from_name,
                    info_from_address,
                    content_note,
                    meta);

            //提交
            ApiService.commitCollection(favoriteId, json, uriList)
                    .subscribe(new Consumer<CommitCollectionResp>() {
                        @Override
                        public void accept(CommitCollectionResp commitCollectionResp) throws Exception {
                            if(FavoriteFlowForFile.this.callback != null) {
                                FavoriteFlowForFile.this.callback.succeeded(commitCollectionResp.id);
                            }
                        }
                    }, throwable -> {
                        if(FavoriteFlowForFile.this.callback != null) {
                            FavoriteFlowForFile.this.callback.failed(throwable.getMessage());
                        }
                    });
        } catch (Exception e) {
            LogUtil.logError(e);
            if(FavoriteFlowForFile.this.callback != null) {
                FavoriteFlowForFile.this.callback.failed(e.getMessage());
            }
        }
    }
}
