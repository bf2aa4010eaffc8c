/*
 * Saves a link as a favorite in one step, since nothing has to be uploaded. start builds the URL
 * JSON with the given sender name and address, derives the id from pkid, title and url, and posts
 * both with an empty URI list. The caller receives either the server id or the error message
 * through callback, and exceptions thrown while building are caught, logged and reported the same
 * way. Unlike the mail and file flows, the address is used exactly as given, without lowercasing.
 */
package com.dalnonex.chirpmail.business.personal.favorites;

import android.annotation.SuppressLint;

import com.dalnonex.chirpmail.api.server.ApiService;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.server.resp.CommitCollectionResp;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class FavoriteFlowForUrl {

    private String address, name;
    private Long pkid;
    private String title, url;
    private ChirpOperationCallback<String, String> callback;

    public FavoriteFlowForUrl(String address,
                              String name,
                              Long pkid,
                              String title,
                              String url,
                              ChirpOperationCallback<String, String> callback) {
        this.address = address;
        this.name = name;
        this.pkid = pkid;
        this.title = title;
        this.url = url;
        this.callback = callback;
    }

    @SuppressLint("CheckResult")
    public void start() {
        try {
            //构建json
            String json = CommitFavoriteHelper.buildJsonForFavoriteUrl(
                    FavoriteType.mail, name, address, title, url
            );

            String favoriteId = CommitFavoriteHelper.buildFavoriteIdForUrl(
                    pkid, title, url
            );

            //提交
            ApiService.commitCollection(favoriteId, json, new ArrayList<>())
                    .subscribe(new Consumer<CommitCollectionResp>() {
                        @Override
                        public void accept(CommitCollectionResp commitCollectionResp) throws Exception {
                            if(callback != null) {
                                callback.succeeded(commitCollectionResp.id);
                            }
                        }
                    }, throwable -> {
                        if(callback != null) {
                            callback.failed(throwable.getMessage());
                        }
                    });
        } catch (Exception e) {
            // Exceptions from building the JSON or the id end up here; they are logged and then
            // passed back as a failure message when a callback is set.
            LogUtil.logError(e);
            if(callback != null) {
                callback.failed(e.getMessage());
            }
        }
    }
}
