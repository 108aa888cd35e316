/*
 * Routes runtime permission requests through a headless fragment, so that permission dialogs and
 * the app settings screen report back through fragment lifecycle callbacks. A caller gets a
 * requester from the companion, which finds or adds a FrameworkFragment or SupportFragment under a
 * fixed tag. Each fragment forwards its lifecycle events to a RequestHandler through the Host
 * interface. RequestHandler checks which permissions are still missing and lets the request's
 * callback decide before the system is asked, keeping each in-flight request in a map keyed by its
 * request code. When results arrive it checks the missing permissions again, offers a rationale
 * and may send the user to settings, and a request made before an activity exists is parked and
 * replayed on attach.
 */
package valnetor.android.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.ArrayMap
import androidx.annotation.RequiresApi
import androidx.annotation.Size
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.alipay.deviceid.module.support.RequestCodes

/**
 * Callers hand over a PermissionRequest and learn the outcome only through its callback, since
 * request returns nothing.
 */
interface PermissionRequester {

    fun request(request: PermissionRequest)

    /**
     * Holds the request state shared by both fragment kinds and reaches its fragment only through
     * the given Host, so the same flow runs on framework and AndroidX fragments.
     */
    class RequestHandler(host: Host) : PermissionRequester {

        // A narrow view of the owning fragment; requestPermissions needs API 23, and request only
        // reaches it after PermissionHelper.isTargetSdkSupported passes.
        interface Host {
            @RequiresApi(23)
            fun requestPermissions(permissions: Array<String>, requestCode: Int)

            fun startActivityForResult(intent: Intent, requestCode: Int)

            fun isDetached(): Boolean
            fun getActivity(): Activity?
        }

        private val host = host
        /**
         * Value is a [PermissionRequest].
         * Key is the request code passed to [Host.requestPermissions].
         */
        private val requestCallbacks: ArrayMap<Int, PermissionRequest>
        /**
         * Value is a [PermissionRequest].
         * Key is the request code passed to [Host.startActivityForResult].
         */
        private val settingCallbacks: ArrayMap<Int, PermissionRequest>

        /**
         * Request held until the host is attached to an activity.
         */
        private var pendingRequest: PermissionRequest? = null

        init {
            requestCallbacks = ArrayMap()
            settingCallbacks = ArrayMap()
        }

        /**
         * Filter and find out the missing permissions, then callback.
         */
        @Size(min = 1)
        private fun getMissingPermissions(request: PermissionRequest): List<String>? {
            // Every stage (before asking, after the dialog, after settings) calls this again, so
            // each stage works on a fresh list rather than one captured earlier.
            val notGranted = PermissionHelper.filterNotGranted(request.permissions)
            if (notGranted.isEmpty()) {
                // Side effect: an empty list fires onGranted here, so a null result means the
                // outcome is already reported and callers must not report again.
                request.callback.onGranted()
                return null
            }
            return notGranted
        }

        // Lets the callback decide before the system dialog appears: proceed registers the request
        // under a code not yet in requestCallbacks and asks the host, while cancel checks again
        // and reports whatever is still missing as denied.
        private fun requestWithRationale(activity: Activity, request: PermissionRequest) {
            val permissions = request.permissions.toTypedArray()
            val beforeRequest = PermissionCallback.BeforeRequest(
                activity,
                permissions,
                proceedAction = {
                    val requestCode = RequestCodes.nextExcept(requestCallbacks.keys)
                    requestCallbacks[requestCode] = request
                    host.requestPermissions(permissions, requestCode)
                },
                cancelAction = {
                    getMissingPermissions(request)?.let { missing ->
                        request.callback.onDenied(missing.toTypedArray())
                    }
                }
            )
            // Nothing reaches the system until the callback invokes one of the two actions; if it
            // invokes neither, the request gets no further callback.
            request.callback.onBeforeRequest(beforeRequest)
        }

