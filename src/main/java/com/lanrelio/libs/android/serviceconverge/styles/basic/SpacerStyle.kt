/*
 * Produces a blank full-width view of fixed height to serve as a gap. It shows no data, so attach
 * does nothing.
 */
package com.lanrelio.libs.android.serviceconverge.styles.basic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import kotlin.math.roundToInt

class SpacerStyle private constructor() : ServiceConvergeStyle {

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {}

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        background.resolveResources(parent.context)
        // This is 10 dp in pixels, rounded: density 2.0 gives 20 px, and density 2.625 gives
        // 26.25, which rounds to 26.
        val height = (10 * parent.resources.displayMetrics.density).roundToInt()

        return View(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        }
    }

    object SpacerStyleFactory : ServiceConvergeStyleFactory {
        override fun create(): SpacerStyle = SpacerStyle()
    }

}
