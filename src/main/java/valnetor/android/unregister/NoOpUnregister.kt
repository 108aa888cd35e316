/*
 * Implements the unregister bridge with inert answers: empty strings for token, mobile, nickname
 * and user id, false for login and verification, and UI hooks that do nothing.
 */
package valnetor.android.unregister

import android.app.Activity
import com.alipay.deviceid.module.support.DataCallback
import com.alipay.deviceid.module.support.UnregisterAccountBridge

object NoOpUnregister : UnregisterAccountBridge {
    override fun token(): String = ""

    override fun openCancellationAgreement() {}

    override fun mobile(): String = ""

    override fun backToMain() {}

    override fun hideLoading(activity: Activity) {}

    override fun showLoading(activity: Activity, text: String) {}

    override fun nickname(): String = ""

    override fun isLoggedIn(): Boolean = false

    override fun isVerified(): Boolean = false

    /**
     * The face check completes at once with false, so the callback is never left pending.
     */
    override fun checkFace(callback: DataCallback<in Boolean>) {
        callback.invoke(false)
    }

    override fun userId(): String = ""
}
