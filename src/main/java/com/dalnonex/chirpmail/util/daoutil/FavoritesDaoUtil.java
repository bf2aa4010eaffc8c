/*
 * Wraps greenDAO's FavoritesDao: lookup, delete and replace by favorite id, plus bulk loading and
 * clearing. Errors are logged and become false, -1, null or an empty list.
 */
package com.dalnonex.chirpmail.util.daoutil;

import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.dbmodule.Favorites;
import com.dalnonex.chirpmail.greendao.FavoritesDao;
import com.dalnonex.chirpmail.manager.dao.DaoManager;

import java.util.ArrayList;
import java.util.List;

public class FavoritesDaoUtil {
    private static FavoritesDaoUtil favoritesDaoUtil;

    private FavoritesDaoUtil() {
    }

    private FavoritesDao getDaoSession(){
        return DaoManager.getInstance().getDaoSession().getFavoritesDao();
    }

    /**
     * Creates the instance under the class lock so it is built only once and the same object is
     * returned afterwards.
     */
    public static FavoritesDaoUtil getInstance() {
        synchronized (FavoritesDaoUtil.class) {
            if (favoritesDaoUtil == null) {
                favoritesDaoUtil = new FavoritesDaoUtil();
            }
        }
        return favoritesDaoUtil;
    }

    /**
     * Removes every favorites row. A failure is logged, and the caller has no way to detect it.
     */
    public void deleteAll() {
        try {
            getDaoSession().deleteAll();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
    }

    /**
     * Returns true both when the row was deleted and when no favorite had that id. It returns
     * false only on an exception, including a lookup that found duplicates and therefore returned
     * null.
     */
    public boolean deleteFavorites(String favoriteID) {
        try {
            Favorites oldFavorite = queryFavorites(favoriteID);
            if (oldFavorite != null) {
                getDaoSession().delete(oldFavorite);
            }
            return true;
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return false;
        }
    }

    public long insertFavorites(Favorites favorite) {
        try {
            return getDaoSession().insertOrReplace(favorite);
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return -1;
        }
    }

    /**
     * Returns at most 200 distinct rows that have a favorite_id, newest create_at first. Any older
     * rows beyond 200 are not returned.
     */
    public List<Favorites> loadAll(){
        try {
            return getDaoSession().queryBuilder()
                    .where(FavoritesDao.Properties.Favorite_id.isNotNull())
                    .orderDesc(FavoritesDao.Properties.Create_at)
                    .limit(200)
                    .distinct()
                    .list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * unique() yields null when no row matches. Several rows with the same id make greenDAO throw,
     * which is caught here and also returned as null.
     */
    public Favorites queryFavorites(String favoriteID){
        try {
            return getDaoSession().queryBuilder()
                    .where(FavoritesDao.Properties.Favorite_id.eq(favoriteID))
                    .unique();

        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return null;
        }
    }
}