        // Reached only from the rationale's settingAction; when permissions are still missing it
        // opens the app settings screen, but it reports denial when there is no settings intent or
        // the fragment or activity is going away.
        private fun requestOrOpenSettings(activity: Activity, request: PermissionRequest) {
            val missing = getMissingPermissions(request)
            if (null != missing) {
                val denied = missing.toTypedArray()
                val intent = PermissionHelper.appSettingsIntent()
                if (null == intent) {
                    request.callback.onDenied(denied)
                } else if (host.isDetached() || activity.isFinishing || activity.isDestroyed) {
                    request.callback.onDenied(denied)
                }
                else {
                    // The code is chosen against settingCallbacks' keys only, and onSettingsResult
                    // removes it again when the screen returns.
                    val requestCode = RequestCodes.nextExcept(settingCallbacks.keys)
                    settingCallbacks[requestCode] = request
                    host.startActivityForResult(intent, requestCode)
                }
            }
        }

        // Order of checks: a request with nothing missing ends at the first step, an unsupported
        // target SDK denies at once, an attached activity goes to the rationale flow, a detached
        // fragment denies, and otherwise the request waits for attachActivity.
        override fun request(request: PermissionRequest) {
            val missing = getMissingPermissions(request)
            if (null == missing) {
                return
            }
            if (!PermissionHelper.isTargetSdkSupported) {
                request.callback.onDenied(missing.toTypedArray())
                return
            }
            val activity = host.getActivity()
            if (null != activity) {
                requestWithRationale(activity, request)
            }
            else if (host.isDetached()) {
                request.callback.onDenied(missing.toTypedArray())
            }
            else {
                // Only one request can wait; an older pending one is checked again and reported
                // denied for whatever is still missing before the newer one replaces it.
                pendingRequest?.let { previous ->
                    getMissingPermissions(previous)?.let { previousMissing ->
                        previous.callback.onDenied(previousMissing.toTypedArray())
                    }
                }
                pendingRequest = request
            }
        }

        // Ignores the result code and data and judges the outcome only by checking permissions
        // again, which fires onGranted or onDenied; codes it never registered return at once.
        fun onSettingsResult(requestCode: Int) {
            val request = settingCallbacks.remove(requestCode) ?: return
            val callback = request.callback
            getMissingPermissions(request)?.let { missing ->
                callback.onDenied(missing.toTypedArray())
            }
        }

        // Replays the parked request once an activity exists, then clears it so it runs at most
        // once.
        fun attachActivity(activity: Activity) {
            pendingRequest?.let { requestWithRationale(activity, it) }
            pendingRequest = null
        }

        // Forgets parked and in-flight requests without calling any of their callbacks, so results
        // that arrive later for those codes are ignored.
        fun reset() {
            pendingRequest = null
            requestCallbacks.clear()
            settingCallbacks.clear()
        }

        /**
         * Lifecycle callback [Fragment.onRequestPermissionsResult].
         */
        fun onRequestResult(requestCode: Int): Unit {
            // Without an activity this returns before the removal, so the request stays in
            // requestCallbacks.
            val activity = host.getActivity() ?: return
            val request = requestCallbacks.remove(requestCode) ?: return
            // If nothing is missing any more, getMissingPermissions has already fired onGranted.
            val missing = getMissingPermissions(request) ?: return
            val denied = missing.toTypedArray()
            // The callback picks between settingAction, which leads to requestOrOpenSettings, and
            // deniedAction, which reports the list computed here.
            val showRationale = PermissionCallback.ShowRationale(
                activity,
                denied,
                settingAction = {
                    requestOrOpenSettings(activity, request)
                },
                deniedAction = {
                    request.callback.onDenied(denied)
                }
            )
            request.callback.onShowRationale(showRationale)
        }
    }

    /**
     * Headless platform fragment that owns a RequestHandler and forwards permission results,
     * activity results, attach and detach to it.
     */
    class FrameworkFragment : android.app.Fragment(), PermissionRequester {

