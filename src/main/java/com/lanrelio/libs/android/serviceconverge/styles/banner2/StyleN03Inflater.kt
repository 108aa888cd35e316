package com.lanrelio.libs.android.serviceconverge.styles.banner2

import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alipay.deviceid.module.support.LibScStyleN03Binding

/**
 * Inflation function handed to ServiceConvergeStyle.ViewBindingDelegate. attachToParent is passed through unchanged.
 */
internal object StyleN03Inflater : (LayoutInflater, ViewGroup?, Boolean) -> LibScStyleN03Binding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): LibScStyleN03Binding {
        return LibScStyleN03Binding.inflate(inflater, parent, attachToParent)
    }
}
