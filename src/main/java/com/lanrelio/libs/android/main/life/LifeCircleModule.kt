package com.lanrelio.libs.android.main.life

import com.alipay.deviceid.module.support.lp1
import com.alipay.deviceid.module.support.qi2
import com.lanrelio.libs.android.main.WebChannelFragment
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConverge
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Same lookup pattern as InteractionModule, but with a different service code.
 */
class LifeCircleModule : WebChannelFragment(title = "生活圈") {

  override suspend fun fetchChannelData(): WebChannelData? =
    suspendCoroutine { continuation ->
      ServiceConverge.getInstance()
        .getServiceByCode("codeD0dE6yS3fS7f")
        .observe(object : lp1<qi2?> {
          // Both branches resume once; resuming this continuation twice throws.
          override fun a(service: qi2?) {
            if (service == null) {
              // A null service yields a null channel for the caller.
              continuation.resume(null)
              return
            }
            // The name comes from the service itself, unlike the fixed name in InteractionModule.
            val name = service.b
            val url = service.e.g.toString()
            continuation.resume(WebChannelData(name, url))
          }
        })
    }

}
