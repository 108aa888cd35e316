/*
 * Bridges named calls from the page to the host. Each public suspend method is tagged with a
 * bridge name and a compat mode, reads its arguments from a JsonObjectMap, acts through
 * hostCallback or webContainer, and answers with a map built by success, failure or illegalParam.
 * The setTitle and setTitleColor pairs share bridge names: the map-taking form pulls out the field
 * and hands it to the ONLY_COMPAT form, which holds the logic. The window handlers change the
 * activity's window directly, and useFullscreenWindow reloads webContainer afterward.
 */
package valnetor.android.webcontainer.javascriptinterfaceimpl

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.core.view.WindowCompat
import com.lanrelio.libs.android.webcontainer.WebContainer2
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JavascriptInterface
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JsBridgeHandler
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JsonObjectMap

@Suppress("unused")
internal class BasicJavascriptInterfaces(private val hostCallback: WebContainer2) : JsBridgeHandler() {

    @JavascriptInterface(name = "setTitle")
    suspend fun setTitle(params: JsonObjectMap): JsonObjectMap = setTitleCompat(title = params.getString("title"))

    @JavascriptInterface(name = "setTitleColor")
    suspend fun setTitleBarColor(params: JsonObjectMap): JsonObjectMap = setTitleBarColorCompat(color = params.getString("titleColor"))

    @JavascriptInterface(compat = JavascriptInterface.CompatMode.ONLY_COMPAT, name = "setTitleColor")
    suspend fun setTitleBarColorCompat(color: String): JsonObjectMap {
        // Only the #RRGGBB and #AARRGGBB shapes are accepted; any other length, or a first
        // character other than '#', falls through to illegalParam. A non-hex digit makes toLong
        // throw, and that exception is not caught in this method.
        if (color.length == 7 || color.length == 9) {
            if (color[0] == '#') {
                // For "#FF8800", origin is "FF8800" and the result is 0xFFFF8800. For "#80FF8800",
                // the 80 alpha is masked off and the result is the same 0xFFFF8800.
                val origin = color.substring(1)
                // Only the RGB part is used; the color is always made opaque
                val result = (origin.toLong(16) and 0xffffff or 0xff000000).toInt()
                hostCallback.setBarColor(result)
                return success(JsonObjectMap())
            }
        }
        return illegalParam(JsonObjectMap(), "颜色值不合法：$color")
    }

    @JavascriptInterface(compat = JavascriptInterface.CompatMode.ONLY_COMPAT, name = "setTitle")
    suspend fun setTitleCompat(title: String): JsonObjectMap {
        hostCallback.loadUrl(title)
        return success(JsonObjectMap())
    }

    @JavascriptInterface(compat = JavascriptInterface.CompatMode.ALL, name = "closeWindow")
    suspend fun closeWindow(): JsonObjectMap {
        hostCallback.reload()
        return success(JsonObjectMap())
    }

    @JavascriptInterface(compat = JavascriptInterface.CompatMode.ALL, name = "openService")
    suspend fun openService(params: JsonObjectMap): JsonObjectMap {
        val serviceCode = params.getString("serviceCode")
        val drawable = webContainer.requireFeature { uiFactory }
        val opened = drawable.isFeatureEnabled(serviceCode)
        if (!opened) return failure(JsonObjectMap(), "打开服务失败")
        return success(JsonObjectMap())
    }

