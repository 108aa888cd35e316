/*
 * Reports whether each of six agreements can be resolved to a service, as a LiveData<Boolean> per
 * agreement. Each observe method creates a fresh holder, starts a coroutine in the shared scope,
 * and hands the holder the result of checkAgreement for that method's fixed code. checkAgreement
 * asks the ServiceConverge facade for the service, suspends until the first value arrives, and
 * saves a non-null service back through the same facade. No result is cached, so every call
 * repeats the lookup and save.
 */
package mobi.lanrelio.android.apps.smy.serviceconverge

import androidx.lifecycle.LiveData
import com.alipay.deviceid.module.support.ContinuationObservers
import com.alipay.deviceid.module.support.MutableValueLiveData
import com.alipay.deviceid.module.support.ServiceBean2
import com.lanrelio.libs.android.api.appportal.AgreementService
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConverge
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.plus
import kotlinx.coroutines.launch
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * Registers this class with ARouter under this path so callers can obtain it by path.
 */
@Route(path = "/app_service_converge/AgreementServiceImpl")
class AgreementServiceImpl : AgreementService {

    /**
     * MainScope runs its coroutines on the main dispatcher under a SupervisorJob, so one failing
     * lookup does not cancel the others; the name only labels the coroutines.
     */
    private val scope = MainScope() + CoroutineName("AgreementServiceImpl")

    private fun getFacade() = ServiceConverge.getInstance()

    /**
     * The holder is returned at once and stays empty until the coroutine below finishes the
     * lookup.
     */
    override fun observePrivacyAgreement(): LiveData<Boolean> {
        val liveData = MutableValueLiveData<Boolean>()
        scope.launch {
            val result = checkAgreement("code3yQ8qY1yB5v0")
            liveData.q(result)
        }
        return liveData
    }

    override fun observeChildPolicy(): LiveData<Boolean> {
        val liveData = MutableValueLiveData<Boolean>()
        scope.launch {
            val result = checkAgreement("code4lsoqxzgdvs5")
            liveData.q(result)
        }
        return liveData
    }

    /**
     * Same pattern as the other observe methods; only the code passed to checkAgreement differs.
     */
    override fun observeThirdPartySharing(): LiveData<Boolean> {
        val liveData = MutableValueLiveData<Boolean>()
        scope.launch {
            val result = checkAgreement("codePpP43U4inLD6")
            liveData.q(result)
        }
        return liveData
    }

    override fun observeCancellationAgreement(): LiveData<Boolean> {
        val liveData = MutableValueLiveData<Boolean>()
        scope.launch {
            val result = checkAgreement("code8qM1mF7wS4d5")
            liveData.q(result)
        }
        return liveData
    }

    override fun observeUserAgreement(): LiveData<Boolean> {
        val liveData = MutableValueLiveData<Boolean>()
        scope.launch {
            val result = checkAgreement("code1nX6jS5nC3o3")
            liveData.q(result)
        }
        return liveData
    }

    /**
     * Last of the six identical observe methods; each call starts its own independent lookup.
     */
    override fun observeIdentityAgreement(): LiveData<Boolean> {
        val liveData = MutableValueLiveData<Boolean>()
        scope.launch {
            val result = checkAgreement("code8lH3nO6eP9hu")
            liveData.q(result)
        }
        return liveData
    }

    // Loads the service for the given code and stores it; true when one was found.
    private suspend fun checkAgreement(code: String): Boolean {
        // Waits until the continuation handed over through ContinuationObservers.resumeOnFirstValue is resumed; a null service makes
        // the result false and nothing is saved.
        return suspendCoroutine<ServiceBean2?> { cont ->
            val facade = getFacade()
            // The suspendCoroutine block runs on the calling coroutine's thread, here the main
            // dispatcher, before the coroutine suspends.
            facade.getServiceByCode(code)
                .observeForever(ContinuationObservers.resumeOnFirstValue(cont))
        }?.let {
            // Reached only for a non-null service, and true is returned after saveService returns.
            getFacade().saveService(it)
            true
        } ?: false
    }

}
