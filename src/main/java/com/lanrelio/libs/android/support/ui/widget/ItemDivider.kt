/*
 * Draws a separator strip between RecyclerView items and reserves space for it. getItemOffsets and
 * onDraw make the same per-item choice. Views without an adapter position are never decorated, the
 * last item is decorated only while enabled is true, and every other item only when filter (if
 * any) accepts its position. For each accepted item, getDividerSize() pixels are reserved at its
 * start and/or end edge. onDraw paints the background drawable across that whole strip, then the
 * divider drawable shortened by insetStart and insetEnd. The Builder takes settings in dp, colors
 * and resource ids, converts them to pixels and drawables, and copies them onto a new instance in
 * build().
 */
package com.lanrelio.libs.android.support.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.annotation.IntDef
import androidx.annotation.Size
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.TransparentDrawables
import com.alipay.deviceid.module.support.getColorCompat
import com.alipay.deviceid.module.support.getDrawableCompat
import kotlin.ReplaceWith
import kotlin.math.max
import kotlin.math.round
import kotlin.math.roundToInt

/**
 * orientation is the list's layout direction: a VERTICAL list gets strips running across its width
 * between rows, and a HORIZONTAL list gets strips running down its height between columns.
 */
@Deprecated(message = "Deprecated", replaceWith = ReplaceWith("ItemDivider", "valnetor.android.widget.recyclerview.ItemDivider"))
class ItemDivider(
    @Orientation private var orientation: Int,
    private val divider: Drawable
) : RecyclerView.ItemDecoration() {

    companion object {
        const val HORIZONTAL = LinearLayout.HORIZONTAL
        const val VERTICAL = LinearLayout.VERTICAL

        /**
         * Limits orientation arguments to the two LinearLayout constants, the same values a
         * LinearLayoutManager uses.
         */
        @IntDef(HORIZONTAL, VERTICAL)
        @Retention(AnnotationRetention.RUNTIME)
        annotation class Orientation
    }

    /**
     * Pixels trimmed from the divider at the start of the strip along its length; negative values
     * are stored as 0.
     */
    @Dimension(unit = Dimension.PX)
    var insetStart = 0
        set(value) {
            field = value.coerceAtLeast(0)
        }

    @Dimension(unit = Dimension.PX)
    var insetEnd = 0
        set(value) {
            field = value.coerceAtLeast(0)
        }

    /**
     * Strip thickness in pixels; 0 means the divider's intrinsic height is used instead (see
     * getDividerSize).
     */
    @Dimension(unit = Dimension.PX)
    var size = 0
        set(value) {
            field = value.coerceAtLeast(0)
        }

    /**
     * Written only through setDrawOnEdges, so both edge flags are always changed together.
     */
    var drawOnStart = false
        private set

    var drawOnEnd = true
        private set

    /**
     * Decides, per adapter position, whether a non-last item is decorated; null accepts every
     * position. The last item ignores this and follows enabled instead.
     */
    var filter: ((position: Int) -> Boolean)? = null

    /**
     * Background painted over the full strip, beneath the inset divider.
     */
    var drawable: Drawable = TransparentDrawables.create()

    /**
     * Affects only the last item's strip; all other items are governed by filter.
     */
    var enabled = true

    /**
     * Reused for every child's decorated bounds, so drawing allocates no Rect per item.
     */
    private val bounds = Rect()

    /**
     * Paints d into the given rectangle unless nothing would show: a ColorDrawable with alpha 0,
     * or a rectangle with zero or negative width or height, as when the insets are longer than the
     * strip.
     */
    private fun drawDrawable(c: Canvas, d: Drawable, left: Int, top: Int, right: Int, bottom: Int) {
        if (d is ColorDrawable && d.alpha == Color.TRANSPARENT) return
        if (bottom - top <= 0 || right - left <= 0) return

        d.setBounds(left, top, right, bottom)
        d.draw(c)
    }

    /**
     * Used for a HORIZONTAL list: each strip spans the parent's height (inside the padding when
     * clipToPadding is set) and sits at the start and/or end edge of a child's decorated bounds.
     */
    private fun drawVertical(c: Canvas, parent: RecyclerView) {
        // Saved so the padding clip applied below is undone by the restore at the end.
        c.save()

        val top: Int
        val bottom: Int
        val dividerSize = getDividerSize()

        if (parent.clipToPadding) {
            top = parent.paddingTop
            bottom = parent.height - parent.paddingBottom
            c.clipRect(
                parent.paddingLeft,
                top,
                parent.width - parent.paddingRight,
                bottom
            )
        } else {
            top = 0
            bottom = parent.height
        }

        // Insets shorten only the divider, not the background. Example: height 600, no clipping,
        // insetStart 24, insetEnd 0 gives the divider rows 24..600 while the background covers
        // 0..600.
        val dividerTop = top + insetStart
        val dividerBottom = bottom - insetEnd

        val childCount = parent.childCount
        var child: View
        var itemPosition: Int
        var isLastItem: Boolean?

        for (i in 0 until childCount) {
            child = parent.getChildAt(i)
            itemPosition = getItemPosition(child, parent)
            isLastItem = isLastItem(itemPosition, parent)
            // Views without an adapter position get no divider, matching the zero offset set in getItemOffsets.
            if (isLastItem == null) continue

            // Same choice as in getItemOffsets, so a strip is drawn only where space was reserved.
            if (isLastItem) {
                if (!enabled) continue
            } else {
                val include = filter?.invoke(itemPosition) ?: true
                if (!include) continue
            }

            //排除计算divider时，加上之间的偏移量影响
            parent.layoutManager!!.getDecoratedBoundsWithMargins(child, bounds)
            // translationX is added so the strip follows items that are moving sideways. Without
            // drawOnStart, left is -1, which the check below uses to skip the child.
            var left = if (drawOnStart) {
                bounds.left + round(child.translationX).toInt()
            } else -1
            var right = left + dividerSize

            // When both edges are enabled, this end-edge position replaces the start one, so a
            // single strip is painted at the end. Example: bounds.right 300, translationX 0 and a
            // size of 2 give left 298 and right 300.
            if (drawOnEnd) {
                right = bounds.right + round(child.translationX).toInt()
                left = right - dividerSize
            }

            //排除数据越界
            if (left == -1 || right == -1) continue

            // Background first, then the divider, so the divider is painted on top.
            drawDrawable(c, drawable, left, top, right, bottom)
            drawDrawable(c, divider, left, dividerTop, right, dividerBottom)
        }

        c.restore()
    }

    /**
     * Used for a VERTICAL list: strips span the parent's width and sit at the top and/or bottom of
     * each child's decorated bounds, offset by translationY.
     */
    private fun drawHorizontal(c: Canvas, parent: RecyclerView) {
        c.save()

        val left: Int
        val right: Int
        val dividerSize = getDividerSize()

        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            c.clipRect(
                left,
                parent.paddingTop,
                right,
                parent.height - parent.paddingBottom
            )
        } else {
            left = 0
            right = parent.width
        }

        val dividerLeft = left + insetStart
        val dividerRight = right - insetEnd

        val childCount = parent.childCount
        var child: View
        var itemPosition: Int
        var isLastItem: Boolean?

        for (i in 0 until childCount) {
            child = parent.getChildAt(i)
            itemPosition = getItemPosition(child, parent)
            isLastItem = isLastItem(itemPosition, parent)
            if (isLastItem == null) continue
            if (isLastItem) {
                if (!enabled) continue
            } else {
                val include = filter?.invoke(itemPosition) ?: true
                if (!include) continue
            }

            //排除计算divider时，加上之间的偏移量影响
            parent.getDecoratedBoundsWithMargins(child, bounds)
            var top = if (drawOnStart) {
                bounds.top + round(child.translationY).toInt()
            } else -1
            var bottom = top + dividerSize

            if (drawOnEnd) {
                bottom = bounds.bottom + round(child.translationY).toInt()
                top = bottom - dividerSize
            }

            //排除数据越界
            if (top == -1 || bottom == -1) continue

            drawDrawable(c, drawable, left, top, right, bottom)
            drawDrawable(c, divider, dividerLeft, top, dividerRight, bottom)
        }

        c.restore()
    }

    /**
     * Returns NO_POSITION when no holder is found or the holder has no absolute adapter position.
     */
    private fun getItemPosition(child: View, parent: RecyclerView): Int {
        val holder = parent.getChildViewHolder(child)
        return holder?.absoluteAdapterPosition ?: RecyclerView.NO_POSITION
    }

    @Dimension(unit = Dimension.PX)
    @Size(min = 0)
    private fun getDividerSize(): Int {
        // An explicit size takes precedence. Otherwise the divider's intrinsic height is used in
        // both orientations, clamped to 0 because drawables without one report -1. Example: a
        // plain ColorDrawable with size 0 yields 0, so no strip is reserved or drawn.
        val startEndSize = max(0, divider.intrinsicHeight)
        return if (size == 0) startEndSize else size
    }

    /**
     * Returns null for an unknown position so callers treat that view as undecorated. With no
     * adapter the count is -1, so no position is ever the last one.
     */
    private fun isLastItem(itemPosition: Int, parent: RecyclerView): Boolean? {
        if (itemPosition == RecyclerView.NO_POSITION) {
            return null
        }

        val itemCount = parent.adapter?.itemCount ?: -1
        return itemPosition + 1 == itemCount
    }

    /**
     * Offsets and drawing read these flags on the next layout and draw pass; nothing here
     * invalidates the RecyclerView.
     */
    fun setDrawOnEdges(drawOnStart: Boolean, drawOnEnd: Boolean = true) {
        this.drawOnStart = drawOnStart
        this.drawOnEnd = drawOnEnd
    }

    /**
     * Reserves the strip on the item's own edges: top and bottom for a VERTICAL list, left and
     * right otherwise. Skipped items get an all-zero rect. Example: size 3, drawOnStart false,
     * drawOnEnd true and VERTICAL give (0, 0, 0, 3).
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val p = getItemPosition(view, parent)

        val isLastItem = isLastItem(p, parent)
        if (isLastItem == null) {
            outRect.set(0, 0, 0, 0)
            return
        }

        if (isLastItem) {
            if (!enabled) {
                outRect.set(0, 0, 0, 0)
                return
            }
        } else {
            val include = filter?.invoke(p) ?: true
            if (!include) {
                outRect.set(0, 0, 0, 0)
                return
            }
        }

        val dividerSize = getDividerSize()
        val start = if (drawOnStart) dividerSize else 0
        val end = if (drawOnEnd) dividerSize else 0

        if (orientation == LinearLayout.VERTICAL) {
            outRect.set(0, start, 0, end)
        } else {
            outRect.set(start, 0, end, 0)
        }
    }

    /**
     * Decorated bounds come from the layout manager, so nothing is drawn until one is attached. A
     * VERTICAL list needs strips running across its width, which drawHorizontal paints; a
     * HORIZONTAL list uses drawVertical.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null) return

        if (orientation == LinearLayout.VERTICAL) {
            drawHorizontal(c, parent)
        } else {
            drawVertical(c, parent)
        }
    }

    /**
     * Resolves colors and resources and converts dp to pixels as each setter is called, using
     * context for resources and display density.
     */
    class Builder constructor(private val context: Context) {

        @Orientation
        private var orientation = VERTICAL
        private var divider: Drawable = TransparentDrawables.create()
        private var background: Drawable = TransparentDrawables.create()
        @Dimension(unit = Dimension.PX)
        private var insetStart = 0
        @Dimension(unit = Dimension.PX)
        private var insetEnd = 0
        @Dimension(unit = Dimension.PX)
        private var size = 0
        private var drawOnStart = false
        private var drawOnEnd = true
        private var filter: ((Int) -> Boolean)? = null
        private var enabled: Boolean = true

        fun setOrientation(@Orientation orientation: Int): Builder {
            this.orientation = orientation
            return this
        }

        fun setDividerColor(@ColorInt color: Int): Builder {
            return setDivider(ColorDrawable(color))
        }

        /**
         * An unresolved color falls back to Color.TRANSPARENT, which replaces the current divider
         * with one that drawDrawable skips.
         */
        fun setDividerColorRes(@ColorRes id: Int): Builder {
            val color = getColorCompat(context, id)
            return setDividerColor(color ?: Color.TRANSPARENT)
        }

        fun setDividerRes(@DrawableRes id: Int): Builder {
            return setDivider(getDrawableCompat(context, id) ?: TransparentDrawables.create())
        }

        fun setDivider(drawable: Drawable): Builder {
            this.divider = drawable
            return this
        }

        fun setBackgroundColor(@ColorInt color: Int): Builder {
            return setBackground(ColorDrawable(color))
        }

        fun setBackgroundColorRes(@ColorRes id: Int): Builder {
            // Unlike setDividerColorRes, an unresolved color leaves the current background
            // unchanged.
            val color = getColorCompat(context.resources, id) ?: return this
            return setBackgroundColor(color)
        }

        fun setBackgroundRes(@DrawableRes id: Int): Builder {
            return setBackground(getDrawableCompat(context, id) ?: TransparentDrawables.create())
        }

        fun setBackground(background: Drawable): Builder {
            this.background = background
            return this
        }

        /**
         * Converts dp to pixels with the display density and rounds the result; zero or negative
         * input becomes 0. Example: 16dp at density 2.75 gives 44px.
         */
        fun setInsetStart(@Size(min = 0) @Dimension(unit = Dimension.DP) insetStart: Float): Builder {
            val density = context.resources.displayMetrics.density
            this.insetStart = if (insetStart <= 0f) 0 else (insetStart * density).roundToInt()
            return this
        }

        fun setInsetEnd(@Size(min = 0) @Dimension(unit = Dimension.DP) insetEnd: Float): Builder {
            val density = context.resources.displayMetrics.density
            this.insetEnd = if (insetEnd <= 0f) 0 else (insetEnd * density).roundToInt()
            return this
        }

        fun setDrawOnEdges(drawOnStart: Boolean, drawOnEnd: Boolean = true): Builder {
            this.drawOnStart = drawOnStart
            this.drawOnEnd = drawOnEnd
            return this
        }

        fun setFilter(filter: ((position: Int) -> Boolean)?): Builder {
            this.filter = filter
            return this
        }

        fun setEnabled(value: Boolean): Builder {
            this.enabled = value
            return this
        }

        /**
         * Same conversion as the insets; 0 keeps the divider's intrinsic height as the thickness.
         */
        fun setSize(@Size(min = 0) @Dimension(unit = Dimension.DP) size: Float): Builder {
            val density = context.resources.displayMetrics.density
            this.size = if (size <= 0f) 0 else (size * density).roundToInt()
            return this
        }

        /**
         * Values pass through ItemDivider's setters, which clamp negative values again.
         */
        fun build(): ItemDivider {
            val divider = ItemDivider(orientation, divider)
            divider.insetStart = insetStart
            divider.insetEnd = insetEnd
            divider.size = size
            divider.drawable = background
            divider.filter = filter
            divider.enabled = enabled
            divider.setDrawOnEdges(drawOnStart, drawOnEnd)
            return divider
        }

        /**
         * Restores every field to its declared default so one Builder can configure several
         * dividers.
         */
        fun reset(): Builder {
            orientation = VERTICAL
            divider = TransparentDrawables.create()
            background = TransparentDrawables.create()
            insetStart = 0
            insetEnd = 0
            size = 0
            drawOnStart = false
            drawOnEnd = true
            filter = null
            enabled = true
            return this
        }
    }
}
