/*
 * Exposes adding, checking and removing favorite ids as LiveData results built on the repository's
 * LiveData list of ids. Each call takes the cached ids LiveData, loading it on first use, and
 * switchMaps it into a one-value result. Each branch clears the cache once its answer is known, so
 * the next call asks the repository again. Adding puts the id first and is refused once 11 ids are
 * stored. A blank id returns a failed result at once, without touching the repository.
 */
package com.lanrelio.libs.android.webcontainer.webapp.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations.switchMap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.lanrelio.libs.android.webcontainer.webapp.repository.WebAppRepository

class FavoriteViewModel(application: Application) : AndroidViewModel(application) {
    private val repository by lazy { WebAppRepository(getApplication()) }
    /**
     * Holds the ids LiveData between calls; null means the next loadFavorites asks the repository.
     */
    private var favoritesCache: LiveData<List<String>>? = null

    /**
     * 释放积压的资源
     */
    override fun onCleared() {
        favoritesCache = null
    }

    // 复用已加载的收藏列表
    private fun loadFavorites(): LiveData<List<String>> {
        if (favoritesCache == null) {
            favoritesCache = repository.getFavoriteIds()
        }
        return favoritesCache!!
    }

    // 对数据更改后禁用旧缓存
    fun addFavorite(id: String): LiveData<Pair<Boolean, String>> {
        if (id.isBlank()) return MutableLiveData(Pair(false, ""))
        // switchMap runs the lambda on each emission of the ids, and only while the returned
        // LiveData is observed.
        return switchMap(loadFavorites()) { ids ->
            if (ids == null) {
                favoritesCache = null
                MutableLiveData<Pair<Boolean, String>>().apply { setValue(Pair(false, "")) }
            } else if (ids.size >= 11) {
                favoritesCache = null
                MutableLiveData<Pair<Boolean, String>>().apply {
                    setValue(
                        Pair(
                            false, "您添加的服务已达到上限"
                        )
                    )
                }
            } else if (ids.contains(id)) {
                favoritesCache = null
                MutableLiveData<Pair<Boolean, String>>().apply { setValue(Pair(true, "")) }
            } else {
                // The new id is inserted at index 0, so the newest favorite comes first; the
                // repository's Boolean becomes the pair's first value.
                switchMap(
                    repository.updateFavorites(
                        ids.toMutableList().apply { add(0, id) }
                    )
                ) { result ->
                    favoritesCache = null
                    MutableLiveData<Pair<Boolean, String>>().apply { setValue(Pair(result, "")) }
                }
            }
        }
    }

    fun isFavorite(id: String): LiveData<Boolean> {
        if (id.isBlank()) return MutableLiveData(false)
        // A null list reports false.
        return switchMap(loadFavorites()) { ids ->
            favoritesCache = null
            MutableLiveData<Boolean>().apply {
                setValue(ids?.contains(id) ?: false)
            }
        }
    }

    // 对数据更改后禁用旧缓存
    fun removeFavorite(id: String): LiveData<Boolean> {
        if (id.isBlank()) return MutableLiveData(false)
        // A null list fails, and an id that is not present counts as removed, with no write.
        return switchMap(loadFavorites()) { ids ->
            if (ids == null) {
                favoritesCache = null
                MutableLiveData<Boolean>().apply { setValue(false) }
            } else if (ids.contains(id)) {
                // remove(id) drops only the first occurrence of the id.
                switchMap(
                    repository.updateFavorites(
                        ids.toMutableList().apply { remove(id) }
                    )
                ) { result ->
                    favoritesCache = null
                    MutableLiveData<Boolean>().apply { setValue(result) }
                }
            } else {
                favoritesCache = null
                MutableLiveData<Boolean>().apply { setValue(true) }
            }
        }
    }
}
