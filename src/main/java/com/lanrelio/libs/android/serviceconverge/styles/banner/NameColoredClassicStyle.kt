/*
 * Wraps a classic banner style and passes every style member to it except view creation, which
 * takes the delegate's inflated view and recolors the names of up to four service items. Instances
 * come only from the nested factory.
 */
package com.lanrelio.libs.android.serviceconverge.styles.banner

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import valnetor.android.serviceconverge.widget.serviceitemview.ServiceItemView

class NameColoredClassicStyle private constructor(private val delegate: ClassicStyle) :
    ServiceConvergeStyle by delegate {

    /**
     * This is recomputed on each read: setting alpha 0xFF on 0x00333333 gives opaque 0xFF333333,
     * one color for all states.
     */
    private val nameColor: ColorStateList
        get() = ColorStateList.valueOf(ColorUtils.setAlphaComponent(0x00333333, 0xFF))

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        val view = delegate.createView(layoutInflater, parent)
        // Each item is looked up by id and skipped when absent, so layouts with fewer items still
        // work.
        view.findViewById<ServiceItemView>(R.id.service_item1)?.run {
            setNameColor(this@NameColoredClassicStyle.nameColor)
        }
        view.findViewById<ServiceItemView>(R.id.service_item2)?.run {
            setNameColor(this@NameColoredClassicStyle.nameColor)
        }
        view.findViewById<ServiceItemView>(R.id.service_item3)?.run {
            setNameColor(this@NameColoredClassicStyle.nameColor)
        }
        view.findViewById<ServiceItemView>(R.id.service_item4)?.run {
            setNameColor(this@NameColoredClassicStyle.nameColor)
        }
        return view
    }

    object Factory : ServiceConvergeStyleFactory {

        override fun create(): NameColoredClassicStyle {
            // Each call builds a new wrapper around whatever the classic factory returns.
            return NameColoredClassicStyle(ClassicStyle.ClassicStyleFactory.create())
        }
    }
}
