/*
 * Stores four news payloads (the index, the category list, the banner and the category articles)
 * in a private SharedPreferences file, each under its own key. Every save turns the object into
 * Gson JSON, runs it through LegacySecureCrypto.encryptBase642 and writes it with apply(). Every
 * load reverses those steps: it reads the string, runs decryptBase642 and parses the result with
 * Gson. When the key is missing or blank, or decryption gives nothing, a load returns a new empty
 * object or an empty list.
 */
package com.lanrelio.libs.android.main.repository.local

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanrelio.libs.android.news.repository.bean.NewsArticleResult
import com.lanrelio.libs.android.news.repository.bean.NewsBannerResult
import com.lanrelio.libs.android.news.repository.bean.NewsCategory
import com.lanrelio.libs.android.support.AppFacade
import com.lanrelio.libs.android.support.security.LegacySecureCrypto

object NewsLocalCache {

    private const val PREFS_NAME = "news_enter_cache"
    private const val KEY_INDEX = "news_index"
    private const val KEY_CATEGORIES = "news_enter_categories"
    private const val KEY_CATEGORIES_BANNER = "news_enter_categories_banner"
    private const val KEY_CATEGORIES_ARTICLES = "news_enter_categories_articles"

    /**
     * Both values are created on first use, so the preferences file is opened through
     * AppFacade.getApplication() on the first load or save, not when the object is initialized.
     */
    private val gson: Gson by lazy { Gson() }
    private val prefs: SharedPreferences by lazy {
        AppFacade.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    fun loadIndex(): NewsArticleResult? {
        val content = prefs.getString(KEY_INDEX, "")
        // A key that was never written reads back as the empty default, so a fresh install gets an
        // empty NewsArticleResult here.
        if (content.isNullOrEmpty()) {
            return NewsArticleResult()
        }
        val content1 = LegacySecureCrypto.decryptBase642(content)
        // A null or empty decryption result also falls back to the empty object, so Gson is never
        // handed nothing to parse.
        if (content1.isNullOrEmpty()) {
            return NewsArticleResult()
        }
        // Gson maps the decrypted JSON straight onto NewsArticleResult; loadArticles parses the
        // same type from a different key.
        return gson.fromJson(content1, NewsArticleResult::class.java)
    }

    fun loadCategories(): List<NewsCategory> {
        val content = prefs.getString(KEY_CATEGORIES, "")
        if (content.isNullOrEmpty()) {
            return ArrayList()
        }
        val content1 = LegacySecureCrypto.decryptBase642(content)
        if (content1.isNullOrEmpty()) {
            return ArrayList()
        }
        // The anonymous TypeToken keeps the List<NewsCategory> element type, so Gson builds
        // NewsCategory items instead of generic maps.
        return gson.fromJson(content1, object : TypeToken<List<NewsCategory>>() {}.type)
    }

    fun loadArticles(): NewsArticleResult? {
        val content = prefs.getString(KEY_CATEGORIES_ARTICLES, "")
        if (content.isNullOrEmpty()) {
            return NewsArticleResult()
        }
        val content1 = LegacySecureCrypto.decryptBase642(content)
        if (content1.isNullOrEmpty()) {
            return NewsArticleResult()
        }
        return gson.fromJson(content1, NewsArticleResult::class.java)
    }

    fun loadBanner(): NewsBannerResult {
        val content = prefs.getString(KEY_CATEGORIES_BANNER, "")
        if (content.isNullOrEmpty()) {
            return NewsBannerResult()
        }
        val content1 = LegacySecureCrypto.decryptBase642(content)
        if (content1.isNullOrEmpty()) {
            return NewsBannerResult()
        }
        return gson.fromJson(content1, NewsBannerResult::class.java)
    }

    fun saveIndex(result: NewsArticleResult?) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a load right after a save already sees the new value.
        prefs.edit().putString(KEY_INDEX, LegacySecureCrypto.encryptBase642(gson.toJson(result)))
            .apply()
    }

    fun saveCategories(content: List<NewsCategory>) {
        prefs.edit()
            .putString(KEY_CATEGORIES, LegacySecureCrypto.encryptBase642(gson.toJson(content)))
            .apply()
    }

    fun saveArticles(result: NewsArticleResult?) {
        prefs.edit()
            .putString(KEY_CATEGORIES_ARTICLES, LegacySecureCrypto.encryptBase642(gson.toJson(result)))
            .apply()
    }

    fun saveBanner(result: NewsBannerResult?) {
        prefs.edit()
            .putString(KEY_CATEGORIES_BANNER, LegacySecureCrypto.encryptBase642(gson.toJson(result)))
            .apply()
    }
}
