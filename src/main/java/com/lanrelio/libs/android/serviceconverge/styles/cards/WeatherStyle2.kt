package com.lanrelio.libs.android.serviceconverge.styles.cards

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import valnetor.android.util.view.setThrottledClickListener
import com.alipay.deviceid.module.support.g52
import com.alipay.deviceid.module.support.WeatherData
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.alipay.deviceid.module.support.vr2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.q
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.databinding.LibScStyleA03Binding
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

/**
 * Weather card style; instances come only from WeatherStyleFactory, since the constructor is
 * private.
 */
class WeatherStyle2 private constructor() : ServiceConvergeStyle {
    object WeatherStyleFactory : ServiceConvergeStyleFactory {
        override fun create(): WeatherStyle2 = WeatherStyle2()
        override fun getFlags(): Int = 4
    }

    private object WeatherBindingInflater :
        (LayoutInflater, ViewGroup?, Boolean) -> LibScStyleA03Binding {
        override fun invoke(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean,
        ): LibScStyleA03Binding = LibScStyleA03Binding.inflate(inflater, parent, attachToParent)
    }

    // Shows the weather icon only once it has actually loaded.
    private class ImageLoadListener(
        private val binding: LibScStyleA03Binding,
    ) : g52<Drawable> {
        override fun c(
            resource: Drawable?,
            model: Any?,
            target: vr2<Drawable>?,
            dataSource: com.bumptech.glide.load.a_2?,
            isFirstResource: Boolean,
        ): Boolean {
            binding.ivImage.visibility = View.VISIBLE
            return false
        }

        override fun b(
            e: q?,
            model: Any?,
            target: vr2<Drawable>?,
            isFirstResource: Boolean,
        ): Boolean {
            // Hides the icon on failure, so the card never shows an empty or broken image slot.
            binding.ivImage.visibility = View.GONE
            return false
        }
    }

    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(WeatherBindingInflater)

    override val background: ServiceConvergeStyle.Background.ColorBackground =
        ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    private fun formatWeather(weather: WeatherData): String {
        // Each part starts with a space so the parts can be joined directly; the leading space is
        // dropped at the end.
        val condition = if (weather.b.isNullOrEmpty()) "" else " ${weather.b}"
        // Lower temperature first; compared numerically when both values are numbers.
        val dayValue = weather.c.toDoubleOrNull()
        val nightValue = weather.d.toDoubleOrNull()
        // Numeric order avoids text order mistakes: "5" and "12" give "5°C ~ 12°C", whereas text
        // order would put "12" first. If either value is not a number, text order is used.
        val dayIsLower = if (dayValue != null && nightValue != null) dayValue <= nightValue else weather.c <= weather.d
        // A range is shown only when both temperatures are present; otherwise the temperature part
        // is left out.
        val temperature = if (weather.c.isNullOrEmpty() || weather.d.isNullOrEmpty()) {
            ""
        } else if (dayIsLower) {
            " ${weather.c}°C ~ ${weather.d}°C"
        } else {
            " ${weather.d}°C ~ ${weather.c}°C"
        }
        val aqi = if (weather.e.isNullOrEmpty()) "" else " AQI ${weather.e}"
        // Example: " Sunny 5°C ~ 12°C AQI 40" becomes "Sunny 5°C ~ 12°C AQI 40". takeIf returns ""
        // when every part is empty, so substring(1) never runs on an empty string.
        return "$condition$temperature$aqi".takeIf { it.isNotEmpty() }?.substring(1) ?: ""
    }

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val binding = viewDelegate.binding
        val weather = bridge.pager?.a
        val weatherText = weather?.let { formatWeather(it) }
        // Shows a fixed fallback message, hides the icon, and clears any click listener set by an
        // earlier attach.
        if (weather == null || weatherText.isNullOrEmpty()) {
            binding.weatherDesc.text = "未获取到天气信息"
            binding.ivImage.visibility = View.GONE
            binding.root.setOnClickListener(null)
        } else {
            binding.weatherDesc.text = weatherText
            // The image shows a circular placeholder while it loads; ImageLoadListener decides
            // whether the icon stays visible.
            Glide.with(binding.ivImage)
                .s(weather.a)
                .D0(PlaceholderDrawable.createCircle(binding.root.context))
                .Y0(ImageLoadListener(binding))
                .into(binding.ivImage)
            binding.root.setThrottledClickListener { bridge.setOnScrollListener(weather) }
        }
    }

    /**
     * Inflate first, because the background resolves its resources against the inflated view's
     * bounds.
     */
    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)
        background.resolveResources(viewDelegate.context)
        return viewDelegate.rootView
    }
}
