/*
 * A unit of work supplied by the caller, together with its fallback result for a failed
 * transaction.
 */
package com.zennora.open.data.storage.sql;

import android.database.sqlite.SQLiteDatabase;

/**
 * Work run inside one transaction by SQLiteTemplate#transact. Throwing rolls it all back, and
 * onTransactionError then gives the result.
 */
public interface TransactionCallback<T> {
    T doInTransaction(SQLiteDatabase db);

    T onTransactionError();
}
