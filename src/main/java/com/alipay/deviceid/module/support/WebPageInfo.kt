package com.alipay.deviceid.module.support

import android.graphics.Bitmap

/**
 * The page a web container shows: its title, icon, current url and the url it was opened with.
 */
data class WebPageInfo(val title: String?, val favicon: Bitmap?, val url: String, val originalUrl: String)
