package com.alipay.deviceid.module.support

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConverge

/**
 * Opens a service of the service cards by its code: [openService] looks the service up and, once it is
 * loaded while [owner] is active, opens it (the facade's saveService opens and records it).
 */
class OpenServiceViewModel : ViewModel() {
    fun openService(code: String, owner: LifecycleOwner, always: Boolean) {
        val data = ServiceConverge.getInstance().getServiceByCode(code)
        data.observe(owner) { service ->
            if (service == null) return@observe
            // One answer opens the service once; with always, later answers open it again.
            if (!always) data.removeObservers(owner)
            ServiceConverge.getInstance().saveService(service)
        }
    }
}
