/*
 * Shows a web page's custom view full screen over the activity's decor view and restores the
 * activity afterwards. enterFullscreen saves the requested orientation, the view and the back
 * callback in a State. exitFullscreen undoes each change from that State. A null State means the
 * page is not in full screen.
 */
package valnetor.android.webcontainer.utils

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import com.lanrelio.libs.android.webcontainer.WebContainer3

/**
 * web全屏处理类
 *
 */
class FullscreenHelper(private val webContainer: WebContainer3) {

    /**
     * 全屏信息
     */
    private data class State(
        val savedRequestedOrientation: Int,
        val fullscreenView: View,
        val backPressedCallback: OnBackPressedCallback
    )

    /**
     * 当前全屏状态
     */
    private var fullscreenState: State? = null

    /**
     * The flags hide the status and navigation bars, and sticky immersive mode lets a swipe show
     * them only briefly.
     */
    companion object {

        /**
         * 全屏时使用的标识位
         */
        private const val FULLSCREEN_FLAGS = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_IMMERSIVE or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    /**
     * 添加系统UI标识位
     */
    @Suppress("DEPRECATION")
    private fun addSystemUiFlags(view: View, flags: Int) {
        view.systemUiVisibility = view.systemUiVisibility or flags
    }

    /**
     * 清除系统UI标识位
     */
    @Suppress("DEPRECATION")
    private fun clearSystemUiFlags(view: View, flags: Int) {
        // ANDing with the inverted mask clears just these bits and leaves any other visibility
        // flags the view had.
        view.systemUiVisibility = view.systemUiVisibility and flags.inv()
    }

    /**
     * 进入全屏
     *
     * @param fullscreenView 全屏视图
     * @param callback 退出全屏回调
     */
    fun enterFullscreen(fullscreenView: View, callback: WebChromeClient.CustomViewCallback) {
        // Only one custom view is kept, so a second enter first tears down the first.
        if (isFullscreen()) {
            // 若已经有全屏视图，则先退出全屏
            exitFullscreen()
        }
        val host = webContainer.host
        // 存储当前屏幕方向
        val savedOrientation = host.activity.requestedOrientation
        // 切换为跟随传感器的方向
        host.activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        fullscreenView.keepScreenOn = true
        addSystemUiFlags(fullscreenView, FULLSCREEN_FLAGS)
        // 设置黑色背景
        fullscreenView.setBackgroundColor(Color.BLACK)
        // 添加全屏视图
        (host.activity.window.decorView as ViewGroup).addView(fullscreenView)

        // The callback is registered against host's lifecycle. Back disables it and reports
        // through onCustomViewHidden that the custom view should close, so later back presses fall
        // through.
        val backPressedCallback =
            host.activity.onBackPressedDispatcher.addCallback(host) {
                isEnabled = false
                callback.onCustomViewHidden()
            }
        fullscreenState = State(savedOrientation, fullscreenView, backPressedCallback)
    }

    fun exitFullscreen() {
        val state = fullscreenState ?: return
        val webContainer = webContainer
        val host = webContainer.host
        // Restores the orientation saved on entry before releasing the back callback and removing
        // the view from whatever parent holds it.
        host.activity.requestedOrientation = state.savedRequestedOrientation
        state.backPressedCallback.remove()
        state.fullscreenView.keepScreenOn = false
        clearSystemUiFlags(state.fullscreenView, FULLSCREEN_FLAGS)
        (state.fullscreenView.parent as ViewGroup).removeView(state.fullscreenView)
        fullscreenState = null
    }

    fun isFullscreen() = fullscreenState != null
}
