/*
 * Room DAO for per-user extras rows. runInTransaction gets the row from findOrCreate, passes it to
 * the caller's block, and writes back the block's result, all inside one Room transaction.
 */
package com.lanrelio.libs.android.account.repository.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.lanrelio.libs.android.account.repository.local.entity.UserExtrasEntity

@Dao
abstract class UserExtrasDao {

    // Loads (or creates) the extras, applies the block and stores the result only if it changed.
    @Transaction
    open suspend fun runInTransaction(
        userId: String,
        block: suspend (UserExtrasEntity) -> UserExtrasEntity
    ): UserExtrasEntity {
        val extras = findOrCreate(userId)
        val updated = block(extras)
        // Data class equality compares all four fields, so a block that returns an equal copy
        // causes no write.
        if (updated != extras) {
            insert(updated)
        }
        return updated
    }

    suspend fun findOrCreate(userId: String): UserExtrasEntity {
        // When no row exists, a default row is inserted before it is returned, so later queries
        // for this userId find it.
        return queryByUserId(userId) ?: UserExtrasEntity.createDefault(userId).also { insert(it) }
    }

    @Query("SELECT * FROM tb_user_extras WHERE userId == :userId")
    abstract suspend fun queryByUserId(userId: String): UserExtrasEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(extras: UserExtrasEntity)

}
