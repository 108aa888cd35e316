package com.alipay.deviceid.module.support

import android.database.sqlite.SQLiteDatabase

/**
 * Runs the specified [body] within a transaction.  This method is a convenience around
 * SQLiteDatabase.beginTransaction, SQLiteDatabase.setTransactionSuccessful and
 * SQLiteDatabase.endTransaction.
 *
 * Transaction is marked as successful after the [body] runs. If the [body] throws an exception, the
 * transaction is not marked as successful.
 *
 * @param exclusive true means transaction should be exclusive, false means non-exclusive
 * @param body lambda to run within transaction
 */
inline fun <T> SQLiteDatabase.withTransaction(
    exclusive: Boolean = true,
    body: SQLiteDatabase.() -> T
): T {
    // The transaction must be open before body runs, because body's writes belong to it.
    if (exclusive) beginTransaction() else beginTransactionNonExclusive()
    try {
        val result = body()
        // Reached only if body returns normally; a throw skips it, so the work is rolled back.
        setTransactionSuccessful()
        return result
    } finally {
        // Runs even when body throws, so the transaction is never left open.
        endTransaction()
    }
}
