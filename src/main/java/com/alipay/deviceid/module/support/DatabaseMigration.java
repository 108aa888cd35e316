/*
 * Base for one schema step from startVersion to endVersion. Subclasses perform the change in
 * migrate against the given SupportSQLiteDatabase.
 */
package com.alipay.deviceid.module.support;

import androidx.annotation.NonNull;

public abstract class DatabaseMigration {
    public final int startVersion;
    public final int endVersion;

    public DatabaseMigration(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }

    public abstract void migrate(@NonNull androidx.sqlite.db.SupportSQLiteDatabase database);
}
