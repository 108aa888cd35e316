/*
 * Turns an HTTP failure into a text message for the JS callback. Nothing is sent if the callback
 * has already been collected.
 */
package mobi.lanrelio.android.apps.smy.webcontainer

import com.alipay.deviceid.module.support.JsBridge
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailure
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext

internal class ResultErrorHandler(private val callback:WeakReference<JsBridge.JsCallback>) : (CoroutineContext, HttpApiFailure) -> Unit {
    override fun invoke(context: CoroutineContext, failure: HttpApiFailure) {
        failure.clearPending()
        // Error code "-1" always gets the generic message. Other codes use the failure's own
        // message, and fall back to the generic text when that message is null.
        if(failure.getErrorCode().equals("-1")){
            callback.get()?.onResult("未知错误")
        }else {
            //获取错误信息
            var errorInfo: String? = failure.getMessageOrNull()
            callback.get()?.onResult(errorInfo?:"未知错误")
        }


    }
}
