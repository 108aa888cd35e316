/*
 * Exposes the lbs entry point. POI-map requests go to whichever provider LbsProvider resolved, and
 * navigation opens a dialog on the current top activity. One mutable Configuration is shared, so
 * values set through configure are read later, at tap time, by screens such as the map activity.
 */
package com.lanrelio.libs.android.support.lbs

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.alipay.deviceid.module.support.PoiMapProvider
import com.lanrelio.libs.android.support.lbs.empty.EmptyPoiMapImpl
import com.lanrelio.libs.android.support.lbs.utils.ExternalNavigationDialog
import valnetor.android.util.AppContext

object LbsNavigation : PoiMapProvider {
    private val provider: PoiMapProvider = LbsProvider.provider

    @JvmStatic
    val isAvailable = provider !is EmptyPoiMapImpl

    private val defaultConfiguration = Configuration()

    val configuration get() = defaultConfiguration

    fun configure(block: Configuration.() -> Unit) {
        defaultConfiguration.run(block)
    }

    override fun openPoiMap(params: PoiMapParams) {
        provider.openPoiMap(params)
    }

    @JvmStatic
    fun warmUp() {
    }

    fun navigate(params: NavigationParams) {
        // Returns silently when there is no top activity or it is not a FragmentActivity, because
        // the dialog needs a support fragment manager.
        val act = AppContext.getTopActivity() as? FragmentActivity ?: return
        val dialog = ExternalNavigationDialog()
        dialog.arguments = Bundle().apply {
            putParcelable("navigation_params", params)
        }
        dialog.show(act.supportFragmentManager, "ExternalNavigationDialog")
    }

    data class Configuration(
        @JvmField
        var webBrowserLauncher: ((String) -> Unit)? = null
    )
}
