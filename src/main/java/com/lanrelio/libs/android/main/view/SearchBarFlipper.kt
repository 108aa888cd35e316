/*
 * A ViewFlipper that shows one inflated hint row per string passed to setDataList and cycles
 * through them only when there are at least two rows. setDataList rebuilds every child and wires
 * each row's click area through dispatchItemClick to the listener stored by
 * setOnItemClickListener. It then calls refreshFlipping to start or stop cycling. Both
 * constructors apply the library's vertical in/out animations only where none is already set.
 */
package com.lanrelio.libs.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ViewFlipper
import com.alipay.deviceid.module.support.MainItemSearchFlipperBinding
import com.lanrelio.libs.android.main.R

class SearchBarFlipper : ViewFlipper {

    private var onItemClickListener: ((flipper: SearchBarFlipper, content: String) -> Unit)? = null

    constructor(context: Context) : super(context) {
        isClickable = true
        // This only fills a gap, so an animation that super already set (for example from layout
        // attributes in the attrs constructor) is kept.
        if (inAnimation == null) {
            setInAnimation(context, R.anim.lib_sc_anim_vertical_flipper_in)
        }
        if (outAnimation == null) {
            setOutAnimation(context, R.anim.lib_sc_anim_vertical_flipper_out)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        isClickable = true
        if (inAnimation == null) {
            setInAnimation(context, R.anim.lib_sc_anim_vertical_flipper_in)
        }
        if (outAnimation == null) {
            setOutAnimation(context, R.anim.lib_sc_anim_vertical_flipper_out)
        }
    }

    /**
     * With two or more rows, cycling starts only if autoStart is on. With zero or one row it
     * stops, so a list that shrinks from three entries to one stops flipping.
     */
    private fun refreshFlipping() {
        if (hasMultipleItems()) {
            if (isAutoStart) {
                startFlipping()
            }
        } else {
            stopFlipping()
        }
    }

    private fun dispatchItemClick(flipper: SearchBarFlipper, content: String, view: View) {
        onItemClickListener?.invoke(flipper, content)
    }

    private fun hasMultipleItems(): Boolean {
        return childCount > 1
    }

    fun setDataList(content: List<String>?) {
        // Clearing first makes each call replace the rows rather than append to them. A null list
        // leaves the flipper empty and stopped.
        removeAllViews()
        content?.forEach {
            val binding = MainItemSearchFlipperBinding.inflate(LayoutInflater.from(context))
            super.addView(binding.root)
            binding.tvSearchHint.text = it
            // The lambda captures the string the row was built from, so tapping the row built from
            // "b" in ["a", "b"] reports "b".
            binding.clickArea.setOnClickListener { view ->
                dispatchItemClick(this, it, view)
            }
        }
        refreshFlipping()
    }

    fun setOnItemClickListener(onClick: (flipper: SearchBarFlipper, content: String) -> Unit) {
        onItemClickListener = onClick
    }

    override fun startFlipping() {
        // This guard keeps an empty or single-row flipper still, whoever calls start.
        if (!hasMultipleItems()) {
            return
        }
        super.startFlipping()
    }
}
