package com.lanrelio.libs.android.serviceconverge.facade

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alipay.deviceid.module.support.e92
import com.alipay.deviceid.module.support.jn1
import com.alipay.deviceid.module.support.l53
import com.alipay.deviceid.module.support.mf
import com.alipay.deviceid.module.support.n53
import com.alipay.deviceid.module.support.na0
import com.alipay.deviceid.module.support.pn1
import com.alipay.deviceid.module.support.ServiceBean2
import com.alipay.deviceid.module.support.ServiceType
import com.alipay.deviceid.module.support.ws
import androidx.core.util.Consumer

/**
 * Fallback returned by getManager when no implementation is found, so callers always get a usable
 * adapter.
 */
internal object EmptyImpl : ServiceConvergeStyleManager {
    override fun createStyle(): ServiceConvergeAdapter {
        return EmptyStyle()
    }

    /**
     * Reports zero items and drops everything passed in. Registered observers are never called,
     * and submitServiceItems never runs commitCallback.
     */
    private class EmptyStyle : ServiceConvergeAdapter() {
        /**
         * Holds a bare View only to satisfy the non-null return of onCreateViewHolder.
         */
        private class EmptyViewHolder(context: Context) : RecyclerView.ViewHolder(View(context))

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return EmptyViewHolder(parent.context)
        }

        override fun observeGroupItems(observer: Consumer<pn1>) {}

        override fun observeServiceItems(observer: Consumer<ServiceType>) {}

        override fun observeServiceInfo(observer: Consumer<e92.a>) {}

        override fun observeCollects(observer: Consumer<ServiceBean2>) {}

        override fun observeServiceClicks(observer: Consumer<ServiceType>) {}

        /**
         * Must stay 0. onBindViewHolder does nothing, so any positive count would show blank rows.
         */
        override fun getItemCount(): Int {
            return 0
        }

        override fun observeServiceSelections(listener: Consumer<ServiceType>) {}

        override fun observeWeatherInfo(observer: Consumer<l53>) {}

        override fun observeNotices(observer: Consumer<n53>) {}

        override fun submitServiceItems(list: List<ServiceType>?, commitCallback: Runnable?) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

        override fun addDataTransformation2(
            id: String,
            transform: ij0<in ServiceType, ServiceType>
        ) {}

        override fun refreshItems() {}

        override fun notifyChanged(vararg positions: Int) {}

        override fun selectStyle(style: String) {}

        override fun addDataTransformationLegacy(
            id: String,
            transform: ij0<in ServiceType, ServiceType>
        ) {}

        override fun observeSections(
            observer: Consumer<mf>
        ) {}

        override fun observeServiceDetails(listener: Consumer<ServiceType>) {}

        override fun observeCards(observer: Consumer<ws>) {}

        override fun observeStyleEvents(
            observer: Consumer<na0.a>
        ) {}

        override fun observeStyleConfig(observer: Consumer<na0>) {}
        override fun observeGroupKeys(observer: Consumer<jn1>) {
        }
    }
}
