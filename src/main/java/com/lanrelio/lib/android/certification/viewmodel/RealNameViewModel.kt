/*
 * Keeps the list of real-name types for a screen, loading it either from a JSON string in private
 * shared preferences or from the repository. A successful network load writes the list to
 * preferences as JSON, which the cached path later parses. Any failure on either path gives null
 * to the exposed live data.
 */
package com.lanrelio.lib.android.certification.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import androidx.lifecycle.AndroidViewModel
import com.alipay.deviceid.module.support.MutableValueLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanrelio.lib.android.certification.repository.CertificationRepository
import com.lanrelio.lib.android.certification.repository.bean.RealType
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailureHandler
import valnetor.android.util.AppContext
import kotlinx.coroutines.launch

class RealNameViewModel(application: Application) : AndroidViewModel(application) {

    private val repository by lazy { CertificationRepository }
    private val appContext get() = AppContext.application
    /**
     * These preference file and key names must match between reads and writes, or the cached path
     * will always see an empty value.
     */
    private val prefsName = "real_name_path"
    private val typeKey = "real_name_type_key"
    private val typeListLiveData = MutableValueLiveData<List<RealType?>?>()

    /**
     * A missing key returns an empty string, which loadRealTypes treats the same as null.
     */
    private fun readTypesJson(): String? {
        return appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(typeKey, "")
    }

    /**
     * apply() writes in the background, so a read made right after may still see the old value.
     */
    private fun writeTypesJson(json: String?) {
        appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)?.edit()?.putString(typeKey, json)?.apply()
    }

    fun getTypeList(): MutableValueLiveData<List<RealType?>?> {
        return typeListLiveData
    }

    fun loadRealTypes(isCached: Boolean) {
        if (isCached) {
            // Read the type list cached by the last successful network load
            val json = readTypesJson()
            if (json.isNullOrEmpty()) {
                typeListLiveData.q(null)
            }
            else {
                try {
                    // The TypeToken keeps the generic element type, which Gson needs to build a
                    // List of RealType.
                    val type = object : TypeToken<List<RealType>>() {}.type
                    val result: List<RealType> = Gson().fromJson(json, type)
                    typeListLiveData.q(result)
                }
                catch (ex: Exception) {
                    typeListLiveData.q(null)
                }
            }
        }
        else {
            // The handler clears the pending exception and gives null, so a failed request leaves
            // observers without a list.
            viewModelScope.launch(
                    HttpApiFailureHandler { _, ex ->
                        ex.clearPending()
                        getTypeList().q(null)
                    }) {
                val result = repository.fetchRealTypes()
                val json = JSON.toJSONString(result)
                // The cache is written before observers get the list, so a later cached load sees
                // the same data.
                writeTypesJson(json)
                getTypeList().q(result)
            }
        }
    }
}
