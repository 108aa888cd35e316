/*
 * Draws dividers between RecyclerView items as an item decoration. ItemDivider reserves room
 * beside each item in getItemOffsets and paints a background and an inset divider into that room
 * in onDraw. Both steps ask shouldDrawDivider, so an item without a divider gets no gap either.
 * HORIZONTAL puts strips at an item's left and right sides and VERTICAL at its top and bottom,
 * with isDrawToStart and isDrawToEnd choosing the sides. The Builder collects settings and works
 * out the pixel size at build time, and toBuilder copies a divider's settings back into a new
 * Builder.
 */
package valnetor.android.widget.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.annotation.IntDef
import androidx.annotation.Px
import androidx.core.content.ContextCompat
import androidx.core.view.iterator
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.JvmField
import kotlin.math.roundToInt

/**
 * Settings are fixed at build time. dividerSize is already in pixels, while size keeps the raw
 * Builder value, possibly -1, so toBuilder can hand it back and a rebuilt divider can take its
 * size from a new drawable.
 */
class ItemDivider(
  // @formatter:off
  @JvmField val context: Context,
  @JvmField @Orientation val orientation: Int,
  @JvmField val divider: Drawable?,
  @JvmField val background: Drawable?,
  private val size: Int,
  @JvmField val dividerSize: Int,
  @JvmField val insetStart: Int,
  @JvmField val insetEnd: Int,
  @JvmField val isDrawToStart: Boolean,
  @JvmField val isDrawToEnd: Boolean,
  @JvmField val dividerEnabledCallback: DividerEnabledCallback?,
  @JvmField val lastDividerEnabled: Boolean?
  // @formatter:on
) : RecyclerView.ItemDecoration() {

  /**
   * These are mutable holders that the Builder edits in place. toBuilder makes fresh ones, so
   * editing a copied Builder never changes this divider's plain Int and Boolean fields.
   */
  data class Insets(@JvmField var start: Int, @JvmField var end: Int)

  data class DrawTo(@JvmField var start: Boolean, @JvmField var end: Boolean)

  fun interface DividerEnabledCallback {
    /**
     * 是否显示 position 下方的分割线
     * <p>
     * ##注意##
     * <p>
     * 本方法中的 position 已经是 adapterPosition，不需要再调用 [RecyclerView.getChildAdapterPosition] 方法
     * @param position 当前被装饰的 ItemPosition
     */
    fun isDividerEnabled(position: Int): Boolean
  }

  /**
   * This Rect is reused for every child while drawing, so no Rect is allocated per child. It holds
   * meaningful bounds only within one loop pass.
   */
  private val tempRect = Rect()

  /**
   * Paints one divider cell: the background fills the whole rectangle, then the divider is drawn
   * shrunk by the insets along the strip's length. For HORIZONTAL with a cell of (100, 0, 102, 50)
   * and insets 8 and 8, the divider gets (100, 8, 102, 42).
   */
  private fun drawDivider(
    c: Canvas,
    left: Int,
    top: Int,
    right: Int,
    bottom: Int
  ) {
    // Without a divider nothing is painted, not even the background. Empty or inverted cells, such
    // as those from a zero size, are skipped too.
    if (divider == null) return
    if (!(left < right && top < bottom)) return
    background?.run {
      setBounds(left, top, right, bottom)
      draw(c)
    }
    // An orientation other than the two constants leaves only the background drawn.
    when (orientation) {
      HORIZONTAL -> divider.run {
        setBounds(left, top + insetStart, right, bottom - insetEnd)
        draw(c)
      }
      VERTICAL -> divider.run {
        setBounds(left + insetStart, top, right - insetEnd, bottom)
        draw(c)
      }
    }
  }

  /**
   * Used for HORIZONTAL. It draws vertical strips at the left and/or right edge of each child's
   * decorated bounds, which include the space reserved by getItemOffsets, so each strip lands in
   * that gap.
   */
  private fun drawVerticalDividers(c: Canvas, parent: RecyclerView) {
    if (dividerSize <= 0) return
    // save and restore bracket the clip so that it does not carry over into later drawing on the
    // same canvas.
    c.save()
    val clipBottom: Int
    // With clipToPadding, dividers of children that have scrolled into the padding are cut at the
    // padding edge, the same way the children are clipped.
    if (parent.clipToPadding) {
      val clipTop = parent.paddingTop
      clipBottom = parent.height - parent.paddingBottom
      c.clipRect(
        parent.paddingLeft, clipTop,
        parent.width - parent.paddingRight, clipBottom
      )
    } else {
      clipBottom = parent.height
    }

    for (child in parent) {
      // Children with no adapter position, such as ones being removed, are skipped, as are
      // positions the callback rejects.
      if (!shouldDrawDivider(parent.getChildAdapterPosition(child), parent)) continue
      tempRect.setEmpty()
      parent.layoutManager?.getDecoratedBoundsWithMargins(child, tempRect)
      if (isDrawToStart) {
        // Adding the child's translation makes the strip follow the child during item animations
        // or swipes.
        val left = tempRect.left + child.translationX.roundToInt()
        drawDivider(c, left, tempRect.top, left + dividerSize, tempRect.bottom)
      }
      if (isDrawToEnd) {
        val right = tempRect.right + child.translationX.roundToInt()
        // The end strip covers the last dividerSize pixels of the bounds, so right 300 with size 2
        // gives 298 to 300.
        drawDivider(c, right - dividerSize, tempRect.top, right, tempRect.bottom)
      }
    }
    c.restore()
  }

  /**
   * Used for VERTICAL. It works like drawVerticalDividers but draws horizontal strips at each
   * child's top and/or bottom, shifted by translationY.
   */
  private fun drawHorizontalDividers(c: Canvas, parent: RecyclerView) {
    if (dividerSize <= 0) return
    c.save()
    val clipTop: Int
    val clipBottom: Int
    val clipRight: Int
    if (parent.clipToPadding) {
      clipTop = parent.paddingTop
      clipBottom = parent.height - parent.paddingBottom
      clipRight = parent.width - parent.paddingRight
      c.clipRect(parent.paddingLeft, clipTop, clipRight, clipBottom)
    } else {
      clipRight = parent.width
    }
    for (child in parent) {
      if (!shouldDrawDivider(parent.getChildAdapterPosition(child), parent)) continue
      parent.getDecoratedBoundsWithMargins(child, tempRect)
      if (isDrawToStart) {
        val top = tempRect.top + child.translationY.roundToInt()
        drawDivider(c, tempRect.left, top, tempRect.right, top + dividerSize)
      }
      if (isDrawToEnd) {
        // For example, a decorated bottom of 240 with translationY 10.4 rounds to 250, so a size-2
        // strip covers 248 to 250.
        val bottom = tempRect.bottom + child.translationY.roundToInt()
        drawDivider(c, tempRect.left, bottom - dividerSize, tempRect.right, bottom)
      }
    }
    c.restore()
  }

  /**
   * Decides for each adapter position whether an item gets a divider and its gap. Negative
   * positions always give false. For the last item, a non-null lastDividerEnabled wins over the
   * callback. Otherwise the callback decides, and with no callback every item gets a divider. With
   * no adapter, num is -1, so no position counts as last.
   */
  private fun shouldDrawDivider(position: Int, parent: RecyclerView): Boolean {
    if (position >= 0) {
      val num = (parent.adapter?.itemCount ?: 0) - 1
      val flag = if (position == num) {
        lastDividerEnabled ?: (dividerEnabledCallback?.isDividerEnabled(position) ?: true)
      } else dividerEnabledCallback?.isDividerEnabled(position) ?: true
      return flag
    } else return false
  }

  /**
   * Reserves dividerSize pixels on the sides chosen by isDrawToStart and isDrawToEnd: left and
   * right for HORIZONTAL, top and bottom for VERTICAL. With the default (false, true), size 2 and
   * VERTICAL, outRect becomes (0, 0, 0, 2). Rejected items and unknown orientations get no offset.
   */
  override fun getItemOffsets(
    outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
  ) {
    if (!shouldDrawDivider(parent.getChildAdapterPosition(view), parent)) {
      outRect.set(0, 0, 0, 0)
    } else {
      val start = if (isDrawToStart) dividerSize else 0
      val end = if (isDrawToEnd) dividerSize else 0
      when (orientation) {
        HORIZONTAL -> outRect.set(start, 0, end, 0)
        VERTICAL -> outRect.set(0, start, 0, end)
        else -> outRect.set(0, 0, 0, 0)
      }
    }
  }

  /**
   * Without a layout manager there are no decorated bounds to measure, so nothing is drawn.
   */
  override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    if (parent.layoutManager == null) return
    when (orientation) {
      HORIZONTAL -> drawVerticalDividers(c, parent)
      VERTICAL -> drawHorizontalDividers(c, parent)
    }
  }

  /**
   * Passes the raw size rather than dividerSize, so a -1 size still means "take it from the
   * drawable" in the new Builder.
   */
  fun toBuilder(): Builder {
    return Builder(
      context, orientation, divider, background, size,
      Insets(insetStart, insetEnd), DrawTo(isDrawToStart, isDrawToEnd),
      dividerEnabledCallback, lastDividerEnabled
    )
  }

  /**
   * Each setter changes this Builder and returns it for chaining. Nothing is turned into pixels
   * for the size until build calls getDividerSize.
   */
  class Builder(
    // @formatter:off
    private val context: Context,
    private @Orientation var orientation: Int,
    private var divider: Drawable?,
    private var background: Drawable?,
    private var size: Int, // dividerSize = size <0 ? divider.width/height : size
    private var insets: Insets,
    private var drawTo: DrawTo,
    private var dividerEnabledCallback: DividerEnabledCallback?,
    private var lastDividerEnabled: Boolean?
    // @formatter:on
  ) {

    /**
     * The defaults are a VERTICAL list, the theme's listDivider drawable, no background, size -1
     * (use the drawable's own size), no insets, a divider at each item's end only, and no
     * callback.
     */
    constructor(context: Context) : this(
      context, VERTICAL, loadDefaultDivider(context), null, -1,
      Insets(0, 0), DrawTo(false, true),
      null, null
    )

    /**
     * Returns size when it is zero or more. Otherwise it returns the drawable's intrinsic width
     * for HORIZONTAL or its height for VERTICAL, raised to at least 0. A ColorDrawable has no
     * intrinsic size (-1), so with size -1 it gives 0 and nothing is drawn. A null divider also
     * gives 0.
     */
    @Px
    fun getDividerSize(): Int {
      return divider?.run {
        if (size >= 0) size else when (orientation) {
          HORIZONTAL -> Math.max(0, intrinsicWidth)
          VERTICAL -> Math.max(0, intrinsicHeight)
          else -> 0
        }
      } ?: 0
    }

    /**
     * 设置绘制分割线的方向(以被分割的 Item 视图为基准)
     */
    fun setOrientation(@Orientation orientation: Int): Builder {
      this.orientation = orientation
      return this
    }

    /**
     * 是否显示最后一个Item的底部分割线
     */
    fun setLastDividerEnabled(enabled: Boolean?): Builder {
      // Passing null hands the last item back to the callback, or to the default of drawing every
      // divider.
      this.lastDividerEnabled = enabled
      return this
    }

    /**
     * 自定义 Divider 回调函数
     */
    fun setDividerEnabledCallback(callback: DividerEnabledCallback?): Builder {
      dividerEnabledCallback = callback
      return this
    }

    /**
     * 设置分割线的颜色
     */
    fun setDividerColor(@ColorInt color: Int): Builder {
      divider = ColorDrawable(color)
      return this
    }

    /**
     * Takes a Long so that colour literals with the alpha bit set, which Kotlin types as Long, can
     * be passed directly. toInt keeps the low 32 bits as the ARGB value.
     */
    fun setDividerColor(color: Long): Builder {
      this.divider = ColorDrawable(color.toInt())
      return this
    }

    /**
     * 设置分割线的颜色
     */
    fun setDividerColorRes(@ColorRes colorId: Int): Builder {
      divider = ColorDrawable(ContextCompat.getColor(context, colorId))
      return this
    }

    /**
     * 设置分割线 Drawable
     */
    fun setDividerRes(@DrawableRes id: Int): Builder {
      divider = ContextCompat.getDrawable(context, id)
      return this
    }

    /**
     * 设置分割线 Drawable
     * 如果 [size] < 0, 则使用 divider,同时使用其 [android.graphics.drawable.Drawable.getIntrinsicHeight] 和 [android.graphics.drawable.Drawable.getIntrinsicWidth] 分割线的大小
     */
    fun setDivider(drawable: Drawable?): Builder {
      // Does not reset size, so a size set earlier still overrides the new drawable's intrinsic
      // size.
      divider = drawable
      return this
    }

    /**
     * 设置分割线大小
     * [android.content.res.Resources.getDimensionPixelSize]
     */
    fun setSizeRes(@DimenRes id: Int): Builder {
      // getDimensionPixelSize returns whole pixels, rounding a nonzero dimension up to at least 1.
      size = context.resources.getDimensionPixelSize(id)
      return this
    }

    /**
     * 设置分割线大小 [sizePx] 像素
     * 如果 [sizePx] < 0, 则使用 divider 的大小
     */
    fun setSizePx(@Dimension(unit = Dimension.PX) sizePx: Int): Builder {
      // Any negative value becomes -1, which getDividerSize reads as "use the divider's intrinsic
      // size".
      size = if (sizePx < 0) -1 else sizePx
      return this
    }

    /**
     * 设置分割线大小 [sizeDp] dp
     * 如果 [sizeDp] < 0, 则使用 divider 的大小
     */
    fun setSizeDp(@Dimension(unit = Dimension.DP) sizeDp: Float): Builder {
      val dp = context.resources.displayMetrics.density
      // For example, 1.5 dp at density 2.75 gives 4.125, which rounds to 4 px.
      size = if (sizeDp < 0) -1 else (sizeDp * dp).roundToInt()
      return this
    }

    /**
     * 设置分割线作用到 Item 的 start 和 end
     */
    fun setInsetsRes(@DimenRes startId: Int, @DimenRes endId: Int): Builder {
      insets.start = context.resources.getDimensionPixelSize(startId)
      insets.end = context.resources.getDimensionPixelSize(endId)
      return this
    }

    /**
     *  设置分割线作用到 Item 的 start 和 end
     * [startPx] [endPx] 像素
     */
    fun setInsetsPx(
      @Dimension(unit = Dimension.PX) startPx: Int,
      @Dimension(unit = Dimension.PX) endPx: Int
    ): Builder {
      // Negative pixel insets are clamped to 0.
      insets.start = startPx.coerceAtLeast(0)
      insets.end = endPx.coerceAtLeast(0)
      return this
    }

    /**
     * 设置分割线作用到 Item 的 start 和 end
     * [startDp] [endDp] dp
     */
    fun setInsetsDp(
      @Dimension(unit = Dimension.DP) startDp: Float,
      @Dimension(unit = Dimension.DP) endDp: Float
    ): Builder {
      val dp = context.resources.displayMetrics.density
      // Zero or negative dp means no inset; for example, 16 dp at density 3 gives 48 px.
      insets.start = if (startDp <= 0) 0 else (startDp * dp).roundToInt()
      insets.end = if (endDp <= 0) 0 else (endDp * dp).roundToInt()
      return this
    }

    /**
     * 设置分割线分割线到 Item 靠近 start 一端的 大小
     * [android.content.res.Resources.getDimensionPixelSize]
     */
    fun setInsetStartRes(@DimenRes id: Int): Builder {
      insets.start = context.resources.getDimensionPixelSize(id)
      return this
    }

    /**
     * 设置分割线作用到 Item 靠近 start 一端的大小为 [insetStartPx] 像素
     */
    fun setInsetStartPx(@Dimension(unit = Dimension.PX) insetStartPx: Int): Builder {
      insets.start = insetStartPx.coerceAtLeast(0)
      return this
    }

    /**
     * 设置分割线作用到 Item 靠近 start 一端的大小为 [insetStartDp] dp
     */
    fun setInsetStartDp(@Dimension(unit = Dimension.DP) insetStartDp: Float): Builder {
      val dp = context.resources.displayMetrics.density
      insets.start = if (insetStartDp <= 0) 0 else (dp * insetStartDp).roundToInt()
      return this
    }

    /**
     *  设置分割线作用到 Item 靠近 end 一端的大小
     * [android.content.res.Resources.getDimensionPixelSize]
     */
    fun setInsetEndRes(@DimenRes id: Int): Builder {
      insets.end = context.resources.getDimensionPixelSize(id)
      return this
    }

    /**
     * 设置分割线作用到 Item 靠近 end 一端的大小为 [insetEndPx] 像素
     */
    fun setInsetEndPx(@Dimension(unit = Dimension.PX) insetEndPx: Int): Builder {
      insets.end = insetEndPx.coerceAtLeast(0)
      return this
    }

    /**
     * 设置分割线作用到 Item 靠近 end 一端的大小为 [insetEndDp] dp
     */
    fun setInsetEndDp(@Dimension(unit = Dimension.DP) insetEndDp: Float): Builder {
      val dp = context.resources.displayMetrics.density
      insets.end = if (insetEndDp <= 0) 0 else (dp * insetEndDp).roundToInt()
      return this
    }

    /**
     * 设置 是否在 Item 的 start 和 end 绘制分割线
     * 默认为 (false,true)
     */
    fun setDrawTo(start: Boolean, end: Boolean): Builder {
      // Start is the item's left side for HORIZONTAL and its top for VERTICAL; end is the right
      // side or the bottom.
      drawTo.start = start
      drawTo.end = end
      return this
    }

    /**
     * 是否在 Item 的 start 绘制分割线
     * 默认为 false
     */
    fun setDrawToStart(drawToStart: Boolean): Builder {
      drawTo.start = drawToStart
      return this
    }

    /**
     * 是否在 Item 的 end 绘制分割线
     * 默认为 true
     */
    fun setDrawToEnd(drawToEnd: Boolean): Builder {
      drawTo.end = drawToEnd
      return this
    }

    /**
     * 设置 item 分割线背景
     */
    fun setBackgroundRes(@DrawableRes backgroundId: Int): Builder {
      background = ContextCompat.getDrawable(context, backgroundId)
      return this
    }

    /**
     * 设置 item 分割线背景
     */
    fun setBackground(background: Drawable): Builder {
      this.background = background
      return this
    }

    /**
     * 设置 item 分割线背景颜色
     */
    fun setBackgroundColor(@ColorInt color: Int): Builder {
      background = ColorDrawable(color)
      return this
    }

    /**
     * 设置 item 分割线背景颜色
     */
    fun setBackgroundColor(color: Long): Builder {
      background = ColorDrawable(color.toInt())
      return this
    }

    /**
     * 设置 item 分割线背景颜色
     */
    fun setBackgroundColorRes(@ColorRes colorId: Int): Builder {
      background = ColorDrawable(ContextCompat.getColor(context, colorId))
      return this
    }

    /**
     * 构造具体的分割线 [ItemDivider]
     */
    fun build(): ItemDivider {
      // Copies the current values into the divider, so later Builder changes do not affect it, and
      // one Builder can build several dividers.
      return ItemDivider(
        context, orientation, divider, background, size,
        getDividerSize(), insets.start, insets.end,
        drawTo.start, drawTo.end, dividerEnabledCallback, lastDividerEnabled
      )
    }

  }

  companion object {
    /**
     * HORIZONTAL means items placed side by side and separated by vertical strips. VERTICAL means
     * a stacked list with horizontal strips.
     */
    const val HORIZONTAL = 0
    const val VERTICAL = 1

    private val ATTRS = intArrayOf(android.R.attr.listDivider)

    /**
     * Reads android:listDivider from the context's theme, which gives null when the theme defines
     * none. recycle returns the TypedArray after the read.
     */
    private fun loadDefaultDivider(context: Context): Drawable? {
      val array = context.obtainStyledAttributes(null, ATTRS, 0, 0)
      val drawable = array.getDrawable(0)
      array.recycle()
      return drawable
    }

    /**
     * Limits orientation parameters to HORIZONTAL or VERTICAL for annotation checks.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @IntDef(HORIZONTAL, VERTICAL)
    annotation class Orientation
  }

}
