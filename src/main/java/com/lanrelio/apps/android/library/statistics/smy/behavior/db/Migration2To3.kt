package com.lanrelio.apps.android.library.statistics.smy.behavior.db

import androidx.sqlite.db.SupportSQLiteDatabase
import com.alipay.deviceid.module.support.pg1

object Migration2To3 : pg1(2, 3) {
    override fun a(database: SupportSQLiteDatabase) {
        // Rows already stored get a null phoneNumber.
        database.execSQL("ALTER TABLE PersonalBehavior  ADD COLUMN phoneNumber TEXT")
    }
}
