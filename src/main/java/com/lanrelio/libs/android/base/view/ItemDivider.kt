/*
 * Draws divider strips between RecyclerView items and reserves room for them. getItemOffsets and
 * onDraw apply the same per-item rule: an item with an unknown adapter position is skipped, the
 * last item follows includeLast, and any other item follows filter, which accepts all when null.
 * Offsets reserve space on the start side, the end side or both, per includeStart and includeEnd,
 * and drawing places one strip at a chosen edge. Each strip paints background across the full
 * cross span and then the divider, inset by startOffset and endOffset. Builder gathers settings,
 * converting dp to px, and build copies them into a new instance.
 */
package com.lanrelio.libs.android.base.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.annotation.IntDef
import androidx.annotation.Size
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.roundToInt

/**
 *
 * RecyclerView 分割线
 *
 * @property context 上下文
 * @property orientation 方向
 * @property divider 分割线
 *
 */
@Deprecated(
    message = "Use valnetor.android.widget.recyclerview.ItemDivider instead.",
    replaceWith = ReplaceWith(
        expression = "",
        imports = ["valnetor.android.widget.recyclerview.ItemDivider"]
    )
)
class ItemDivider(
    private val context: Context,
    @Orientation private var orientation: Int,
    private val divider: Drawable
) : RecyclerView.ItemDecoration() {

    companion object {
        private const val TAG = "ItemDivider"

        /**
         * Equal to RecyclerView's own orientation constants, so a layout manager's orientation
         * value can be passed as is.
         */
        const val HORIZONTAL = RecyclerView.HORIZONTAL
        const val VERTICAL = RecyclerView.VERTICAL

        @IntDef(value = [HORIZONTAL, VERTICAL])
        @Retention(AnnotationRetention.RUNTIME)
        annotation class Orientation
    }

    /**
     * 底板
     */
    var background: Drawable = ColorDrawable(Color.TRANSPARENT)

    /**
     * 偏移量
     * - 左边屏幕距离
     * - 上边屏幕距离
     */
    @Dimension(unit = Dimension.PX)
    var startOffset: Int = 0
        set(value) {
            // Negative offsets clamp to 0; offsets shorten only the divider, never the background.
            field = max(value, 0)
        }

    /**
     * 偏移量
     * - 右边屏幕距离
     * - 底部屏幕距离
     */
    @Dimension(unit = Dimension.PX)
    var endOffset: Int = 0
        set(value) {
            field = max(value, 0)
        }

    /**
     * 是否包含起始边，默认为 false，这将用于 [getItemOffsets]
     *
     * @see setIncludeEdges
     */
    var includeStart: Boolean = false
        private set

    /**
     * 是否包含结束边，默认为 true，这将用于 [getItemOffsets]
     *
     * @see setIncludeEdges
     */
    var includeEnd: Boolean = true
        private set

    /**
     * 是否包含最后一个条目，默认为 true
     */
    var includeLast: Boolean = true

    /**
     * 分割条尺寸，默认为 0，表示与分割线尺寸一致
     */
    @Dimension(unit = Dimension.PX)
    var dividerSize: Int = 0
        set(value) {
            // 0 stays a marker for the drawable's intrinsic size; see effectiveDividerSize.
            field = max(value, 0)
        }

    /**
     * 设置过滤器
     *
     * 当在 [getItemOffsets] 或 [i] 调用时，返回为 true 时
     * 将对对应的位置进行针对性的偏移量设置或绘制分割条，
     *
     */
    var filter: ((Int) -> Boolean)? = null

    /**
     * 分割条的有效尺寸
     */
    @get:Dimension(unit = Dimension.PX)
    @get:Size(min = 0)
    private val effectiveDividerSize: Int
        get() {
            // 0 means the divider's intrinsic height is used, or its intrinsic width for a
            // horizontal list. Drawables without an intrinsic size
            // report -1, which is clamped to 0.
            return dividerSize.takeUnless { it == 0 } ?: max(
                0,
                if (orientation == HORIZONTAL) divider.intrinsicWidth else divider.intrinsicHeight
            )
        }

    /**
     * @param view [RecyclerView] 条目视图
     * @param parent RecyclerView
     *
     * @return 返回 -1 表示未知
     *
     */
    private fun getItemPosition(view: View, parent: RecyclerView): Int {
        // -1 matches RecyclerView.NO_POSITION, which adapterPosition returns when the holder has
        // no resolved adapter position, such as during removal.
        return parent.getChildViewHolder(view)?.adapterPosition ?: -1
    }

    /**
     * 是否为最后一个条目，表示是否需要分割条
     *
     * @param position 条目索引
     *
     * @return 返回 null 表示未知
     *
     */
    private fun isLastItem(position: Int, view: RecyclerView): Boolean? {
        // null tells callers to skip the item entirely: no offset and no strip.
        if (position == -1) {
            return null
        }

        // With no adapter count is -1; since position is at least 0 here, position + 1 never
        // matches and the item counts as not last. E.g. with 5 items only position 4 is last.
        val count = view.adapter?.itemCount ?: -1

        return position + 1 == count
    }

    /**
     * 设置是否包含边框
     *
     * @param start 左/上
     * @param end 右/下
     */
    fun setIncludeEdges(start: Boolean, end: Boolean = true) {
        // The only way to change these flags after construction, since their setters are private.
        includeStart = start
        includeEnd = end
    }

    /**
     * 绘制矩形
     */
    private fun drawRect(
        canvas: Canvas,
        drawable: Drawable,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        // Skips a fully transparent color, which is the default background, saving a draw per
        // strip.
        if (drawable is ColorDrawable && drawable.alpha == 0) return

        // Empty or inverted rectangles are not drawn; e.g. offsets larger than the span make the
        // divider's start pass its end.
        if (bottom - top > 0 && right - left > 0) {
            drawable.setBounds(left, top, right, bottom)
            drawable.draw(canvas)
        }
    }

    /**
     * Reused for each child's decorated bounds within a draw pass.
     */
    private val bounds = Rect()

    /**
     * 竖排分割线
     */
    private fun drawVerticalDividers(canvas: Canvas, view: RecyclerView) {
        // save and restore keep the padding clip inside this pass, so later drawing on the canvas
        // is not clipped by it.
        canvas.save()

        var top = 0
        var bottom: Int = view.height
        // With clipToPadding, strips span only the area inside the padding and are clipped to it;
        // otherwise they run the full height.
        if (view.clipToPadding) {
            top = view.paddingTop
            bottom = view.height - view.paddingBottom
            canvas.clipRect(
                view.paddingLeft, top,
                view.width - view.paddingRight, bottom
            )
        }

        // The offsets shorten only the divider; the background below uses top and bottom
        // unchanged.
        val dividerTop = top + startOffset
        val dividerBottom = bottom - endOffset

        val childCount: Int = view.childCount
        for (index in 0 until childCount) {
            val child = view.getChildAt(index)
            val position = getItemPosition(child, view)
            val isLast = isLastItem(position, view)

            // Same skip rule as getItemOffsets, so strips appear only where space was reserved.
            if (isLast == null) {
                continue
            } else {
                if (isLast) {
                    if (!includeLast) {
                        continue
                    }
                } else {
                    // The filter decides only for items that are not last; a null filter accepts
                    // all.
                    val intercept = filter?.invoke(position) ?: true
                    if (!intercept) {
                        continue
                    }
                }
            }

            // onDraw returns early without a layout manager, so the !! holds. The bounds include
            // the space from getItemOffsets and the margins.
            view.layoutManager!!.getDecoratedBoundsWithMargins(
                child,
                bounds
            )

            // -1 marks that no edge was chosen; it stays when both includeStart and includeEnd are
            // false, and the child is skipped.
            var left: Int = -1
            var right: Int = -1

            if (includeStart) {
                // Adding translationX lets the strip follow items moved by animation. E.g.
                // bounds.left 100 and size 2 give a strip from 100 to 102.
                left = bounds.left + child.translationX.roundToInt()
                right = left + effectiveDividerSize
            }

            if (includeEnd) {
                // Runs after the start branch, so when both flags are set the end edge wins and
                // one strip is drawn. E.g. bounds.right 300 and size 2 give 298 to 300.
                right = bounds.right + child.translationX.roundToInt()
                left = right - effectiveDividerSize
            }

            if (left == -1 || right == -1) {
                continue
            }

            // Background first, across the full height, then the divider over it between the
            // offset limits.
            drawRect (
                canvas,
                background,
                left, top, right, bottom
            )

            drawRect(
                canvas,
                divider,
                left, dividerTop, right, dividerBottom
            )

        }

        canvas.restore()
    }

    /**
     * 横排分割线
     */
    private fun drawHorizontalDividers(canvas: Canvas, view: RecyclerView) {
        canvas.save()

        // Mirrors drawVerticalDividers with the axes swapped: strips run across the width and sit
        // at each child's top or bottom edge.
        var left = 0
        var right = view.width
        if (view.clipToPadding) {
            left = view.paddingLeft
            right = view.width - view.paddingRight
            canvas.clipRect(
                left, view.paddingTop,
                right, view.height - view.paddingBottom
            )
        }

        val dividerLeft = left + startOffset
        val dividerRight = right - endOffset

        val childCount: Int = view.childCount
        for (index in 0 until childCount) {
            val child = view.getChildAt(index)
            val position = getItemPosition(child, view)
            val isLast = isLastItem(position, view)

            if (isLast == null) {
                continue
            } else {
                if (isLast) {
                    if (!includeLast) {
                        continue
                    }
                } else {
                    val intercept = filter?.invoke(position) ?: true
                    if (!intercept) {
                        continue
                    }
                }
            }

            // Same bounds as the layout manager call above, read through RecyclerView, so the
            // strip lands in the gap getItemOffsets made.
            view.getDecoratedBoundsWithMargins(
                child,
                bounds
            )

            var top: Int = -1
            var bottom: Int = -1

            if (includeStart) {
                top = bounds.top + child.translationY.roundToInt()
                bottom = top + effectiveDividerSize
            }

            if (includeEnd) {
                // The end edge overrides the start when both are set; e.g. bounds.bottom 500 and
                // size 2 give 498 to 500.
                bottom = bounds.bottom + child.translationY.roundToInt()
                top = bottom - effectiveDividerSize
            }

            if (top == -1 || bottom == -1) {
                continue
            }

            drawRect(
                canvas,
                background,
                left, top, right, bottom
            )

            // Divider inset horizontally by the offsets; e.g. with no padding clip, width 1080 and
            // offsets 48 and 0 give a strip from 48 to 1080.
            drawRect(
                canvas,
                divider,
                dividerLeft, top, dividerRight, bottom
            )

        }

        canvas.restore()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = getItemPosition(view, parent)
        val isLast = isLastItem(position, parent)

        // Skipped items reserve no space, matching the drawing pass that skips them too.
        if (isLast == null) {
            outRect.set(0, 0, 0, 0)

            return
        } else {
            if (isLast) {
                if (!includeLast) {
                    outRect.set(0, 0, 0, 0)

                    return
                }
            } else {
                val intercept = filter?.invoke(position) ?: true
                if (!intercept) {
                    outRect.set(0, 0, 0, 0)

                    return
                }
            }
        }

        // E.g. size 2 in a vertical list with the default edges gives (0, 0, 0, 2): a 2px gap
        // below each item.
        var space = effectiveDividerSize

        // left and right hold the start and end amounts; for a vertical list they are applied as
        // top and bottom.
        val left = if (includeStart) space else 0
        val right = if (includeEnd) space else 0

        if (orientation == VERTICAL) {
            outRect.set(0, left, 0, right)

            return
        }

        outRect.set(left, 0, right, 0)
    }

    override fun onDraw(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Without a layout manager there are no laid-out children to decorate; this also guards
        // the !! in drawVerticalDividers.
        parent.layoutManager ?: return

        // A vertical list stacks items, so its dividers are horizontal strips; a horizontal list
        // gets vertical ones.
        if (orientation == VERTICAL) {
            drawHorizontalDividers(canvas, parent)

            return
        }

        drawVerticalDividers(canvas, parent)
    }

    /**
     * Holds the same settings as ItemDivider with the same defaults; dp inputs become px when set,
     * using the context's density at that moment.
     */
    class Builder(private val context: Context) {

        /**
         * 方向
         */
        @Orientation
        private var orientation: Int = VERTICAL

        /**
         * 分割条
         */
        private var divider: Drawable = ColorDrawable(Color.TRANSPARENT)

        /**
         * 底板
         */
        private var background: Drawable = ColorDrawable(Color.TRANSPARENT)

        /**
         * 偏移量
         * - 右边屏幕距离
         * - 底部屏幕距离
         */
        @Dimension(unit = Dimension.PX)
        private var endOffset: Int = 0

        /**
         * 偏移量
         * - 左边屏幕距离
         * - 顶部屏幕距离
         */
        @Dimension(unit = Dimension.PX)
        private var startOffset: Int = 0

        /**
         * 分割条尺寸
         */
        @Dimension(unit = Dimension.PX)
        private var dividerSize: Int = 0

        /**
         * 过滤器
         */
        private var filter: ((Int) -> Boolean)? = null

        /**
         * 是否包含最后号条目
         */
        private var includeLast: Boolean = true

        /**
         * 是否包含边框
         */
        private var includeStart: Boolean = false
        private var includeEnd: Boolean = true

        fun setBackgroundColorRes(
            @ColorRes resId: Int
        ): Builder {
            // Resolves the resource to a color int and wraps it as setBackgroundColor does.
            return setBackgroundColor(context.resources.getColor(resId))
        }

        /**
         * 设置底板
         */
        fun setBackgroundColor(@ColorInt color: Int): Builder {
            return setBackground(ColorDrawable(color))
        }

        /**
         * 设置底板
         */
        fun setBackgroundRes(
            @DrawableRes resId: Int
        ): Builder {
            // Loads the drawable resource and stores it as the background.
            return setBackground(context.resources.getDrawable(
                resId
            ))
        }

        /**
         * 设置底板
         */
        fun setBackground(background: Drawable): Builder {
            this.background = background

            return this
        }

        fun setDividerColorRes(
            @ColorRes resId: Int
        ): Builder {
            // Resolves the resource to a color int and wraps it as setDividerColor does.
            return setDividerColor(context.resources.getColor(resId))
        }

        /**
         * 设置颜色分割条
         */
        fun setDividerColor(@ColorInt color: Int): Builder {
            return setDivider(ColorDrawable(color))
        }

        /**
         * 设置分割条
         */
        fun setDividerRes(
            @DrawableRes resId: Int
        ): Builder {
            return setDivider(context.resources.getDrawable(
                resId
            ))
        }

        /**
         * 设置分割条
         */
        fun setDivider(divider: Drawable): Builder {
            this.divider = divider

            return this
        }

        /**
         * 设置分割条尺寸
         *
         * @param size 单位：dp
         */
        fun setDividerSize(
            @Dimension(
                unit = Dimension.DP
            ) @Size(
                min = 0
            ) size: Float
        ): Builder {
            val scale = context.resources.displayMetrics.density
            // Non-positive sizes give 0, meaning the intrinsic size is used. At density 3, 0.5dp
            // becomes 1.5, which rounds to 2px.
            dividerSize = if (size <= 0) 0 else (scale * size).roundToInt()

            return this
        }

        /**
         * 设置过滤器
         *
         * @see filter
         */
        fun setFilter(filter: ((Int) -> Boolean)?): Builder {
            this.filter = filter

            return this
        }

        /**
         * 是否包含最后一个条目
         */
        fun setIncludeLast(include: Boolean): Builder {
            includeLast = include

            return this
        }

        /**
         * 是否包含边框
         *
         * @param start 左、上
         * @param end 又、下
         */
        fun setIncludeEdges(start: Boolean, end: Boolean = true): Builder {
            includeStart = start
            includeEnd = end

            return this
        }

        /**
         * 设置左/上偏移量
         */
        fun setStartOffset(
            @Dimension(
                unit = Dimension.DP
            ) @Size(
                min = 0
            ) offset: Float
        ): Builder {
            val scale = context.resources.displayMetrics.density
            // Same rule as setDividerSize; e.g. 16dp at density 2.5 gives 40px, and 0 or a
            // negative value gives 0.
            startOffset = if (offset <= 0) 0 else (scale * offset).roundToInt()

            return this
        }

        /**
         * 设置右/下偏移量
         */
        fun setEndOffset(
            @Dimension(
                unit = Dimension.DP
            ) @Size(
                min = 0
            ) offset: Float
        ): Builder {
            val scale = context.resources.displayMetrics.density
            endOffset = if (offset <= 0) 0 else (scale * offset).roundToInt()

            return this
        }

        /**
         * 设置方向
         */
        fun setOrientation(@Orientation orientation: Int): Builder {
            this.orientation = orientation

            return this
        }

        /**
         * 重置操作
         */
        fun reset(): Builder {
            // Restores each field to its initial value, so one Builder can go on to build a
            // differently configured divider.
            orientation = VERTICAL

            divider = ColorDrawable(Color.TRANSPARENT)
            background = ColorDrawable(Color.TRANSPARENT)

            endOffset = 0
            startOffset = 0
            dividerSize = 0

            filter = null
            includeLast = true

            includeStart = false
            includeEnd = true

            return this
        }

        fun build(): ItemDivider {
            // orientation and divider go through the constructor; the rest are assigned afterward
            // and pass through ItemDivider's clamping setters.
            return ItemDivider(
                context,
                orientation,
                divider
            ).apply {
                startOffset = this@Builder.startOffset
                endOffset = this@Builder.endOffset

                dividerSize = this@Builder.dividerSize
                background = this@Builder.background

                filter = this@Builder.filter
                includeLast = this@Builder.includeLast

                // includeStart and includeEnd have private setters, so they are copied through
                // setIncludeEdges.
                setIncludeEdges(this@Builder.includeStart, this@Builder.includeEnd)
            }
        }

    }

}
