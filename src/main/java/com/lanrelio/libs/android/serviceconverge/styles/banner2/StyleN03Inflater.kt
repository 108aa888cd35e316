/*
 * Lets NewsStyleN03's view delegate inflate its layout as a StyleN03Binding without knowing the
 * binding class.
 */
package com.lanrelio.libs.android.serviceconverge.styles.banner2

import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alipay.deviceid.module.support.StyleN03Binding

/**
 * Inflation function handed to ServiceConvergeStyle.ViewBindingDelegate. attachToParent is passed through unchanged.
 */
internal object StyleN03Inflater : (LayoutInflater, ViewGroup?, Boolean) -> StyleN03Binding {
    /**
     * Each call inflates a new view tree and binding. Nothing is kept between calls.
     */
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): StyleN03Binding {
        return StyleN03Binding.inflate(inflater, parent, attachToParent)
    }
}
