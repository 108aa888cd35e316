package valnetor.android.search.view.flow

import android.view.View
import android.view.ViewGroup

/** Makes and fills the item views of a [FoldFlowLayout]. */
abstract class FlowAdapter<T> {

    private val items = mutableListOf<T>()
    internal var onChanged: (() -> Unit)? = null

    abstract fun createView(parent: ViewGroup, item: T, position: Int): View

    abstract fun bindView(view: View, item: T, position: Int)

    fun setItems(list: List<T>) {
        // A copy, so the caller may refill its own list afterwards.
        val copy = ArrayList(list)
        items.clear()
        items.addAll(copy)
        onChanged?.invoke()
    }

    fun getCount(): Int = items.size

    fun getItem(position: Int): T = items[position]
}
