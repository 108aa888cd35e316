/*
 * A ViewGroup with a single child that sizes itself so that width / height equals a stored ratio.
 * The ratio is based either on width or on height. onMeasure takes the base dimension from an
 * EXACTLY spec when it has one, and otherwise from the child's own measured size plus padding. It
 * then derives the other dimension, remeasures the child exactly to fit inside the padding, and
 * onLayout places the child in that padded box. Both setters and reset() change the stored ratio
 * and request a new layout.
 */
package valnetor.android.support.widget.fixedratioview

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.FloatRange
import kotlin.math.roundToInt

/**
 * 固定宽高比的 View。
 *
 * <pre>
 * aspect_ratio = width / height. 即基于 宽 / 高 = aspect_ratio。
 * </pre>
 */
class FixedRatioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ViewGroup(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Both subclasses hold the same width / height value; the subclass only records which
     * dimension is the given one and which is derived from it.
     */
    private sealed class AspectRatio private constructor(@JvmField val ratio: Float) {
        class WidthRatio(ratio: Float) : AspectRatio(ratio)
        class HeightRatio(ratio: Float) : AspectRatio(ratio)
    }

    /**
     * Null means there is no ratio, and onMeasure falls through to wrapping the child plus
     * padding.
     */
    private var ratio: AspectRatio? = null

    init {
        context.obtainStyledAttributes(attrs, R.styleable.FixedRatioView, defStyleAttr, defStyleRes).let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveAttributeDataForStyleable(context, R.styleable.FixedRatioView, attrs, it, defStyleAttr, defStyleRes)
            }

            // The default 0, negative values and NaN all fail the check below and leave the ratio
            // null; a fixedRatioBasedOn value other than the two constants is also ignored.
            val ratio = it.getFloat(R.styleable.FixedRatioView_fixedRatio, 0f)
            if (ratio > 0) {
                when (it.getInt(R.styleable.FixedRatioView_fixedRatioBasedOn, BASED_ON_WIDTH)) {
                    BASED_ON_WIDTH -> setRatioBasedOnWidth(ratio)
                    BASED_ON_HEIGHT -> setRatioBasedOnHeight(ratio)
                }
            }
            it.recycle()
        }
    }

    /**
     * Forces the child to exactly w by h pixels, whatever its layout params ask for.
     */
    private fun measureExactly(v: View, w: Int, h: Int) {
        v.measure(
            MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
        )
    }

    /**
     * Assumes a child exists at index 0; measuring or laying out with no child fails here.
     */
    private val contentView: View
        get() {
            return getChildAt(0)
        }

    /**
     * ViewGroup's other addView overloads, including the one used by inflation, reach this
     * override, so the one-child rule holds for all of them; the check runs after the second child
     * has already been added.
     */
    override fun addView(child: View?, index: Int, params: LayoutParams?) {
        super.addView(child, index, params)
        if (childCount > 1) {
            throw IllegalStateException("${FixedRatioView::class.java.name} 只支持添加一个 Child。")
        }
    }

    /**
     * 重置宽高比。
     */
    fun reset() {
        ratio = null
        requestLayout()
    }

    /**
     * 基于高度设置宽高比。
     */
    fun setRatioBasedOnHeight(@FloatRange(from = 0.0, fromInclusive = false) ratio: Float) {
        // The NaN check is needed because NaN <= 0 is false and would otherwise pass.
        if (ratio.isNaN() || ratio <= 0) {
            throw IllegalArgumentException("ratio 必须大于 0")
        }
        this.ratio = AspectRatio.HeightRatio(ratio)
        requestLayout()
    }

    /**
     * 基于宽度设置宽高比。
     */
    fun setRatioBasedOnWidth(@FloatRange(from = 0.0, fromInclusive = false) ratio: Float) {
        if (ratio.isNaN() || ratio <= 0) {
            throw IllegalArgumentException("ratio 必须大于 0")
        }
        this.ratio = AspectRatio.WidthRatio(ratio)
        requestLayout()
    }

    override fun getAccessibilityClassName(): CharSequence {
        return FixedRatioView::class.java.name
    }

    /**
     * The child fills this view's measured box minus padding, matching the size it was measured
     * at.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        contentView.layout(
            paddingLeft,
            paddingTop,
            measuredWidth - paddingRight,
            measuredHeight - paddingBottom
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val verticalPaddingSize = paddingTop + paddingBottom
        val horizontalPaddingSize = paddingLeft + paddingRight

        val contentView = contentView
        val ratio = ratio

        val sizeOffset = 0
        val widthModeExactly = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightModeExactly = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // Example: width EXACTLY 300 with WidthRatio 1.5 gives height 200, whatever the height
        // spec says; the child gets 300 minus horizontal padding by 200 minus vertical padding.
        if (widthModeExactly && ratio is AspectRatio.WidthRatio) {
            val newWidth = sizeOffset + widthSize
            val newHeight = (newWidth / ratio.ratio).roundToInt()

            measureExactly(contentView, newWidth - horizontalPaddingSize, newHeight - verticalPaddingSize)
            setMeasuredDimension(newWidth, newHeight)
            return
        }
        // Example: height EXACTLY 200 with HeightRatio 0.5 gives width 100.
        if (heightModeExactly && ratio is AspectRatio.HeightRatio) {
            val newHeight = sizeOffset + heightSize
            val newWidth = (newHeight * ratio.ratio).roundToInt()

            measureExactly(contentView, newWidth - horizontalPaddingSize, newHeight - verticalPaddingSize)
            setMeasuredDimension(newWidth, newHeight)
            return
        }

        // The base dimension is not fixed, so the child is first measured under the parent's specs
        // minus padding, and its result becomes the base.
        contentView.measure(
            getChildMeasureSpec(widthMeasureSpec, horizontalPaddingSize, contentView.layoutParams.width),
            getChildMeasureSpec(heightMeasureSpec, verticalPaddingSize, contentView.layoutParams.height)
        )

        when (ratio) {
            is AspectRatio.WidthRatio -> {
                // Example: child 100 wide with 10 px padding on each side gives width 120; ratio 2
                // gives height 60, and the child is remeasured at 100 by 60 minus vertical
                // padding.
                val newWidth = contentView.measuredWidth + horizontalPaddingSize
                val newHeight = (newWidth / ratio.ratio).roundToInt()

                measureExactly(contentView, contentView.measuredWidth, newHeight - verticalPaddingSize)
                setMeasuredDimension(newWidth, newHeight)
            }
            is AspectRatio.HeightRatio -> {
                val newHeight = contentView.measuredHeight + verticalPaddingSize
                val newWidth = (newHeight * ratio.ratio).roundToInt()

                measureExactly(contentView, newWidth - horizontalPaddingSize, contentView.measuredHeight)
                setMeasuredDimension(newWidth, newHeight)
            }
            else -> setMeasuredDimension(
                contentView.measuredWidth + horizontalPaddingSize,
                contentView.measuredHeight + verticalPaddingSize
            )
        }
    }

    /**
     * These values are the integers read from the fixedRatioBasedOn attribute in init.
     */
    private companion object {
        /**
         * 基于 宽度。
         */
        const val BASED_ON_WIDTH = 1

        /**
         * 基于 高度。
         */
        const val BASED_ON_HEIGHT = 2
    }
}
