/*
 * A ViewGroup with a single child whose padding is a fraction of this view's own size, either as
 * left/right or as start/end, plus top/bottom. The fractions come from XML attributes or from two
 * mutually exclusive setters. onMeasure turns them into pixels, stores the pixels with
 * super.setPadding or super.setPaddingRelative, and onLayout reads them back through the super
 * getters. The public padding getters and setters are overridden to act on the child's padding,
 * and onFinishInflate moves the padding inflated onto this view over to the child. Layout
 * therefore depends on onMeasure having run first.
 */
package valnetor.android.support.widget.percentpaddingview

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.FloatRange
import kotlin.math.roundToInt

/**
 * 以百分比为单位的 Padding 布局。
 * - 注意：百分比单位的 Padding 不能使用 [setPadding]、[setPaddingRelative] 设定，它们设定的是 Content 的 Padding。
 *       如果需要单独设定百分比的 Padding，请调用 [setPercentPadding] 或者 [setRelativePercentPadding]。
 */
class PercentPaddingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ViewGroup(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Start/end fractions; either one above 0 switches the view into relative mode, in which the
     * left/right fractions are kept at 0.
     */
    private var startPercent = 0f
    private var endPercent = 0f

    /**
     * 以百分比为单位的 Padding。（not start/end）
     */
    private val percentPadding = RectF(0f, 0f, 0f, 0f)

    /**
     * Scratch rect reused by every onMeasure pass; it holds the pixel padding computed in the
     * latest pass.
     */
    private val paddingRect = Rect(0, 0, 0, 0)

    init {
        context.obtainStyledAttributes(attrs, R.styleable.PercentPaddingView, defStyleAttr, defStyleRes).let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveAttributeDataForStyleable(context, R.styleable.PercentPaddingView, attrs, it, defStyleAttr, defStyleRes)
            }

            loadPercentAttributes(it)
            it.recycle()

            // The loaded values are passed back through the setters so they are clamped to [0,
            // MAX_PERCENT] and the other mode's fields are zeroed.
            if (hasRelativePercent()) {
                setRelativePercentPadding(startPercent, percentPadding.top, endPercent, percentPadding.bottom)
            } else {
                setPercentPadding(percentPadding.left, percentPadding.top, percentPadding.right, percentPadding.bottom)
            }
        }
    }

    /**
     * 加载百分比的 Padding。
     */
    private fun loadPercentAttributes(a: TypedArray) {
        // The horizontal and vertical values serve only as defaults for the per-side attributes.
        val horizontal = a.getFloat(R.styleable.PercentPaddingView_percentPaddingHorizontal, 0f)
        val vertical = a.getFloat(R.styleable.PercentPaddingView_percentPaddingVertical, 0f)

        percentPadding.also {
            it.left = a.getFloat(R.styleable.PercentPaddingView_percentPaddingLeft, horizontal)
            it.top = a.getFloat(R.styleable.PercentPaddingView_percentPaddingTop, vertical)
            it.right = a.getFloat(R.styleable.PercentPaddingView_percentPaddingRight, horizontal)
            it.bottom = a.getFloat(R.styleable.PercentPaddingView_percentPaddingBottom, vertical)
        }
        // Start and end also fall back to horizontal. For example, horizontal 0.1 with left 0.2
        // gives start = end = 0.1, so relative mode is chosen and left 0.2 is dropped by
        // setRelativePercentPadding.
        startPercent = a.getFloat(R.styleable.PercentPaddingView_percentPaddingStart, horizontal)
        endPercent = a.getFloat(R.styleable.PercentPaddingView_percentPaddingEnd, horizontal)
    }

    /**
     * 相对模式。
     */
    private fun hasRelativePercent(): Boolean {
        // Only strictly positive values count, so absolute mode applies when both are 0.
        return startPercent > 0 || endPercent > 0
    }

    private val contentView: View
        get() {
            return getChildAt(0)
        }

    override fun addView(child: View?, index: Int, params: LayoutParams?) {
        super.addView(child, index, params)
        if (childCount > 1) {
            throw IllegalStateException("${PercentPaddingView::class.java.name} 只支持添加一个 Child。")
        }
    }

    /**
     * 设定百分比的 Padding。
     */
    fun setPercentPadding(
        @FloatRange(from = 0.0, to = 1.0, toInclusive = false) left: Float,
        @FloatRange(from = 0.0, to = 1.0, toInclusive = false) top: Float,
        @FloatRange(from = 0.0, to = 1.0, toInclusive = false) right: Float,
        @FloatRange(from = 0.0, to = 1.0, toInclusive = false) bottom: Float
    ) {
        // Each side is clamped to [0, MAX_PERCENT], and a layout is flagged only when a stored
        // value actually changes.
        var shouldRequestLayout = false
        percentPadding.run {
            left.coerceIn(0f, MAX_PERCENT).let {
                if (this.left != it) {
                    this.left = it
                    shouldRequestLayout = true
                }
            }
            top.coerceIn(0f, MAX_PERCENT).let {
                if (this.top != it) {
                    this.top = it
                    shouldRequestLayout = true
                }
            }
            right.coerceIn(0f, MAX_PERCENT).let {
                if (this.right != it) {
                    this.right = it
                    shouldRequestLayout = true
                }
            }
            bottom.coerceIn(0f, MAX_PERCENT).let {
                if (this.bottom != it) {
                    this.bottom = it
                    shouldRequestLayout = true
                }
            }
        }
        // Zeroing start and end makes hasRelativePercent false, so onMeasure uses left/right.
        if (startPercent != 0f) {
            startPercent = 0f
            shouldRequestLayout = true
        }
        if (endPercent != 0f) {
            endPercent = 0f
            shouldRequestLayout = true
        }

        // The layout request and the outline refresh happen together, and only once per call.
        if (shouldRequestLayout) {
            requestLayout()
            invalidateOutline()
        }
    }

    /**
     * 设定相对模式的百分比的 Padding。
     */
    fun setRelativePercentPadding(
        @FloatRange(from = 0.0, to = 1.0, toInclusive = false) start: Float,
        @FloatRange(from = 0.0, to = 1.0, toInclusive = false) top: Float,
        @FloatRange(from = 0.0, to = 1.0, toInclusive = false) end: Float,
        @FloatRange(from = 0.0, to = 1.0, toInclusive = false) bottom: Float
    ) {
        // This is the mirror of setPercentPadding: left and right are zeroed so that only
        // start/end drive the horizontal padding.
        var shouldRequestLayout = false
        if (percentPadding.left != 0f) {
            percentPadding.left = 0f
            shouldRequestLayout = true
        }
        top.coerceIn(0f, MAX_PERCENT).let {
            if (percentPadding.top != it) {
                percentPadding.top = it
                shouldRequestLayout = true
            }
        }
        if (percentPadding.right != 0f) {
            percentPadding.right = 0f
            shouldRequestLayout = true
        }
        bottom.coerceIn(0f, MAX_PERCENT).let {
            if (percentPadding.bottom != it) {
                percentPadding.bottom = it
                shouldRequestLayout = true
            }
        }

        start.coerceIn(0f, MAX_PERCENT).let {
            if (startPercent != it) {
                startPercent = it
                shouldRequestLayout = true
            }
        }
        end.coerceIn(0f, MAX_PERCENT).let {
            if (endPercent != it) {
                endPercent = it
                shouldRequestLayout = true
            }
        }

        if (shouldRequestLayout) {
            requestLayout()
            invalidateOutline()
        }
    }

    override fun getAccessibilityClassName(): CharSequence {
        return PercentPaddingView::class.java.name
    }

    /**
     * 获取 Content Padding Bottom。
     */
    override fun getPaddingBottom(): Int {
        // This and the other padding getters report the child's padding, not this view's pixel
        // padding; code that needs this view's own values, such as onLayout, calls the super
        // getters.
        return contentView.paddingBottom
    }

    /**
     * 获取以百分比为单位的 Padding Bottom。
     *
     * @see percentPadding.bottom
     */
    @get:FloatRange(from = 0.0, to = 1.0, toInclusive = false)
    val paddingBottomPercent: Float
        get() {
            // This and the other percent getters return the stored fraction; in relative mode left
            // and right read 0, and in absolute mode start and end read 0.
            return percentPadding.bottom
        }

    /**
     * 获取 Content Padding End。
     */
    override fun getPaddingEnd(): Int {
        return contentView.paddingEnd
    }

    /**
     * 获取以百分比为单位的 Padding End。
     *
     * @see endPercent
     */
    @get:FloatRange(from = 0.0, to = 1.0, toInclusive = false)
    val paddingEndPercent: Float
        get() {
            return endPercent
        }

    /**
     * 获取 Content Padding Left。
     */
    override fun getPaddingLeft(): Int {
        return contentView.paddingLeft
    }

    /**
     * 获取以百分比为单位的 Padding Left。
     *
     * @see percentPadding.left
     */
    @get:FloatRange(from = 0.0, to = 1.0, toInclusive = false)
    val paddingLeftPercent: Float
        get() {
            return percentPadding.left
        }

    /**
     * 获取 Content Padding Right。
     */
    override fun getPaddingRight(): Int {
        return contentView.paddingRight
    }

    /**
     * 获取以百分比为单位的 Padding Right。
     *
     * @see percentPadding.right
     */
    @get:FloatRange(from = 0.0, to = 1.0, toInclusive = false)
    val paddingRightPercent: Float
        get() {
            return percentPadding.right
        }

    /**
     * 获取 Content Padding Start。
     */
    override fun getPaddingStart(): Int {
        return contentView.paddingStart
    }

    /**
     * 获取以百分比为单位的 Padding Start。
     *
     * @see startPercent
     */
    @get:FloatRange(from = 0.0, to = 1.0, toInclusive = false)
    val paddingStartPercent: Float
        get() {
            return startPercent
        }

    /**
     * 获取 Content Padding Top。
     */
    override fun getPaddingTop(): Int {
        return contentView.paddingTop
    }

    /**
     * 获取以百分比为单位的 Padding Top。
     *
     * @see percentPadding.top
     */
    @get:FloatRange(from = 0.0, to = 1.0, toInclusive = false)
    val paddingTopPercent: Float
        get() {
            return percentPadding.top
        }

    /**
     * For each side, this view's own inflated padding is used when it is above 0, and otherwise
     * the child's existing value is kept. The result is applied to the child, as start/end when
     * padding is relative and as left/right otherwise; onMeasure later overwrites this view's own
     * padding.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // 恢复 XML 中传送的 Padding 属性。
        (super.getPaddingTop().takeIf { it > 0 } ?: paddingTop).let { top ->
            (super.getPaddingBottom().takeIf { it > 0 } ?: paddingBottom).let { bottom ->
                if (isPaddingRelative) {
                    ((super.getPaddingStart().takeIf { it > 0 } ?: paddingStart) to (super.getPaddingEnd().takeIf { it > 0 } ?: paddingEnd))
                        .let { (start, end) ->
                            contentView.setPaddingRelative(start, top, end, bottom)
                        }
                } else {
                    ((super.getPaddingLeft().takeIf { it > 0 } ?: paddingLeft) to (super.getPaddingRight().takeIf { it > 0 } ?: paddingRight))
                        .let { (left, right) ->
                            contentView.setPadding(left, top, right, bottom)
                        }
                }
            }
        }
    }

    /**
     * The super getters return the pixel padding stored by onMeasure.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        contentView.layout(
            super.getPaddingLeft(),
            super.getPaddingTop(),
            measuredWidth - super.getPaddingRight(),
            measuredHeight - super.getPaddingBottom()
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val contentView = contentView
        val widthModeExactly = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightModeExactly = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        val tmpPaddingRect = paddingRect.apply {
            setEmpty()
        }

        // In relative mode the start/end fractions go into the rect's left/right slots, and those
        // slots are later passed to setPaddingRelative as start/end.
        var startPercent = percentPadding.left
        var endPercent = percentPadding.right
        val hasRelativePercent = hasRelativePercent()
        if (hasRelativePercent) {
            startPercent = this.startPercent
            endPercent = this.endPercent
        }

        // Example: start 0.6 and end 0.6 sum to 1.2; scale ≈ 0.833 gives 0.5 each. The capped sum
        // keeps 1 − sum above 0 for the division further down.
        var horizontalPaddingPercent = startPercent + endPercent
        if (horizontalPaddingPercent > MAX_PERCENT) {
            val scale = MAX_PERCENT / horizontalPaddingPercent
            startPercent *= scale
            endPercent *= scale
            horizontalPaddingPercent = MAX_PERCENT
        }

        var topPercent = percentPadding.top
        var bottomPercent = percentPadding.bottom

        val verticalPaddingPercent = topPercent + bottomPercent
        // The same cap is applied vertically, using the capped sum for both the reserved padding
        // and the back-calculation.
        val verticalPaddingPercentValue = if (verticalPaddingPercent > MAX_PERCENT) {
            val scale = MAX_PERCENT / verticalPaddingPercent
            topPercent *= scale
            bottomPercent *= scale
            MAX_PERCENT
        } else {
            verticalPaddingPercent
        }

        // Exact width: the padding is a fraction of this view's width. For example, 400 with start
        // 0.1 and end 0.2 gives 40 and 80, and the child is exactly 280.
        val newWidthMeasureSpec = if (widthModeExactly) {
            tmpPaddingRect.apply {
                left = (widthSize * startPercent).roundToInt()
                right = (widthSize * endPercent).roundToInt()
            }
            makeExactSpec(widthSize - tmpPaddingRect.left - tmpPaddingRect.right)
        } else {
            // The size is not fixed, so the fraction of the spec size is reserved as padding and
            // the child is measured according to its own layout params.
            getChildMeasureSpec(
                widthMeasureSpec,
                (widthSize * horizontalPaddingPercent).roundToInt(),
                contentView.layoutParams.width
            )
        }

        val newHeightMeasureSpec = if (heightModeExactly) {
            tmpPaddingRect.apply {
                top = (heightSize * topPercent).roundToInt()
                bottom = (heightSize * bottomPercent).roundToInt()
            }
            makeExactSpec(heightSize - tmpPaddingRect.top - tmpPaddingRect.bottom)
        } else {
            getChildMeasureSpec(
                heightMeasureSpec,
                (heightSize * verticalPaddingPercentValue).roundToInt(),
                contentView.layoutParams.height
            )
        }

        contentView.measure(newWidthMeasureSpec, newHeightMeasureSpec)

        // The padding is recomputed from the child's actual size. For example, a child 300 wide
        // with a horizontal total of 0.25 gives a full width of 400, so start 0.1 gives 40 and end
        // 0.15 gives 60.
        if (!widthModeExactly) {
            val contentWidth = (contentView.measuredWidth / (1 - horizontalPaddingPercent)).roundToInt()
            tmpPaddingRect.apply {
                left = (contentWidth * startPercent).roundToInt()
                right = (contentWidth * endPercent).roundToInt()
            }
        }
        if (!heightModeExactly) {
            val contentHeight = (contentView.measuredHeight / (1 - verticalPaddingPercentValue)).roundToInt()
            tmpPaddingRect.apply {
                top = (contentHeight * topPercent).roundToInt()
                bottom = (contentHeight * bottomPercent).roundToInt()
            }
        }

        // Super is used so the pixels land on this view's own padding; the overridden setters
        // would pass them to the child.
        tmpPaddingRect.let {
            if (hasRelativePercent) {
                super.setPaddingRelative(it.left, it.top, it.right, it.bottom)
            } else {
                super.setPadding(it.left, it.top, it.right, it.bottom)
            }
        }

        // With an exact spec the result equals the spec size, because the child received exactly
        // the size minus the padding.
        setMeasuredDimension(
            contentView.measuredWidth + (tmpPaddingRect.left + tmpPaddingRect.right),
            contentView.measuredHeight + (tmpPaddingRect.top + tmpPaddingRect.bottom)
        )
    }

    /**
     * 百分比单位的 Padding 不能通过此设置。
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // Applies to the child's padding and leaves the percent fields unchanged.
        contentView.setPadding(left, top, right, bottom)
    }

    /**
     * 百分比单位的 Padding 不能通过此设置。
     */
    override fun setPaddingRelative(start: Int, top: Int, end: Int, bottom: Int) {
        contentView.setPaddingRelative(start, top, end, bottom)
    }

    companion object {
        /**
         * 百分比的最大值。
         */
        private const val MAX_PERCENT = 1f * 0.999999f

        private fun makeExactSpec(size: Int): Int {
            return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
        }
    }
}
