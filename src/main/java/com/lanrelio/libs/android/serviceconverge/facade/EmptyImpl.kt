package com.lanrelio.libs.android.serviceconverge.facade

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alipay.deviceid.module.support.e92
import com.alipay.deviceid.module.support.ij0
import com.alipay.deviceid.module.support.jn1
import com.alipay.deviceid.module.support.l53
import com.alipay.deviceid.module.support.mf
import com.alipay.deviceid.module.support.n53
import com.alipay.deviceid.module.support.na0
import com.alipay.deviceid.module.support.pn1
import com.alipay.deviceid.module.support.qi2
import com.alipay.deviceid.module.support.vi2
import com.alipay.deviceid.module.support.ws
import com.alipay.deviceid.module.support.zn1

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

        override fun observeGroupItems(observer: zn1<pn1>) {}

        override fun observeServiceItems(observer: zn1<vi2>) {}

        override fun observeServiceInfo(observer: zn1<e92.a>) {}

        override fun observeCollects(observer: zn1<qi2>) {}

        override fun observeServiceClicks(observer: zn1<vi2>) {}

        /**
         * Must stay 0. onBindViewHolder does nothing, so any positive count would show blank rows.
         */
        override fun getItemCount(): Int {
            return 0
        }

        override fun observeServiceSelections(listener: zn1<vi2>) {}

        override fun observeWeatherInfo(observer: zn1<l53>) {}

        override fun observeNotices(observer: zn1<n53>) {}

        override fun submitServiceItems(list: List<vi2>?, commitCallback: Runnable?) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

        override fun addDataTransformation2(
            id: String,
            transform: ij0<in vi2, vi2>
        ) {}

        override fun refreshItems() {}

        override fun notifyChanged(vararg positions: Int) {}

        override fun selectStyle(style: String) {}

        override fun addDataTransformationLegacy(
            id: String,
            transform: ij0<in vi2, vi2>
        ) {}

        override fun observeSections(
            observer: zn1<mf>
        ) {}

        override fun observeServiceDetails(listener: zn1<vi2>) {}

        override fun observeCards(observer: zn1<ws>) {}

        override fun observeStyleEvents(
            observer: zn1<na0.a>
        ) {}

        override fun observeStyleConfig(observer: zn1<na0>) {}
        override fun observeGroupKeys(observer: zn1<jn1>) {
        }
    }
}
