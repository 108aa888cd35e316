package valnetor.android.search.util

import androidx.lifecycle.LiveData
import com.alipay.deviceid.module.support.en2
import com.alipay.deviceid.module.support.lk1
import valnetor.android.library.search.repository.bean.DefaultSearchBean

/**
 * One process-wide instance; each payload type has its own private channel and a matching post
 * method.
 */
object MeatBus {

    private val busMeatBus = en2<BusMeat>()

    val busMeatBusProperty: en2<BusMeat>
        get() = busMeatBus


    private val fragmentMeatBus = en2<FragmentMeat>()

    val fragmentMeatBusProperty: en2<FragmentMeat>
        get() = fragmentMeatBus

    private val searchBeanBus = en2<DefaultSearchBean>()

    val searchBeanBusProperty: en2<DefaultSearchBean>
        get() = searchBeanBus

    private val dataMeatBus = lk1<DataMeat>()

    /**
     * Typed as read-only LiveData, so observers cannot post; writes go through postDataMeat.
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
