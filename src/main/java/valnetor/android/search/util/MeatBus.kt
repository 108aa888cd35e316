/*
 * Singleton holding four observable holders, one per payload type, shared across the app process.
 * Producers call the matching post method, which hands the value to that holder through q.
 * Observers subscribe through the property getters, which return the same holder each time.
 */
package valnetor.android.search.util

import androidx.lifecycle.LiveData
import com.alipay.deviceid.module.support.MutableValueLiveData
import valnetor.android.library.search.repository.bean.DefaultSearchBean

object MeatBus {

    private val busMeatBus = MutableValueLiveData<BusMeat>()

    val busMeatBusProperty: MutableValueLiveData<BusMeat>
        get() = busMeatBus


    private val fragmentMeatBus = MutableValueLiveData<FragmentMeat>()

    val fragmentMeatBusProperty: MutableValueLiveData<FragmentMeat>
        get() = fragmentMeatBus

    private val searchBeanBus = MutableValueLiveData<DefaultSearchBean>()

    val searchBeanBusProperty: MutableValueLiveData<DefaultSearchBean>
        get() = searchBeanBus

    private val dataMeatBus = MutableValueLiveData<DataMeat>()

    /**
     * Typed as read-only LiveData, so outside code must go through postDataMeat to change it.
     */
    val dataMeatLive: LiveData<DataMeat>
        get() = dataMeatBus

    fun postBusMeat(data: BusMeat) {
        busMeatBus.q(data)
    }

    fun postFragmentMeat(data: FragmentMeat) {
        fragmentMeatBus.q(data)
    }

    fun postSearchBean(data: DefaultSearchBean) {
        searchBeanBus.q(data)
    }

    fun postDataMeat(data: DataMeat) {
        dataMeatBus.q(data)
    }

}
