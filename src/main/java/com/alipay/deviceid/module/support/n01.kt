package com.alipay.deviceid.module.support

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrelio.libs.android.cityroaming.R

/**
 * Binding of lib_city_roaming_item_city_list: the area name [c] and its grid of cities [b].
 */
class n01 private constructor(
    private val rootView: LinearLayout,
    @JvmField val b: RecyclerView,
    @JvmField val c: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun a(view: View): n01 =
            n01(view as LinearLayout, view.findViewById<RecyclerView>(R.id.rv_area_cities)!!, view.findViewById<TextView>(R.id.tv_area_name)!!)
    }
}
