/*
 * Tells the list differ which entries are the same row and whether a row changed. Headers have no
 * service, so they are matched by title alone.
 */
package com.lanrelio.libs.android.main.services.editor.adapter

import androidx.recyclerview.widget.DiffUtil
import com.alipay.deviceid.module.support.ServiceListItem

internal object ServiceDiffCallback : DiffUtil.ItemCallback<ServiceListItem>() {

    override fun areItemsTheSame(old: ServiceListItem, new: ServiceListItem): Boolean {
        if (old.service == null && new.service == null) return old.title == new.title
        return old.service == new.service
    }

    override fun areContentsTheSame(old: ServiceListItem, new: ServiceListItem): Boolean {
        if (old.service == null && new.service == null) return old.title == new.title
        // Contents count as unchanged when only the codes match, even if other service fields
        // differ.
        return old.service?.code == new.service?.code
    }
}
