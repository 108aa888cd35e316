/*
 * Declares the Room database holding the user-info and user-extras tables and exposes one lazily
 * built instance, stored as "db_user_info".
 */
package com.lanrelio.libs.android.account.repository.local

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.alipay.deviceid.module.support.UserInfoDao
import com.alipay.deviceid.module.support.UserInfoEntity
import com.lanrelio.libs.android.account.repository.local.dao.UserExtrasDao
import com.lanrelio.libs.android.account.repository.local.entity.UserExtrasEntity
import com.lanrelio.libs.android.support.AppFacade

@Database(
    entities = [UserInfoEntity::class, UserExtrasEntity::class],
    version = 1
)
abstract class UserDatabase : RoomDatabase() {

    abstract fun getAccountDao(): UserExtrasDao
    abstract fun getUserInfoDao(): UserInfoDao

    companion object {
        private val instanceLazy: Lazy<UserDatabase> = lazy {
            // With destructive fallback, a version bump without a migration drops and recreates
            // the tables, losing stored rows.
            Room.databaseBuilder(AppFacade.getApplication(), UserDatabase::class.java, "db_user_info")
                .fallbackToDestructiveMigration()
                .build()
        }

        fun getInstance(): UserDatabase = instanceLazy.value
    }
}
