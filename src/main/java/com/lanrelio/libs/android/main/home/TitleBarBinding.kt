/*
 * Groups a title bar's optional views with a city code and an optional badge-count callback behind
 * the ViewBinding interface, so code that expects a binding can use it; any view may be null, and
 * callers must check before use.
 */
package com.lanrelio.libs.android.main.home

import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.lanrelio.libs.android.base.view.BadgeView
import com.lanrelio.libs.android.base.view.EToolbar
import com.lanrelio.libs.android.main.view.SearchBarFlipper

internal data class TitleBarBinding(
    @JvmField val cityCode: String,
    private val root: View,
    @JvmField val appbar: AppBarLayout?,
    @JvmField val toolbar: EToolbar?,
    @JvmField val btnCityName: Button?,
    @JvmField val searchBar: SearchBarFlipper?,
    @JvmField val ivMicrophone: ImageView?,
    @JvmField val ivScanCode: ImageView?,
    @JvmField val ivAiRobot: ImageView?,
    @JvmField val ivMessage: ImageView?,
    @JvmField val badgeChat: BadgeView?,
    @JvmField val applyBadgeCount: ((Long) -> Unit)?,
) : ViewBinding {

    /**
     * Returns the root view given to the constructor, the only member ViewBinding requires.
     */
    override fun getRoot(): View = root
}
