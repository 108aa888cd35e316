package com.lanrelio.libs.android.main.interaction

import com.alipay.deviceid.module.support.lp1
import com.alipay.deviceid.module.support.qi2
import com.lanrelio.libs.android.main.WebChannelFragment
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConverge
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Fragment titled "互动"; its channel data comes from the service registered under the code looked
 * up below.
 */
class InteractionModule : WebChannelFragment(title = "互动") {
  override suspend fun fetchChannelData(): WebChannelData? =
    suspendCoroutine { continuation ->
      ServiceConverge.getInstance()
        .getServiceByCode("code3fM2tO9lD9u9")
        .observe(object : lp1<qi2?> {
          // Both branches resume exactly once; a second resume of a suspendCoroutine continuation
          // throws.
          override fun a(service: qi2?) {
            if (service == null) {
              // No service means no channel: the caller receives null.
              continuation.resume(null)
              return
            }
            val url = service.e.g.toString()
            // The display name is fixed here rather than taken from the service.
            continuation.resume(WebChannelData("市民互动", url))
          }
        })
    }
}
