/*
 * Room generates the implementation. Every method suspends, so it must be called from a coroutine
 * and Room runs the query on its own executor. Both insert methods replace a row whose primary key
 * already exists, so re-inserting a record overwrites it instead of failing. The update and delete
 * methods match rows by primary key.
 */
package com.alipay.deviceid.module.support

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.lanrelio.apps.android.library.statistics.smy.behavior.bean.PersonalBehaviorBean

/**
 * The recorded behaviours of the PersonalBehavior table.
 */
@Dao
interface BehaviorDao {
    @Update
    suspend fun updateList(itemList: List<PersonalBehaviorBean>)

    /**
     * Room returns an empty list, not null, when no row matches, and the same holds for the other
     * list queries.
     */
    @Query("SELECT * FROM PersonalBehavior WHERE traceId = :traceId")
    suspend fun getByTraceId(traceId: Int): List<PersonalBehaviorBean>

    /**
     * The vararg parameter lets callers pass single beans or spread an array.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertArray(vararg beanArray: PersonalBehaviorBean)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertList(itemList: List<PersonalBehaviorBean>)

    @Update
    suspend fun updateBean(item: PersonalBehaviorBean)

    @Query("SELECT * FROM PersonalBehavior")
    suspend fun getAll(): List<PersonalBehaviorBean>

    @Delete
    suspend fun deleteList(itemList: List<PersonalBehaviorBean>)

    /**
     * Only rows whose stored uploadStatus equals the argument are returned.
     */
    @Query("SELECT * FROM PersonalBehavior WHERE uploadStatus = :uploadStatus")
    suspend fun getByUploadStatus(uploadStatus: Int): List<PersonalBehaviorBean>
}
