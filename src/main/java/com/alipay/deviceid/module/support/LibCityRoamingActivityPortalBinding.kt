/*
 * Inflates the city roaming portal with no parent and builds the binding straight from its
 * LinearLayout root and four child views; inflate is the only way in.
 */
package com.alipay.deviceid.module.support

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.lanrelio.libs.android.cityroaming.R

/**
 * Binding of lib_city_roaming_activity_portal: the page's progress bar, the city name [tvCity]
 * that opens the city selector, the page title and the page container.
 */
class LibCityRoamingActivityPortalBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val progressBar: ProgressBar,
    @JvmField val tvCity: TextView,
    @JvmField val tvTitle: TextView,
    @JvmField val flContainer: FrameLayout
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LibCityRoamingActivityPortalBinding {
            // A null parent means the layout_ attributes on the layout's root are not applied by
            // this call.
            val view: View = inflater.inflate(R.layout.lib_city_roaming_activity_portal, null, false)
            // Each !! throws NullPointerException if the layout lacks that id, and the as cast
            // throws ClassCastException if the root is not a LinearLayout.
            return LibCityRoamingActivityPortalBinding(
                view as LinearLayout, view.findViewById(R.id.progress_bar)!!, view.findViewById(R.id.tv_city)!!,
                view.findViewById(R.id.tv_title)!!, view.findViewById(R.id.fl_container)!!
            )
        }
    }
}
