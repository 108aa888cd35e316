/*
 * Base class for a pluggable roaming page, the type produced by the manager's dialog factory. It
 * receives a home-page string and a `PageHost`. Subclasses must report readiness and handle
 * creation and destruction. They may override the no-op hooks for fragment attach, resume and
 * saving state. `PageHost` lets the page control the surrounding window (title, status bar colour,
 * dimming), reach its container, activity and fragments, and observe `ServiceBean2` data tied to
 * the host's lifecycle.
 */
package com.lanrelio.libs.android.cityroaming

import android.os.Bundle
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import com.alipay.deviceid.module.support.ServiceBean2

abstract class CityRoamingPage(private val homePage: String, private val host: PageHost) {

    protected fun getHomePage(): String = homePage

    protected fun getHost(): PageHost = host


    // 页面是否准备好了
    abstract fun isReady(): Boolean

    abstract fun onCreate(savedInstanceState: Bundle?)



    /**
     * No-op by default. Subclasses override it only when they need the attached fragment.
     */
    open fun onFragmentAttached(fragment: Fragment) {

    }


    open fun onResume() {

    }

    abstract fun onDestroy()


    open fun onSaveInstanceState2(outState: Bundle) {

    }


    /**
     * Being a `LifecycleOwner` lets a page scope its LiveData observers, including the ones from
     * `observeCity`, to the host's lifecycle.
     */
    interface PageHost : LifecycleOwner {

        fun setTitle(title: String)

        fun setStatusBarColor(@ColorInt color: Int)

        fun getContainer(): ViewGroup

        fun getActivity(): FragmentActivity

        fun getFragmentManager(): FragmentManager

        override fun getLifecycle(): Lifecycle

        /**
         * Nullable, so pages must cope when there is no fragment.
         */
        fun getFragment(): Fragment?


        fun setDimAmount(alpha: Float)


        /**
         * The LiveData carries a nullable `ServiceBean2`, so observers must handle null values.
         */
        fun observeCity(url: String, subPath: String): LiveData<ServiceBean2?>

    }

}
