/*
 * Routes two UMShareAPI lifecycle calls through a replaceable ShareOpenService gate. shareService
 * starts as NoOpCallback, configure lets a caller swap it, and onActivityResult and release each
 * check the current service before calling the SDK.
 */
package com.lanrelio.libs.android

import android.content.Context
import android.content.Intent
import com.alipay.deviceid.module.support.ShareOpenService
import com.alipay.deviceid.module.support.DataCallback
import com.umeng.socialize.UMShareAPI
import com.lanrelio.libs.android.apiservice.NoOpCallback

object ShareHelper {
    var shareService: ShareOpenService = NoOpCallback

    @JvmStatic
    fun configure(block: DataCallback<in ShareHelper>) {
        // Hands the ShareHelper object itself to the callback, which is how callers assign
        // shareService.
        block.invoke(this)
    }

    fun onActivityResult(context: Context, requestCode: Int, resultCode: Int, data: Intent?) {
        shareService.run {
            // UMShareAPI is reached only when the service's isShareEnabled() is true. Otherwise these calls do
            // nothing.
            if (isShareEnabled()) {
                UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    fun release(context: Context) {
        shareService.run {
            if (isShareEnabled()) {
                UMShareAPI.get(context).release()
            }
        }
    }
}
