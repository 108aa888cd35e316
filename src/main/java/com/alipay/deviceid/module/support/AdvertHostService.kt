package com.alipay.deviceid.module.support

/**
 * What the advert library asks of the app: city code (b), device id (d), base url of the
 * advert images (f), and opening an advert's target page (e).
 */
interface AdvertHostService {
    fun b(): String
    fun d(): String?
    fun f(): String
    fun e(title: String, actionUrl: String)
}
