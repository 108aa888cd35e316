/*
 * Helpers for location results. A six-digit area code is cut to province or city level, and
 * reverse-geocode data is merged into a Geolocation. Other helpers check whether the running
 * process is the one a service is declared to run in, and wrap callbacks so only the first
 * delivery reaches the wrapped callback.
 */
package com.lanrelio.libs.android.support.lbs.utils

import android.app.Service
import android.content.pm.PackageManager
import com.alipay.deviceid.module.support.LocationCallback
import com.lanrelio.libs.android.support.lbs.GeoService
import com.lanrelio.libs.android.support.lbs.Geolocation
import valnetor.android.util.AppContext
import valnetor.android.util.AppProcess
import kotlin.reflect.KClass

internal fun toAreaCode(province: String?, city: String?, adCode: String?): String? {
    // A null code, or one not six characters long, is returned unchanged.
    if (adCode == null || adCode.length != 6) {
        return adCode
    }
    // When province equals city, the code is cut to province level, so "110105" becomes "110000".
    // Otherwise it is cut to city level, so "330106" becomes "330100".
    return if (province == city) {
        adCode.substring(0, 2) + "0000"
    } else {
        adCode.substring(0, 4) + "00"
    }
}

/**
 * 补全坐标地址信息
 *
 * @receiver                   坐标信息
 * @param decodeResult         坐标解析结果
 * @param complementAddress    是否补全坐标所在的行政区划信息
 * @param complementPoiList    是否补全坐标的 POI 列表
 * @return 补全后的坐标信息
 */
internal fun Geolocation.complementResult(
    decodeResult: GeoService.DecodeResult,
    complementAddress: Boolean,
    complementPoiList: Boolean,
): Geolocation {
    // With both flags off, the same instance is returned and no copy is made.
    if (!complementAddress && !complementPoiList) {
        return this
    }

    /**
     * 补全某个坐标地址字段
     */
    fun getAddressField(property: (Geolocation.Address) -> String): String {
        // A non-empty value from the decode result wins. Failing that, the receiver's own address
        // value is used, even if it is empty, and "" is used when there is no address at all.
        val value = property.invoke(decodeResult.address).let { if (it.isNotEmpty()) it else null }
        if (value != null) {
            return value
        }

        this@complementResult.address?.let(property)?.let {
            return it
        }

        return ""
    }

    // Only address and poiList can change. The POI list is replaced by the decode result's list as
    // a whole, not merged.
    return this.copy(address = when {
        !complementAddress -> this.address
        else -> Geolocation.Address(
            country = getAddressField(Geolocation.Address::country),
            countryCode = getAddressField(Geolocation.Address::countryCode),
            province = getAddressField(Geolocation.Address::province),
            city = getAddressField(Geolocation.Address::city),
            cityCode = getAddressField(Geolocation.Address::cityCode),
            district = getAddressField(Geolocation.Address::district),
            districtCode = getAddressField(Geolocation.Address::districtCode),
            street = getAddressField(Geolocation.Address::street),
            streetNumber = getAddressField(Geolocation.Address::streetNumber),
            town = getAddressField(Geolocation.Address::town),
            description = getAddressField(Geolocation.Address::description),
            semanticDescription = getAddressField(Geolocation.Address::semanticDescription)
        )
    }, poiList = when {
        !complementPoiList -> this.poiList
        else -> decodeResult.poiList
    })
}

/**
 * 判断当前进程是指定的 Service 所在的进程.
 */
internal fun isRunningInServiceProcess(service: KClass<out Service>): Boolean {
    return AppContext.application.let { context ->
        val currentProcessName = try {
            // The manifest entry is matched by the service's fully qualified class name.
            context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_SERVICES,
            ).services?.firstOrNull {
                it.name == service.java.name
            }?.processName
        } catch (e: Throwable) {
            // 获取错误时, 可能是没有读取权限, 直接认为在当前进程即可.
            return@let true
        }

        // 没有找到服务或服务没有进程名时, 认为在当前进程
        if (currentProcessName.isNullOrEmpty()) {
            // The service is judged to be in the current process when lookup fails, the service is
            // missing, or it has no process name.
            return@let true
        }

        // The service's declared process is compared with the name of the running process (an
        // unknown name counts as the service's process).
        return@let AppProcess.processName.let { it.isEmpty() || it == currentProcessName }
    }
}

/**
 * 回调一次之后无效的观察者对象
 */
internal fun LocationCallback.wrapOnceObserver() = object : LocationCallback {
    @Volatile
    private var called = false
    override fun onLocation(geolocation: Geolocation?) {
        if (called) {
            return
        }
        // The flag is set before forwarding, so any later call, including a re-entrant one from
        // the wrapped callback, is ignored.
        called = true
        this@wrapOnceObserver.onLocation(geolocation)
    }
}

/**
 * 支持回调之后无效的观察者对象
 */
internal fun <T> GeoService.ResultCallback<T>.wrapOnceCallback() =
    object : GeoService.ResultCallback<T> {
        @Volatile
        private var called = false
        override fun onResult(result: T) {
            if (called) {
                return
            }
            // As with the location wrapper, only the first result is forwarded, and later results
            // are dropped.
            called = true
            this@wrapOnceCallback.onResult(result)
        }
    }
