/*
 * Delegates every ServiceConvergeStyle member except background and createView to a wrapped
 * SpacerStyle. createView resolves this style's own background color against the parent's context,
 * then hands view creation to the spacer.
 */
package com.lanrelio.libs.android.serviceconverge.styles.basic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory

class PaddedStyle private constructor(
    private val wrapped: SpacerStyle
) : ServiceConvergeStyle by wrapped {

    override val background = ServiceConvergeStyle.Background.ColorBackground(
        R.color.lib_sc_bg_style_non
    )

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        background.resolveResources(parent.context)
        return wrapped.createView(layoutInflater, parent)
    }

    object PaddedStyleFactory : ServiceConvergeStyleFactory {
        /**
         * As a result, attach reaches SpacerStyle's empty attach and does nothing.
         */
        override fun create(): PaddedStyle = PaddedStyle(
            SpacerStyle.SpacerStyleFactory.create()
        )
    }

}
