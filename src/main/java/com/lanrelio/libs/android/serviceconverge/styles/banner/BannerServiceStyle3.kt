/*
 * Builds a section from three positional child groups of a ServiceType: group one drives an
 * auto-advancing image banner with an indicator, group two supplies the icon and click target of a
 * message button beside a weather line, and group three fills four service item slots. The weather
 * line is built by buildWeatherText from the data held by the bridge's pager, and pressing on it
 * passes that pager's value to the bridge. createView and attach share one view delegate.
 */
package com.lanrelio.libs.android.serviceconverge.styles.banner

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.alipay.deviceid.module.support.LibScStyleBbbBinding
import com.bumptech.glide.request.RequestListener
import com.alipay.deviceid.module.support.WeatherData
import com.alipay.deviceid.module.support.WeatherState
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceBean2
import com.alipay.deviceid.module.support.ServiceType
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import com.lanrelio.libs.android.serviceconverge.utils.setupBanner
import com.lanrelio.libs.android.support.utils.LogUtils
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable
import valnetor.android.serviceconverge.widget.serviceitemview.ServiceItemView
import valnetor.android.util.view.setThrottledClickListener

/**
 * 大轮播图-1
 */
internal class BannerServiceStyle3 private constructor() : ServiceConvergeStyle {

    /**
     * Each create call returns a new instance; flags is a bit mask with only the third bit set
     * (0b100 is 4).
     */
    object Factory : ServiceConvergeStyleFactory {
        override fun create() = BannerServiceStyle3()

        override val flags: Int get() = 0b100
    }

    /**
     * Holds the LibScStyleBbbBinding inflation used by createView and read back in attach.
     */
    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(LibScStyleBbbBinding::inflate)

    /**
     * A null bean hides the slot with GONE, and the setters then receive nulls. The click listener
     * is still installed but does nothing for a null bean, so a hidden slot never reaches the
     * callback.
     */
    private fun ServiceItemView.bindServiceItem(
        serviceBean2: ServiceBean2?,
        onServiceBeanClick: (ServiceBean2) -> Unit
    ) {
        visibility = if (serviceBean2 != null) View.VISIBLE else View.GONE
        setIcon(serviceBean2?.icon)
        setName(serviceBean2?.name)
        setSuperscriptText(serviceBean2?.angleType?.description)
        setThrottledClickListener {
            if (serviceBean2 != null)
                onServiceBeanClick.invoke(serviceBean2)
        }
    }

    /**
     * Acts only on ACTION_DOWN, handing the receiver's a to the bridge when it is non-null.
     * Returning false leaves the event unconsumed, so the view's own touch handling still runs.
     */
    private fun WeatherState.onWeatherTouch(
        bridge : ItemListController,
        v: View,
        event: MotionEvent
    ): Boolean {
        if (event.action==MotionEvent.ACTION_DOWN) {
            this.a?.let { bridge.setOnScrollListener(it) }
        }
        return false
    }

