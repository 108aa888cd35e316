/*
 * Keeps a device-wide behavior id and per-account thingCode and unionCode values in
 * SharedPreferences, and fetches them from the server when they are missing or a refresh is asked
 * for. The shared field thingCode is the preference key for the current account: loadThingCode and
 * fetchBehavior both overwrite it. fetchBehavior reads the login state and phone number from
 * StatisticsConfig, tries the cache, ensures a behavior id through getOrCreateBehaviorId, and then
 * calls BehaviorRepository. Each outcome is handed to the returned LiveData, and the server values
 * are written back under keys derived from the account.
 */
package com.lanrelio.apps.android.library.statistics.smy.behavior

import android.content.Context
import androidx.lifecycle.LiveData
import com.alipay.deviceid.module.support.MutableValueLiveData
import com.google.common.hash.Hashing
import com.lanrelio.apps.android.library.statistics.smy.behavior.bean.BehaviorResponse
import com.lanrelio.apps.android.library.statistics.smy.behavior.repository.BehaviorRepository
import com.lanrelio.apps.android.library.statistics.smy.utils.StatisticsConfig
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailureHandler
import com.lanrelio.libs.android.support.AppFacade
import com.lanrelio.libs.android.support.utils.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object BehaviorManager {

    //行为数据库
    private const val unionPrefsName = "file_union"
    private const val unionCodeKey = "FILE_UNION"

    //设备Id数据库
    private const val behaviorPrefsName = "FILE_BEHAVIOR_UTILS"
    private const val behaviorIdKey = "FILE_BEHAVIOR_ID"
    /**
     * Preference key for the cached thingCode. loadThingCode overwrites it on every call, and
     * fetchBehavior stores the server result under its value when the fetch started.
     */
    private var thingCode = "FILE_THING"

    /**
     * Coroutine scope for the network request, so the repository call and its failure handler run
     * on the main dispatcher; the local lookups before it run on Dispatchers.IO.
     */
    private val scope = MainScope()
    private val repository by lazy {
        BehaviorRepository()
    }

    /**
     * Yields "" rather than null when no id has been stored yet, so callers must check for empty
     * as well as null.
     */
    private fun getBehaviorId(): String? =
        getApplication().getSharedPreferences(behaviorPrefsName, Context.MODE_PRIVATE)
            ?.getString(behaviorIdKey, "")

    private fun saveBehaviorId(id: String) {
        getApplication().getSharedPreferences(behaviorPrefsName, Context.MODE_PRIVATE)
            ?.edit()?.putString(behaviorIdKey, id)?.apply()
    }

    private fun getApplication() = AppFacade.getApplication()

    /**
     * 获取唯一行为Id，本地没有时生成后写入本地
     */
    fun getOrCreateBehaviorId(): String? {
        // An empty stored id counts as missing, so a stored "" is replaced by the device id from
        // StatisticsConfig.
        var machineId = getBehaviorId()
        if (machineId.isNullOrEmpty()) {
            machineId = StatisticsConfig.config.getDeviceId()
            saveBehaviorId(machineId)
        }
        // Reads the value back from preferences rather than returning machineId. apply() updates
        // the in-memory preferences at once, so the id just saved is visible here.
        return getBehaviorId()
    }

    /**
     * 首先加载电子文件Code
     * 1.未登录情况下的电子文件
     * 2.已登陆情况下的电子文件
     */
    fun loadThingCode(isLogin: Boolean) : String? {
        // Sets the shared thingCode key as a side effect, which later writes in fetchBehavior rely
        // on.
        if (isLogin) {
            val phone = StatisticsConfig.config.getPhoneNumber() ?: ""
            // A logged-in user without a phone number gets the key "", so the lookup below reads
            // the entry stored under the empty key.
            if (phone.isNullOrEmpty()) {
                thingCode = ""
            } else {
                //登陆情况下thingCode取值为用户账号的哈希值
                val hash = Hashing.murmur3_128().hashString(phone, Charsets.UTF_8)
                thingCode = hash.toString()
            }
        } else {
            //未登陆情况下使用固定thingCode,电子文件同一,取值为默认的FILE_THING
            thingCode = "FILE_THING"
        }
        // Returns "" when nothing is cached for the key, for example after a first login on this
        // device.
        return getApplication().getSharedPreferences(unionPrefsName, Context.MODE_PRIVATE)
            ?.getString(thingCode, "")
    }

    /**
     * 获取用户登陆状态下的唯一标识unionCode
     */
    fun getUnionCode(): String? =
        getApplication().getSharedPreferences(unionPrefsName, Context.MODE_PRIVATE)
            ?.getString(unionCodeKey + Hashing.murmur3_128().hashString(StatisticsConfig.config.getPhoneNumber() ?: "", Charsets.UTF_8), "")

    /**
     * 优先加载电子文件
     * response
     * 1.type为2时获取本地thingCode,首先查看本地是否存有该thingCode的unionCode，有直接返回使用
     * 2.无unionCode的情况下，获取machineId，查询电子文件号
     */
    fun fetchBehavior(type: Int): LiveData<BehaviorResponse> {
        val liveData = MutableValueLiveData<BehaviorResponse>()
        // The LiveData is returned at once and filled later from this coroutine. An exception
        // thrown here before the network step is only logged, and nothing is emitted.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                var phone = ""
                val response = BehaviorResponse()
                // When logged in with no phone number, an empty response is emitted and no request
                // is made.
                if (StatisticsConfig.config.isLoggedIn()) {
                    phone = StatisticsConfig.config.getPhoneNumber() ?: ""
                    if (phone.isNullOrEmpty()) {
                        liveData.n(response)
                        return@launch
                    }
                    //登陆情况下thingCode取值为用户账号的哈希值
                    val hash = Hashing.murmur3_128().hashString(phone, Charsets.UTF_8)
                    thingCode = hash.toString()
                    val localThingCode = loadThingCode(true)
                    val localUnionCode = getUnionCode()
                    // type 2 takes the cache-first path. When logged in, both the cached thingCode
                    // and the cached unionCode must be present; otherwise the code falls through
                    // to the server request.
                    if (type == 2 && !localThingCode.isNullOrEmpty() && !localUnionCode.isNullOrEmpty()) {
                        response.thingCode = localThingCode
                        response.unionCode = localUnionCode
                        liveData.n(response)
                        return@launch
                    }
                } else {
                    val localThingCode = loadThingCode(false)
                    //未登陆情况下内存中thingCode固定，登陆切换为账号，退出为默认
                    if (type == 2 && !localThingCode.isNullOrEmpty()) {
                        response.thingCode = localThingCode
                        liveData.n(response)
                        return@launch
                    }
                }
                // Captured here because thingCode is a shared field, and a loadThingCode call made
                // while the request is pending could change it before the results are saved.
                val cacheKey = thingCode
                val behaviorId = getOrCreateBehaviorId()
                // Without a behavior id, the request would have no machineId, so empty codes are
                // emitted instead.
                if (behaviorId.isNullOrEmpty()) {
                    response.thingCode = ""
                    response.unionCode = ""
                    liveData.n(response)
                    return@launch
                }
                // A failed request emits a response with both codes set to empty strings.
                scope.launch(HttpApiFailureHandler { _, it ->
                    response.thingCode = ""
                    response.unionCode = ""
                    liveData.n(response)
                    it.clearPending()
                }) {
                    //phone可空
                    val params = HashMap<String, String>()
                    // Logged-out users send an empty phone number, and the server is then asked by
                    // machineId alone.
                    params["phoneNum"] = phone
                    params["machineId"] = behaviorId
                    val resultBean = repository.fetchBehavior(params)
                    resultBean?.let {
                        if (!it.thingCode.isNullOrEmpty()) {
                            response.thingCode = it.thingCode
                            // The cache key is the thingCode taken when this fetch started: the hashed
                            // phone when logged in, "FILE_THING" otherwise. Each account therefore
                            // keeps its own cached thingCode.
                            getApplication().getSharedPreferences(
                                unionPrefsName,
                                Context.MODE_PRIVATE
                            )?.edit()
                                ?.putString(cacheKey, it.thingCode)?.apply()
                        }
                        // unionCode is saved only when a phone number was sent, under FILE_UNION
                        // followed by the account's key, so each account keeps its own.
                        if (phone.isNullOrEmpty().not()) {
                            if (!it.unionCode.isNullOrEmpty()) {
                                response.unionCode = it.unionCode
                                getApplication().getSharedPreferences(
                                    unionPrefsName,
                                    Context.MODE_PRIVATE
                                )?.edit()
                                    ?.putString(unionCodeKey + cacheKey, it.unionCode)?.apply()
                            }
                        }
                        liveData.n(response)
                    }
                }
            } catch (e:Exception) {
                LogUtils.error(e)
            }
        }
        // Observers receive the response asynchronously, either from the cache branches, the
        // empty-result branches or the server result.
        return liveData
    }

}
