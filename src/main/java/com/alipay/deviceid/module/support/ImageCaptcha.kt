package com.alipay.deviceid.module.support

import android.graphics.Bitmap

/** 图形验证码：a 验证码标识（提交时带上），b 验证码图片；e() 取标识。 */
class ImageCaptcha(@JvmField val a: String, @JvmField val b: Bitmap) {
    fun e(): String = a
}
