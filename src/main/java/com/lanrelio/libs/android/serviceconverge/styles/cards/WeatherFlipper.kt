/*
 * A vertical ViewFlipper that shows one weather summary row at index 0 and one row per weather
 * alert after it. Flipping runs only while it holds more than one child. setWeatherData fills the
 * fixed first row and loads its icon with Glide, and IconListener shows the icon only when the
 * load succeeds. setWeatherAlertData replaces every alert row. Click listeners sit in fields and
 * are read at click time, so they can be set before or after the data.
 */
package com.lanrelio.libs.android.serviceconverge.styles.cards

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ViewFlipper
import valnetor.android.util.view.setThrottledClickListener
import com.bumptech.glide.request.RequestListener
import com.alipay.deviceid.module.support.WeatherAlert
import com.alipay.deviceid.module.support.WeatherData
import com.alipay.deviceid.module.support.LibScStyleA01ItemBinding
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.lanrelio.libs.android.serviceconverge.R
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

class WeatherFlipper : ViewFlipper {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * It is declared above the init block, so it is inflated before init adds it as the first
     * child. Alert rows are always inserted after it, so it stays at index 0.
     */
    private val binding = inflateBinding()

    private var weatherClickListener: ((WeatherFlipper, WeatherData) -> Unit)? = null

    private var weatherAlertClickListener: ((WeatherFlipper, WeatherAlert) -> Unit)? = null

    init {
        super.addView(binding.root)
        isClickable = true
        // The default animations apply only when none came from the constructor's attributes.
        if (inAnimation == null) {
            setInAnimation(context, R.anim.lib_sc_anim_vertical_flipper_in)
        }
        if (outAnimation == null) {
            setOutAnimation(context, R.anim.lib_sc_anim_vertical_flipper_out)
        }
    }

    private fun inflateBinding() = LibScStyleA01ItemBinding.inflate(LayoutInflater.from(context), this, false)

    /**
     * With two or more children it starts flipping, but only when auto-start is on. With zero or
     * one child it stops, so a lone row never cycles.
     */
    private fun refreshFlipping() {
        if (hasMultipleChildren()) {
            if (isAutoStart) {
                startFlipping()
            }
        } else {
            stopFlipping()
        }
    }

    fun setOnWeatherAlertClickListener(l: ((WeatherFlipper, WeatherAlert) -> Unit)) {
        weatherAlertClickListener = l
    }

    fun setOnWeatherClickListener(l: ((WeatherFlipper, WeatherData) -> Unit)) {
        weatherClickListener = l
    }

    private fun hasMultipleChildren() = childCount > 1

    /**
     * Mirrors the alert children in on-screen order, from index 1 onward, so they can be removed
     * without touching the weather row.
     */
    private val alertViews = ArrayList<LibScStyleA01ItemBinding>()

    fun setWeatherAlertData(list: List<WeatherAlert>?) {
        // Only the rows added by the last call are removed, and the weather row stays.
        alertViews.forEach {
            removeView(it.root)
        }
        alertViews.clear()
        // Every row goes in at index 1 and to the front of alertViews. For input [A, B], A gives
        // children [W, A], then B gives [W, B, A] and alertViews [B, A]. Alerts therefore appear
        // in reverse input order, and a null or empty list leaves only the weather row.
        list?.forEach {
            val binding = inflateBinding()
            // Alert views follow the weather view at index 0
            super.addView(binding.root, 1)
            alertViews.add(0, binding)
            // The alert type and level are joined with no separator between them.
            binding.tvText.text = "气象预警：${it.type}${it.level}预警"
            binding.ivIcon.visibility = View.GONE
            // The lambda captures this alert, and it reads the listener field only when clicked.
            binding.root.setThrottledClickListener { view ->
                weatherAlertClickListener?.invoke(this, it)
            }
        }
        refreshFlipping()
    }

    fun setWeatherData(weatherData: WeatherData?) {
        // This is null when weatherData is null, and empty when condition, both temperatures and
        // AQI give nothing.
        val summary = weatherData?.formatSummary()
        val binding = binding
        // The no-data branch shows fixed text, hides the icon, clears the click handler and
        // returns without calling refreshFlipping.
        if (summary.isNullOrEmpty()) {
            binding.tvText.text = "未获取到天气信息"
            binding.ivIcon.visibility = View.GONE
            binding.root.setOnClickListener(null)
            return
        }
        binding.tvText.text = summary
        // weatherData cannot be null here, because a non-empty summary exists only for non-null
        // data.
        Glide.with(binding.ivIcon)
            .load(weatherData!!.icon)
            .placeholder(PlaceholderDrawable.createCircle(binding.root.context))
            .listener(IconListener(binding))
            .into(binding.ivIcon)
        binding.root.setThrottledClickListener { weatherClickListener?.invoke(this, weatherData) }
        refreshFlipping()
    }

    private fun WeatherData.formatSummary(): String {
        val condition: String
        val tempFlow: String
        val aqi: String

        // Each present part begins with a space, and absent parts become empty strings.
        condition = if (this.condition.isEmpty()) "" else " ${this.condition}"

        val day = tempDay
        val night = tempNight
        // A temperature range appears only when both values are non-empty.
        tempFlow = if (day.isNotEmpty() && night.isNotEmpty()) {
            // Numeric values are compared as numbers so that the lower temperature comes first
            val dayValue = day.toDoubleOrNull()
            val nightValue = night.toDoubleOrNull()
            // If either value does not parse as a number, they are compared as strings. For
            // example, day "9" and night "10" compare as numbers 9 <= 10, giving " 9°C ~ 10°C",
            // while a string comparison would put "10" first.
            val dayFirst = if (dayValue != null && nightValue != null) dayValue <= nightValue else day <= night
            if (dayFirst) {
                " $day°C ~ $night°C"
            } else {
                " $night°C ~ $day°C"
            }
        } else {
            ""
        }

        aqi = if (this.aqi.isEmpty()) "" else " AQI ${this.aqi}"

        if (condition.isEmpty() && tempFlow.isEmpty() && aqi.isEmpty()) {
            return ""
        }
        // Every present part starts with a space, and deleting index 0 drops the space before the
        // first part. For example, condition "晴", tempDay "25", tempNight "18" and aqi "40" give "晴 18°C ~ 25°C AQI 40".
        return StringBuilder("$condition$tempFlow$aqi").delete(0, 1).toString()
    }

    /**
     * It returns false in both callbacks, so Glide still puts the loaded image or the failure
     * state into the target. The listener itself only toggles the icon's visibility.
     */
    private class IconListener(private val binding: LibScStyleA01ItemBinding) : RequestListener<Drawable> {
        override fun onResourceReady(
            resource: Drawable,
            model: Any?,
            target: Target<Drawable>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            binding.ivIcon.visibility = View.VISIBLE
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            binding.ivIcon.visibility = View.GONE
            return false
        }
    }

    /**
     * Guards every start request, including the flipper's own auto-start, so nothing flips with a
     * single child.
     */
    override fun startFlipping() {
        if (!hasMultipleChildren()) {
            return
        }
        super.startFlipping()
    }

}
