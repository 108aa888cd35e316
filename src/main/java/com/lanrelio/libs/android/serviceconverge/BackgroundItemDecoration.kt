/*
 * Paints each styled row's background on the RecyclerView canvas before the children are drawn.
 * For every visible child whose holder is a StyleViewHolder, it takes that style's Background and
 * builds a rectangle from the view's edges. The rectangle is widened by the margins when the
 * background asks for it, then clamped to the parent's drawable area, and the Background draws
 * itself there. The two Rect fields are reused on every pass, so each child overwrites the
 * previous child's values.
 */
package com.lanrelio.libs.android.serviceconverge

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle

internal class BackgroundItemDecoration : RecyclerView.ItemDecoration() {
  /**
   * Holds the holder of the child being processed; it keeps the last child's holder between
   * passes.
   */
  private var currentHolder: StyleViewHolder? = null
  private lateinit var childBackground: ServiceConvergeStyle.Background
  private val parentBounds: Rect = Rect(0, 0, 0, 0)
  private val childBounds: Rect = Rect(0, 0, 0, 0)

  override fun onDraw(
    canvas: Canvas,
    parent: RecyclerView,
    state: RecyclerView.State,
  ) {
    // With clipToPadding the padding is removed from the area. For example, width 1080 with 24 px
    // padding on each side gives left 24 and right 1056.
    parentBounds.set(0, 0, parent.width, parent.height)
    if (parent.clipToPadding) {
      parentBounds.left += parent.paddingLeft
      parentBounds.top += parent.paddingTop
      parentBounds.right -= parent.paddingRight
      parentBounds.bottom -= parent.paddingBottom
    }

    parent.children.forEach { view ->
      if (view.visibility != View.VISIBLE) {
        // Invisible and gone children get no background.
        return@forEach
      }

      // Rows held by any other holder type, such as EmptyViewHolder, draw nothing.
      currentHolder = parent.getChildViewHolder(view) as? StyleViewHolder ?: return@forEach

      childBackground = currentHolder!!.style.background
      // left, top, right and bottom are in parent coordinates and do not include translation.
      childBounds.left = view.left
      childBounds.top = view.top
      childBounds.right = view.right
      childBounds.bottom = view.bottom

      // 背景范围包含外边距时，向外扩展绘制区域
      if (childBackground.bounds == ServiceConvergeStyle.Background.Bounds.MARGINS) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams

        // Without margin layout params each side widens by 0. For example, left 100 with
        // leftMargin 16 becomes 84.
        childBounds.left -= params?.leftMargin ?: 0
        childBounds.top -= params?.topMargin ?: 0
        childBounds.right += params?.rightMargin ?: 0
        childBounds.bottom += params?.bottomMargin ?: 0
      }

      // Clamping keeps partly scrolled-off rows inside the parent. For example, top -40 against a
      // parent top of 24 becomes 24.
      childBounds.left = childBounds.left.coerceAtLeast(parentBounds.left)
      childBounds.top = childBounds.top.coerceAtLeast(parentBounds.top)

      childBounds.right = childBounds.right.coerceAtMost(parentBounds.right)
      childBounds.bottom = childBounds.bottom.coerceAtMost(parentBounds.bottom)

      childBackground.draw(canvas, childBounds)
    }
  }
}
