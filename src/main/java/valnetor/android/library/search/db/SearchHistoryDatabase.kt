/*
 * Defines a version 1 Room database holding SearchHistoryBean rows. getDatabase hands out one
 * shared instance per process, and callers reach the DAO through it.
 */
package valnetor.android.library.search.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.alipay.deviceid.module.support.SearchHistoryDao
import valnetor.android.library.search.repository.bean.SearchHistoryBean

/**
 * Search history Room database.
 */
@Database(
    entities = [SearchHistoryBean::class],
    version = 1,
    exportSchema = false
)
abstract class SearchHistoryDatabase : RoomDatabase() {

    abstract fun getSearchHistoryDao(): SearchHistoryDao

    companion object {
        /**
         * Volatile lets other threads see a built instance without entering the lock.
         */
        @Volatile
        private var Instance: SearchHistoryDatabase? = null

        private fun buildDatabase(context: Context): SearchHistoryDatabase {
            return Room.databaseBuilder(
                context.applicationContext,
                SearchHistoryDatabase::class.java,
                "SearchHistoryDatabase.db"
            ).fallbackToDestructiveMigration() // 防止升级失败导致应用崩溃
                .build()
        }

        @JvmStatic
        fun getDatabase(context: Context): SearchHistoryDatabase {
            return Instance ?: synchronized(this) {
                // This second check inside the lock stops two threads that both saw null from
                // building two databases.
                Instance ?: buildDatabase(context).also { Instance = it }
            }
        }
    }
}
