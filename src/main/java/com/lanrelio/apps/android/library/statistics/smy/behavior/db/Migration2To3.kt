/*
 * Upgrades schema 2 to 3 by adding a nullable phoneNumber column, which is null for existing rows.
 */
package com.lanrelio.apps.android.library.statistics.smy.behavior.db

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

object Migration2To3 : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE PersonalBehavior  ADD COLUMN phoneNumber TEXT")
    }
}
