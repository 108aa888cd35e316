package valnetor.android.library.privacy

import androidx.lifecycle.LiveData
import com.alipay.deviceid.module.support.PrivacyHostService
import com.alipay.deviceid.module.support.MutableValueLiveData

object EmptyPrivacyManager : PrivacyHostService {
    override fun cityCode(): String = ""

    override fun openWeb(title: String, actionUrl: String) = Unit

    override fun login() = Unit

    /**
     * Each call builds a new MutableValueLiveData with q(false) applied and caches nothing, so callers never share
     * one object.
     */
    override fun disablePush(): LiveData<Boolean> {
        return MutableValueLiveData<Boolean>().apply {
            q(false)
        }
    }

    override fun enablePush(): LiveData<Boolean> {
        return MutableValueLiveData<Boolean>().apply {
            q(false)
        }
    }
}
