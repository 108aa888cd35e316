/*
 * Upgrades the PersonalBehavior table from schema 1 to 2 by adding six columns.
 */
package com.lanrelio.apps.android.library.statistics.smy.behavior.db

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

object Migration1To2 : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE PersonalBehavior  ADD COLUMN longitude TEXT")
        database.execSQL("ALTER TABLE PersonalBehavior  ADD COLUMN latitude TEXT")
        database.execSQL("ALTER TABLE PersonalBehavior  ADD COLUMN mode TEXT")
        database.execSQL("ALTER TABLE PersonalBehavior  ADD COLUMN version TEXT")
        // A NOT NULL column needs a default, so existing rows get isLogined = 1.
        database.execSQL("ALTER TABLE PersonalBehavior  ADD COLUMN isLogined INTEGER NOT NULL DEFAULT 1")
        // Existing rows get platform 1, while the other new columns stay null.
        database.execSQL("ALTER TABLE PersonalBehavior  ADD COLUMN platform TEXT DEFAULT 1")
    }
}
