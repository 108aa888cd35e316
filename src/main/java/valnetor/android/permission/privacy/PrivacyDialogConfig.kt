package valnetor.android.permission.privacy

import android.content.Context
import androidx.core.util.Consumer
import com.alipay.deviceid.module.support.PrivacySettings
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * The privacy check a permission request passes before its dialogs: consent already given, or
 * asked through [askConsent] (the app sets one with [PermissionDialogs.setConfig]); without one
 * the request is cancelled until the privacy policy is agreed.
 */
class PrivacyDialogConfig(private val askConsent: ((Consumer<in Boolean>) -> Unit)? = null) {

    suspend fun checkConsent(context: Context): Boolean {
        if (PrivacySettings.isAgreed()) return true
        val ask = askConsent ?: return false
        return suspendCancellableCoroutine { c -> ask(Consumer { if (c.isActive) c.resume(it) }) }
    }

    companion object {
        @JvmStatic
        fun defaultConfig() = PrivacyDialogConfig()
    }
}
