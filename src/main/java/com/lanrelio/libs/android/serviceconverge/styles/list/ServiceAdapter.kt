/*
 * Binds one card per ServiceType, showing its name, description, a "more" button and up to four
 * service tiles taken from its online services. setItems replaces the whole list and refreshes
 * every row. Clicks leave through the two nullable listener fields. These are read when a click
 * happens rather than at bind time, so they can be assigned after setItems. A tile with no service
 * is made invisible but keeps its space.
 */
package com.lanrelio.libs.android.serviceconverge.styles.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import valnetor.android.util.view.setThrottledClickListener
import com.alipay.deviceid.module.support.LibScStyleTt1ItemBinding
import com.alipay.deviceid.module.support.ServiceBean2
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.view.AlphaOutlines
import valnetor.android.serviceconverge.widget.serviceitemview.ServiceItemView

internal class ServiceAdapter(
    private val layoutInflater: LayoutInflater
) : RecyclerView.Adapter<ServiceAdapter.ServiceViewHolder>() {

    /**
     * Filled by setItems, which copies the elements into this list, so later changes to the
     * caller's list object are not seen here.
     */
    private val dataList = ArrayList<ServiceType>()

    /**
     * Null means clicks are ignored. A value assigned later still applies to rows that are already
     * bound.
     */
    var serviceClickListener: ((ServiceBean2) -> Unit)? = null
    var moreClickListener: ((ServiceType) -> Unit)? = null

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) {
        val data = dataList[position]
        holder.binding.run {
            // title, subtitle and the "more" button
            tvTitle.text = data.name
            tvSubtitle.text = data.description
            // The listener is reinstalled on every bind, so a recycled row reports the ServiceType
            // it currently shows.
            tvMore.setThrottledClickListener {
                moreClickListener?.invoke(data)
            }

            // up to four service items
            val services = data.onlineServices
            // getOrNull returns null past the end. With two services, tiles 3 and 4 receive null
            // and are hidden, and a fifth service or any later one is never shown.
            serviceItem1.bindServiceItem(services.getOrNull(0))
            serviceItem2.bindServiceItem(services.getOrNull(1))
            serviceItem3.bindServiceItem(services.getOrNull(2))
            serviceItem4.bindServiceItem(services.getOrNull(3))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceViewHolder {
        val binding = LibScStyleTt1ItemBinding.inflate(layoutInflater, parent, false)
        // Decorating once per created holder means rebinding does not repeat this work.
        binding.ivBackground.outlineProvider = AlphaOutlines.defaultOutlineProvider
        // bold title
        binding.tvTitle.paint.isFakeBoldText = true
        return ServiceViewHolder(binding)
    }

    fun setItems(list: List<ServiceType>) {
        dataList.clear()
        dataList += list
        // Every row is rebound because the whole list was replaced.
        notifyDataSetChanged()
    }

    private fun ServiceItemView.bindServiceItem(info: ServiceBean2?) {
        // isInvisible, unlike isGone, keeps the tile's space, so rows with fewer services keep the
        // same tile positions.
        isInvisible = info == null
        setIcon(info?.icon)
        setName(info?.name)
        val text = info?.angleType?.description
        setSuperscriptText(text)
        setThrottledClickListener {
            // This guard ignores clicks on a tile that was bound with no service.
            if (info != null) {
                serviceClickListener?.invoke(info)
            }
        }
    }

    class ServiceViewHolder(val binding: LibScStyleTt1ItemBinding) : RecyclerView.ViewHolder(binding.root)
}
