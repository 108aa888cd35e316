/*
 * Draws a count badge: a filled oval when count is negative, a rounded pill with the count text
 * when positive, and a 0x0 view when count is zero. Values read from XML attributes at
 * construction feed two paints and the size settings. Setters that change size call requestLayout
 * so onMeasure recomputes the box, then invalidate so onDraw repaints. onMeasure and onDraw both
 * size the text through countTextSize, which formats count against maxCount. The padding overrides
 * add a fixed dp inset to every padding value so the text keeps clear of the rounded ends.
 */
package com.lanrelio.libs.android.base.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import com.alipay.deviceid.module.support.drawTextCompat
import com.alipay.deviceid.module.support.getDimensionDp
import com.alipay.deviceid.module.support.getDimensionSp
import com.alipay.deviceid.module.support.measureTextWidth
import com.lanrelio.libs.android.base.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 角标视图
 *
 * @property count 角标计数
 * - 若 [count] 小于 0，则显示为圆点，详见 [isDot]
 * - 若 [count] 等于 0，则为透明，同 [setVisibility]，详见 [isVisible]（不推荐）
 * - 若 [count] 大于 0，则显示为数字
 *
 * @property maxCount 最大计数，默认为 [Int.MAX_VALUE]
 *
 * @property color 背景色，默认为 [Color.RED]
 *
 * @property textColor 文字颜色，默认 [Color.WHITE]
 *
 * @property textSize 文字大小，单位：sp，默认 [DEFAULT_TEXT_SIZE]
 *
 * @property dotSize 圆点尺寸，大小：dp，默认 [DEFAULT_DOT_SIZE]
 *
 */
class BadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    companion object {

        private const val TAG = "BadgeView"

        /**
         * Added in dp to the top and bottom padding by the padding overrides.
         */
        private const val VERTICAL_PADDING_DP = 0.5F

        /**
         * Added in dp to the start and end padding, keeping text off the pill's rounded ends.
         */
        private const val HORIZONTAL_PADDING_DP = 3F

        private const val DEFAULT_COUNT = 0

        private const val DEFAULT_MAX_COUNT = Int.MAX_VALUE

        private const val DEFAULT_COLOR = Color.RED

        private const val DEFAULT_TEXT_COLOR = Color.WHITE

        /**
         * In sp; the textSize setter converts it to px for the paint.
         */
        private const val DEFAULT_TEXT_SIZE = 12F

