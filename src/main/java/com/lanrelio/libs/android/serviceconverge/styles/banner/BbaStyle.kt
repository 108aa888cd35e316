package com.lanrelio.libs.android.serviceconverge.styles.banner

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import valnetor.android.util.view.setThrottledClickListener
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceBean2
import com.alipay.deviceid.module.support.ServiceType
import com.alipay.deviceid.module.support.LibScStyleBbaBinding
import com.bumptech.glide.Glide
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import com.lanrelio.libs.android.support.utils.LogUtils
import valnetor.android.serviceconverge.widget.serviceitemview.ServiceItemView
import java.util.Calendar

/**
 * 百变按钮
 */
internal class BbaStyle private constructor() : ServiceConvergeStyle {

    object BbaStyleFactory : ServiceConvergeStyleFactory {
        override fun create(): BbaStyle = BbaStyle()

        override val flags: Int
            get() = 4
    }

    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(LibScStyleBbaBinding::inflate)


    /**
     * 绑定服务项。若绑定服务不存则让该服务项View不可见，反之则展示服务且可点击。
     * @param bindTarget 绑定目标
     * @param service 要绑定的服务
     * @param onItemClick  点击事件回调
     */
    private fun bindServiceItem(
        bindTarget: ServiceItemView,
        service: ServiceBean2?,
        onItemClick: (ServiceBean2) -> Unit
    ) {
        // Slots without a service are GONE so they take no space; the click callback is still
        // installed but ignores taps while service is null.
        bindTarget.visibility = if (service != null) View.VISIBLE else View.GONE
        bindTarget.setIcon(service?.icon)
        bindTarget.setName(service?.name)
        bindTarget.setSuperscriptText(service?.angleType?.description)
        bindTarget.setThrottledClickListener {
            if (service != null)
                onItemClick(service)
        }
    }

    /**
     * @param services 服务列表
     * @return 当前时间处于其时间区间内的服务
     */
    private fun pickActiveService(services: List<ServiceBean2>): ServiceBean2? {
        // Only the hour of day is compared, so ranges in service.copywriting are whole hours 0 to 23 and
        // minutes are ignored.
        val nowTime = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // The first service whose range holds the current hour wins, so list order sets priority.
        for (service in services) {
            val timeString = service.copywriting
            val split = timeString.split("-")
            if (split.size < 2) {
                return null
            } else {
                try {
                    val start = split[0].toInt()
                    val end = split[1].toInt()
                    // "8-18" is active from 8 through 18 inclusive; "22-6" wraps past midnight,
                    // active at 23 and 3 but not at 10; equal bounds such as "8-8" take the else
                    // branch and match every hour.
                    val isActiveService = if (start < end) {
                        nowTime in start..end
                    } else {
                        // 起始时间不小于结束时间时按跨天区间处理
                        !(nowTime < start && nowTime > end)
                    }
                    if (isActiveService)
                        return service
                } catch (exception: NumberFormatException) {
                    // One unparsable bound ends the whole search with null instead of trying later
                    // services.
                    LogUtils.error(exception)
                    return null
                }
            }

        }
        return null
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val binding = viewDelegate.binding
        val list = serviceType.childTypes
        // Null when the bridge gives no weather; otherwise text "晴" with tempNight=18 and tempDay=25 gives
        // "今天晴18°C-25°C", and it is empty when both parts are blank.
        val weatherOptional = bridge.pager?.a?.let {
            var weatherInfo = ""
            val text = if (it.condition.isEmpty()) "" else it.condition
            // Temperature appears only when both tempNight and tempDay are present, with tempNight written first.
            val temperature = if (it.tempDay.isEmpty() || it.tempNight.isEmpty()) ""
            else "${it.tempNight}°C-${it.tempDay}°C"
            if (text.isNotEmpty() || temperature.isNotEmpty())
                weatherInfo = "今天${text}$temperature"
            return@let weatherInfo
        }
        // The first entry drives the banner image and caption; when it or its services are absent the
        // banner views are not touched.
        list.getOrNull(0)?.onlineServices?.let { services ->
            val group = pickActiveService(services)
            Glide.with(binding.ivImage)
                .load(group?.icon)
                .into(binding.ivImage)
            // The caption is the active service's description on its own line, followed by the weather line.
            val content = StringBuilder()
            group?.description.let { if (it != null && it.isNotEmpty()) content.append(it).append("\n") }
            if (weatherOptional != null && weatherOptional.isNotEmpty()) content.append(weatherOptional)
            binding.tvContent.text = content.toString()
        }
        // The second entry fills at most five fixed slots; extra services are ignored and empty
        // slots hidden.
        val items = list.getOrNull(1)?.onlineServices ?: emptyList()
        bindServiceItem(binding.serviceItem1, items.getOrNull(0), bridge::onServiceClick)
        bindServiceItem(binding.serviceItem2, items.getOrNull(1), bridge::onServiceClick)
        bindServiceItem(binding.serviceItem3, items.getOrNull(2), bridge::onServiceClick)
        bindServiceItem(binding.serviceItem4, items.getOrNull(3), bridge::onServiceClick)
        bindServiceItem(binding.serviceItem5, items.getOrNull(4), bridge::onServiceClick)
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        return viewDelegate.createView(layoutInflater, parent)
    }

}
