/*
 * A pair of captcha id and bitmap; uuid() returns the same field.
 */
package com.alipay.deviceid.module.support

import android.graphics.Bitmap

/** 图形验证码：验证码标识 uuid（提交时带上）与验证码图片；uuid() 取标识。 */
class ImageCaptcha(@JvmField val uuid: String, @JvmField val image: Bitmap) {
    fun uuid(): String = uuid
}
