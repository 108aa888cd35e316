/*
 * A card style whose view hosts a WeatherFlipper. createView inflates through the delegate,
 * resolves the background and returns the root view. attach then fills the flipper from the
 * controller's pager, passing a to setWeatherData and b to setWeatherAlertData. It also routes
 * weather clicks and alert clicks to two different controller callbacks.
 */
package com.lanrelio.libs.android.serviceconverge.styles.cards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.R
import com.alipay.deviceid.module.support.WeatherFlipperBinding
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory

class WeatherStyle private constructor() : ServiceConvergeStyle {

    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(WeatherFlipperBinding::inflate)

    private val bg = ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val binding = viewDelegate.binding
        // When pager is null, the flipper keeps whatever data it already shows.
        bridge.pager?.let {
            binding.flipper.setWeatherData(it.a)
            binding.flipper.setWeatherAlertData(it.b)
        }
        // The listeners are set even without pager data. The flipper reads them only at click
        // time.
        binding.flipper.setOnWeatherClickListener { _, weatherData ->
            bridge.setOnScrollListener(weatherData)
        }
        binding.flipper.setOnWeatherAlertClickListener { _, weatherAlert ->
            bridge.setOnChangeListener(weatherAlert)
        }
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)
        background.resolveResources(viewDelegate.context)
        return viewDelegate.rootView
    }

    override val background: ServiceConvergeStyle.Background.ColorBackground get() {
        return bg
    }

    object Factory : ServiceConvergeStyleFactory {

        override fun create(): WeatherStyle = WeatherStyle()

        /**
         * This factory reports the constant 4, where the scrollable info style's factory reports
         * 2.
         */
        override val flags: Int get() = 4
    }
}