    /**
     * Returns "" when condition, temperature and air quality are all empty. Wind fields alone
     * never produce text.
     */
    private fun buildWeatherText(weatherData: WeatherData): String {
        val sb = StringBuilder()
        val tempStr = if (weatherData.condition.isEmpty())
            ""
        else
            " ${weatherData.condition}"
        // Temperatures appear only when both are present, with the lower one first. For tempDay
        // "12" and tempNight "9", 12 <= 9 is false, giving " 9°C ~ 12°C". If either value is not a
        // number, the two strings are compared lexicographically instead.
        val centigrade = if (weatherData.tempDay.isNotEmpty() && weatherData.tempNight.isNotEmpty()) {
            // compare as numbers when possible so that e.g. 9 comes before 12
            val firstTemp = weatherData.tempDay.toDoubleOrNull()
            val secondTemp = weatherData.tempNight.toDoubleOrNull()
            if (if (firstTemp != null && secondTemp != null) firstTemp <= secondTemp
                else weatherData.tempDay <= weatherData.tempNight
            )
                " ${weatherData.tempDay}°C ~ ${weatherData.tempNight}°C"
            else
                " ${weatherData.tempNight}°C ~ ${weatherData.tempDay}°C"
        }
        else
            ""
        val sWindDir =  if (weatherData.windDir.isNullOrEmpty())
            " "
        else " ${weatherData.windDir}"
        val sWindLevel =   if (weatherData.windLevel.isNullOrEmpty())
            " "
        else " ${weatherData.windLevel}"
        // With no aqi and no aqiType the result is empty. Without aqiType only aqi is shown, and
        // otherwise aqiType is followed by aqi.
        val qualityLevel =
            if (weatherData.aqiType.isNullOrEmpty() && weatherData.aqi.isEmpty()) "" else
            if (weatherData.aqiType.isNullOrEmpty())" 空气质量 ${weatherData.aqi}" else
            " 空气质量 ${weatherData.aqiType} ${weatherData.aqi}"
        // Each part starts with its own space, and an empty wind field still gives one space. For
        // example condition="晴", tempDay="12", tempNight="9", aqi="良" with no wind or aqiType gives " 晴 9°C ~ 12°C   空气质量 良"
        // before the first character is dropped.
        val total = tempStr+centigrade+sWindDir+sWindLevel+qualityLevel
        // The wind parts are left out of this check because they are never empty strings.
        if (tempStr.isEmpty()&&centigrade.isEmpty()&&qualityLevel.isEmpty())
            return ""
        else
            // drop the leading space
            return sb.append(total).replace(0,1,"").toString()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val binding = viewDelegate.binding
        // Groups are read by index with getOrNull, so a missing group becomes an empty list rather
        // than an error.
        val serviceListHolder = serviceType.childTypes
        //1、轮播图
        val serviceBean1List = serviceListHolder.getOrNull(0)?.onlineServices ?: emptyList()
        // Advances every 5000 ms, shows a square placeholder, and sends image clicks to
        // bridge.onServiceClick.
        binding.loopBanner.setupBanner(
            serviceBean1List,
            PlaceholderDrawable.createSquare(binding.loopBanner.context),
            nextDelay = 5000L,
            indicator = binding.bannerIndicator,
            onImageClick = bridge::onServiceClick
        )
        // Raises the indicator background above its siblings in the parent's drawing order, so the
        // banner does not cover it.
        binding.viewIndicatorBg.bringToFront()

        //2、天气
        val serviceBean2List = serviceListHolder.getOrNull(1)?.onlineServices ?: emptyList()
        val weatherGoodText = binding.tvWeather
        weatherGoodText.isSelected = true
        LogUtils.verbose("lisen weatherInfo",bridge.pager)
        // The button acts for the first bean of group two and does nothing when that group is
        // empty.
        binding.ivMessage.setThrottledClickListener {
            serviceBean2List.getOrNull(0)?.let { serviceBean2 ->
                bridge.onServiceClick(serviceBean2)
            }
        }
        // Loads the first bean's icon. A successful load shows the button and a failure hides it.
        // Both callbacks return false, so Glide still performs its normal handling of the target.
        Glide.with(binding.ivMessage).load(serviceBean2List.getOrNull(0)?.icon)
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any?,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    binding.ivMessage.visibility = View.VISIBLE
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    binding.ivMessage.visibility = View.GONE
                    return false
                }
            })
            .into(binding.ivMessage)
        // The weather text and its touch listener are set only when the pager exists. If the
        // pager's a is null, the text is set to null.
        bridge.pager?.let {
            weatherGoodText.text = it.a?.let { weatherData -> buildWeatherText(weatherData) }
            weatherGoodText.setOnTouchListener { v, event -> it.onWeatherTouch(bridge, v, event) }
        }

        //3、便民服务
        val serviceBean3List = serviceListHolder.getOrNull(2)?.onlineServices ?: emptyList()
        // Slots take indices 0 to 3 of group three. Extra beans are ignored, and slots past the
        // end of a shorter list are hidden.
        binding.serviceItem1.apply {
            bindServiceItem(serviceBean3List.getOrNull(0),bridge::onServiceClick)
        }
        binding.serviceItem2.apply {
            bindServiceItem(serviceBean3List.getOrNull(1),bridge::onServiceClick)
        }
        binding.serviceItem3.apply {
            bindServiceItem(serviceBean3List.getOrNull(2),bridge::onServiceClick)
        }
        binding.serviceItem4.apply {
            bindServiceItem(serviceBean3List.getOrNull(3),bridge::onServiceClick)
        }
    }

    /**
     * Inflation is delegated to viewDelegate, the same delegate whose binding attach reads.
     */
    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup) =
        viewDelegate.createView(layoutInflater, parent)
}
