package com.lanrelio.libs.android.main.services.editor.adapter

import androidx.recyclerview.widget.DiffUtil
import com.alipay.deviceid.module.support.ui2

internal object ServiceDiffCallback : DiffUtil.ItemCallback<ui2>() {

    override fun areItemsTheSame(old: ui2, new: ui2): Boolean {
        // Two headers match by title; a header never matches a service row.
        if (old.b == null && new.b == null) return old.a == new.a
        return old.b == new.b
    }

    override fun areContentsTheSame(old: ui2, new: ui2): Boolean {
        if (old.b == null && new.b == null) return old.a == new.a
        return old.b?.a == new.b?.a
    }
}
