/*
 * Passes favorite-id reads and writes to a remote repository, which is created only on first use,
 * and returns LiveData that callers observe.
 */
package com.lanrelio.libs.android.webcontainer.webapp.repository

import android.app.Application
import androidx.lifecycle.LiveData
import com.lanrelio.libs.android.webcontainer.webapp.repository.remote.WebAppRemoteRepository

internal class WebAppRepository(private val context: Application) {
    /**
     * Lazy, so no HTTP service is set up until a favorites call runs.
     */
    private val remoteRepository: WebAppRemoteRepository by lazy { WebAppRemoteRepository(context) }

    fun getFavoriteIds(): LiveData<List<String>> = remoteRepository.fetchFavoriteIds()

    fun updateFavorites(idList: List<String>): LiveData<Boolean> = remoteRepository.updateFavoriteIds(idList)
}
