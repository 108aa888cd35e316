/*
 * Supplies a do-nothing fallback for ServiceConvergeStyleManager: createStyle() returns an adapter
 * that reports zero items, ignores every observer registration, submission, transformation and
 * refresh call, and only builds a bare View when asked for a holder.
 * ServiceConvergeStyleManager.getManager() returns this object when the router finds no
 * implementation, so callers can always use the adapter without null checks.
 */
package com.lanrelio.libs.android.serviceconverge.facade

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alipay.deviceid.module.support.ScrollableInfo
import com.alipay.deviceid.module.support.NewsGroupKey
import com.alipay.deviceid.module.support.WeatherAlert
import com.alipay.deviceid.module.support.Announcement
import com.alipay.deviceid.module.support.WeatherData
import com.alipay.deviceid.module.support.ElectronicCertificate
import com.alipay.deviceid.module.support.NewsData
import com.alipay.deviceid.module.support.ServiceBean2
import com.alipay.deviceid.module.support.ServiceType
import com.alipay.deviceid.module.support.Business
import androidx.core.util.Consumer

internal object EmptyImpl : ServiceConvergeStyleManager {
    /**
     * Each call builds a new EmptyStyle, and no state is shared between them.
     */
    override fun createStyle(): ServiceConvergeAdapter {
        return EmptyStyle()
    }

    private class EmptyStyle : ServiceConvergeAdapter() {
        /**
         * The holder wraps a plain View with no layout params or content, which is enough to
         * satisfy the non-null return of onCreateViewHolder.
         */
        private class EmptyViewHolder(context: Context) : RecyclerView.ViewHolder(View(context))

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return EmptyViewHolder(parent.context)
        }

        override fun observeGroupItems(observer: Consumer<in NewsData>) {}

        override fun observeServiceItems(observer: Consumer<in ServiceType>) {}

        override fun observeServiceInfo(observer: Consumer<in ScrollableInfo.Item>) {}

        override fun observeCollects(observer: Consumer<in ServiceBean2>) {}

        override fun observeServiceClicks(observer: Consumer<in ServiceType>) {}

        /**
         * With a count of 0, RecyclerView does not create or bind holders, so the two holder
         * methods are normally not reached.
         */
        override fun getItemCount(): Int {
            return 0
        }

        override fun observeServiceSelections(listener: Consumer<in ServiceType>) {}

        override fun observeWeatherInfo(observer: Consumer<in WeatherAlert>) {}

        override fun observeNotices(observer: Consumer<in WeatherData>) {}

        /**
         * The list is discarded and commitCallback is never run, so callers must not rely on it
         * firing with this adapter.
         */
        override fun submitServiceItems(list: List<ServiceType>?, commitCallback: Runnable?) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

        override fun addDataTransformation2(
            id: String,
            transform: (ServiceType) -> ServiceType
        ) {}

        override fun refreshItems() {}

        /**
         * Accepts any number of positions, including none, and ignores them; no change
         * notification reaches RecyclerView.
         */
        override fun notifyChanged(vararg positions: Int) {}

        override fun selectStyle(style: String) {}

        override fun addDataTransformationLegacy(
            id: String,
            transform: (ServiceType) -> ServiceType
        ) {}

        override fun observeSections(
            observer: Consumer<in Announcement>
        ) {}

        override fun observeServiceDetails(listener: Consumer<in ServiceType>) {}

        override fun observeCards(observer: Consumer<in Business>) {}

        override fun observeStyleEvents(
            observer: Consumer<in ElectronicCertificate.Item>
        ) {}

        override fun observeStyleConfig(observer: Consumer<in ElectronicCertificate?>) {}
        override fun observeGroupKeys(observer: Consumer<in NewsGroupKey>) {
        }
    }
}
