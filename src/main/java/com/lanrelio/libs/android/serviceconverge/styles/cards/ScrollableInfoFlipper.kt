/*
 * A vertically flipping view that shows one row for each scrollable item, with content and
 * optional left and right labels, and forwards row clicks to one listener. setDataList removes the
 * rows it built on the previous call and inflates new ones. updateFlipping then decides whether
 * automatic flipping runs, and startFlipping is overridden so that fewer than two children never
 * flip. Unlike A04ScrollableFlipper, it takes the item list directly and has no shared left text.
 */
package com.lanrelio.libs.android.serviceconverge.styles.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ViewFlipper
import androidx.annotation.Keep
import androidx.core.view.isVisible
import com.alipay.deviceid.module.support.ItemA02Binding
import com.alipay.deviceid.module.support.ScrollableInfo.Item as ScrollableItem
import valnetor.android.util.view.setThrottledClickListener
import com.lanrelio.libs.android.serviceconverge.R

@Keep
public class ScrollableInfoFlipper : ViewFlipper {
    private val itemViews: ArrayList<ItemA02Binding> = arrayListOf()

    private fun inflateItemBinding(): ItemA02Binding {
        return ItemA02Binding.inflate(LayoutInflater.from(context), this, false)
    }

    private var onItemClickListener: (ScrollableInfoFlipper.(ScrollableItem) -> Unit)? =
        null

    /**
     * Both constructors repeat the same setup: the flipper is made clickable and gets the default
     * vertical animations only where none were set.
     */
    public constructor(context: Context) : super(context) {
        isClickable = true
        if (inAnimation == null) {
            setInAnimation(this.context, R.anim.lib_sc_anim_vertical_flipper_in)
        }
        if (outAnimation == null) {
            setOutAnimation(this.context, R.anim.lib_sc_anim_vertical_flipper_out)
        }
    }

    public constructor(
        context: Context, attrs: AttributeSet?,
    ) : super(context, attrs) {
        isClickable = true
        if (inAnimation == null) {
            setInAnimation(this.context, R.anim.lib_sc_anim_vertical_flipper_in)
        }
        if (outAnimation == null) {
            setOutAnimation(this.context, R.anim.lib_sc_anim_vertical_flipper_out)
        }
    }

    private fun updateFlipping() {
        // Flipping starts only when isAutoStart is set; with zero or one child it stops, so
        // passing null halts an earlier flip when no other children remain.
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
    public fun setDataList(items: List<ScrollableItem>?) {
        itemViews.forEach {
            removeView(it.root)
        }
        itemViews.clear()

        items?.forEach { item ->
            val binding = inflateItemBinding().also {
                super.addView(it.root)
                itemViews.add(it)
            }
            binding.tvContent.text = item.content
            binding.tvLeft.text = item.left
            // The left and right labels are hidden when their text is null or empty, so a row may
            // show only its content.
            binding.tvLeft.isVisible = !item.left.isNullOrEmpty()
            binding.tvRight.text = item.right
            binding.tvRight.isVisible = !item.right.isNullOrEmpty()

            // Clicks go through the throttled click listener and invoke the current callback with
            // this flipper as the receiver.
            binding.root.setThrottledClickListener {
                onItemClickListener?.invoke(this, item)
            }
        }

        updateFlipping()
    }

    public fun setOnItemClickListener(onClick: ScrollableInfoFlipper.(ScrollableItem) -> Unit) {
        this.onItemClickListener = onClick
    }

    public override fun startFlipping() {
        if (!hasMultipleChildren()) {
            return
        }
        super.startFlipping()
    }
}
