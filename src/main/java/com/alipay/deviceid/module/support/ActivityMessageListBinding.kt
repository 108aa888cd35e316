/*
 * Inflates the message-list layout with no parent and resolves all nine child views in one
 * constructor call. It keeps them as fields beside the LinearLayout root returned by getRoot, and
 * the private constructor leaves inflate as the only entry point.
 */
package com.alipay.deviceid.module.support

import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrelio.libs.android.message.ui.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Binding of message_ui_activity_message_list: the message list of one type with its edit mode
 * (the toggle, and the bottom bar's mark-read and delete buttons) and the empty view.
 */
class ActivityMessageListBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val backView: View,
    @JvmField val title: TextView,
    @JvmField val editToggle: CheckBox,
    @JvmField val refreshLayout: SmartRefreshLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val emptyView: View,
    @JvmField val bottomBar: View,
    @JvmField val selectAllView: CheckBox,
    @JvmField val deleteAllView: CheckBox
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMessageListBinding {
            // No parent is passed and attachToRoot is false, so the caller owns placing the
            // returned root.
            val v = inflater.inflate(R.layout.message_ui_activity_message_list, null, false)
            // Each lookup is forced non-null with !!, so a layout missing any of these ids throws
            // NullPointerException here and no field is ever left null. The root cast likewise
            // requires a LinearLayout.
            return ActivityMessageListBinding(
                v as LinearLayout, v.findViewById<View>(R.id.back_view)!!, v.findViewById<TextView>(R.id.title)!!,
                v.findViewById<CheckBox>(R.id.edit_toggle)!!, v.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!,
                v.findViewById<RecyclerView>(R.id.recycler_view)!!, v.findViewById<View>(R.id.empty_view)!!,
                v.findViewById<View>(R.id.bottom_bar)!!, v.findViewById<CheckBox>(R.id.select_all_view)!!,
                v.findViewById<CheckBox>(R.id.delete_all_view)!!
            )
        }
    }
}
