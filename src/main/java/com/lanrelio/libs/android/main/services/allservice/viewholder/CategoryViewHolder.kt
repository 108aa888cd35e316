/*
 * Builds a category row that animates between its selected and unselected states. Selecting fades
 * the highlight and background views in and animates the label from 8 to 16 dp over 120 ms on a
 * decelerating curve. Deselecting fades those views out and animates the label from 8 to 14 dp.
 * One lazily built ValueAnimator is reused, so each call cancels any running animation and drops
 * old listeners before adding a new one.
 */
package com.lanrelio.libs.android.main.services.allservice.viewholder

import android.animation.ValueAnimator
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanrelio.libs.android.main.R

internal class CategoryViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(ServiceCategoryLayout.getLayoutId(), parent, false)
) {
    private val backgroundView: View = ViewCompat.requireViewById(itemView, R.id.background)

    private val selectedLightView: View = ViewCompat.requireViewById(itemView, R.id.selected_light)
    private val categoryText: TextView = ViewCompat.requireViewById(itemView, R.id.tv_service_category)

    private val scaledDensity = itemView.resources.displayMetrics.scaledDensity

    private val interpolator = DecelerateInterpolator()
    private val animator: ValueAnimator by lazy {
        ValueAnimator().apply {
            duration = 120L
            setInterpolator(interpolator)
        }
    }

    init {
        setCategoryName("")
        setSelected(false)
        // Runs after setSelected(false), so the highlight view stays selected permanently and only
        // its alpha follows the row's selection.
        selectedLightView.isSelected = true
    }

    fun setCategoryName(text: CharSequence?) {
        categoryText.text = text
    }

    fun setSelected(isSelected: Boolean) {
        // A selected row is marked non-recyclable, so RecyclerView keeps this holder and its
        // animated state instead of reusing it for another position.
        setIsRecyclable(!isSelected)
        categoryText.isSelected = isSelected
        if (isSelected) {
            categoryText.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD)
        } else {
            categoryText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
        }
        if (animator.isStarted) {
            animator.cancel()
        }
        // Without this, each call would stack one more listener driving the same text size.
        animator.removeAllUpdateListeners()

        if (isSelected) {
            // 先启动属性动画
            selectedLightView.animate().alpha(1f).setDuration(120).setInterpolator(interpolator).start()
            backgroundView.animate().alpha(1f).setDuration(120).setInterpolator(interpolator).start()
            animator.setFloatValues(8f, 16f)
            animator.addUpdateListener {
                categoryText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, it.animatedValue as Float)
            }
            animator.start()

        } else {
            // 先启动属性动画
            selectedLightView.animate().alpha(0f).setDuration(120).setInterpolator(interpolator).start()
            backgroundView.animate().alpha(0f).setDuration(120).setInterpolator(interpolator).start()
            animator.setFloatValues(8f, 14f)
            animator.addUpdateListener {
                categoryText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, it.animatedValue as Float)
            }
            animator.start()
        }
    }

    private fun configureAnimator(animator: ValueAnimator, block: (ValueAnimator) -> Unit) {
        block.invoke(animator)
        animator.start()
    }
}
