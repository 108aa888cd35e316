/*
 * Wraps the personal behavior DAO from BehaviorDatabase in coroutine calls so that callers never
 * block on storage. Write methods start work on a new IO scope and return at once, with no handle
 * to await completion, and they ignore null input. Read methods return a live data object at once
 * and fill it later on the main dispatcher, after the query has run on IO. Each call launches its
 * own coroutine, so back-to-back calls have no ordering guarantee between their database work.
 */
package com.lanrelio.apps.android.library.statistics.smy.utils

import com.alipay.deviceid.module.support.MutableValueLiveData
import com.lanrelio.apps.android.library.statistics.smy.behavior.bean.PersonalBehaviorBean
import com.lanrelio.apps.android.library.statistics.smy.behavior.db.BehaviorDatabase
import com.lanrelio.libs.android.support.AppFacade
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds no state of its own, and each method fetches the database through the application from
 * AppFacade.
 */
object PersonalBehaviorManager {

    /**
     * Within this file, its only caller is updateUploadStatus, which passes rows it has already
     * changed in memory.
     */
    private fun updateBehaviors(
        list: List<PersonalBehaviorBean>?
    ) {
        if (list != null) {
            CoroutineScope(Dispatchers.IO).async {
                BehaviorDatabase.getDatabase(AppFacade.getApplication()).getPersonalBehaviorDao().updateList(list)
            }
        }
    }


    /**
     * Looks up rows with getByTraceId using the given value and then deletes that list. These are
     * two separate DAO calls, so a row added between them survives.
     */
    fun deleteOldByStatus(uploadType: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            val list = withContext(Dispatchers.IO) {
                BehaviorDatabase.getDatabase(AppFacade.getApplication()).getPersonalBehaviorDao().getByTraceId(uploadType)
            }
            BehaviorDatabase.getDatabase(AppFacade.getApplication()).getPersonalBehaviorDao().deleteList(list)
        }
    }


    /**
     * Follows the same read-then-delete pattern as deleteOldByStatus, but it selects rows with
     * getByUploadStatus.
     */
    fun deleteOldBehaviors(uploadType: Int) {

        CoroutineScope(Dispatchers.IO).launch {
            val list = withContext(Dispatchers.IO) {
                BehaviorDatabase.getDatabase(AppFacade.getApplication()).getPersonalBehaviorDao().getByUploadStatus(
                    uploadType
                )
            }
            withContext(Dispatchers.IO) {
                BehaviorDatabase.getDatabase(AppFacade.getApplication()).getPersonalBehaviorDao().deleteList(list)
            }
        }
    }

    fun insertBehavior(bean: PersonalBehaviorBean?) {
        if (bean != null) {
            // The single bean goes to the DAO's insertArray.
            CoroutineScope(Dispatchers.IO).async(Dispatchers.IO) {
                BehaviorDatabase.getDatabase(AppFacade.getApplication()).getPersonalBehaviorDao().insertArray(bean)
            }
        }
    }


    fun insertBehaviors(
        list: List<PersonalBehaviorBean>?
    ) {
        if (list != null) {
            CoroutineScope(Dispatchers.IO).async {
                BehaviorDatabase.getDatabase(AppFacade.getApplication()).getPersonalBehaviorDao().insertList(list)
            }
        }
    }

    // Loads on the IO dispatcher and hands the result to the returned live data on the main dispatcher
    fun getAllBehaviors(): MutableValueLiveData<List<PersonalBehaviorBean?>?> {
        val liveData: MutableValueLiveData<List<PersonalBehaviorBean?>?> = MutableValueLiveData()
        // Launching on Main means the live data is set from the main thread after the IO query
        // returns.
        CoroutineScope(Dispatchers.Main).launch {
            val list = withContext(Dispatchers.IO) {
                BehaviorDatabase.getDatabase(AppFacade.getApplication()).getPersonalBehaviorDao().getAll()
            }
            liveData.q(list)
        }
        return liveData
    }

    fun getBehaviorsByStatus(status: Int): MutableValueLiveData<List<PersonalBehaviorBean>?> {
        // Observers see nothing until the query finishes, because this object is returned empty.
        val liveData: MutableValueLiveData<List<PersonalBehaviorBean>?> = MutableValueLiveData()
        CoroutineScope(Dispatchers.Main).launch {
            val list = withContext(Dispatchers.IO) {
                BehaviorDatabase.getDatabase(AppFacade.getApplication()).getPersonalBehaviorDao().getByUploadStatus(
                    status
                )
            }
            liveData.q(list)
        }
        return liveData
    }

    fun deleteBehavior(bean: PersonalBehaviorBean?) {
        if (bean != null) {
            CoroutineScope(Dispatchers.IO).async {
                BehaviorDatabase.getDatabase(AppFacade.getApplication()).getPersonalBehaviorDao().deleteList(listOf(bean))
            }
        }
    }

    /**
     * For example, with status 1 and uploadStatus 2, every row that getByTraceId(1) returns gets
     * uploadStatus 2.
     */
    fun updateUploadStatus(status: Int, uploadStatus: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            val list = withContext(Dispatchers.IO) {
                BehaviorDatabase.getDatabase(AppFacade.getApplication()).getPersonalBehaviorDao().getByTraceId(status)
            }
            // These changes exist only in memory until updateBehaviors writes them in a separate
            // coroutine. An empty list is still passed on, because it is non-null.
            list.forEach {
                it.uploadStatus = uploadStatus
            }
            updateBehaviors(list)
        }
    }
}
