/*
 * Registers window-inset listeners on views and decides from a set of insets whether the device
 * uses gesture navigation. applyWindowInsets installs the callback and can ask for an immediate
 * dispatch. isGestureNavigation is meant to be called with insets such a callback receives.
 */
package valnetor.android.main.home.util

import android.content.Context
import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.alipay.deviceid.module.support.DensityConverter
import valnetor.android.logger.Logger
import valnetor.android.logger.internal.LogUtils

object GestureInsetsHelper {

    fun applyWindowInsets(
        view: View,
        requestApply: Boolean = false,
        block: (View, WindowInsetsCompat) -> WindowInsetsCompat,
    ) {
        // A view holds a single listener of this kind, so this replaces any listener set earlier
        // on the same view.
        ViewCompat.setOnApplyWindowInsetsListener(view, block)
        if (requestApply) {
            // Without this request the block first runs on the next inset dispatch the system
            // triggers by itself.
            ViewCompat.requestApplyInsets(view)
        }
    }

    /**
     * 是否是全面屏手势导航
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun isGestureNavigation(context: Context, insets: WindowInsetsCompat): Boolean {
        // True when gesture insets exist on both sides and reach above the bottom navigation
        // inset, or when that inset is below the DensityConverter.dpToPx(context, 40.0f) threshold.
        val gestures = insets.getInsets(WindowInsetsCompat.Type.systemGestures())

        val navigation = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        if (Logger.isEnabled()) {
            LogUtils.println(
                4,
                "MainActivitySimplifyDelegate",
                "gestures${gestures}, navigation${navigation}",
                null
            )
        }
        val display = navigation.bottom < DensityConverter.dpToPx(context, 40.0f)

        // Example: gestures left=30, right=30, bottom=60 against a navigation bottom of 48 pass
        // the first clause, so the result is true whatever the threshold check gave.
        return (gestures.left > 0 && gestures.right > 0 && gestures.bottom > navigation.bottom) || display
    }

}
