package valnetor.android.permission.privacy

import androidx.annotation.Keep
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.alipay.deviceid.module.support.Action
import androidx.core.util.Consumer
import valnetor.android.permission.AlertDialogAdapter
import valnetor.android.permission.PermissionCallback
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 封装基于的隐私政策对话框
 * **/
@MainThread
interface PrivacyPolicyDialogAdapter: AlertDialogAdapter {

    override fun onDenied(action: Consumer<Array<String>>): PrivacyPolicyDialogAdapter

    override fun onGranted(action: Action): PrivacyPolicyDialogAdapter

    override fun setRationaleText(text: (Array<String>) -> CharSequence?): PrivacyPolicyDialogAdapter

    override fun setTitleAndText(title: CharSequence, text: CharSequence): PrivacyPolicyDialogAdapter

    override fun setActionTitleAndText(title: CharSequence, text: (Array<String>) -> CharSequence?): PrivacyPolicyDialogAdapter

    override fun setMessage(text: CharSequence): PrivacyPolicyDialogAdapter

    override fun create(): PermissionCallback

    @Keep
    companion object {
        @Keep
        fun newInstance(
            privacyPolicyChecker: PrivacyDialogConfig
        ): PrivacyPolicyDialogAdapter {
            return PrivacyPolicyDialogAdapterImpl(privacyPolicyChecker, AlertDialogAdapter.newInstance())
        }

        @Keep
        fun newInstance(
            privacyPolicyChecker: PrivacyDialogConfig,
            dialogBuilder: AlertDialogAdapter.DialogBuilder
        ): PrivacyPolicyDialogAdapter {
            return PrivacyPolicyDialogAdapterImpl(privacyPolicyChecker, AlertDialogAdapter.newInstance(dialogBuilder))
        }
    }

    class PrivacyPolicyDialogAdapterImpl(
        private val checker: PrivacyDialogConfig,
        private val delegate: AlertDialogAdapter
    ): PrivacyPolicyDialogAdapter {

        private class ScopedPermissionCallback(private val adapter: PrivacyPolicyDialogAdapterImpl): PermissionCallback {
            /**
             * Each callback wraps its own callback built by the delegate.
             */
            private val delegate = adapter.delegate.create()
            private lateinit var mainScope: CoroutineScope

            override fun onBeforeRequest(beforeRequest: PermissionCallback.BeforeRequest) {
                val context = beforeRequest.context
                // A LifecycleOwner context runs the check in its own lifecycleScope. Any other
                // context uses one private scope, created on first use and reused by later
                // requests on this callback.
                val job = if (context is LifecycleOwner) {
                    context.lifecycleScope.launch { checkAndRequest(beforeRequest) }
                } else {
                    if (!this::mainScope.isInitialized) {
                        mainScope = adapter.createScope("PermissionCallback")
                    }
                    mainScope.launch { checkAndRequest(beforeRequest) }
                }
                // Cancellation, for example when the lifecycle is destroyed during the consent
                // check, cancels the request. Normal completion and other failures do nothing
                // here.
                job.invokeOnCompletion { throwable ->
                    when(throwable) {
                        is CancellationException -> {
                            beforeRequest.cancel()
                        }
                    }
                }
            }

            /**
             * The request reaches the wrapped callback only after consent is confirmed. Otherwise
             * it is cancelled.
             */
            private suspend fun checkAndRequest(beforeRequest: PermissionCallback.BeforeRequest) {
                if (adapter.checker.checkConsent(beforeRequest.context)) {
                    delegate.onBeforeRequest(beforeRequest)
                } else {
                    beforeRequest.cancel()
                }
            }

            /**
             * Once the request has passed the consent check, the result callbacks forward
             * unchanged.
             */
            override fun onDenied(deniedPermissions: Array<String>) {
                delegate.onDenied(deniedPermissions)
            }

            override fun onGranted() {
                delegate.onGranted()
            }

            override fun onShowRationale(showRationale: PermissionCallback.ShowRationale) {
                delegate.onShowRationale(showRationale)
            }

            /**
             * Cancels the private scope when this callback is collected, but only if the scope was
             * ever created.
             */
            protected fun finalize() {
                if (this::mainScope.isInitialized) {
                    mainScope.cancel()
                }
            }
        }

        private fun createScope(tag: String): CoroutineScope {
            val scopeName = "PrivacyPolicyDialogAdapter"
            // SupervisorJob keeps one failed check from cancelling the other checks in this scope.
            val parentJob = SupervisorJob()
            // Main.immediate starts the check at once when already on the main thread.
            val dispatcher = Dispatchers.Main.immediate
            // With tag "PermissionCallback" the name is
            // "PrivacyPolicyDialogAdapter$PermissionCallback".
            val name = CoroutineName("$scopeName$$tag")
            return CoroutineScope(parentJob + dispatcher + name)
        }

        /**
         * Each call returns a new callback that checks consent before it forwards anything.
         */
        override fun create(): PermissionCallback {
            return ScopedPermissionCallback(this)
        }

        /**
         * The builder methods forward to the delegate and return this, so chained calls keep the
         * privacy adapter type.
         */
        override fun onDenied(action: Consumer<Array<String>>): PrivacyPolicyDialogAdapter {
            delegate.onDenied(action)
            return this
        }

        override fun onGranted(action: Action): PrivacyPolicyDialogAdapter {
            delegate.onGranted(action)
            return this
        }

        override fun setRationaleText(text: (Array<String>) -> CharSequence?): PrivacyPolicyDialogAdapter {
            delegate.setRationaleText(text)
            return this
        }

        override fun setTitleAndText(title: CharSequence, text: CharSequence): PrivacyPolicyDialogAdapter {
            delegate.setTitleAndText(title, text)
            return this
        }

        override fun setActionTitleAndText(
            title: CharSequence,
            text: (Array<String>) -> CharSequence?
        ): PrivacyPolicyDialogAdapter {
            delegate.setActionTitleAndText(title, text)
            return this
        }

        override fun setMessage(text: CharSequence): PrivacyPolicyDialogAdapter {
            delegate.setMessage(text)
            return this
        }

        override fun request() = Unit
    }
}
