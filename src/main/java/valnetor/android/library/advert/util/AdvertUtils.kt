/*
 * Reports advert actions by building a string map and handing it to
 * AdvertRepository.fetchAdvertRaw from a coroutine on the main scope. A device id is cached in
 * private SharedPreferences. reportAction first fills that cache from AdvertGlobals.config when
 * the stored value is null or empty, then reads it back into the map. City code and device id both
 * come from AdvertGlobals.config, so it should be configured before reporting.
 */
package valnetor.android.library.advert.util

import android.app.Application
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailureHandler
import valnetor.android.library.advert.repository.AdvertRepository
import valnetor.android.util.AppContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.plus
import kotlinx.coroutines.launch

object AdvertUtils {
    const val PREFS_FILE = "FILE_ADVERT_UTILS"// SharedPreferences 文件名
    const val UNICON_ID_KEY = "FILE_UNICON_ID"  // 硬件码存储key

    // 主线程作用域
    private val scope = MainScope() + CoroutineName("AdvertUtil")
    private val repository by lazy {
        AdvertRepository
    }

    private val application: Application
        get() = AppContext.application

    // 保存硬件码
    fun saveUniconId(uniconId: String?) {
        application.getSharedPreferences(PREFS_FILE, Application.MODE_PRIVATE)
            ?.edit()
            ?.putString(UNICON_ID_KEY, uniconId)
            ?.apply()
    }

    // 获取硬件码
    fun getUniconId(): String? {
        // Returns an empty string rather than null when no id has been saved, which is why callers
        // test it with isNullOrEmpty.
        return application.getSharedPreferences(PREFS_FILE, Application.MODE_PRIVATE)
            ?.getString(UNICON_ID_KEY, "")  // 默认为空
    }


    /**
     *  广告Action埋点
     * @param spaceId 广告位ID
     * @param adId 广告ID
     * @param actionType 行为类型
     * @param duration 广告展示时长
     *
     */
    fun reportAction(
        spaceId: String,
        adId: String,
        actionType: String,
        duration: String
    ) {
        // launch returns at once, so the caller never sees failures; they go to this handler
        // instead.
        scope.launch(HttpApiFailureHandler { _, it ->
            it.clearPending()
        }) {
            // Stores config.getDeviceId() once, so later reports reuse the stored id.
            if(getUniconId().isNullOrEmpty()) {
                saveUniconId(AdvertGlobals.config.getDeviceId())
            }

            val data: MutableMap<String, String> = HashMap()

            data["cityCode"] = AdvertGlobals.config.getCityCode()//城市编号
            data["spaceId"] = spaceId//广告位ID
            data["adId"] = adId //广告ID
            data["actionType"] = actionType
            data["actionTime"] = System.currentTimeMillis().toString()
            data["duration"] = duration //展示时长

            // Because the stored value defaults to an empty string, the fallback to config applies
            // only when getUniconId yields null.
            data["deviceId"] = getUniconId() ?: AdvertGlobals.config.getDeviceId().orEmpty()

           repository.fetchAdvertRaw(data)
        }
    }
}
