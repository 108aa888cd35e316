/*
 * A vertically flipping view that shows one row for each item of a ScrollableInfo and sends clicks
 * on a row to a single listener. setDataList removes the rows it created earlier, which are
 * tracked in itemViews, and builds new ones. updateFlipping then starts or stops automatic
 * flipping based on how many children remain, and the overridden startFlipping does nothing with
 * fewer than two children.
 */
package com.lanrelio.libs.android.serviceconverge.styles.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ViewFlipper
import androidx.annotation.Keep
import androidx.core.view.isVisible
import com.alipay.deviceid.module.support.LibScStyleA04ItemBinding
import com.alipay.deviceid.module.support.ScrollableInfo
import com.alipay.deviceid.module.support.ScrollableInfo.Item as ScrollableItem
import valnetor.android.util.view.setThrottledClickListener
import com.lanrelio.libs.android.serviceconverge.R

public class A04ScrollableFlipper(context: Context, attrs: AttributeSet?) :
    ViewFlipper(context, attrs) {

    /**
     * Holds only the rows added by setDataList, so a reload removes those rows and leaves any
     * other children of the flipper in place.
     */
    private val itemViews: ArrayList<LibScStyleA04ItemBinding> = arrayListOf()

    private fun inflateItemBinding(): LibScStyleA04ItemBinding {
        return LibScStyleA04ItemBinding.inflate(LayoutInflater.from(context), this, false)
    }

    private var onItemClickListener: ((A04ScrollableFlipper, ScrollableItem) -> Unit)? = null

    init {
        isClickable = true
        // The default vertical animations are applied only when the XML attributes have not
        // already set in and out animations.
        if (inAnimation == null) {
            setInAnimation(context, R.anim.lib_sc_anim_vertical_flipper_in)
        }
        if (outAnimation == null) {
            setOutAnimation(context, R.anim.lib_sc_anim_vertical_flipper_out)
        }
    }

    private fun updateFlipping() {
        if (hasMultipleChildren()) {
            // 有多个子项，可以滚动自动切换
            if (isAutoStart) {
                startFlipping()
            }
        } else {
            // 只有0/1个子项，不需要滚动自动切换
            stopFlipping()
        }
    }

    private fun hasMultipleChildren(): Boolean {
        return childCount > 1
    }

    /**
     * 设置滚动通知数据
     */
    @Keep
    public fun setDataList(info: ScrollableInfo?) {
        itemViews.forEach {
            removeView(it.root)
        }
        itemViews.clear()

        info?.let { info ->
            info.items?.forEach { item ->
                val binding = inflateItemBinding().also {
                    super.addView(it.root)
                    itemViews.add(it)
                }

                // Every row shows the same fixedLeft text from the info, while content and right
                // come from the item; right is hidden when it is null or empty.
                binding.tvDate.text = info.fixedLeft
                binding.content.text = item.content
                binding.right.isVisible = !item.right.isNullOrEmpty()
                binding.right.text = item.right

                binding.root.setThrottledClickListener {
                    // The listener is read at click time, so a listener set after setDataList
                    // still receives clicks on the existing rows.
                    onItemClickListener?.invoke(this, item)
                }
            }
        }

        updateFlipping()
    }

    @Keep
    public fun setOnItemClickListener(onClick: A04ScrollableFlipper.(ScrollableItem) -> Unit) {
        onItemClickListener = onClick
    }

    public override fun startFlipping() {
        if (!hasMultipleChildren()) {
            return
        }
        super.startFlipping()
    }
}
