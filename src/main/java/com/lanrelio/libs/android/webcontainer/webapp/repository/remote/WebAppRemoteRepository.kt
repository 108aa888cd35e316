/*
 * Turns favorite-id queries and saves into HTTP calls and returns each result through a new
 * LiveData. Each call builds the service, moves the response to the main thread and subscribes a
 * private observer that fills the LiveData. Reads give the id list, or null on failure. Saves give
 * true or false.
 */
package com.lanrelio.libs.android.webcontainer.webapp.repository.remote

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alipay.deviceid.module.support.WebAppFavoritesApi
import io.reactivex.android.schedulers.AndroidSchedulers
import com.lanrelio.libs.android.http.HttpApiClient
import com.lanrelio.libs.android.httpx.rxjava.ResponseObserver
import com.lanrelio.libs.android.support.GlobalConfigFacade
import com.lanrelio.libs.android.support.utils.LogUtils

internal class WebAppRemoteRepository(
        private val context: Application) {
    /**
     * A new service is built on every call from the globally configured base URL.
     */
    private fun getService(): WebAppFavoritesApi = HttpApiClient.getInstance(GlobalConfigFacade.baseUrl).createService(WebAppFavoritesApi::class.java)

    //查询已收藏的轻应用 id 列表
    fun fetchFavoriteIds(): LiveData<List<String>> {
        val liveData = MutableLiveData<List<String>>()
        // Delivery must happen on the main thread because the callbacks use setValue. The LiveData
        // comes back empty and is filled later.
        getService().getFavorites("").observeOn(AndroidSchedulers.mainThread()).subscribe(FavoriteIdsCallback(liveData))
        return liveData
    }

    //以逗号拼接 id 列表，更新已收藏的轻应用
    fun updateFavoriteIds(idList: List<String>): LiveData<Boolean> {
        // Each id gets a leading comma and the first comma is then removed. For example, [a, b]
        // gives ",a,b", then "a,b". An empty list sends an empty string.
        val builder = StringBuilder()
        for (s in idList) {
            builder.append(",$s")
        }
        if (builder.isNotEmpty()) {
            builder.delete(0, 1)
        }
        val liveData = MutableLiveData<Boolean>()
        getService().saveFavorites(builder.toString()).observeOn(AndroidSchedulers.mainThread()).subscribe(UpdateFavoritesCallback(liveData))
        return liveData
    }

    private class FavoriteIdsCallback(private val liveData: MutableLiveData<List<String>>) : ResponseObserver<List<String>?>() {
        override fun onSuccess(result: List<String>?) {
            liveData.setValue(result)
        }

        override fun onFailure(code: String, message: String?) {
            super.onFailure(code, message)
            LogUtils.warn("获取已收藏的轻应用 id 集合出错($code)，$message")
            // Null marks failure, but a successful reply with a null result also sets null.
            liveData.setValue(null)
        }
    }

    private class UpdateFavoritesCallback(private val liveData: MutableLiveData<Boolean>) : ResponseObserver<List<String>?>() {
        override fun onSuccess(result: List<String>?) {
            // Any successful reply counts as saved, and the returned list is ignored.
            liveData.setValue(true)
        }

        override fun onFailure(code: String, message: String?) {
            super.onFailure(code, message)
            LogUtils.warn("更新已收藏的轻应用出错($code)，$message")
            liveData.setValue(false)
        }
    }
}
