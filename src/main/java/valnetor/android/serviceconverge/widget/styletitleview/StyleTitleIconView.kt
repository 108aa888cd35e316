/*
 * Shows an optional icon at the right end and a single line of right-aligned text to its left, in
 * a box of fixed height. Setters store text properties in a TitleTextDrawer and icon sizing in
 * fields, then request a layout or a redraw. onMeasure works out the width, the padding and the
 * text's right offset, and onDraw uses that offset to place and ellipsize the text. The image view
 * draws the icon itself with FIT_END inside the computed padding. Overrides pin the scale type,
 * bounds, cropping and layout params, and accept padding only while onMeasure sets it.
 */
package valnetor.android.serviceconverge.widget.styletitleview

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.net.Uri
import android.text.TextPaint
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.alipay.deviceid.module.support.TitleTextDrawer
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

internal class StyleTitleIconView(context: Context) : AppCompatImageView(context) {

    /**
     * The update calls return whether anything changed, and the setters use that to skip needless
     * layout or redraw work.
     */
    private val textHelper = TitleTextDrawer(typeface = Typeface.DEFAULT)

    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    /**
     * The measured height always comes from this value, whatever the height spec says.
     */
    private val actionHeight: Int = resources.getDimensionPixelSize(R.dimen.styletitleview_action_height)
    private val horizontalPadding: Int = resources.getDimensionPixelSize(R.dimen.styletitleview_action_padding_horizontal)

    private var icon: Drawable? = null
    // Distance from the right edge at which the right-aligned text ends
    private var textOffset = 0
    /**
     * Space between the text and the icon; the setter clamps it so it is never negative.
     */
    private var gapWidth = 0

    // Padding changes are only accepted while onMeasure applies them
    private var paddingAllowed = false

    /**
     * -1 means the drawable's intrinsic size is used; a value of 0 or more is an explicit pixel
     * size applied to both sides.
     */
    private var iconSizeValue = -1
    /**
     * Icon width in x and height in y; y is kept at 1 or more, so the scale factor in onMeasure
     * never divides by zero.
     */
    private val iconSize = Point(0, 1)

    /**
     * Pins the icon to the right end of the padded area with no bounds adjustment or cropping; the
     * overrides below keep these values.
     */
    init {
        super.setAdjustViewBounds(false)
        super.setCropToPadding(false)
        super.setScaleType(ScaleType.FIT_END)
        super.setLayoutParams(ViewGroup.LayoutParams(0, 0))
    }

    fun setGapIconText(@Dimension gap: Int) {
        gapWidth = max(0, gap)
        requestLayout()
    }