        companion object {
            /**
             * The fixed tag lets getOrCreate find the same instance again in a given
             * FragmentManager.
             */
            private const val TAG = "valnetor.android.permission.PermissionRequester\$FragmentDelegate"

            fun getOrCreate(host: android.app.FragmentManager): PermissionRequester {
                val findFragment = host.findFragmentByTag(TAG)
                // Reusing the found delegate keeps its pending and in-flight requests across
                // repeated calls.
                if (findFragment is FrameworkFragment) {
                    return findFragment
                }
                val delegate = FrameworkFragment()
                val transaction = host.beginTransaction()
                // A fragment of another type under the same tag is removed in the same transaction
                // before the new one is added.
                if (null != findFragment) {
                    transaction.remove(findFragment)
                }
                transaction.add(delegate, TAG)
                // commitNowAllowingStateLoss exists from API 24 and attaches the fragment at once;
                // older versions commit later, so an immediate request may be parked until
                // onAttach.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    transaction.commitNowAllowingStateLoss()
                }
                else {
                    transaction.commitAllowingStateLoss()
                }
                return delegate
            }
        }

        /**
         * The Host adapter maps each call onto this fragment's own methods.
         */
        private val delegate = RequestHandler(object : RequestHandler.Host {
            @RequiresApi(23)
            override fun requestPermissions(permissions: Array<String>, requestCode: Int) {
                this@FrameworkFragment.requestPermissions(permissions, requestCode)
            }

            override fun startActivityForResult(intent: Intent, requestCode: Int) {
                this@FrameworkFragment.startActivityForResult(intent, requestCode)
            }

            override fun isDetached(): Boolean {
                return this@FrameworkFragment.isDetached
            }

            override fun getActivity(): Activity? {
                return this@FrameworkFragment.activity
            }
        })

        override fun request(request: PermissionRequest) {
            delegate.request(request)
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            // Every activity result is forwarded, and onSettingsResult ignores codes it did not
            // register.
            delegate.onSettingsResult(requestCode)
        }

        @Suppress("DEPRECATION")
        override fun onAttach(context: Context) {
            super.onAttach(context)
            // If the activity is still null, the parked request stays parked.
            delegate.attachActivity(activity ?: return)
        }

        override fun onDetach() {
            super.onDetach()
            // Detaching drops all state, so callbacks of outstanding requests are never called.
            delegate.reset()
        }

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            delegate.onRequestResult(requestCode)
        }
    }

    /**
     * AndroidX counterpart of FrameworkFragment, with the same forwarding to its own
     * RequestHandler.
     */
    class SupportFragment : androidx.fragment.app.Fragment(), PermissionRequester {

        companion object {
            private const val TAG = "valnetor.android.permission.PermissionRequester\$FragmentXDelegate"

            fun getOrCreate(host: FragmentManager): PermissionRequester {
                val findFragment = host.findFragmentByTag(TAG)
                if (findFragment is SupportFragment) {
                    return findFragment
                }
                val delegate = SupportFragment()
                val transaction = host.beginTransaction()
                if (null != findFragment) {
                    transaction.remove(findFragment)
                }
                transaction.add(delegate, TAG)
                // commit runs later, so the returned fragment may not be attached yet and an
                // immediate request is parked until onAttach.
                transaction.commit()
                return delegate
            }
        }

        private val delegate = RequestHandler(object : RequestHandler.Host {
            override fun requestPermissions(permissions: Array<String>, requestCode: Int) {
                this@SupportFragment.requestPermissions(permissions, requestCode)
            }

            override fun startActivityForResult(intent: Intent, requestCode: Int) {
                this@SupportFragment.startActivityForResult(intent, requestCode)
            }

            override fun isDetached(): Boolean {
                return this@SupportFragment.isDetached
            }

            override fun getActivity(): Activity? {
                return this@SupportFragment.activity
            }
        })

        override fun request(request: PermissionRequest) {
            delegate.request(request)
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            delegate.onSettingsResult(requestCode)
        }

        @Suppress("DEPRECATION")
        override fun onAttach(context: Context) {
            super.onAttach(context)
            delegate.attachActivity(activity ?: return)
        }

        override fun onDetach() {
            super.onDetach()
            delegate.reset()
        }

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            delegate.onRequestResult(requestCode)
        }
    }

    companion object {
        /**
         * The two entry points match the fragment type to the caller's FragmentManager.
         */
        fun getRequester(host: android.app.FragmentManager): PermissionRequester {
            return FrameworkFragment.getOrCreate(host)
        }

        fun getSupportRequester(host: FragmentManager): PermissionRequester {
            return SupportFragment.getOrCreate(host)
        }
    }
}
