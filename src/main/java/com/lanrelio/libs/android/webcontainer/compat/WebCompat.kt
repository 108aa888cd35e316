/*
 * Wraps androidx.webkit calls behind WebViewFeature checks, so that on WebView versions lacking a
 * feature callers get a fixed fallback instead of the exception the compat call would throw. Each
 * getter returns a neutral value (null, 0 or false) and each setter does nothing when the feature
 * is unsupported.
 */
package com.lanrelio.libs.android.webcontainer.compat

import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import androidx.webkit.WebResourceRequestCompat

/**
 * 是否为重定向请求，不支持该特性或获取失败时返回 null
 */
fun WebResourceRequest.isRedirect(): Boolean? = if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_RESOURCE_REQUEST_IS_REDIRECT)) runCatching {
    // runCatching also turns a failure in the call itself into null.
    WebResourceRequestCompat.isRedirect(this)
}.getOrNull() else null


/**
 * Returns 0 when unsupported, the value meaning no menu items are disabled.
 */
fun WebSettings.getDisabledActionModeMenuItems(): Int = if (WebViewFeature.isFeatureSupported(WebViewFeature.DISABLED_ACTION_MODE_MENU_ITEMS)) WebSettingsCompat.getDisabledActionModeMenuItems(this) else 0

/**
 * 设置禁用长按选择文字后弹出的菜单项类型，不支持该特性时不做处理。
 */
fun WebSettings.setDisabledActionModeMenuItems(menuItems: Int) {
    if (WebViewFeature.isFeatureSupported(WebViewFeature.DISABLED_ACTION_MODE_MENU_ITEMS)) WebSettingsCompat.setDisabledActionModeMenuItems(this, menuItems)
}

/**
 * 是否开启屏幕外预光栅化（off-screen preraster），不支持该特性时为 false。
 */
val WebSettings.isOffScreenPreraster: Boolean
    get() = if (WebViewFeature.isFeatureSupported(WebViewFeature.OFF_SCREEN_PRERASTER)) WebSettingsCompat.getOffscreenPreRaster(this) else false

/**
 * 设置是否开启屏幕外预光栅化（off-screen preraster），不支持该特性时不做处理。
 */
fun WebSettings.setOffScreenPreraster(prerasterize: Boolean) {
    if (WebViewFeature.isFeatureSupported(WebViewFeature.OFF_SCREEN_PRERASTER)) WebSettingsCompat.setOffscreenPreRaster(this, prerasterize)
}
