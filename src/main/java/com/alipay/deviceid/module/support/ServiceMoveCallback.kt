/*
 * Lets the user drag the cells of a RecyclerView in any of four directions and hands each move's
 * adapter positions to the given lambda, whose answer decides whether ItemTouchHelper treats the
 * move as done.
 */
package com.alipay.deviceid.module.support

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/** Drag to reorder in a grid: each move is handed to onMove(from, to); no swipe. */
class ServiceMoveCallback(private val onMove: (Int, Int) -> Boolean) : ItemTouchHelper.Callback() {
    /**
     * The swipe flags are 0, so a swipe never starts.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0
        )

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean = onMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit
}
