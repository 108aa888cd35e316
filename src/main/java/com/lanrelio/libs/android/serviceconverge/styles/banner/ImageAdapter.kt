/*
 * Shows a list of images in a RecyclerView, each loaded by Glide into a fixed-ratio image with a
 * rounded placeholder while loading. Callers push data through replaceItems, which redraws every
 * row. A tap on an image passes that row's item to the listener.
 */
package com.lanrelio.libs.android.serviceconverge.styles.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.FixedRatioImageBinding
import valnetor.android.util.view.setThrottledClickListener
import com.alipay.deviceid.module.support.ServiceBean2
import com.bumptech.glide.Glide
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

internal class ImageAdapter(
  private val layoutInflater: LayoutInflater
) : RecyclerView.Adapter<Bb4ViewHolder>() {

  /**
   * replaceItems copies the caller's elements into this list, so later changes to the caller's
   * list do not reach the adapter.
   */
  private val dataList: ArrayList<ServiceBean2> = ArrayList<ServiceBean2>()

  var listener: ((ServiceBean2) -> Unit)? = null

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Bb4ViewHolder {
    val inflater = FixedRatioImageBinding.inflate(layoutInflater, parent, false);
    return Bb4ViewHolder(inflater);
  }

  override fun onBindViewHolder(holder: Bb4ViewHolder, position: Int) {
    val binding = holder.binding;
    val itemData = dataList[position];
    val metrics = binding.root.context.resources.displayMetrics
    // Limit the decoded image to the smaller screen dimension
    val targetWidth = Math.min(metrics.widthPixels, metrics.heightPixels)
    Glide.with(binding.image)
      .load(itemData.icon)
      .override(targetWidth)
      .placeholder(
        PlaceholderDrawable.createRoundRect(
          binding.image.context
        )
      )
      .into(binding.image)

    // The listener is read at tap time, so a listener set after binding still receives clicks.
    binding.image.setThrottledClickListener { listener?.invoke(itemData) }
  }

  override fun getItemCount(): Int {
    return dataList.size
  }

  fun replaceItems(data: List<ServiceBean2>) {
    dataList.clear()
    dataList.addAll(data)
    // Every row is rebound because the old and new lists are not compared.
    notifyDataSetChanged()
  }

}
