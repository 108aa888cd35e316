/*
 * Stores one DefaultSearchBean as a JSON string in a private SharedPreferences file and reads it
 * back through Gson, so the cached default search outlives the process; the Application comes from
 * AppContext on each access.
 */
package valnetor.android.library.search.util

import android.app.Application
import android.content.Context.MODE_PRIVATE

import com.google.gson.Gson

import valnetor.android.library.search.repository.bean.DefaultSearchBean

import valnetor.android.util.AppContext

object DefaultSearchCache {

    private val application: Application
        get() = AppContext.application

    private const val PREFS_NAME = "FILE_SEARCH_UTILS"
    private const val KEY_DEFAULT_SEARCH_RESULT = "FILE_DEFAULT_SEARCH_RESULT"

    fun getDefaultSearchResult(): DefaultSearchBean? {
        val preference = application.getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
        val defaultSearchJson = preference.getString(KEY_DEFAULT_SEARCH_RESULT, "")
        // A missing key yields the "" default, so a value that was never saved and a blank value
        // both return null without calling Gson.
        return if (defaultSearchJson.isNullOrEmpty()) {
            null
        } else {
            try {
                Gson().fromJson(defaultSearchJson, DefaultSearchBean::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }

    fun saveDefaultSearchResult(result: DefaultSearchBean) {
        val preference = application.getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
        // apply() updates the in-memory preferences at once and writes to disk in the background;
        // each save overwrites the previous value.
        preference?.edit()?.putString(KEY_DEFAULT_SEARCH_RESULT, Gson().toJson(result))?.apply()
    }
}
