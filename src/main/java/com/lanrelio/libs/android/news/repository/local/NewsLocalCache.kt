/*
 * Persists news categories, per-category article results and per-category banner results in one
 * private SharedPreferences file. Each value is stored as Gson JSON passed through
 * LegacySecureCrypto.encryptBase642. The load methods reverse that chain with decryptBase642 and
 * Gson. When the key is absent, or decryption gives null or empty text, they return an empty list
 * or a default-constructed result, so a missing entry never reaches callers as null. Saves and
 * loads build keys the same way, so a category id must match exactly on both sides.
 */
package com.lanrelio.libs.android.news.repository.local

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanrelio.libs.android.news.repository.bean.NewsArticleResult
import com.lanrelio.libs.android.news.repository.bean.NewsBannerResult
import com.lanrelio.libs.android.news.repository.bean.NewsCategory
import com.lanrelio.libs.android.support.AppFacade
import com.lanrelio.libs.android.support.security.LegacySecureCrypto

/**
 * 新闻模块本地缓存（SharedPreferences + 加密）。
 */
object NewsLocalCache {

    private const val CACHE_NAME = "news_cache"

    private const val CATEGORIES_KEY = "news_categories"
    /**
     * Keys are the prefix plus the raw category id, so id "12" gives
     * "news_categories_articles_12". Articles and banners use different prefixes, so the same id
     * never collides between them.
     */
    private const val ARTICLES_KEY_PREFIX = "news_categories_articles_"
    private const val BANNER_KEY_PREFIX = "news_categories_banner_"

    private val application: Application
        get() = AppFacade.getApplication()

    private val gson: Gson by lazy { Gson() }

    /**
     * Created on first use, so AppFacade must already hold the application before any load or save
     * runs.
     */
    private val prefs: SharedPreferences by lazy { application.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE) }

    // ====================== 读 ======================
    fun loadCategories(): MutableList<NewsCategory> {
        val enc = prefs.getString(CATEGORIES_KEY, "") ?: ""
        if (enc.isEmpty()) return mutableListOf()
        val json = LegacySecureCrypto.decryptBase642(enc)
        if (json.isNullOrEmpty()) return mutableListOf()
        val type = object : TypeToken<List<NewsCategory>>() {}.type
        return gson.fromJson(json, type)
    }

    fun loadArticles(categoryId: String): NewsArticleResult {
        val enc = prefs.getString(ARTICLES_KEY_PREFIX + categoryId, "") ?: ""
        if (enc.isEmpty()) return NewsArticleResult()
        val json = LegacySecureCrypto.decryptBase642(enc)
        if (json.isNullOrEmpty()) return NewsArticleResult()
        return gson.fromJson(json, NewsArticleResult::class.java)
    }

    fun loadBanner(categoryId: String): NewsBannerResult {
        val enc = prefs.getString(BANNER_KEY_PREFIX + categoryId, "") ?: ""
        if (enc.isEmpty()) return NewsBannerResult()
        val json = LegacySecureCrypto.decryptBase642(enc)
        if (json.isNullOrEmpty()) return NewsBannerResult()
        return gson.fromJson(json, NewsBannerResult::class.java)
    }

    // ====================== 写 ======================
    fun saveCategories(content: List<NewsCategory>) {
        // apply updates the in-memory map at once and writes to disk in the background, so a load
        // right after a save already sees the new value.
        prefs.edit()
            .putString(CATEGORIES_KEY, LegacySecureCrypto.encryptBase642(gson.toJson(content)))
            .apply()
    }

    fun saveArticles(categoryId: String, content: NewsArticleResult) {
        prefs.edit()
            .putString(ARTICLES_KEY_PREFIX + categoryId, LegacySecureCrypto.encryptBase642(gson.toJson(content)))
            .apply()
    }

    fun saveBanner(categoryId: String, content: NewsBannerResult) {
        prefs.edit()
            .putString(BANNER_KEY_PREFIX + categoryId, LegacySecureCrypto.encryptBase642(gson.toJson(content)))
            .apply()
    }
}
