/*
 * Binds one bus route result: route texts, first and last times, real-time arrival rows and a
 * horizontal station list that can scroll to the station flagged isLately. Taps and certain binds
 * become BusMeat events posted on MeatBus: type 1 for the change-way button, 2 for a station tap,
 * and 3 when clickPosition is 0 and a flagged station exists. latelyIndex is shared state that
 * hasLatelyStation and station taps write and scrollToLately reads.
 */
package valnetor.android.search.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.SearchItemBusQueryBinding
import valnetor.android.library.search.repository.bean.DataInfoBean
import valnetor.android.search.adapter.StationListAdapter
import valnetor.android.search.util.BusMeat
import valnetor.android.search.util.CenterLayoutManager
import valnetor.android.search.util.MeatBus

class BusRouteViewHolder(
    private val context: Context,
    private val binding: SearchItemBusQueryBinding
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
        if(data == null) return
        // 绑定数据数据
        bindRouteInfo(data)
        // 点击事件
        binding.llChangeWay.setOnClickListener {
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
                postMeat(2, changeLine, stationId, data)
            }
        })
        // With clickPosition 0 the list is wired up. With 2 the list scrolls to the stored
        // latelyIndex without rescanning, so it reuses the value from an earlier bind or tap. With
        // 1 the list is rescanned and scrolls to the flagged station, or back to the start if
        // there is none.
        if(clickPosition == 0){
            layoutManager.orientation = RecyclerView.HORIZONTAL
            binding.rcvBus.layoutManager = layoutManager
            binding.rcvBus.adapter = stationAdapter
            if (hasLatelyStation(data)) {
                postMeat(3, "0", "", data)
            }
        }
        if(clickPosition == 2){
            scrollToLately()
        }
        if(clickPosition == 1){
            if(hasLatelyStation(data)){
                scrollToLately()
            }else{
                binding.rcvBus.scrollToPosition(0)
            }
        }

        // bind station data
        if (!data.stationList.isNullOrEmpty()) {
            // With a null or empty list updateStations is not called, so the adapter is not told
            // about this route.
            stationAdapter.updateStations(data.stationList)
        }


    }

    /**
     * 绑定线路详情数据
     */
    private fun bindRouteInfo(info: DataInfoBean){
        binding.tvFrom.text = info.from ?: ""
        binding.tvStationName.text = info.routeName ?: ""
        binding.tvStartStation.text = info.firstStation ?: ""
        binding.tvEndStation.text = info.lastStation ?: ""
        // 首末班时间
        val beginTime = info.beginTime
        val endTime = info.endTime
        if (beginTime.isNullOrEmpty() || endTime.isNullOrEmpty()) {
            binding.tvStationTime.visibility = View.GONE
        } else {
            // Example: beginTime "06:00" and endTime "22:30" give "始 06:00 末 22:30"; if either is
            // missing, the row is hidden instead.
            val timeText = "始 ${info.beginTime} 末 ${info.endTime}"
            binding.tvStationTime.visibility = View.VISIBLE
            binding.tvStationTime.text = timeText
        }
        // When isRealTime is 0, the error text shows and both arrival rows are hidden; the return
        // skips the row logic below.
        if (info.isRealTime == 0) {
            binding.viewLine.visibility = View.VISIBLE
            binding.clInfo.visibility = View.VISIBLE // ✅ 要显示
            binding.tvErrorInfo.visibility = View.VISIBLE
            binding.llFirstInfo.visibility = View.GONE
            binding.llSecondInfo.visibility = View.GONE
            return
        }
        binding.tvErrorInfo.visibility = View.GONE // ✅ 要隐藏
        val firstSpace = info.firstSpace
        val firstTime = info.firstTime
        val secondSpace = info.secondSpace
        val secondTime = info.secondTime
        // All four fields empty: hide the info section
        if (firstSpace.isNullOrEmpty() && firstTime.isNullOrEmpty() && secondSpace.isNullOrEmpty() && secondTime.isNullOrEmpty()) {
            // INVISIBLE, not GONE, keeps viewLine's space in the layout.
            binding.viewLine.visibility = View.INVISIBLE

            binding.clInfo.visibility = View.GONE
            binding.llFirstInfo.visibility = View.GONE
            binding.llSecondInfo.visibility = View.GONE
            return
        }
        // Otherwise, at least one field has a value; keep the section visible
        binding.viewLine.visibility = View.VISIBLE
        binding.clInfo.visibility = View.VISIBLE

        // A row shows only when both its stop count and time are present; one alone hides the row
        // while viewLine stays visible.
        if (!firstSpace.isNullOrEmpty() && !firstTime.isNullOrEmpty()) {
            binding.llFirstInfo.visibility = View.VISIBLE
            // The stop count gets the 站 suffix, so a firstSpace of "3" shows "3站".
            binding.tvFirstSpace.text = "${info.firstSpace ?: ""}站"
            binding.tvFirstTime.text = info.firstTime ?: ""
        } else {
            binding.llFirstInfo.visibility = View.GONE
        }

        if (!secondTime.isNullOrEmpty() && !secondSpace.isNullOrEmpty()) {
            binding.llSecondInfo.visibility = View.VISIBLE
            binding.tvSecondSpace.text = "${info.secondSpace ?: ""}站"
            binding.tvSecondTime.text = info.secondTime ?: ""
        } else {
            binding.llSecondInfo.visibility = View.GONE
        }
    }

    /**
     * 找到接近定位的停靠站点
     */
    private fun hasLatelyStation(dataInfo: DataInfoBean): Boolean{
        // The whole list is scanned, and the last flagged station wins, so with several flags
        // latelyIndex ends on the highest index. With none, latelyIndex keeps its old value.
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
        // layoutManager is attached to rcvBus only when bind ran with clickPosition 0.
        layoutManager.smoothScrollToPosition(binding.rcvBus, RecyclerView.State(), latelyIndex)
    }

    /**
     * 组装并发送 BusMeat 事件
     */
    private fun postMeat(eventType: Int, direction: String, lineType : String, dataInfo: DataInfoBean){
        // latitude ends up holding the stationId of the last station flagged isLately, or stays
        // empty if there is none.
        var latitude = ""

        dataInfo.stationList.forEach {
            if(it.isLately == 1){
                latitude = it.stationId
            }
        }

        // stationId prefers the lineType argument and falls back to the flagged station, so types
        // 1 and 3, which pass "", report the flagged station. changeLine is "1" from the button,
        // "0" for type 3, or the tapped station's changeLine.
        val meat = BusMeat(
            type = eventType,
            routeId = dataInfo.routeId ?: "",
            stationId = lineType.takeIf { it.isNotEmpty() } ?: latitude,
            runDirection = dataInfo.runDirection ?: "",
            changeLine = direction,
            latelyStation = latitude,
            routeName = dataInfo.routeName ?: ""
        )
        MeatBus.postBusMeat(meat)
    }
}