        /**
         * In dp; converted to px only in onMeasure.
         */
        private const val DEFAULT_DOT_SIZE = 8F

    }

    var count: Long = DEFAULT_COUNT.toLong()
        set(value) {
            // Values below -1 collapse to -1, so every negative count means dot mode and isDot
            // needs only a sign test.
            field = max(-1L, value)

            requestLayout()
            invalidate()
        }

    var maxCount: Long = DEFAULT_MAX_COUNT.toLong()
        set(value) {
            // Kept at least 1, so the capped text is never "0+".
            field = max(1L, value)

            requestLayout()
            invalidate()
        }

    @get:Dimension(unit = Dimension.DP)
    @setparam:Dimension(unit = Dimension.DP)
    var dotSize: Float = 0F
        set(value) {
            // Stored in dp and converted to px only in onMeasure; negatives clamp to 0, which
            // measures an empty dot.
            field = max(0F, value)

            requestLayout()
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    @get:ColorInt
    @setparam:ColorInt
    var color
        get() = paint.color
        set(value) {
            // Background paint shared by the oval and the pill; a color change needs only a
            // redraw, not a relayout.
            paint.color = value

            invalidate()
        }

    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    @get:ColorInt
    @setparam:ColorInt
    var textColor
        get() = textPaint.color
        set(value) {
            textPaint.color = value

            invalidate()
        }

    @get:Dimension(unit = Dimension.SP)
    @setparam:Dimension(unit = Dimension.SP)
    var textSize
        get() = textPaint.textSize.pxToSp()
        set(value) {
            // Stored in px on the paint and divided back by scaledDensity in the getter, so at
            // scaledDensity 2 a value of 12 is held as 24px and read back as 12.
            textPaint.textSize = value.spToPx()

            requestLayout()
            invalidate()
        }

    /**
     * Uses density, while the sp helpers use scaledDensity, which also includes the user's font
     * scale.
     */
    private val Float.dpToPx: Float
        get() = resources.displayMetrics.density * this

    private fun Float.pxToSp() = this / resources.displayMetrics.scaledDensity

    private fun Float.spToPx() = this * resources.displayMetrics.scaledDensity

    init {
        @Suppress("DEPRECATION")
        setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom)

        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.BadgeView,
            defStyleAttr,
            0
        )
        // Each assignment goes through its setter, so XML values get the same clamping as values
        // set in code.
        count = typedArray.getInteger(
            R.styleable.BadgeView_count,
            DEFAULT_COUNT
        ).toLong()

        maxCount = typedArray.getInteger(
            R.styleable.BadgeView_maxCount,
            DEFAULT_MAX_COUNT
        ).toLong()

        color = typedArray.getColor(
            R.styleable.BadgeView_color,
            DEFAULT_COLOR
        )

        textColor = typedArray.getColor(
            R.styleable.BadgeView_textColor,
            DEFAULT_TEXT_COLOR
        )
        textSize = typedArray.getDimensionSp(
            R.styleable.BadgeView_textSize,
            DEFAULT_TEXT_SIZE
        )
        dotSize = typedArray.getDimensionDp(
            R.styleable.BadgeView_dotSize,
            DEFAULT_DOT_SIZE
        )

        // Must follow every read, since recycle returns the TypedArray for reuse.
        typedArray.recycle()
    }

    private val isDot get() = count < 0

    private val bounds = RectF()

    /**
     * count 120 with maxCount 99 gives "99+"; count 5 gives "5".
     */
    private val countText get() = count.let { if (it > maxCount) "$maxCount+" else "$it" }

    /**
     * Reused by countTextSize to avoid an allocation on each measure and draw; callers get the
     * same instance and must read it before the next call.
     */
    private val textSizeBuffer = PointF()
    private val countTextSize: PointF
        get() {
            val width: Float = textPaint.measureTextWidth(countText)

            val fontMetrics = textPaint.fontMetrics
            // Spanning ascent to descent makes the height the same for any digits shown.
            val height: Float = fontMetrics.descent - fontMetrics.ascent

            return textSizeBuffer.apply {
                set(
                    width,
                    height
                )
            }
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The whole view is the shape; padding affects only the text.
        bounds.set(0F, 0F, width.toFloat(), height.toFloat())

        if (isDot) {
            canvas.drawOval(bounds, paint)

            return
        }

        // Half the shorter side rounds the ends fully: a square view becomes a circle and a wider
        // one a pill.
        val radius = min(bounds.width(), bounds.height()) / 2
        canvas.drawRoundRect(bounds, radius, radius, paint)

        val textSize = countTextSize
        val fontMetrics = textPaint.fontMetrics

        // Centers the text in the padded width, or starts it at 0 when it is at least as wide as
        // the view. E.g. width 52, padding 6 each side and text 40 give 6 + (52 - 12 - 40) / 2 =
        // 6.
        val textX: Float = if (textSize.x >= width) 0F
        else paddingStart + (width - paddingStart - paddingEnd - textSize.x) / 2F
        // ascent is negative; adding its magnitude to paddingTop puts the font's top on the top
        // padding, matching the height countTextSize reports.
        val textY: Float = paddingTop + abs(fontMetrics.ascent)

        canvas.drawTextCompat(countText, textX, textY, textPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A zero count measures 0x0 whatever the specs say, which is how the badge hides itself.
        if (count == 0L) {
            setMeasuredDimension(0, 0)

            return
        }

        if (isDot) {
            // E.g. 8dp at density 2 gives a 16px square, drawn as a circle.
            val size = dotSize.dpToPx.roundToInt()

            setMeasuredDimension(size, size)

            return
        }

        val textSize = countTextSize
        val textWidth = textSize.x.roundToInt()
        val textHeight = textSize.y.roundToInt() + paddingTop + paddingBottom

        // Width never drops below height, so a short count is a circle and a longer one a pill.
        // E.g. at density 2 with no extra padding, text height 28 plus 1px each side gives 30, and
        // "5" at 13px plus 12px gives 25, so the badge is 30x30.
        setMeasuredDimension(
            max(
                textHeight,
                textWidth + paddingStart + paddingEnd
            ), textHeight
        )
    }

    /**
     * 是否为圆点模式
     */
    fun setDotMode(enable: Boolean) {
        // Turning dot mode off sets count to 0, which hides the badge rather than restoring an
        // earlier count.
        count = if (enable) -1 else 0
    }

    override fun setPadding(start: Int, top: Int, end: Int, bottom: Int) {
        // Each call adds the base inset on top of the given values, with negatives clamped to 0;
        // e.g. at density 2, start 4 becomes 10 and top 0 becomes 1.
        val vertical = VERTICAL_PADDING_DP.dpToPx.roundToInt()
        val horizontal = HORIZONTAL_PADDING_DP.dpToPx.roundToInt()

        super.setPadding(
            (horizontal + max(0, start)),
            (vertical + max(0, top)),
            (horizontal + max(0, end)),
            (vertical + max(0, bottom)),
        )
    }

    override fun setPaddingRelative(start: Int, top: Int, end: Int, bottom: Int) {
        // Same inset rule as setPadding, for start/end padding.
        val vertical = VERTICAL_PADDING_DP.dpToPx.roundToInt()
        val horizontal = HORIZONTAL_PADDING_DP.dpToPx.roundToInt()

        super.setPaddingRelative(
            (horizontal + max(0, start)),
            (vertical + max(0, top)),
            (horizontal + max(0, end)),
            (vertical + max(0, bottom)),
        )
    }

    /**
     * 不再使用此方法
     *
     * 若要隐藏，设置 [count] 等于零即可
     *
     */
    @Deprecated(
        message = "Use count=0 or count=!0 instead",
        replaceWith = ReplaceWith("count")
    )
    /**
     * Only delegates to View.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }

}
