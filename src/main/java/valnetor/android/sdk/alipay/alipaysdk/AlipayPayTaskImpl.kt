/*
 * Runs Alipay payments for one activity through a single lazily built PayTask, moving the blocking
 * payV2 call onto the IO dispatcher and returning to the main thread for the result. Callback
 * payments launch in the activity's lifecycle scope when it has one, so destroying the activity
 * cancels them and the caller gets an empty result. URL interception reports only while the
 * activity is still alive. Sandbox mode goes through static EnvUtils calls, not this instance.
 */
package valnetor.android.sdk.alipay.alipaysdk

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.alipay.sdk.app.EnvUtils
import com.alipay.sdk.app.PayTask
import com.alipay.sdk.util.H5PayResultModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AlipayPayTaskImpl(private val activity: Activity) : AlipayPayTask {

    /**
     * Without a lifecycle, the SupervisorJob keeps one failed payment from cancelling later ones
     * in this scope.
     */
    private val scope: CoroutineScope by lazy {
        if (activity is LifecycleOwner) {
            activity.lifecycleScope
        } else {
            val dispatcher = Dispatchers.Main.immediate
            CoroutineScope(SupervisorJob() + dispatcher)
        }
    }

    private val payTaskInstance: PayTask by lazy { PayTask(activity) }

    /**
     * Read once at construction, so the PayTask is created along with this object rather than on
     * the first payment.
     */
    override val version: String = payTaskInstance.version

    override fun payWithCallback(orderInfo: String, withLoading: Boolean, output: (PayResultParser) -> Unit) {
        scope.launch {
            val resultMap = withContext(Dispatchers.IO) {
                payTaskInstance.payV2(orderInfo, withLoading)
            }
            // This runs back on the scope's main-thread dispatcher, whichever of the two scopes is
            // in use.
            output(PayResultParser(resultMap))
        }.invokeOnCompletion { cause ->
            // A cancelled payment still reports an empty result.
            if (cause is CancellationException) {
                // A normal finish has already called output and arrives here with a null cause, so
                // only a cancellation triggers this second path.
                output(PayResultParser(null))
            }
        }
    }

    override var isSandbox: Boolean
        get() = EnvUtils.isSandBox()
        set(sandbox) {
            EnvUtils.setEnv(
                if (sandbox) EnvUtils.EnvEnum.SANDBOX else EnvUtils.EnvEnum.ONLINE
            )
        }

    override fun payUrl(url: String, withLoading: Boolean, output: (PayReturnInfo) -> Unit): Boolean {
        return payTaskInstance.payInterceptorWithUrl(url, withLoading) { model ->
            onH5PayResult(output, model)
        }
    }

    override fun payOrderCallback(orderInfo: String, output: (PayResultParser) -> Unit) {
        payAsync(orderInfo, output)
    }

    override fun payUrlCallback(url: String, output: (PayReturnInfo) -> Unit): Boolean {
        return interceptUrl(url, output)
    }

    override suspend fun paySuspend(orderInfo: String, withLoading: Boolean): PayResultParser {
        val resultMap = withContext(Dispatchers.IO){
            payTaskInstance.payV2(orderInfo, withLoading)
        }
        return PayResultParser(resultMap)
    }

    private fun onH5PayResult(output: (PayReturnInfo) -> Unit, it: H5PayResultModel?) {
        // A result for a finishing or destroyed activity is dropped, and output is never called.
        if (!activity.isDestroyed && !activity.isFinishing) {
            output(PayReturnInfo(it?.resultCode, it?.returnUrl))
        }
    }
}