    fun setGapIconText(@Dimension(unit = Dimension.DP) gap: Float) {
        // Converts dp to px with rounding; for example, 4dp at density 2.0 gives 8px.
        setGapIconText(resources.displayMetrics.let {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, gap, it).roundToInt()
        })
    }

    fun setGapIconTextRes(@DimenRes gap: Int) {
        setGapIconText(resources.getDimensionPixelSize(gap))
    }

    fun setIcon(drawable: Drawable?) {
        // The icon must be stored before updateIconSize runs, because that method reads it.
        icon = drawable
        updateIconSize()
        super.setImageDrawable(drawable)
    }

    fun setIcon(@DrawableRes id: Int) {
        setIcon(ContextCompat.getDrawable(context, id))
    }

    fun setIconSize(@Dimension size: Int) {
        // Any negative size switches back to intrinsic sizing.
        iconSizeValue = if (size < 0) -1 else size
        updateIconSize()
        requestLayout()
    }

    fun setIconSize(@Dimension(unit = Dimension.DP) size: Float) {
        setIconSize(resources.displayMetrics.let {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, it).roundToInt()
        })
    }

    fun setIconSizeRes(@DimenRes iconSize: Int) {
        setIconSize(resources.getDimensionPixelSize(iconSize))
    }

    fun setIconTint(@ColorRes color: Int) {
        setIconTint(ContextCompat.getColorStateList(context, color))
    }

    fun setIconTint(color: ColorStateList?) {
        // The tint applies only to the icon drawable; the text keeps the color set in textHelper.
        ImageViewCompat.setImageTintList(this, color)
    }

    fun setIconTintMode(mode: PorterDuff.Mode?) {
        ImageViewCompat.setImageTintMode(this, mode)
    }

    fun setText(text: String?) {
        // A layout is needed only on a change, because the text width feeds onMeasure.
        if (textHelper.updateText(text)) {
            requestLayout()
        }
    }

    fun setTextColor(@ColorInt color: Int) {
        // A color change does not affect size, so a redraw is enough.
        if (textHelper.updateColor(color)) {
            invalidate()
        }
    }

    fun setTextColorRes(@ColorRes color: Int) {
        setTextColor(ContextCompat.getColor(context, color))
    }

    fun setTextSize(@Dimension size: Int) {
        if (textHelper.updateSize(size)) {
            requestLayout()
        }
    }

    fun setTextSizeWithUnit(size: Float, unit: Int) {
        // unit is a TypedValue COMPLEX_UNIT_ constant, for example COMPLEX_UNIT_SP.
        setTextSize(TypedValue.applyDimension(unit, size, resources.displayMetrics).roundToInt())
    }

    fun setTextSizeRes(@DimenRes textSize: Int) {
        setTextSize(resources.getDimensionPixelSize(textSize))
    }

    val hasContent: Boolean get() {
        // An icon whose width resolves to 0 does not count as content.
        return textHelper.isNotEmpty() || (icon != null && iconSize.x > 0)
    }

    val measuredContentWidth: Int get() {
        // Depends on the padding set in onMeasure, so it is meaningful only after a measure pass.
        return max(0, measuredWidth - paddingLeft - paddingRight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // super.onDraw has already drawn the icon; only the text is left.
        if (textHelper.isEmpty()) {
            return
        }

        textPaint.textAlign = Paint.Align.RIGHT

        textHelper.applyTo(textPaint)

        // Right edge of the text: for a width of 200 with padding 12, gap 4 and icon 24,
        // textOffset is 40 and x is 160.
        val x = (measuredWidth - textOffset).toFloat()
        // Centers the text box vertically: for a height of 48, a text height of 20 and an ascent
        // of -16, the baseline is 16 + 14 = 30.
        val y = abs(textHelper.ascent) + (measuredHeight - textHelper.height()) / 2f

        // Text is cut to fit between the left padding and x; with x 160 and left padding 12, it
        // gets 148px.
        val text = TextUtils.ellipsize(textHelper.text(), textPaint, (x - paddingLeft), TextUtils.TruncateAt.END)
        canvas.drawText(text, 0, text.length, x, y, textPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val earlyMeasuredHeight = actionHeight

        // The text is measured first so that width() reflects the current text and size.
        textHelper.measure(textPaint)

        var contentWidth = textHelper.width().roundToInt()

        // Scale the icon down proportionally when it is taller than the action height
        val iconRealH = min(iconSize.y, earlyMeasuredHeight)
        // For example, a 48x32 icon in a 24px height becomes 36x24.
        val iconRealW = if (iconSize.y <= earlyMeasuredHeight) iconSize.x else (iconSize.x * (earlyMeasuredHeight * 1.0f / iconSize.y)).roundToInt()

        // ph becomes the top and bottom padding, centering the icon; a 24px icon in 48px gives 12
        // on each side.
        val ph = (max(0, earlyMeasuredHeight - iconRealH) / 2f).roundToInt()
        val pv: Int

        // Four cases: icon and text, icon only, text only, or nothing. With both, the text ends
        // left of the gap and the icon.
        if (iconRealW > 0 && contentWidth > 0) {
            textOffset = horizontalPadding + gapWidth + iconRealW

            contentWidth += iconRealW + gapWidth
            pv = horizontalPadding
        } else if (iconRealW > 0) {
            textOffset = horizontalPadding
            contentWidth = iconRealW
            pv = horizontalPadding
        } else if (contentWidth > 0) {
            textOffset = horizontalPadding
            pv = horizontalPadding
        } else {
            // With no content, the view has no width and no padding.
            textOffset = 0
            contentWidth = 0
            pv = 0
        }

        // The width follows the spec mode, and pv * 2 is added in every mode; for example, text
        // 100, icon 24, gap 4 and padding 12 under AT_MOST 300 give 128 + 24 = 152.
        setMeasuredDimension(when (MeasureSpec.getMode(widthMeasureSpec)) {
            MeasureSpec.EXACTLY -> MeasureSpec.getSize(widthMeasureSpec)
            MeasureSpec.UNSPECIFIED -> contentWidth
            else -> min(contentWidth, MeasureSpec.getSize(widthMeasureSpec))
        } + pv * 2, earlyMeasuredHeight)

        // The flag is cleared right after the call, so padding set from anywhere else is ignored
        // by the overrides below.
        paddingAllowed = true
        setPadding(pv, ph, pv, ph)
        paddingAllowed = false
    }

    @Deprecated(message = "Not supported.", replaceWith = ReplaceWith(""))
    override fun setAdjustViewBounds(adjustViewBounds: Boolean) {
        // Any argument is ignored; the value stays false.
        super.setAdjustViewBounds(false)
    }

    @Deprecated(message = "Not supported.", replaceWith = ReplaceWith(""))
    override fun setCropToPadding(cropToPadding: Boolean) {
        super.setCropToPadding(false)
    }

    @Deprecated(message = "Not supported.", replaceWith = ReplaceWith("setIcon(drawable)"))
    override fun setImageDrawable(drawable: Drawable?) {
        // This path bypasses icon and iconSize, so onMeasure does not size the view for this
        // drawable.
        super.setImageDrawable(drawable)
    }

    @Deprecated(message = "Not supported.", replaceWith = ReplaceWith(""))
    override fun setImageIcon(icon: Icon?) {
    }

    @Deprecated(message = "Not supported.", replaceWith = ReplaceWith("setIcon(resId)"))
    override fun setImageResource(resId: Int) {
    }

    @Deprecated(message = "Not supported.", replaceWith = ReplaceWith(""))
    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        // Null params are ignored; otherwise width and height are forced to 0 before they are
        // applied.
        if (null != params) {
            params.width = 0
            params.height = 0
            super.setLayoutParams(params)
        }
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        if (paddingAllowed) {
            super.setPadding(left, top, right, bottom)
        }
    }

    override fun setPaddingRelative(start: Int, top: Int, end: Int, bottom: Int) {
        if (paddingAllowed) {
            super.setPaddingRelative(start, top, end, bottom)
        }
    }

    @Deprecated(message = "Not supported.", replaceWith = ReplaceWith(""))
    override fun setScaleType(scaleType: ScaleType?) {
        super.setScaleType(ScaleType.FIT_END)
    }

    @Deprecated(message = "Not supported.", replaceWith = ReplaceWith(""))
    override fun setImageBitmap(bm: Bitmap?) {
    }

    @Deprecated(message = "Not supported.", replaceWith = ReplaceWith(""))
    override fun setImageURI(uri: Uri?) {
    }

    private fun updateIconSize() {
        val ic = icon
        if (iconSizeValue < 0) {
            // A negative intrinsic width, or no icon, gives width 0.
            iconSize.x = if (ic?.intrinsicWidth ?: 0 >= 0) ic?.intrinsicWidth ?: 0 else 0
            // The height falls back to 1 when there is no icon or no positive intrinsic height.
            iconSize.y = if (ic != null && ic.intrinsicHeight >= 1) ic.intrinsicHeight else 1
        } else if (ic != null) {
            // An explicit size gives a square; with size 0 the width is 0, so the icon is treated
            // as absent.
            iconSize.x = iconSizeValue
            iconSize.y = max(iconSizeValue, 1)
        } else {
            iconSize.x = 0
            iconSize.y = 1
        }
    }
}
