/*
 * A reader supplied by the caller that turns a query cursor into a result of any type.
 */
package com.zennora.open.data.storage.sql;

import android.database.Cursor;

/**
 * Reads a query's cursor. The cursor is null when the query could not run, and is closed by
 * SQLiteTemplate once this returns.
 */
public interface QueryCallback<T> {
    T doInQuery(Cursor cursor);
}
