package valnetor.android.search.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.mb2
import valnetor.android.library.search.repository.bean.DataInfoBean
import valnetor.android.search.adapter.StationListAdapter
import valnetor.android.search.util.BusMeat
import valnetor.android.search.util.CenterLayoutManager
import valnetor.android.search.util.MeatBus

class BusRouteViewHolder(
    private val context: Context,
    private val binding: mb2
) : RecyclerView.ViewHolder(binding.root) {
    // 接近站点索引位置
    private var latelyIndex = 0
    // 站点列表适配器
    private val stationAdapter = StationListAdapter()
    // 居中滚动管理器
    private val layoutManager = CenterLayoutManager(context)

    /**
     * 绑定数据和事件
     */
    fun bind(data: DataInfoBean?, clickPosition: Int) {
        // Null data leaves the views showing whatever this recycled holder last bound.
        if(data == null) return
        // 绑定数据数据
        bindRouteInfo(data)
        // 点击事件
        binding.g.setOnClickListener {
            postMeat(1, "1", "", data)
        }
        // 站点点击
        stationAdapter.setOnStationClickListener(object: StationListAdapter.OnStationClickListener{
            override fun onStationSelected(
                position: Int,
                stationId: String,
                changeLine: String
            ) {
                // 记录选中的站点位置
                latelyIndex = position
                // data comes from the bind that set this listener, which replaces any earlier one.
                postMeat(2, changeLine, stationId, data)
            }
        })
        // 0 does first-time setup: it attaches the manager and adapter, and posts event 3 only
        // when some station has isLately == 1.
        if(clickPosition == 0){
            layoutManager.f3(0)
            binding.j.layoutManager = layoutManager
            binding.j.adapter = stationAdapter
            if (hasLatelyStation(data)) {
                postMeat(3, "0", "", data)
            }
        }
        // 2 scrolls to latelyIndex as it stands, e.g. the last selected station, without
        // rescanning.
        if(clickPosition == 2){
            scrollToLately()
        }
        if(clickPosition == 1){
            // 1 rescans the stations; with none marked isLately it scrolls to the start instead.
            if(hasLatelyStation(data)){
                scrollToLately()
            }else{
                binding.j.G1(0)
            }
        }

        // bind station data
        if (!data.stationList.isNullOrEmpty()) {
            // An empty or null list leaves the adapter's previous stations in place.
            stationAdapter.updateStations(data.stationList)
        }


    }

    /**
     * 绑定线路详情数据
     */
    private fun bindRouteInfo(info: DataInfoBean){
        binding.o.text = info.from ?: ""
        binding.s.text = info.routeName ?: ""
        binding.r.text = info.firstStation ?: ""
        binding.k.text = info.lastStation ?: ""
        // 首末班时间
        val beginTime = info.beginTime
        val endTime = info.endTime
        // The time line needs both ends; one missing hides the whole line.
        if (beginTime.isNullOrEmpty() || endTime.isNullOrEmpty()) {
            binding.t.visibility = View.GONE
        } else {
            val timeText = "始 ${info.beginTime} 末 ${info.endTime}"
            binding.t.visibility = View.VISIBLE
            binding.t.text = timeText
        }
        // isRealTime 0 shows l and returns early, so the first and second space/time fields are
        // ignored.
        if (info.isRealTime == 0) {
            binding.u.visibility = View.VISIBLE
            binding.c.visibility = View.VISIBLE // ✅ 要显示
            binding.l.visibility = View.VISIBLE
            binding.h.visibility = View.GONE
            binding.i.visibility = View.GONE
            return
        }
        binding.l.visibility = View.GONE // ✅ 要隐藏
        val firstSpace = info.firstSpace
        val firstTime = info.firstTime
        val secondSpace = info.secondSpace
        val secondTime = info.secondTime
        // All four fields empty: hide the info section
        if (firstSpace.isNullOrEmpty() && firstTime.isNullOrEmpty() && secondSpace.isNullOrEmpty() && secondTime.isNullOrEmpty()) {
            // INVISIBLE, not GONE, keeps u's space in the layout.
            binding.u.visibility = View.INVISIBLE

            binding.c.visibility = View.GONE
            binding.h.visibility = View.GONE
            binding.i.visibility = View.GONE
            return
        }
        // Otherwise, at least one field has a value; keep the section visible
        binding.u.visibility = View.VISIBLE
        binding.c.visibility = View.VISIBLE

        // A row shows only when both its stop count and time are present; one alone hides the row
        // while u stays visible.
        if (!firstSpace.isNullOrEmpty() && !firstTime.isNullOrEmpty()) {
            binding.h.visibility = View.VISIBLE
            binding.m.text = "${info.firstSpace ?: ""}站"
            binding.n.text = info.firstTime ?: ""
        } else {
            binding.h.visibility = View.GONE
        }

        if (!secondTime.isNullOrEmpty() && !secondSpace.isNullOrEmpty()) {
            binding.i.visibility = View.VISIBLE
            binding.p.text = "${info.secondSpace ?: ""}站"
            binding.q.text = info.secondTime ?: ""
        } else {
            binding.i.visibility = View.GONE
        }
    }

    /**
     * 找到接近定位的停靠站点
     */
    private fun hasLatelyStation(dataInfo: DataInfoBean): Boolean{
        // Also sets latelyIndex; with several marked stations the last one wins.
        var hasLately = false
        dataInfo.stationList?.forEachIndexed { index, bean ->
            if (bean.isLately == 1) {
                latelyIndex = index
                hasLately = true
            }
        }
        return hasLately
    }

    /**
     * 自动滚动到定位站点
     */
    private fun scrollToLately(){
        layoutManager.smoothScrollToPosition(binding.j, RecyclerView.State(), latelyIndex)
    }

    /**
     * 组装并发送 BusMeat 事件
     */
    private fun postMeat(eventType: Int, direction: String, lineType : String, dataInfo: DataInfoBean){
        var latitude = ""

        // The last station with isLately == 1 wins. With none, stationId is "" unless lineType is
        // non-empty.
        dataInfo.stationList.forEach {
            if(it.isLately == 1){
                latitude = it.stationId
            }
        }

        val meat = BusMeat(
            type = eventType,
            lineId = dataInfo.routeId ?: "",
            stationId = lineType.takeIf { it.isNotEmpty() } ?: latitude,
            runDirection = dataInfo.runDirection ?: "",
            fromType = direction,
            nearLineId = latitude,
            lineName = dataInfo.routeName ?: ""
        )
        MeatBus.postBusMeat(meat)
    }
}
