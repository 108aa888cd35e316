package com.lanrelio.libs.android.serviceconverge.styles.banner2

import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alipay.deviceid.module.support.LibScStyleN04Binding

/**
 * Inflation function handed to ServiceConvergeStyle.ViewBindingDelegate. All three arguments go straight to
 * LibScStyleN04Binding.inflate.
 */
internal object StyleN04Inflater : (LayoutInflater, ViewGroup?, Boolean) -> LibScStyleN04Binding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): LibScStyleN04Binding {
        return LibScStyleN04Binding.inflate(inflater, parent, attachToParent)
    }
}
