/*
 * Tells DiffUtil how to match and compare ServiceListItem rows. Header rows, where both sides have
 * no service, are matched and compared by title. Service rows are matched by service code and
 * compared by service equality.
 */
package com.lanrelio.libs.android.main.services.allservice.adapter

import androidx.recyclerview.widget.DiffUtil
import com.alipay.deviceid.module.support.ServiceListItem

internal object ServiceDiffCallback : DiffUtil.ItemCallback<ServiceListItem>() {

    override fun areContentsTheSame(old: ServiceListItem, new: ServiceListItem): Boolean {
        val oldService = old.service
        if (oldService == null && new.service == null) {
            return old.title == new.title
        }
        return oldService == new.service
    }

    override fun areItemsTheSame(old: ServiceListItem, new: ServiceListItem): Boolean {
        val oldService = old.service
        if (oldService == null && new.service == null) {
            return old.title == new.title
        }
        return oldService?.code == new.service?.code
    }
}
