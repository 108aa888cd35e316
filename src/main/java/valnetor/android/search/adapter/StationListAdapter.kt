/*
 * Binds a station list drawn as a route. The first row shows a start marker. The last row shows an
 * end marker. Rows between show a dot, or a touch icon for a touched station. Every row but the
 * last has a connecting line. A tap forwards position, station id and a fixed flag "0" to the
 * listener set through setOnStationClickListener.
 */
package valnetor.android.search.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.SearchItemStationBinding
import com.lanrelio.libs.android.support.utils.LogUtils
import valnetor.android.library.search.repository.bean.StationListBean

class StationListAdapter :
    RecyclerView.Adapter<StationListAdapter.StationViewHolder>() {

    private val stations: MutableList<StationListBean> by lazy {
        mutableListOf()
    }


    private var listener: OnStationClickListener? = null


    class StationViewHolder(val binding: SearchItemStationBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = stations.size

    override fun onBindViewHolder(holder: StationViewHolder, position: Int) {
        val bean = stations[position]


        holder.binding.tvStationName.text = bean.stationName
        // Reset on every bind because holders are reused; only the middle-row branch may show it
        // again.
        holder.binding.ivStationTouch.visibility = View.GONE

        // The first-row check runs before the last-row check, so a single-station list draws as a
        // start row with its line.
        if (position==0){
            holder.binding.viewStationStart.visibility = View.VISIBLE
            holder.binding.viewStationLine.visibility = View.VISIBLE
            holder.binding.viewStationEnd.visibility = View.GONE
            holder.binding.ivStationDot.visibility = View.GONE
        }else if (position == stations.size - 1){
            holder.binding.viewStationStart.visibility = View.GONE
            holder.binding.viewStationEnd.visibility = View.VISIBLE
            holder.binding.ivStationDot.visibility = View.GONE
            holder.binding.viewStationLine.visibility = View.GONE
        }else{
            holder.binding.viewStationStart.visibility = View.GONE
            holder.binding.viewStationEnd.visibility = View.GONE

            // isTouch == 1 swaps the dot for the touch icon; the first and last rows keep both
            // hidden.
            if (bean.isTouch == 1){
                holder.binding.ivStationDot.visibility = View.GONE
                holder.binding.ivStationTouch.visibility = View.VISIBLE
            }else{
                holder.binding.ivStationDot.visibility = View.VISIBLE
                holder.binding.ivStationTouch.visibility = View.GONE
            }
            holder.binding.viewStationLine.visibility = View.VISIBLE
        }

        // Name color follows isTouch on every row, the ends included.
        if (bean.isTouch == 1){
            holder.binding.tvStationName.setTextColor(Color.parseColor("#2288FF"))
        }else{
            holder.binding.tvStationName.setTextColor(Color.parseColor("#333333"))
        }

        holder.binding.ivStationBus.visibility = if (bean.hasCar == 1) View.VISIBLE else View.GONE
        holder.binding.ivStationLately.visibility = if (bean.isLately == 1) View.VISIBLE else View.GONE

        holder.binding.root.setOnClickListener {
            val stationId = bean.stationId
            LogUtils.error("==stationId==", stationId?:"")
            // Nothing happens without a listener; a null station id is sent as an empty string.
            listener?.onStationSelected(position,stationId?:"","0")
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StationViewHolder {
        val binding = SearchItemStationBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return StationViewHolder(binding)
    }

    /**
     * A full redraw also updates which row counts as last.
     */
    fun updateStations(list: List<StationListBean>) {
        stations.clear()
        stations.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnStationClickListener(listener: OnStationClickListener) {
        this.listener = listener
    }


    /**
     * A fun interface, so callers can pass a lambda.
     */
    fun interface OnStationClickListener {
        fun onStationSelected(position: Int, stationId: String,flag:String)

    }
}
