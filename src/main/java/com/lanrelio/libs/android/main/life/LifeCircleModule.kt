/*
 * Supplies this fragment's web channel by looking up a service by its code and observing the
 * result. The observed service becomes a WebChannelData built from the service's own name and its
 * resolved content URI.
 */
package com.lanrelio.libs.android.main.life

import androidx.lifecycle.Observer
import com.alipay.deviceid.module.support.ServiceBean2
import com.lanrelio.libs.android.main.WebChannelFragment
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConverge
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class LifeCircleModule : WebChannelFragment("生活圈") {

  override suspend fun fetchChannelData(): WebChannelData? =
    suspendCoroutine { continuation ->
      ServiceConverge.getInstance()
        .getServiceByCode("codeD0dE6yS3fS7f")
        .observeForever(object : Observer<ServiceBean2?> {
          override fun onChanged(service: ServiceBean2?) {
            // A missing service resumes with null, so the caller gets no channel.
            if (service == null) {
              continuation.resume(null)
              return
            }
            // The title comes from the service itself, unlike the fixed title in the interaction
            // module.
            val name = service.name
            val url = service.contentUri.resolvedUri.toString()
            continuation.resume(WebChannelData(name, url))
          }
        })
    }

}
