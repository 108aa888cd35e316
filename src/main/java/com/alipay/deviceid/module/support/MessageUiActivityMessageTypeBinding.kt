package com.alipay.deviceid.module.support

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.lanrelio.libs.android.message.ui.R

/**
 * Binding of message_ui_activity_message_type: the empty view [b], the back button [d] and the
 * list of message types [f].
 */
class MessageUiActivityMessageTypeBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val b: View,
    @JvmField val d: View,
    @JvmField val f: RecyclerView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun c(inflater: LayoutInflater): MessageUiActivityMessageTypeBinding {
            val root = inflater.inflate(R.layout.message_ui_activity_message_type, null, false) as LinearLayout
            return MessageUiActivityMessageTypeBinding(
                root,
                root.findViewById<View>(R.id.ll_empty)!!,
                root.findViewById<View>(R.id.iv_back)!!,
                root.findViewById<RecyclerView>(R.id.rv_types)!!
            )
        }
    }
}
