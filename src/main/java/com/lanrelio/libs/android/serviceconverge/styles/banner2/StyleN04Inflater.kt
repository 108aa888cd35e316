/*
 * Gives NewsStyleN04's view delegate a way to build its layout as a ScStyleN04Binding.
 */
package com.lanrelio.libs.android.serviceconverge.styles.banner2

import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alipay.deviceid.module.support.ScStyleN04Binding

/**
 * Inflation function handed to ServiceConvergeStyle.ViewBindingDelegate. All three arguments go straight to
 * ScStyleN04Binding.inflate.
 */
internal object StyleN04Inflater : (LayoutInflater, ViewGroup?, Boolean) -> ScStyleN04Binding {
    /**
     * Every call returns a freshly inflated binding. This object holds no state, so one shared
     * instance serves any number of delegates.
     */
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): ScStyleN04Binding {
        return ScStyleN04Binding.inflate(inflater, parent, attachToParent)
    }
}
