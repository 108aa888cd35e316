package valnetor.android.library.privacy

import androidx.lifecycle.LiveData
import com.alipay.deviceid.module.support.PrivacyHostService
import com.alipay.deviceid.module.support.MutableValueLiveData

object EmptyPrivacyManager : PrivacyHostService {
    override fun b(): String = ""

    override fun e(title: String, actionUrl: String) = Unit

    override fun i() = Unit

    /**
     * Each call builds a new MutableValueLiveData with q(false) applied and caches nothing, so callers never share
     * one object.
     */
    override fun j(): LiveData<Boolean> {
        return MutableValueLiveData<Boolean>().apply {
            q(false)
        }
    }

    override fun k(): LiveData<Boolean> {
        return MutableValueLiveData<Boolean>().apply {
            q(false)
        }
    }
}
