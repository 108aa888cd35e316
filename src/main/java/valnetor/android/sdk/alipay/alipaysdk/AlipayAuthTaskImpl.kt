/*
 * Runs the Alipay SDK's blocking authV2 call on the IO dispatcher and wraps the result in
 * AuthResult. The suspend variant runs inside the caller's coroutine. The callback variant
 * launches in a scope tied to the activity when it is a LifecycleOwner, and otherwise in a
 * main-thread scope.
 */
package valnetor.android.sdk.alipay.alipaysdk

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import com.alipay.sdk.app.AuthTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class AlipayAuthTaskImpl(private val activity: Activity) : AlipayAuthTask {

    /**
     * lifecycleScope is cancelled when the activity is destroyed, which sends the cancellation
     * result to the callback. SupervisorJob keeps one failed launch from cancelling its siblings.
     */
    private val scope by lazy {
        activity.takeIf { it is LifecycleOwner }?.let {
            (activity as LifecycleOwner).lifecycleScope
        } ?: run {
            CoroutineScope(SupervisorJob().plus(Dispatchers.Main.immediate))
        }
    }

    private val authTask by lazy { AuthTask(activity) }
    override val version = "15.8.05"

    /**
     * 使用协程执行SDK授权调用
     * @param authInfo String
     * @param withLoading Boolean
     * @return AuthResult
     */
    override suspend fun authSuspend(authInfo: String, withLoading: Boolean): AuthResult {

        val payResult = withContext(Dispatchers.IO) {
            authTask.authV2(authInfo, withLoading)
        }

        return AuthResult(payResult, true)
    }

    /**
     * 使用回调执行授权操作
     */
    override fun authWithLoadingCallback(
        authInfo: String,
        withLoading: Boolean,
        output: (AuthResult) -> Unit,
    ) {
        scope.launch {
            // Only the blocking SDK call leaves the main thread, so output below runs on the
            // scope's main dispatcher.
            val payResult = withContext(Dispatchers.IO) {
                authTask.authV2(authInfo, withLoading)
            }

            output(AuthResult(payResult, true))

        }.invokeOnCompletion {
            // Only cancellation triggers this second path, reporting AuthResult(null, false). A
            // normal finish has already called output, and other exceptions never reach output
            // here.
            if (it is CancellationException) {
                //协程被取消时回调失败结果
                output(AuthResult(null, false))
            }
        }
    }
}
