/*
 * Keeps up to 10 search keywords, newest first, in memory and in SharedPreferences as a JSON array
 * encrypted with LegacySecureCrypto. The lazy instance builds one shared object and loads stored
 * history in its constructor. addHistory moves or inserts the keyword at the front, reports it
 * through HistoryCallback and then rewrites the whole stored list. clearHistory swaps in a new
 * empty list and overwrites the stored value without calling any callback.
 */
package com.lanrelio.libs.android.affairs.affair

import android.content.Context
import androidx.annotation.Size
import com.lanrelio.libs.android.support.AppFacade
import com.lanrelio.libs.android.support.security.LegacySecureCrypto
import org.json.JSONArray

class SearchHistory private constructor() {

    // 延迟获取 Context
    val context: Context by lazy { AppFacade.getApplication() }

    // 内存中维护的搜索历史列表
    @Size(max = MAX_SIZE.toLong())
    var history: MutableList<String> = ArrayList()
        private set

    init {
        loadHistory()
    }

    companion object {
        private const val PREFS_NAME = "affair_search_history"
        private const val KEY_HISTORY = "affair_history"

        private const val MAX_SIZE = 10
        /**
         * Kotlin's default lazy is synchronized, so construction and loadHistory run once on first
         * access.
         */
        val instance: SearchHistory by lazy { SearchHistory() }
    }

    @Size(max = MAX_SIZE.toLong())
    private fun loadHistory() {
        // Starting from an empty list means a missing key or a failed decrypt or parse leaves
        // history empty or partly filled.
        history = ArrayList()
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val jsonEncrypted = prefs.getString(KEY_HISTORY, null) ?: return
        val jsonString = LegacySecureCrypto.decryptBase642(jsonEncrypted)

        try {
            val jsonArray = JSONArray(jsonString)
            // optString falls back to empty for missing entries, which are skipped; reading stops
            // at MAX_SIZE even if more are stored.
            for (i in 0 until jsonArray.length()) {
                val item = jsonArray.optString(i, "")
                if (item.isNotEmpty()) {
                    history.add(item)
                    if (history.size == MAX_SIZE) break
                }
            }
        } catch (e: Throwable) {
            // 解析失败时忽略
        }
    }

    private fun saveHistory() {
        try {
            // The array keeps list order, so index 0 stored is the newest keyword.
            val jsonArray = JSONArray(history)
            val jsonString = jsonArray.toString()
            val jsonEncrypted = LegacySecureCrypto.encryptBase642(jsonString)
            // A null or blank result skips the write, leaving the previously stored value in
            // place.
            if (jsonEncrypted.isNullOrBlank()) return
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            prefs.edit().putString(KEY_HISTORY, jsonEncrypted).apply()
        } catch (e: Throwable) {
            // 保存失败时忽略
        }
    }

    /**
     * 添加搜索关键词到历史记录
     */
    fun addHistory(key: String, callback: HistoryCallback) {
        if (key.isBlank()) return

        // Example: with history [a, b, c], adding c gives index 2, so it becomes [c, a, b] and
        // onHistoryMoved(c, 2) fires; adding a new d to a full list drops index 9 first and fires
        // onHistoryAdded(d, true).
        val index = history.indexOf(key)
        when {
            // 已存在且已是最新，忽略
            index == 0 -> return
            // 已存在，但不在最前面，移动到最前
            index > 0 -> {
                history.removeAt(index)
                history.add(0, key)
                callback.onHistoryMoved(key, index)
            }
            // 不存在，添加到开头
            else -> {
                var removed = false
                if (history.size == MAX_SIZE) {
                    history.removeAt(MAX_SIZE - 1) // 移除末尾最旧的项
                    removed = true
                }
                history.add(0, key)
                callback.onHistoryAdded(key, removed)
            }
        }

        // Reached only after a move or insert; a keyword already first returns earlier and nothing
        // is written.
        saveHistory()
    }

    /**
     * 清空所有搜索历史
     */
    fun clearHistory() {
        history = ArrayList()
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putString(KEY_HISTORY, "")
                .apply()
    }

    /**
     * 搜索历史变更回调接口
     */
    interface HistoryCallback {
        /**
         * 添加新关键词回调
         * @param key 新加入的关键词
         * @param submit 是否触发了末尾项被移除
         */
        fun onHistoryAdded(key: String, submit: Boolean)

        /**
         * 已存在关键词被移动到最前回调
         * @param key 移动的关键词
         * @param oldIndex 原位置索引
         */
        fun onHistoryMoved(key: String, oldIndex: Int)
    }
}
