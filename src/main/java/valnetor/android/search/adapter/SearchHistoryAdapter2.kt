/*
 * Builds the views for a flow layout of search history entries. Each entry shows its content text,
 * plus a remove icon that is visible only while select mode is on. In select mode, a tap on the
 * text goes to the registered listener; otherwise the content is posted through MeatBus as a
 * FragmentMeat with the value 1. setSelectMode only changes state that is read at bind time, so
 * views that are already bound keep their icon visibility until they are bound again.
 */
package valnetor.android.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import valnetor.android.library.search.repository.bean.SearchHistoryBean
import valnetor.android.search.R
import valnetor.android.search.util.FragmentMeat
import valnetor.android.search.util.MeatBus
import valnetor.android.search.view.flow.FlowAdapter

class SearchHistoryAdapter2 : FlowAdapter<SearchHistoryBean>() {

    interface OnHistoryClickListener {
        fun onItemClick(position: Int,content:String)
    }

    private var selectMode = false
    private var listener: OnHistoryClickListener? = null

    override fun createView(parent: ViewGroup, item: SearchHistoryBean, position: Int): View {
        // Inflating with a null parent means the layout_ attributes on the item's root are not
        // applied here.
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.search_item_history, null)
    }

    override fun bindView(view: View, item: SearchHistoryBean, position: Int) {
        // Both views must exist in search_item_history; the !! throws if either is missing.
        val textView = view.findViewById<AppCompatTextView>(R.id.tv_name)!!
        val removeView = view.findViewById<AppCompatImageView>(R.id.iv_remove)!!
        textView.text = item.content
        if (selectMode) {
            //选择状态
            removeView.visibility = View.VISIBLE
        } else {
            removeView.visibility = View.GONE
        }

        // The click listener is replaced on every bind and captures this bind's item and position.
        textView.setOnClickListener { handleItemClick(position, item, it) }
    }

    fun setSelectMode(selectMode: Boolean) {
        this.selectMode = selectMode
    }

    fun setListener(listener: OnHistoryClickListener) {
        this.listener = listener
    }

    private fun handleItemClick(position: Int, item: SearchHistoryBean, view: View) {
        if (selectMode) {
            // Null content reaches both the listener and the bus as an empty string.
            listener?.onItemClick(position,item.content?:"")
        } else {
            MeatBus.postFragmentMeat(FragmentMeat(item.content ?: "", 1))
        }
    }

}
