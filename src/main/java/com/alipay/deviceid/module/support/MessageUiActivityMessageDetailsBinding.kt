/*
 * Inflates the message details layout and holds its close button and the title, time and body text
 * views. All four child views are looked up once, when the binding is built.
 */
package com.alipay.deviceid.module.support

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lanrelio.libs.android.message.ui.R

/**
 * Binding of message_ui_activity_message_details: the close button, the message's body,
 * time and title.
 */
class MessageUiActivityMessageDetailsBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val ivClose: View,
    @JvmField val tvBody: TextView,
    @JvmField val tvTime: TextView,
    @JvmField val tvTitle: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MessageUiActivityMessageDetailsBinding {
            // Inflating with no parent and without attaching leaves the caller to add the root to
            // a container; the cast throws ClassCastException if the layout's root is not a
            // LinearLayout.
            val root = inflater.inflate(R.layout.message_ui_activity_message_details, null, false) as LinearLayout
            // Each lookup ends in !!, so a layout missing any of these ids fails here with a
            // NullPointerException instead of later at first use.
            return MessageUiActivityMessageDetailsBinding(
                root,
                root.findViewById<View>(R.id.iv_close)!!,
                root.findViewById<TextView>(R.id.tv_body)!!,
                root.findViewById<TextView>(R.id.tv_time)!!,
                root.findViewById<TextView>(R.id.tv_title)!!
            )
        }
    }
}