    @JavascriptInterface(compat = JavascriptInterface.CompatMode.ALL, name = "openInWebBrowser")
    suspend fun openInWebBrowser(params: JsonObjectMap): JsonObjectMap {
        val url = params.getString("url")
        // ActivityNotFoundException is caught before Throwable, so having no browser to handle the
        // link gets its own failure message. Every other error gets the second message.
        try {
            // CATEGORY_BROWSABLE limits the match to activities that declare they can be opened
            // from a link.
            webContainer.host.activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE))
        } catch (ignored: ActivityNotFoundException) {
            return failure(JsonObjectMap(), "未安装浏览器")
        } catch (ignored: Throwable) {
            return failure(JsonObjectMap(), "打开浏览器失败")
        }
        return success(JsonObjectMap())
    }

    @JavascriptInterface(compat = JavascriptInterface.CompatMode.ALL, name = "openWindow")
    suspend fun openWindow(params: JsonObjectMap): JsonObjectMap {
        // title may be absent, so the nullable result of findString is passed on as is; url is
        // read with getString.
        val title = params.findString("title")
        val url = params.getString("url")
        hostCallback.injectScript(title, url)
        return success(JsonObjectMap())
    }

    @JavascriptInterface(compat = JavascriptInterface.CompatMode.ALL, name = "hideLoading")
    suspend fun hideLoading(): JsonObjectMap {
        hostCallback.goBack()
        return success(JsonObjectMap())
    }

    @JavascriptInterface(compat = JavascriptInterface.CompatMode.ALL, name = "showLoading")
    suspend fun showLoading(params: JsonObjectMap): JsonObjectMap {
        // A missing text becomes an empty string, so hostCallback.setTitle never receives null.
        val text = params.findString("text") ?: ""
        hostCallback.setTitle(text)
        return success(JsonObjectMap())
    }

    @JavascriptInterface(compat = JavascriptInterface.CompatMode.ALL, name = "requestApplyWindowInsets")
    suspend fun requestApplyWindowInsets(): JsonObjectMap {
        webContainer.reload()
        return success(JsonObjectMap())
    }

    @JavascriptInterface(compat = JavascriptInterface.CompatMode.ALL, name = "useFullscreenWindow")
    suspend fun useFullscreenWindow(params: JsonObjectMap): JsonObjectMap {
        // darkStatusBarsContent is read only when fullscreen is true. Turning fullscreen off just
        // disables zoom before the reload.
        val fullscreen = params.getBoolean("fullscreen")
        if (fullscreen) {
            val darkStatusBarsContent = params.getBoolean("darkStatusBarsContent")
            webContainer.setZoomEnabled(true)
            val window = webContainer.host.activity.window
            // Translucent status must be cleared and system bar backgrounds drawn, or the
            // statusBarColor set below has no effect.
            @Suppress("DEPRECATION")
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // The light status bar appearance exists only from API 23. Before that, dark content
            // is approximated with a black scrim at 0x60 alpha, and light content gets a fully
            // transparent bar.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                window.statusBarColor = if (darkStatusBarsContent) 0x60000000 else 0x00000000
            } else {
                window.statusBarColor = Color.TRANSPARENT
                // The legacy light flag is cleared first, so the insets controller decides the
                // status bar appearance. The ?. skips that call if no controller is returned.
                clearSystemUiFlags(window.decorView, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                WindowCompat.getInsetsController(window, window.decorView)?.apply { setAppearanceLightStatusBars(darkStatusBarsContent) }
            }
        } else {
            webContainer.setZoomEnabled(false)
        }
        webContainer.reload()
        return success(JsonObjectMap())
    }

    @JavascriptInterface(compat = JavascriptInterface.CompatMode.ALL, name = "useSecureWindow")
    suspend fun useSecureWindow(params: JsonObjectMap): JsonObjectMap {
        val secure = params.getBoolean("secure")
        // A null window ends the call with failure before any flag is touched.
        val window = webContainer.host.activity.window ?: return failure(JsonObjectMap(), "操作失败")
        // FLAG_SECURE is added or cleared to match secure, so repeating a call leaves the same
        // state. While set, the window cannot be captured in screenshots.
        if (secure) {
            val windowFlags = WindowManager.LayoutParams.FLAG_SECURE
            window.addFlags(windowFlags)
        } else {
            val windowFlags = WindowManager.LayoutParams.FLAG_SECURE
            window.clearFlags(windowFlags)
        }
        return success(JsonObjectMap())
    }

    @JavascriptInterface(compat = JavascriptInterface.CompatMode.ALL, name = "setScreenBrightness")
    suspend fun setScreenBrightness(params: JsonObjectMap): JsonObjectMap {
        val mode = params.getString("mode")
        // The mode is matched after lowercasing, so "FULL" also works. NONE returns the window to
        // the user's brightness setting, and FULL forces maximum brightness. An unknown mode
        // returns illegalParam before the window is fetched.
        val screenBrightness = when (mode.lowercase()) {
            "normal" -> WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
            "full" -> WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
            else -> return illegalParam(JsonObjectMap(), "不支持的 mode：" + mode)

        }
        val window = webContainer.host.activity.window ?: return failure(JsonObjectMap(), "操作失败")
        // The attributes are read, changed and assigned back, because the window applies new
        // layout params only when they are assigned.
        val attributes = window.attributes
        attributes.screenBrightness = screenBrightness
        window.attributes = attributes
        return success(JsonObjectMap())
    }

    companion object {
        /**
         * Only the given bits are cleared. With visibility 0x2400 and flags 0x2000, the result is
         * 0x0400, and the other bits are left as they were.
         */
        private fun clearSystemUiFlags(view: View, flags: Int) {
            @Suppress("DEPRECATION")
            view.systemUiVisibility = view.systemUiVisibility and flags.inv()
        }
    }
}
