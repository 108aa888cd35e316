/*
 * Placeholder image drawable: a single-layer LayerDrawable that fills its bounds with a circle or
 * a rectangle, optionally rounded, in a settable colour, then draws a foreground centred on top.
 * On API 23 and above the foreground is centred with layer gravity; below that, onBoundsChange
 * computes insets from the foreground's intrinsic size. The foreground is skipped unless the drawn
 * shape is larger than the shape's minimum size in both dimensions. Instances come only from the
 * companion factories, which read the default foreground, colour, minimum size and corner radius
 * from resources, and every instance paints through the single Paint in SharedPaint.
 */
package valnetor.android.serviceconverge.graphics.placeholderdrawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.view.Gravity
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.core.content.ContextCompat
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt

/**
 * 占位图片的 Drawable
 */
@Suppress("unused")
class PlaceholderDrawable
/**
 * A null foreground is replaced by a transparent ColorDrawable so layer 0 always exists and the
 * foreground getter never needs a null check.
 */
private constructor(
    drawable: Drawable?,
    @ColorInt bgColor: Int,
    private val shape: Shape,
) : LayerDrawable(arrayOf<Drawable?>(drawable ?: ColorDrawable(Color.TRANSPARENT))) {

    @ColorInt
    var color: Int = bgColor
        set(value) {
            field = value
            // Redraws so the new fill colour appears.
            invalidateSelf()
        }

    // Always reads layer 0; setting goes through applyForeground for the API-dependent
    // replacement.
    var foreground: Drawable
        get() = getDrawable(0)
        set(value) {
            applyForeground(value)
        }

    init {
        // The layer id lets applyForeground replace the foreground on API levels that lack
        // setDrawable(int, Drawable).
        setId(0, R.id.placeholderdrawable_foreground)
        // From API 23, gravity centres the foreground at its intrinsic size; older levels rely on
        // updateInsets instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setLayerGravity(0, Gravity.CENTER)
        }
    }

    // minSize is the threshold, in pixels, that both sides of the drawn shape must exceed before
    // the foreground appears.
    private abstract class Shape(@Px val minSize: Int)

    private class CircleShape(minSize: Int) : Shape(minSize)

    private class RoundRectShape(minSize: Int, @Px val radius: Float) :
        Shape(minSize)

    // Shrinks the longer side of rect equally from both ends so the oval becomes a centred circle;
    // e.g. 100 by 60 gives delta 20 and a 60 by 60 square. The rect is changed in place, and draw
    // relies on that for its size check.
    private fun drawCircle(canvas: Canvas, rect: RectF) {
        val width = rect.width()
        val height = rect.height()

        if (width > height) {
            val delta = (width - height) / 2f
            rect.left += delta
            rect.right -= delta
        } else if (height > width) {
            val delta = (height - width) / 2f
            rect.top += delta
            rect.bottom -= delta
        }

        /**
         * The paint is shared with every other instance, so colour and style are set again before
         * each use.
         */
        SharedPaint.paint.run {
            color = this@PlaceholderDrawable.color
            style = Paint.Style.FILL
        }

        canvas.drawOval(rect, SharedPaint.paint)
    }

    // A radius of 0 draws square corners, which is how createSquare gets a plain rectangle.
    private fun drawRoundRect(
        canvas: Canvas,
        rect: RectF,
        @Px radius: Float,
    ) {
        SharedPaint.paint.run {
            color = this@PlaceholderDrawable.color
            style = Paint.Style.FILL
        }

        canvas.drawRoundRect(rect, radius, radius, SharedPaint.paint)
    }

    // Scratch objects reused on each layout and draw to avoid allocations; inside this class,
    // bounds names this RectF, so the drawable's own bounds are read through getBounds().
    private val insetRect = Rect()

    private val bounds = RectF()

    // Centres the foreground by giving it equal insets on opposite sides; e.g. 200 by 100 bounds
    // with a 48 by 48 foreground give left and right 76, top and bottom 26.
    private fun updateInsets(r: Rect) {
        bounds.set(r)

        val width = bounds.width()
        val height = bounds.height()

        val drawable = foreground
        val intrinsicWidth = drawable.intrinsicWidth
        val intrinsicHeight = drawable.intrinsicHeight

        insetRect.setEmpty()
        // A negative intrinsic size, as a ColorDrawable reports, leaves that axis at zero inset so
        // the foreground stretches across it.
        if (intrinsicWidth >= 0) {
            insetRect.left = ((width - intrinsicWidth) / 2f).roundToInt()
            insetRect.right = ((width - intrinsicWidth) / 2f).roundToInt()
        }
        if (intrinsicHeight >= 0) {
            insetRect.top = ((height - intrinsicHeight) / 2f).roundToInt()
            insetRect.bottom = ((height - intrinsicHeight) / 2f).roundToInt()
        }
        setLayerInset(
            0, insetRect.left, insetRect.top, insetRect.right, insetRect.bottom
        )
    }

    override fun draw(canvas: Canvas) {
        val rect = bounds.apply {
            set(getBounds())
        }

        // Draws the background first; after drawCircle, rect holds the centred square, so the size
        // check below uses the circle's diameter.
        when (val shape = shape) {
            is CircleShape -> drawCircle(canvas, rect)
            is RoundRectShape -> drawRoundRect(canvas, rect, shape.radius)
        }

        // The comparison is strictly greater: with minSize 24, a 24 by 24 shape shows only the
        // fill.
        if (rect.width() > shape.minSize.toFloat()
            && rect.height() > shape.minSize.toFloat()
        ) {
            super.draw(canvas)
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        // Insets must be set before super lays out the layer with them.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            updateInsets(bounds)
        }
        super.onBoundsChange(bounds)
    }

    private fun applyForeground(drawable: Drawable) {
        // API 23 can replace the layer by index; earlier levels replace it by the id assigned in
        // init.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setDrawable(0, drawable)
        } else {
            setDrawableByLayerId(R.id.placeholderdrawable_foreground, drawable)
        }
        invalidateSelf()
    }

    // Each shape has a one-argument overload that uses the default foreground and colour
    // resources, and a three-argument overload that takes them explicitly.
    // ContextCompat.getDrawable may yield null, which the constructor turns into a transparent
    // layer.
    companion object PlaceholderDrawableFactory {

        /**
         * 创建一个圆形的 [PlaceholderDrawable]
         */
        @JvmStatic
        fun createCircle(context: Context): PlaceholderDrawable {
            val foreground = ContextCompat.getDrawable(
                context, R.drawable.placeholderdrawable_default_foreground
            )
            val bgColor = ContextCompat.getColor(
                context, R.color.placeholderdrawable_default_background
            )
            return createCircle(context, foreground, bgColor)
        }

        /**
         * 创建一个圆形的 [PlaceholderDrawable]
         * @param foreground 设置前景图片
         * @param bgColor 设置填充色
         */
        @JvmStatic
        fun createCircle(
            context: Context,
            foreground: Drawable?,
            @ColorInt bgColor: Int,
        ): PlaceholderDrawable {
            val minSize = context.resources.getDimensionPixelSize(
                R.dimen.placeholderdrawable_min_size
            )
            return PlaceholderDrawable(foreground, bgColor, CircleShape(minSize))
        }

        /**
         * 创建一个方形的 [PlaceholderDrawable]
         */
        @JvmStatic
        fun createSquare(context: Context): PlaceholderDrawable {
            val foreground = ContextCompat.getDrawable(
                context, R.drawable.placeholderdrawable_default_foreground
            )
            val backgroundColor = ContextCompat.getColor(
                context, R.color.placeholderdrawable_default_background
            )
            return createSquare(context, foreground, backgroundColor)
        }

        /**
         * 创建一个方形的 [PlaceholderDrawable]
         * @param foreground 设置图标
         * @param bgColor 设置填充色
         */
        @JvmStatic
        fun createSquare(
            context: Context,
            foreground: Drawable?,
            @ColorInt bgColor: Int,
        ): PlaceholderDrawable {
            val minSize = context.resources.getDimensionPixelSize(
                R.dimen.placeholderdrawable_min_size
            )
            return PlaceholderDrawable(
                foreground, bgColor, RoundRectShape(minSize, 0f)
            )
        }

        /**
         * 创建一个圆角矩形类型的 [PlaceholderDrawable]
         */
        @JvmStatic
        fun createRoundRect(context: Context): PlaceholderDrawable {
            val foreground = ContextCompat.getDrawable(
                context, R.drawable.placeholderdrawable_default_foreground
            )
            val backgroundColor = ContextCompat.getColor(
                context, R.color.placeholderdrawable_default_background
            )
            return createRoundRect(context, foreground, backgroundColor)
        }

        /**
         * 创建一个圆角矩形类型的 [PlaceholderDrawable]
         * @param foreground 设置图标
         * @param bgColor 设置填充色
         */
        @JvmStatic
        fun createRoundRect(
            context: Context,
            foreground: Drawable?,
            @ColorInt bgColor: Int,
        ): PlaceholderDrawable {
            val minSize = context.resources.getDimensionPixelSize(
                R.dimen.placeholderdrawable_min_size
            )
            // The corner radius comes from a dimension resource converted to whole pixels before
            // becoming a float.
            val placeholderDrawable = PlaceholderDrawable(
                foreground, bgColor, RoundRectShape(
                    minSize,
                    context.resources
                        .getDimensionPixelSize(R.dimen.placeholderdrawable_round_rectangle_radius)
                        .toFloat()
                )
            )

            return placeholderDrawable
        }
    }
}
