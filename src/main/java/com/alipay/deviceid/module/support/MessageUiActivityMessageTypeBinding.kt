/*
 * Inflates the message type screen's layout and holds its empty view, back button and the
 * RecyclerView of types. The three child views are found once, when the binding is built.
 */
package com.alipay.deviceid.module.support

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.lanrelio.libs.android.message.ui.R

/**
 * Binding of message_ui_activity_message_type: the empty view, the back button and the
 * list of message types.
 */
class MessageUiActivityMessageTypeBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val llEmpty: View,
    @JvmField val ivBack: View,
    @JvmField val rvTypes: RecyclerView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MessageUiActivityMessageTypeBinding {
            // With a null parent and no attaching, the caller must place the root; the cast fails
            // with ClassCastException unless the layout's root is a LinearLayout.
            val root = inflater.inflate(R.layout.message_ui_activity_message_type, null, false) as LinearLayout
            // The !! after each lookup makes a missing id fail at inflate time with a
            // NullPointerException.
            return MessageUiActivityMessageTypeBinding(
                root,
                root.findViewById<View>(R.id.ll_empty)!!,
                root.findViewById<View>(R.id.iv_back)!!,
                root.findViewById<RecyclerView>(R.id.rv_types)!!
            )
        }
    }
}
