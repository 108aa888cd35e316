/*
 * Holds process-wide roaming state: the list of local cities, the persisted current city, and
 * pluggable hooks for the selector data source, the roaming location source, the no-roaming action
 * and the roaming page factory. `navigateToCity` checks whether a target city lies outside the
 * local list and opens the roaming portal if so; otherwise it runs the no-roaming hook. The
 * current city is loaded from `CityRoamingRepository` on first read, blocking the calling thread.
 * `saveCity` writes to the repository and then to the LiveData. `roamingCityFlow` chains the
 * configured location source into a repository lookup, so the setters should run before these
 * readers.
 */
package com.lanrelio.libs.android.cityroaming

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.alipay.deviceid.module.support.ContinuationObservers
import com.alipay.deviceid.module.support.CityArea
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleOwner
import com.alipay.deviceid.module.support.RoamingCity
import com.alipay.deviceid.module.support.RoamingLocation
import com.lanrelio.libs.android.cityroaming.dataclass.CityData
import com.lanrelio.libs.android.cityroaming.repository.CityRoamingRepository
import valnetor.android.logger.Logger
import valnetor.android.util.AppContext
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.runBlocking

object CityRoamingManager {

    private const val TAG = "CityRoaming"

    @JvmStatic
    fun navigateToCity(context: Context, targetCity: CityData): Boolean {
        // The portal opens only when the target supports roaming and its `adCode` is missing from
        // `cityList`. For example, with a list holding "110000", a roaming-capable target "310000"
        // opens the portal and returns true.
        if (targetCity.isSupportRoaming && targetCity.adCode !in this) {
            // 外地。
            context.startActivity(Intent(context, CityRoamingPortalActivity::class.java).apply {
                putExtra("extra_target_city", targetCity)
                // `NEW_TASK` lets this start from a non-activity context such as the application
                // context, which Android otherwise refuses.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            })
            return true
        }
        // Also reached for targets that do not support roaming, not only for local ones.
        this.noRoamingActionBlock?.invoke(context)
        return false
    }

    @JvmStatic
    fun navigateToCurrentCity(context: Context): Boolean {
        // Reading the value goes through `cachedCityLive`, which may first block while it loads
        // the saved city.
        val city = this.currentCityLive.value
        if (city == null) {
            this.noRoamingActionBlock?.invoke(context)
            return false
        }
        return navigateToCity(context, city)
    }


    /**
     * Lazy, so `AppContext.application` is not read until the repository is first needed.
     */
    private val repository by lazy { CityRoamingRepository(AppContext.application) }


    @JvmStatic
    val layoutModel: CityPicker
        get() = CityPickerImpl

    // 请添加app code
    var appCode: String = ""
        @JvmStatic get
        @JvmStatic @JvmName("setAppCode") set(value) {
            field = value
        }

    /**
     * Gives `CityDataSource.DEFAULT` until `setSelectorFactory` replaces it. Callers read it
     * through `getSelectorFactory`.
     */
    private var selectorFactoryBlock: () -> CityDataSource = { CityDataSource.DEFAULT }

    @JvmStatic
    fun setSelectorFactory(block: () -> CityDataSource) {
        this.selectorFactoryBlock = block
    }

    fun getSelectorFactory(): () -> CityDataSource = this.selectorFactoryBlock

    /**
     * Starts empty, so `contains` is false for every code and `defaultCity` falls back to
     * `CityDataDefaults.getEmptyCity()` until `setCityList` or `setCurrentCity` runs.
     */
    private var cityList = CityArea("", listOf())

    // 城市列表中的第一个城市，列表为空时使用默认城市
    val defaultCity: CityData
        @JvmStatic get() = this.cityList.cities.getOrNull(0) ?: CityDataDefaults.getEmptyCity()

    private val cachedCity = MutableLiveData<CityData>()

    // 首次访问时从仓库加载已保存的城市，没有则使用默认城市
    private val cachedCityLive: MutableLiveData<CityData>
        get() {
            val cached = cachedCity
            if (cached.value == null) {
                // `runBlocking` holds the caller until the repository answers. Because
                // `MutableLiveData.value` may only be set on the main thread, this first load
                // blocks the main thread.
                runBlocking {
                    cached.value = getRepository().loadCityInfo() ?: defaultCity
                }
            }
            return cached
        }

    val currentCityLive: LiveData<CityData>
        @JvmStatic get() = cachedCityLive


    // 判断指定的行政区域是否属于城市列表
    @JvmStatic
    operator fun contains(adCode: String): Boolean {
        // Exact string match over a linear scan of the list.
        return this.cityList.cities.any { adCode == it.adCode }
    }

    // 从漫游城市来源取得首个值后查询对应城市；未设置来源时发出 null
    val roamingCityFlow: LiveData<CityData?>
        /**
         * Each read builds a new LiveData, so each access queries the location source again.
         */
        @JvmStatic get() = liveData {
            val sourceAction = roamingCityActionBlock
            if (sourceAction == null) {
                emit(null)
                return@liveData
            }
            // Suspends until the observer from ContinuationObservers.resumeOnFirstValue resumes the continuation with the first
            // value.
            val roamingInfo = suspendCoroutine<RoamingLocation?> { continuation ->
                sourceAction.invoke().observeForever(ContinuationObservers.resumeOnFirstValue(continuation))
            }
            // Forwards the repository lookup for the first location; a null location ends up
            // emitted as null.
            emitSource(roamingCityLive(roamingInfo))
        }

    @JvmStatic
    fun roamingCityLive(roamingInfo: RoamingLocation?): LiveData<CityData?> = liveData<CityData?> {
        // Both "no location" and any thrown failure are emitted as null, so observers cannot tell
        // the two apart. Failures are logged under `TAG`.
        val target = try {
            if (roamingInfo == null) {
                null
            } else {
                getRepository().fetchRambleCity(roamingInfo)
            }
        } catch (e: Throwable) {
            Logger.warnWithTagAndThrowable(TAG, "isRoamingCity", e)
            null
        }
        emit(target)
    }


    private var roamingCityActionBlock: (() -> LiveData<RoamingLocation?>)? = null

    @JvmStatic
    fun setRoamingCitySource(source: () -> LiveData<RoamingLocation?>) {
        this.roamingCityActionBlock = source
    }

    fun getRoamingCitySource(): (() -> LiveData<RoamingLocation?>)? = this.roamingCityActionBlock

    private var noRoamingActionBlock: ((Context) -> Unit)? = null

    @JvmStatic
    fun setNoRoamingAction(block: (Context) -> Unit) {
        this.noRoamingActionBlock = block
    }

    fun getNoRoamingAction() = this.noRoamingActionBlock

    @JvmStatic
    fun setCurrentCity(city: RoamingCity) {
        // Replaces the whole list with one entry built from `city`. Afterwards `contains` matches
        // only `city.adCode`, and `defaultCity` becomes that entry.
        this.cityList = CityArea(
            city.province,
            listOf(CityData(city.name, city.adCode, "", "", false))
        )
    }


    @JvmStatic
    fun setCityList(cityList: CityArea) {
        this.cityList = cityList
    }

    fun saveCity(city: CityData) {
        runBlocking {
            // Saves to the repository first, blocking the caller, and only then publishes the
            // city.
            getRepository().saveCity(city)
        }
        // Goes through the `cachedCityLive` getter, which may first load the stored city before
        // this assignment overwrites it. This must run on the main thread.
        cachedCityLive.value = city
    }

    private var dialogFactory: ((String, CityRoamingPage.PageHost) -> CityRoamingPage)? = null

    @JvmStatic
    fun setDialogFactory(block: (String, CityRoamingPage.PageHost) -> CityRoamingPage) {
        this.dialogFactory = block
    }

    fun getDialogFactory(): ((String, CityRoamingPage.PageHost) -> CityRoamingPage)? = this.dialogFactory


    @JvmStatic
    @JvmOverloads
    fun showRoamingDialog(
        context: Context,
        owner: LifecycleOwner,
        targetCity: CityData,
        duplicate2: Boolean = true
    ): CityDialog? {
        // Three guards return null in order: the target cannot roam; it equals the current city;
        // or, when `duplicate2` is true, it is already in the local list. With `duplicate2` set to
        // false, a local city that is not current still gets a dialog.
        if (!targetCity.isSupportRoaming) {
            return null
        }

        if (targetCity == currentCityLive.value) {
            return null
        }

        if (duplicate2) {
            if (targetCity.adCode in this) {
                return null
            }
        }
        // Shown right away; the instance is returned so the caller can keep or dismiss it.
        return RoamingDialogImpl(context, owner, targetCity).apply {
            show()
        }
    }

    @JvmName("roamingRepository")
    private fun getRepository() = repository
}
