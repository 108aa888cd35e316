package mobi.lanrelio.android.apps.smy.serviceconverge

import androidx.lifecycle.LiveData
import com.alipay.deviceid.module.support.b20
import com.alipay.deviceid.module.support.MutableValueLiveData
import com.alipay.deviceid.module.support.ServiceBean2
import com.alipay.deviceid.module.support.v20
import com.lanrelio.libs.android.api.appportal.AgreementService
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConverge
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.b0
import kotlinx.coroutines.launch
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/app_service_converge/AgreementServiceImpl")
class AgreementServiceImpl : AgreementService {

    /**
     * One scope serves every observe call; each call starts its own lookup, so repeated calls
     * query again.
     */
    private val scope = v20.m(v20.b(), b0("AgreementServiceImpl"))

    private fun getFacade() = ServiceConverge.getInstance()

    override fun observeAgreement3yQ8qY1yB5v0(): LiveData<Boolean> {
        val liveData = MutableValueLiveData<Boolean>()
        // The LiveData is returned before this check finishes, so observers may see no value until
        // the launched job sets it.
        scope.launch {
            val result = checkAgreement("code3yQ8qY1yB5v0")
            liveData.q(result)
        }
        return liveData
    }

    override fun observeAgreement4lsoqxzgdvs5(): LiveData<Boolean> {
        val liveData = MutableValueLiveData<Boolean>()
        scope.launch {
            val result = checkAgreement("code4lsoqxzgdvs5")
            liveData.q(result)
        }
        return liveData
    }

    override fun observeAgreementPpP43U4inLD6(): LiveData<Boolean> {
        val liveData = MutableValueLiveData<Boolean>()
        scope.launch {
            val result = checkAgreement("codePpP43U4inLD6")
            liveData.q(result)
        }
        return liveData
    }

    override fun observeAgreement8qM1mF7wS4d5(): LiveData<Boolean> {
        val liveData = MutableValueLiveData<Boolean>()
        scope.launch {
            val result = checkAgreement("code8qM1mF7wS4d5")
            liveData.q(result)
        }
        return liveData
    }

    override fun observeAgreement1nX6jS5nC3o3(): LiveData<Boolean> {
        val liveData = MutableValueLiveData<Boolean>()
        scope.launch {
            val result = checkAgreement("code1nX6jS5nC3o3")
            liveData.q(result)
        }
        return liveData
    }

    override fun observeAgreement8lH3nO6eP9hu(): LiveData<Boolean> {
        val liveData = MutableValueLiveData<Boolean>()
        scope.launch {
            val result = checkAgreement("code8lH3nO6eP9hu")
            liveData.q(result)
        }
        return liveData
    }

    // Loads the service for the given code and stores it; true when one was found.
    private suspend fun checkAgreement(code: String): Boolean {
        // Waits until the continuation handed over through b20.c is resumed; a null service makes
        // the result false and nothing is saved.
        return suspendCoroutine<ServiceBean2?> { cont ->
            val facade = getFacade()
            facade.getServiceByCode(code)
                .k(b20.c(cont))
        }?.let {
            // Saving happens only for a found service, before true is returned.
            getFacade().saveService(it)
            true
        } ?: false
    }

}
