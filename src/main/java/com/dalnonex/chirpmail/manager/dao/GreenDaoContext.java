/*
 * Redirects where Android places database files for this context. Every database name resolves to
 * a file inside a per-uuid subfolder of the app's private "db" directory, and both
 * openOrCreateDatabase overloads open through that path. DaoManager hands this context to
 * MailSQLiteOpenHelper, so each uuid gets its own mail.db.
 */
package com.dalnonex.chirpmail.manager.dao;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;

import java.io.File;
import java.io.IOException;

/**
 * 自定义ContextWrapper，重写getDatabasePath()，将数据库放到按uuid区分的私有目录
 */
public class GreenDaoContext extends ContextWrapper {
    private String uuid;

    public GreenDaoContext(Context base, String uuid) {
        super(base);
        this.uuid = uuid;
    }

    /**
     * 数据库的根目录
     */
    public static File getDBParentFile(Context context, String uuid) {
        File dbParentDir = context.getDir("db", Context.MODE_PRIVATE);
        // For uuid "tmp" and name mail.db, the database ends up at the private "db" directory,
        // then the tmp folder, then mail.db.
        String dataDbPath = dbParentDir + File.separator + uuid;
        LogUtil.log("GreenDaoContext", "数据库地址：" + dataDbPath);
        return new File(dataDbPath);
    }

    @Override
    public File getDatabasePath(String name) {
        File dir = getDBParentFile(this, uuid);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        StringBuffer sb = new StringBuffer();
        sb.append(dir.getPath());
        String parentPath = sb.toString();
        String dbPath = sb.append(File.separator)
                .append(name)
                .toString();
        File dirFile = new File(parentPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        File file = new File(dbPath);
        // An existing file counts as success. Only a createNewFile that fails or throws falls back
        // to the default database path outside the uuid folder.
        boolean isFileCreateSuccess = false;
        if (!file.exists()) {
            try {
                isFileCreateSuccess = file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            isFileCreateSuccess = true;
        }
        if (isFileCreateSuccess) {
            return file;
        } else {
            return super.getDatabasePath(name);
        }
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        // Both overloads pass only the resolved path and the factory, so the mode and
        // error-handler arguments are not applied.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }
}
