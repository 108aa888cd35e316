/*
 * Builds a card showing a one-line weather summary and an icon for the weather data read from the
 * controller's pager, with a nested factory creating instances through the private constructor.
 * createView inflates WeatherCardBinding through the view-binding delegate and resolves the color
 * background, and attach then fills that binding. attach formats the data with formatWeather and
 * either shows fixed fallback text with the icon hidden and no click handler, or shows the text,
 * loads the icon with Glide behind a circle placeholder and forwards throttled clicks with the
 * data to the controller. ImageLoadListener sets the icon's visibility by load outcome.
 */
package com.lanrelio.libs.android.serviceconverge.styles.cards

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import valnetor.android.util.view.setThrottledClickListener
import com.bumptech.glide.request.RequestListener
import com.alipay.deviceid.module.support.WeatherData
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.lanrelio.libs.android.serviceconverge.R
import com.alipay.deviceid.module.support.WeatherCardBinding
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

class WeatherStyle2 private constructor() : ServiceConvergeStyle {
    object WeatherStyleFactory : ServiceConvergeStyleFactory {
        override fun create(): WeatherStyle2 = WeatherStyle2()
        override val flags: Int get() = 4
    }

    private object WeatherBindingInflater :
        (LayoutInflater, ViewGroup?, Boolean) -> WeatherCardBinding {
        override fun invoke(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean,
        ): WeatherCardBinding = WeatherCardBinding.inflateInto(inflater, parent, attachToParent)
    }

    // Shows the weather icon only once it has actually loaded.
    private class ImageLoadListener(
        private val binding: WeatherCardBinding,
    ) : RequestListener<Drawable> {
        override fun onResourceReady(
            resource: Drawable,
            model: Any?,
            target: Target<Drawable>,
            dataSource: DataSource,
            isFirstResource: Boolean,
        ): Boolean {
            // Returning false lets Glide go on to put the drawable into the target itself.
            binding.image.visibility = View.VISIBLE
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean,
        ): Boolean {
            // Hiding the view on failure removes the empty icon space, and false keeps Glide's own
            // failure handling.
            binding.image.visibility = View.GONE
            return false
        }
    }

    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(WeatherBindingInflater)

    override val background: ServiceConvergeStyle.Background.ColorBackground =
        ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    private fun formatWeather(weather: WeatherData): String {
        val condition = if (weather.condition.isNullOrEmpty()) "" else " ${weather.condition}"
        // Lower temperature first; compared numerically when both values are numbers.
        val dayValue = weather.tempDay.toDoubleOrNull()
        val nightValue = weather.tempNight.toDoubleOrNull()
        // When either value does not parse as a number, the two strings are compared
        // lexicographically instead.
        val dayIsLower = if (dayValue != null && nightValue != null) dayValue <= nightValue else weather.tempDay <= weather.tempNight
        // Example: condition "Sunny", tempDay "30", tempNight "20", aqi "45" gives dayIsLower
        // false, so this is " 20°C ~ 30°C" and the joined text is " Sunny 20°C ~ 30°C AQI 45". A
        // missing or empty value on either side drops the temperature part entirely.
        val temperature = if (weather.tempDay.isNullOrEmpty() || weather.tempNight.isNullOrEmpty()) {
            ""
        } else if (dayIsLower) {
            " ${weather.tempDay}°C ~ ${weather.tempNight}°C"
        } else {
            " ${weather.tempNight}°C ~ ${weather.tempDay}°C"
        }
        val aqi = if (weather.aqi.isNullOrEmpty()) "" else " AQI ${weather.aqi}"
        // Every part starts with a space, so substring(1) removes the leading one, giving "Sunny
        // 20°C ~ 30°C AQI 45". When all three parts are empty, the result is empty.
        return "$condition$temperature$aqi".takeIf { it.isNotEmpty() }?.substring(1) ?: ""
    }

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val binding = viewDelegate.binding
        val weather = bridge.pager?.a
        val weatherText = weather?.let { formatWeather(it) }
        // Empty text counts as missing data, so weather with no condition, temperatures or AQI
        // also gets the fallback.
        if (weather == null || weatherText.isNullOrEmpty()) {
            binding.weatherDesc.text = "未获取到天气信息"
            binding.image.visibility = View.GONE
            // Clears any handler left from an earlier attach so the fallback card does nothing
            // when tapped.
            binding.root.setOnClickListener(null)
        } else {
            binding.weatherDesc.text = weatherText
            Glide.with(binding.image)
                .load(weather.icon)
                .placeholder(PlaceholderDrawable.createCircle(binding.root.context))
                .listener(ImageLoadListener(binding))
                .into(binding.image)
            // The click passes the same weather object that was formatted above to the controller.
            binding.root.setThrottledClickListener { bridge.setOnScrollListener(weather) }
        }
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)
        background.resolveResources(viewDelegate.context)
        return viewDelegate.rootView
    }
}
