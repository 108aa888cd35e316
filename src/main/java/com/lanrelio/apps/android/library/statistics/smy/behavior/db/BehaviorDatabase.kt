/*
 * Holds the singleton Room database with the PersonalBehavior entity at schema version 3, and
 * exposes its DAO.
 */
package com.lanrelio.apps.android.library.statistics.smy.behavior.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.alipay.deviceid.module.support.BehaviorDao
import com.lanrelio.apps.android.library.statistics.smy.behavior.bean.PersonalBehaviorBean
import kotlin.jvm.JvmStatic

@Database(entities = [PersonalBehaviorBean::class], version = 3)
abstract class BehaviorDatabase : RoomDatabase() {
    abstract fun getPersonalBehaviorDao(): BehaviorDao

    companion object {
        @Volatile
        private var INSTANCE: BehaviorDatabase? = null

        /**
         * Migrations chain 1→2→3, and any other version gap is rebuilt destructively, losing
         * stored rows. applicationContext avoids holding an Activity.
         */
        private fun buildDatabase(context: Context) =
                Room.databaseBuilder(context.applicationContext, BehaviorDatabase::class.java, "PersonalBehavior.db")
                        .fallbackToDestructiveMigration()
                        .addMigrations(Migration1To2)
                        .addMigrations(Migration2To3)
                        .build()

        /**
         * The volatile field plus a second check inside synchronized means that concurrent first
         * calls build only one instance.
         */
        @JvmStatic
        fun getDatabase(context: Context): BehaviorDatabase =
                INSTANCE ?: synchronized(this) { INSTANCE ?: buildDatabase(context).also { INSTANCE = it } }
    }
}
