/*
 * Supplies this fragment's web channel by looking up a service by its code and observing the
 * result. The service handed to the observer becomes a WebChannelData with a fixed title and the
 * service's resolved content URI.
 */
package com.lanrelio.libs.android.main.interaction

import androidx.lifecycle.Observer
import com.alipay.deviceid.module.support.ServiceBean2
import com.lanrelio.libs.android.main.WebChannelFragment
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConverge
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class InteractionModule : WebChannelFragment("互动") {
  override suspend fun fetchChannelData(): WebChannelData? =
    suspendCoroutine { continuation ->
      ServiceConverge.getInstance()
        .getServiceByCode("code3fM2tO9lD9u9")
        .observeForever(object : Observer<ServiceBean2?> {
          override fun onChanged(service: ServiceBean2?) {
            // A missing service resumes with null instead of data, so the caller gets no channel.
            if (service == null) {
              continuation.resume(null)
              return
            }
            val url = service.contentUri.resolvedUri.toString()
            continuation.resume(WebChannelData("市民互动", url))
          }
        })
    }
}
