/*
 * Requests a service for a fixed code from the ServiceConverge facade and exposes it through
 * result. Each request bumps a counter and captures its value, and a reply is published only while
 * that value is still the latest, so answers from superseded requests are dropped.
 */
package valnetor.android.main.home.simplify

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.alipay.deviceid.module.support.MutableValueLiveData
import com.alipay.deviceid.module.support.ServiceBean2
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConverge
import kotlin.jvm.JvmField

class SimplifyViewModel(application: Application) : AndroidViewModel(application) {

    private val _result = MutableValueLiveData<ServiceBean2>()

    @JvmField
    val result: LiveData<ServiceBean2> = _result

    private var requestId = 0L

    private val facade: ServiceConverge by lazy(LazyThreadSafetyMode.NONE) {
        ServiceConverge.getInstance()
    }

    fun requestQrCode() {
        // This local shadows the field and freezes this request's number for the observer.
        val requestId = ++requestId

        // Each call adds a separate forever observer to the returned LiveData.
        facade.getServiceByCode("code4B02GtZ908Z4").observeForever {
            deliverResult(requestId, it)
        }
    }

    /**
     * Publishes the result only if no newer request has been started since.
     */
    private fun deliverResult(requestId: Long, service: ServiceBean2?) {
        if (requestId != this.requestId) {
            return
        }

        _result.q(service)
    }
}
