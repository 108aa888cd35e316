package com.alipay.deviceid.module.support

/**
 * What the advert library asks of the app: city code, device id, base url of the advert images,
 * and opening an advert's target page.
 */
interface AdvertHostService {
    fun getCityCode(): String
    fun getDeviceId(): String?
    fun getImageBaseUrl(): String
    fun openPage(title: String, actionUrl: String)
}
