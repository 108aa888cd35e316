/*
 * Static migrate hook over a SupportSQLiteDatabase whose body runs no statements.
 */
package com.alipay.deviceid.module.support;

public final class SqliteMigrations {
    public static void migrate(DatabaseMigration database, androidx.sqlite.db.SupportSQLiteDatabase sqliteDatabase) {
    }
}
