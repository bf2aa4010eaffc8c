/*
 * Loads the favorites list from the local table or the server and turns each record's JSON data
 * into a FavoritesViewModule whose file entries are sorted into display slots. refresh sends the
 * stored fetch marker, saves the marker the server returns, and empties the table when the
 * response says modified; loadMore pages back from a given time and only inserts. JSON parsing and
 * database writes run on the io scheduler, and results reach the callback on the main thread.
 * Every error path hands the callback an empty list rather than an error.
 */
package com.dalnonex.chirpmail.business.personal.favorites;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.server.ApiService;
import com.dalnonex.chirpmail.application.ChirpSingleCallback;
import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.server.resp.GetCollectionsResp;
import com.dalnonex.chirpmail.dbmodule.Favorites;
import com.dalnonex.chirpmail.util.GsonUtils;
import com.dalnonex.chirpmail.util.MimeTypeUtil;
import com.dalnonex.chirpmail.util.daoutil.ConfigDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.FavoritesDaoUtil;
import com.dalnonex.chirpmail.util.tuple.FourTuple;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class FavoritesPresenter implements IFavoritesPresenter {
    /**
     * Created once by getInboxAdapter; refresh clears its data when the server reports a
     * modification and sends no records, and leaves it alone if it was never created.
     */
    private FavoritesAdapter adapter;
    private IFavoritesView iView;

    public FavoritesPresenter(IFavoritesView iView) {
        this.iView = iView;
    }

    /**
     * Appends to the module's lists, so it must run once on a fresh module. Every entry except the
     * mail body goes into allFileList and totalSize. It also fills one slot chosen by data.subtype
     * (1 first image, 2 up to six images, 3 first audio, 4 first video), and everything else goes
     * to otherFileList. Example: subtype 2 with eight images puts the first six in imageFileList
     * and the last two in otherFileList; subtype 1 with two images keeps the first as imageFile
     * and moves the second to otherFileList.
     */
    private void buildMeta(FavoritesViewModule viewModule) {
        if (viewModule.data != null && !ListUtil.isEmpty(viewModule.data.meta)) {
            FavoriteDataModule data = viewModule.data;
            int subType = data.subtype;
            for (FavoriteDataModule.Meta meta : data.meta) {
                // Only the first entry with contentId "-1" becomes the mail body and stays out of
                // the totals; a second such entry is counted as an ordinary file.
                if ("-1".equals(meta.contentId) && viewModule.mailDetailFile == null) {
                    viewModule.mailDetailFile = meta;
                    continue;
                }
                viewModule.allFileList.add(meta);
                viewModule.totalSize += meta.size;
                // The type comes from the MIME string and is compared against 1, 2 and 3 below.
                int type = MimeTypeUtil.getAttachmentType(meta.mime);
                // attachment types: 1 image, 2 video, 3 audio
                if (subType == 1) {
                    if (viewModule.imageFile == null && 1 == type) {
                        viewModule.imageFile = meta;
                    } else {
                        viewModule.otherFileList.add(meta);
                    }
                } else if (subType == 2) {
                    if (viewModule.imageFileList.size() < 6 && 1 == type) {
                        viewModule.imageFileList.add(meta);
                    } else {
                        viewModule.otherFileList.add(meta);
                    }
                } else if (subType == 3) {
                    if (viewModule.audioFile == null && 3 == type) {
                        viewModule.audioFile = meta;
                    } else {
                        viewModule.otherFileList.add(meta);
                    }
                } else if (subType == 4) {
                    if (viewModule.videoFile == null && 2 == type) {
                        viewModule.videoFile = meta;
                    } else {
                        viewModule.otherFileList.add(meta);
                    }
                } else {
                    // Any subtype outside 1 to 4 puts every entry in otherFileList.
                    viewModule.otherFileList.add(meta);
                }
            }
        }
    }

    @NonNull
    private FavoritesViewModule buildViewModule(GetCollectionsResp.Coll coll) {
        FavoritesViewModule viewModule = new FavoritesViewModule();
        viewModule.favoriteId = coll.id;
        viewModule.createAt = coll.createdAt;
        viewModule.data = GsonUtils.newInstance().getGson().fromJson(coll.data, FavoriteDataModule.class);
        buildMeta(viewModule);
        return viewModule;
    }

    /**
     * Works in place on the caller's copy, so resp.collections keeps its entries; records with an
     * empty id or empty data are dropped before parsing.
     */
    private void clearInvalidData(List<GetCollectionsResp.Coll> collList) {
        if (!ListUtil.isEmpty(collList)) {
            ListIterator<GetCollectionsResp.Coll> iterator = collList.listIterator();
            while (iterator.hasNext()) {
                GetCollectionsResp.Coll obj = iterator.next();
                if (TextUtils.isEmpty(obj.id) || TextUtils.isEmpty(obj.data)) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Stores the raw JSON, not the parsed module, so getLocalData parses it again on every load.
     */
    private void insertFavoriteToDb(GetCollectionsResp.Coll coll) {
        Favorites favorites = new Favorites();
        favorites.favorite_id = coll.id;
        favorites.data = coll.data;
        favorites.create_at = coll.createdAt;
        FavoritesDaoUtil.getInstance().insertFavorites(favorites);
    }

    @NonNull
    private FavoritesViewModule buildViewModule(Favorites favorites) {
        FavoritesViewModule viewModule = new FavoritesViewModule();
        viewModule.favoriteId = favorites.favorite_id;
        viewModule.createAt = favorites.create_at;
        viewModule.data = GsonUtils.newInstance().getGson().fromJson(favorites.data, FavoriteDataModule.class);
        buildMeta(viewModule);
        return viewModule;
    }

    /**
     * Produces parallel lists in which index i always belongs to the same entry: an image gives
     * its path and "", a video gives its thumbnail path and its file path, and other types are
     * skipped. indexForShow is where meta sits in that filtered list, matched by uri, or 0 if
     * absent. Example: [image A, pdf B, video C] with meta C gives imageList [pathA, thumbC],
     * videoList ["", pathC] and index 1. Returns null for empty input or when no image or video
     * remains.
     */
    public FourTuple<List<String>, List<String>, List<FavoriteDataModule.Meta>, Integer> buildDataForPreviewImageAndVideo(String favoriteId, List<FavoriteDataModule.Meta> metaList, FavoriteDataModule.Meta meta) {
        if (ListUtil.isEmpty(metaList) || meta == null) {
            return null;
        }
        List<String> imageList = new ArrayList<>();
        List<String> videoList = new ArrayList<>();
        List<FavoriteDataModule.Meta> dataList = new ArrayList<>();
        int indexForShow = 0;
        for (int i = 0; i < metaList.size(); i++) {
            FavoriteDataModule.Meta coverMeta = metaList.get(i);
            if (coverMeta == null) {
                continue;
            }
            String localPath = FavoriteUtil.getDownloadPath(favoriteId, coverMeta.hash);
            String thumb = FavoriteUtil.getThumbPath(localPath);
            int type = MimeTypeUtil.getAttachmentType(coverMeta.mime);
            if (1 == type) {
                imageList.add(localPath == null ? "" : localPath);
                videoList.add("");
                dataList.add(coverMeta);
            } else if (2 == type) {
                imageList.add(thumb);
                videoList.add(localPath == null ? "" : localPath);
                dataList.add(coverMeta);
            }
        }
        if (dataList.size() == 0) {
            return null;
        }
        for (int i = 0; i < dataList.size(); i++) {
            FavoriteDataModule.Meta data = dataList.get(i);
            // Each kept entry needs a non-null uri here; meta.uri may be null and simply matches
            // nothing.
            if (data.uri.equals(meta.uri)) {
                indexForShow = i;
                break;
            }
        }
        return new FourTuple<>(imageList, videoList, dataList, indexForShow);
    }

    /**
     * refresh asks for up to 50 records per request, loadMore for up to 20.
     */
    final int refreshPageSize = 50;
    final int loadMorePageSize = 20;

    @Override
    public FavoritesAdapter getInboxAdapter() {
        if (adapter == null) {
            adapter = new FavoritesAdapter(R.layout.item_favorites,
                    new ArrayList<FavoritesViewModule>(), iView);
        }
        return adapter;
    }

    @SuppressLint("CheckResult")
    @Override
    public void getLocalData(ChirpSingleCallback<List<FavoritesViewModule>> callback) {
        // Reads every stored row on the io scheduler in the order loadAll returns them, dropping
        // rows whose JSON parses to null; if anything throws, the view gets an empty list plus a
        // toast of the error message.
        Observable.create((ObservableOnSubscribe<List<FavoritesViewModule>>) emitter -> {
                    List<FavoritesViewModule> list = new ArrayList<>();
                    List<Favorites> favoritesList = FavoritesDaoUtil.getInstance().loadAll();
                    if (!ListUtil.isEmpty(favoritesList)) {
                        for (Favorites favorites : favoritesList) {
                            FavoritesViewModule viewModule = buildViewModule(favorites);
                            if (viewModule.data != null) {
                                list.add(viewModule);
                            }
                        }
                    }
                    emitter.onNext(list);
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<FavoritesViewModule>>() {
                    @Override
                    public void accept(List<FavoritesViewModule> viewModuleList) {
                        if (viewModuleList == null) {
                            callback.callBack(new ArrayList<>());
                        } else {
                            callback.callBack(viewModuleList);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        callback.callBack(new ArrayList<>());
                        LogUtil.logError(throwable);
                        ToastUtil.showToast(throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void refresh(ChirpSingleCallback<List<FavoritesViewModule>> callback) {
        ConfigDaoUtil daoUtil = ConfigDaoUtil.getInstance();
        // Key "214" holds the fetchAt of the last refresh response, as a string, defaulting to "0".
        String localLatestFetch = daoUtil.queryConfigByKey(Constants.LAST_FETCH_AT_FAVORITES, "0");
        // The stored marker must parse as a long; a non-numeric value throws here, before any
        // request. The first argument is the current time in whole seconds, the same slot loadMore
        // fills with beforeTime.
        ApiService.getCollectionList(System.currentTimeMillis() / 1000, refreshPageSize, Long.parseLong(localLatestFetch))
                .subscribe(new Consumer<GetCollectionsResp>() {
                    @Override
                    public void accept(GetCollectionsResp resp) throws Exception {
                        if (resp == null) {
                            callback.callBack(new ArrayList<>());
                        } else {
                            long latestFetch = resp.fetchAt;
                            // The new marker is saved before the modified check and before the
                            // records are parsed, so it advances even when the page is empty or
                            // parsing fails.
                            ConfigDaoUtil.getInstance().updateConfig(Constants.LAST_FETCH_AT_FAVORITES, String.valueOf(latestFetch));
                            boolean modified = resp.modified;
                            if (modified) {
                                // The table is emptied so that, once the inserts below run, it
                                // holds only this page's valid records.
                                FavoritesDaoUtil.getInstance().deleteAll();
                            }
                            List<GetCollectionsResp.Coll> collList = new ArrayList<>(resp.collections);
                            clearInvalidData(collList);
                            if (ListUtil.isEmpty(collList)) {
                                // With nothing valid to show, a modified response also empties the
                                // on-screen list; an unmodified one leaves it as is.
                                if (modified && adapter != null) {
                                    adapter.getData().clear();
                                    adapter.notifyDataSetChanged();
                                }
                                callback.callBack(new ArrayList<>());
                            } else {
                                // A record is inserted only if its JSON parsed to non-null data,
                                // so the table and the returned list stay in step.
                                Observable.create((ObservableOnSubscribe<List<FavoritesViewModule>>) emitter -> {
                                            List<FavoritesViewModule> list = new ArrayList<>();
                                            for (GetCollectionsResp.Coll coll : collList) {
                                                FavoritesViewModule viewModule = buildViewModule(coll);
                                                if (viewModule.data != null) {
                                                    list.add(viewModule);
                                                    insertFavoriteToDb(coll);
                                                }
                                            }
                                            emitter.onNext(list);
                                            emitter.onComplete();
                                        })
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<List<FavoritesViewModule>>() {
                                            @Override
                                            public void accept(List<FavoritesViewModule> viewModuleList) {
                                                if (viewModuleList == null) {
                                                    callback.callBack(new ArrayList<>());
                                                } else {
                                                    callback.callBack(viewModuleList);
                                                }
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) {
                                                // Unlike the outer error consumer, a parse or insert
                                                // failure produces no toast; records inserted before
                                                // the failure stay in the table.
                                                callback.callBack(new ArrayList<>());
                                            }
                                        });
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        callback.callBack(new ArrayList<>());
                        ToastUtil.showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Same flow as refresh without the marker update or deleteAll; beforeTime goes where refresh
     * passes the current time in seconds.
     */
    @SuppressLint("CheckResult")
    @Override
    public void loadMore(long beforeTime, ChirpSingleCallback<List<FavoritesViewModule>> callback) {
        // Paging sends 0 as the marker, never deletes stored data and leaves the stored marker to
        // refresh().
        ApiService.getCollectionList(beforeTime, loadMorePageSize, 0)
                .subscribe(new Consumer<GetCollectionsResp>() {
                    @Override
                    public void accept(GetCollectionsResp resp) throws Exception {
                        if (resp == null) {
                            callback.callBack(new ArrayList<>());
                        } else {
                            List<GetCollectionsResp.Coll> collList = new ArrayList<>(resp.collections);
                            clearInvalidData(collList);
                            if (ListUtil.isEmpty(collList)) {
                                callback.callBack(new ArrayList<>());
                            } else {
                                Observable.create((ObservableOnSubscribe<List<FavoritesViewModule>>) emitter -> {
                                            List<FavoritesViewModule> list = new ArrayList<>();
                                            for (GetCollectionsResp.Coll coll : collList) {
                                                FavoritesViewModule viewModule = buildViewModule(coll);
                                                if (viewModule.data != null) {
                                                    list.add(viewModule);
                                                    insertFavoriteToDb(coll);
                                                }
                                            }
                                            emitter.onNext(list);
                                            emitter.onComplete();
                                        })
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<List<FavoritesViewModule>>() {
                                            @Override
                                            public void accept(List<FavoritesViewModule> viewModuleList) {
                                                if (viewModuleList == null) {
                                                    callback.callBack(new ArrayList<>());
                                                } else {
                                                    callback.callBack(viewModuleList);
                                                }
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) {
                                                callback.callBack(new ArrayList<>());
                                            }
                                        });
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failed request gives an empty list and a toast of the error message.
                        callback.callBack(new ArrayList<>());
                        ToastUtil.showToast(throwable.getMessage());
                    }
                });
    }
}
