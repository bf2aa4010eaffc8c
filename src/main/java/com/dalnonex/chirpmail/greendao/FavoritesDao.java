/*
 * Maps Favorites entities to the three-column "favorites" table, keyed by a caller-supplied string
 * favorite_id and holding a data string and a create_at number. bindValues writes id, data and
 * create_at as parameters 1 to 3, and readKey and readEntity read them back at offset + 0 to
 * offset + 2. Since the key comes from the entity, insert assigns nothing to it, and attachEntity
 * hands each entity the session set by the two-argument constructor.
 */
package com.dalnonex.chirpmail.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalnonex.chirpmail.dbmodule.Favorites;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "favorites".
 */
public class FavoritesDao extends AbstractDao<Favorites, String> {

    public static final String TABLENAME = "favorites";

    /**
     * Properties of entity Favorites.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Favorite_id = new Property(0, String.class, "favorite_id", true, "favorite_id");
        public final static Property Data = new Property(1, String.class, "data", false, "data");
        /**
         * create_at is a primitive long, so its column is NOT NULL and an unset field is stored as
         * 0.
         */
        public final static Property Create_at = new Property(2, long.class, "create_at", false, "create_at");
    }

    /**
     * Set only by the two-argument constructor; otherwise it stays null and attachEntity passes
     * null on.
     */
    private DaoSession daoSession;


    public FavoritesDao(DaoConfig config) {
        super(config);
    }
    
    public FavoritesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "favorites"
        // (...), which leaves an existing table and its rows untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // favorite_id is the server collection id and the key, so insertOrReplace keeps one row per
        // favorite.
        db.execSQL("CREATE TABLE " + constraint + "\"favorites\" (" +
                "\"favorite_id\" TEXT PRIMARY KEY NOT NULL," + // 0: favorite_id
                "\"data\" TEXT," + // 1: data
                "\"create_at\" INTEGER NOT NULL);"); // 2: create_at
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"favorites\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Favorites entity) {
        // Clearing first makes each parameter skipped by a null check below NULL rather than a
        // value from the previous use of the statement.
        stmt.clearBindings();
 
        String favorite_id = entity.getFavorite_id();
        // A null favorite_id leaves parameter 1 NULL, which the NOT NULL key column rejects.
        if (favorite_id != null) {
            stmt.bindString(1, favorite_id);
        }
 
        String data = entity.getData();
        // A null data value is stored as SQL NULL and read back as null by readEntity.
        if (data != null) {
            stmt.bindString(2, data);
        }
        // Bound with no null branch because the field is a primitive long.
        stmt.bindLong(3, entity.getCreate_at());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Favorites entity) {
        stmt.clearBindings();
 
        String favorite_id = entity.getFavorite_id();
        if (favorite_id != null) {
            stmt.bindString(1, favorite_id);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(2, data);
        }
        stmt.bindLong(3, entity.getCreate_at());
    }

    @Override
    protected final String updateKeyAfterInsert(Favorites entity, long rowId) {
        // The row id from SQLite is ignored; the key stays the favorite_id already on the entity.
        return entity.getFavorite_id();
    }
    
    @Override
    public String getKey(Favorites entity) {
        if(entity != null) {
            return entity.getFavorite_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Favorites entity) {
        // Unlike getKey this dereferences entity, so it needs a non-null argument.
        return entity.getFavorite_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    protected final void attachEntity(Favorites entity) {
        super.attachEntity(entity);
        // Passes the stored session to the entity, null when the one-argument constructor built
        // this DAO.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Favorites readEntity(Cursor cursor, int offset) {
        // data maps SQL NULL to null, while create_at is read with getLong and no isNull check
        // because its column is NOT NULL.
        Favorites entity = new Favorites(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // favorite_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // data
            cursor.getLong(offset + 2) // create_at
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Favorites entity, int offset) {
        // Overwrites the three fields of an existing object from the row, at the same positions as
        // the constructor version above.
        entity.setFavorite_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setData(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreate_at(cursor.getLong(offset + 2));
     }
    
}
