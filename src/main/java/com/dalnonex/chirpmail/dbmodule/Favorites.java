/*
 * Stores one saved collection item as a greenDAO entity that can delete, reload or save itself.
 * The item's content stays one string in data, so a change in the shape of that content needs no
 * new column here. When the DAO loads or inserts the object it calls __setDaoSession, which caches
 * FavoritesDao in myDao, the DAO the three methods forward to.
 */
package com.dalnonex.chirpmail.dbmodule;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;
import com.dalnonex.chirpmail.greendao.DaoSession;
import com.dalnonex.chirpmail.greendao.FavoritesDao;

import org.greenrobot.greendao.DaoException;

/**
 * 收藏
 * Local copy of a server collection. data holds the raw JSON the server returned, parsed again
 * on every local load; create_at is the server creation time used for ordering.
 */
public class Favorites extends BusinessBean {
    /**
     * A String id, unlike the numeric ids of the other entities; nothing here generates it, so it
     * must be set before the item is stored.
     */
    public String favorite_id;
    public String data;
    /**
     * Primitive long, so it is never null; an object from the no-argument constructor holds 0,
     * which orders it before every real creation time.
     */
    public long create_at;

    public Favorites(String favorite_id, String data, long create_at) {
        this.favorite_id = favorite_id;
        this.data = data;
        this.create_at = create_at;
    }

    public Favorites() {
    }

    public String getFavorite_id() {
        return favorite_id;
    }

    public void setFavorite_id(String favorite_id) {
        this.favorite_id = favorite_id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public long getCreate_at() {
        return create_at;
    }

    public void setCreate_at(long create_at) {
        this.create_at = create_at;
    }

    /**
     * A null session detaches the entity; delete, refresh and update then throw DaoException.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getFavoritesDao() : null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Replaces data with the stored JSON string, so anything the caller parsed from the old
        // string has to be parsed again.
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Both links are transient, so Java serialization drops them; if the object is serialized, the
     * copy must be attached again before it can delete, refresh or update.
     */
    private transient DaoSession daoSession;

    private transient FavoritesDao myDao;
}
