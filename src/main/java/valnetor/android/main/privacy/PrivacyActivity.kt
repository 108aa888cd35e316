package valnetor.android.main.privacy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alipay.deviceid.module.support.i02
import com.alipay.deviceid.module.support.k6
import com.alipay.deviceid.module.support.sk
import com.lanrelio.libs.android.api.appportal.AgreementServiceDefaults
import com.lanrelio.libs.android.base.widget.privacyagreement.PrivacyPolicyDialog
import valnetor.android.library.privacy.util.PrivacyUtils
import valnetor.android.util.AppInfo

/**
 * 隐私协议
 */
class PrivacyActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_PRIVACY_AGREE = "PrivacyActivity.privacyAgree"
    }

    private var agreementDialog: PrivacyPolicyDialog? = null

    private fun dismissAgreementDialog() {
        agreementDialog?.dismiss()
        agreementDialog = null
    }

    private fun finishWithResult(agree: Boolean) {
        val data = Intent()
        data.putExtra(EXTRA_PRIVACY_AGREE, agree)
        // Both answers finish with RESULT_OK. The choice travels only in the extra.
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    private fun showAgreementDialog() {
        // When sk.c() is true no dialog is shown and the result is an agreement.
        if (sk.c()) {
            finishWithResult(true)
            return
        }

        val dialog = PrivacyPolicyDialog(this, AppInfo.getAppLabel().toString())
        this.agreementDialog = dialog
        dialog.setPrivacyListener(object : i02 {
            override fun a() {
                // Both answer paths save the same version. Only agreeing calls sk.g(true).
                PrivacyUtils.savePrivacyVersion("0")
                sk.g(true)
                finishWithResult(true)
            }

            override fun b() {
                PrivacyUtils.savePrivacyVersion("0")
                finishWithResult(false)
            }

            override fun d(type: String) {
                // Types other than "1" and "2" are ignored and the dialog stays open.
                when (type) {
                    "1" -> PrivacyUtils.fetchLatestPolicy()
                    "2" -> AgreementServiceDefaults.getInstance().openAgreement()
                }
            }
        })
        dialog.showPrivacyPolicy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showAgreementDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissAgreementDialog()
    }

    /**
     * Dismisses as soon as finishing is known. The field is nulled, so the later call in onDestroy
     * does nothing.
     */
    override fun onStop() {
        super.onStop()
        if (isFinishing) {
            dismissAgreementDialog()
        }
    }

    class PrivacyResultContract : k6<Unit, Boolean>() {
        override fun a(context: Context, input: Unit?): Intent {
            return Intent(context, PrivacyActivity::class.java)
        }

        override fun b(
            context: Context,
            input: Unit?
        ): k6.a_2<Boolean>? {
            // Matches the early exit in showAgreementDialog. Returns true without building an
            // intent result, otherwise null.
            return if (sk.c()) {
                k6.a_2(true)
            } else {
                null
            }
        }

        override fun c(
            resultCode: Int,
            intent: Intent?
        ): Boolean {
            // Any other code, such as a back press with no result set, counts as declined. A
            // missing extra also yields false.
            return if (resultCode == Activity.RESULT_OK) {
                intent?.getBooleanExtra(EXTRA_PRIVACY_AGREE, false) == true
            } else {
                false
            }
        }
    }
}
