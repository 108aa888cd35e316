/*
 * Room database over the message and message-type tables, opened once per process through a
 * double-checked lazy singleton built on the application context.
 */
package com.lanrelio.libs.android.message.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.alipay.deviceid.module.support.MessageDao
import com.lanrelio.libs.android.message.bean.MessageBean
import com.lanrelio.libs.android.message.bean.MessageType

@Database(
    entities = [MessageBean::class, MessageType::class],
    version = 1,
    exportSchema = true
)
abstract class MessageDatabase : RoomDatabase() {
    abstract fun messageDao(): MessageDao

    companion object {

        @JvmStatic
        fun getOrCreateInstance(context: Context): MessageDatabase {
            // The first check skips locking once the database exists; the second check, inside the
            // lock, stops two threads that both saw null from each building a database.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }
        }

        /**
         * Volatile so a thread reading outside the lock sees the assigned instance.
         */
        @Volatile
        private var INSTANCE: MessageDatabase? = null
        private fun buildDatabase(context: Context) = Room.databaseBuilder(
            context.applicationContext,
            MessageDatabase::class.java,
            "MessageDatabase.db"
        )
            // recreate the database instead of crashing when a migration fails
            .fallbackToDestructiveMigration()
            .build()
    }
}
