/*
 * Wraps a ServiceListStyle2 and forwards every ServiceConvergeStyle member it does not override,
 * substituting a different background color. createView builds the wrapped view first, then
 * resolves this wrapper's background against that view's context; instances come only from
 * BackgroundStyleFactory, as the constructor is private.
 */
package com.lanrelio.libs.android.serviceconverge.styles.imagerow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory

internal class BackgroundStyle private constructor(private val style: ServiceListStyle2) :
    ServiceConvergeStyle by style {

    override val background =
        ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        return style.createView(layoutInflater, parent).also {
            // The wrapped style resolves only its own background, so this overriding one must be
            // resolved separately.
            background.resolveResources(it.context)
        }
    }

    object BackgroundStyleFactory : ServiceConvergeStyleFactory {
        override fun create(): BackgroundStyle {
            return BackgroundStyle(ServiceListStyle2.ListStyleFactory.create())
        }
    }
}
