/*
 * Holds one favorite ready for display: its id, creation time, parsed data and the file entries
 * FavoritesPresenter.buildMeta sorted into slots. Sorting puts newer favorites first. Equality and
 * hashing use favoriteId alone, so two modules with the same id are equal whatever their contents.
 */
package com.dalnonex.chirpmail.business.personal.favorites;

import androidx.annotation.Nullable;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

import java.util.ArrayList;
import java.util.List;

public class FavoritesViewModule extends BusinessBean implements Comparable<FavoritesViewModule> {
    /**
     * favoriteId
     */
    public String favoriteId;
    /**
     * 收藏时间
     */
    public long createAt;
    /**
     * 收藏的内容
     */
    public FavoriteDataModule data;
    /**
     * 正文本地化文件,在meta中contentId为-1
     */
    public FavoriteDataModule.Meta mailDetailFile;
    /**
     * 文件列表
     */
    public List<FavoriteDataModule.Meta> allFileList = new ArrayList<>();
    /**
     * 优先取第一个图片文件(favorite类型为1)
     */
    public FavoriteDataModule.Meta imageFile;
    /**
     * 最多六张图片(favorite类型为2)
     */
    public List<FavoriteDataModule.Meta> imageFileList = new ArrayList<>();
    /**
     * 优先取第一个语音文件(favorite类型为3)
     */
    public FavoriteDataModule.Meta audioFile;
    /**
     * 优先取第一个视频文件(favorite类型为4)
     */
    public FavoriteDataModule.Meta videoFile;
    /**
     * 其它文件列表
     */
    public List<FavoriteDataModule.Meta> otherFileList = new ArrayList<>();
    /**
     * 所有文件的大小,不包含正文
     */
    public long totalSize;

    @Override
    public int compareTo(FavoritesViewModule o) {
        // The arguments are reversed for descending order, so createAt 200 sorts before 100.
        return Long.compare(o.createAt, createAt);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof FavoritesViewModule) {
            FavoritesViewModule objCompare = (FavoritesViewModule) obj;
            // favoriteId must be non-null here and in hashCode, or they throw
            // NullPointerException.
            return favoriteId.equals(objCompare.favoriteId);
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return favoriteId.hashCode();
    }
}
