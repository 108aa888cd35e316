/*
 * Shows the privacy-policy prompt as its own activity and reports the user's choice back as an
 * activity result. onCreate shows the dialog unless agreement is already recorded. The dialog's
 * listener saves the version, records agreement when it is given, and finishes with a boolean
 * extra. The nested contract launches this activity, returns true at once when agreement is
 * already stored, and reads the extra back, so callers receive a Boolean without handling intents.
 */
package valnetor.android.main.privacy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.result.contract.ActivityResultContract
import com.alipay.deviceid.module.support.PrivacySettings
import com.alipay.deviceid.module.support.PrivacyActionListener
import com.lanrelio.libs.android.api.appportal.AgreementServiceDefaults
import com.lanrelio.libs.android.base.widget.privacyagreement.PrivacyPolicyDialog
import valnetor.android.library.privacy.util.PrivacyUtils
import valnetor.android.util.AppInfo

/**
 * 隐私协议
 */
class PrivacyActivity : AppCompatActivity() {

    companion object {
        /**
         * Shared by finishWithResult and parseResult. Both must use the same key, or every result
         * parses as false.
         */
        private const val EXTRA_PRIVACY_AGREE = "PrivacyActivity.privacyAgree"
    }

    /**
     * Kept so the lifecycle callbacks can dismiss the dialog. It is null when no dialog has been
     * created or after dismissal.
     */
    private var agreementDialog: PrivacyPolicyDialog? = null

    private fun dismissAgreementDialog() {
        agreementDialog?.dismiss()
        agreementDialog = null
    }

    private fun finishWithResult(agree: Boolean) {
        val data = Intent()
        data.putExtra(EXTRA_PRIVACY_AGREE, agree)
        // RESULT_OK is sent for both answers and the choice travels only in the extra, so
        // parseResult has to read the extra rather than rely on the code.
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    private fun showAgreementDialog() {
        // When PrivacySettings.isAgreed() is true no dialog is shown and the result is an agreement.
        if (PrivacySettings.isAgreed()) {
            finishWithResult(true)
            return
        }

        val dialog = PrivacyPolicyDialog(this, AppInfo.appLabel.toString())
        this.agreementDialog = dialog
        dialog.setPrivacyListener(object : PrivacyActionListener {
            override fun saveAgreedVersion() {
                // Both answer paths save the same version. Only agreeing calls PrivacySettings.setAgreed(true).
                PrivacyUtils.savePrivacyVersion("0")
                PrivacySettings.setAgreed(true)
                finishWithResult(true)
            }

            override fun onPrivacyDeclined() {
                PrivacyUtils.savePrivacyVersion("0")
                finishWithResult(false)
            }

            // Other type values are ignored. This callback does not finish the activity.
            override fun onAgreementTypeSelected(type: String) {
                when (type) {
                    "1" -> PrivacyUtils.fetchLatestPolicy()
                    "2" -> AgreementServiceDefaults.findAgreementService().observeUserAgreement()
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

    override fun onStop() {
        super.onStop()
        // Dismissing only when finishing keeps the dialog through a stop that is not final.
        // onDestroy dismisses it in the remaining cases.
        if (isFinishing) {
            dismissAgreementDialog()
        }
    }

    class PrivacyResultContract : ActivityResultContract<Unit, Boolean>() {
        override fun createIntent(context: Context, input: Unit): Intent {
            return Intent(context, PrivacyActivity::class.java)
        }

        override fun getSynchronousResult(
            context: Context,
            input: Unit
        ): SynchronousResult<Boolean>? {
            // Returning a result here means the activity is never launched. Null falls through to
            // createIntent.
            return if (PrivacySettings.isAgreed()) {
                SynchronousResult(true)
            } else {
                null
            }
        }

        override fun parseResult(
            resultCode: Int,
            intent: Intent?
        ): Boolean {
            // Any other code yields false, such as the default cancel code when the activity
            // finishes without setResult. A missing extra also yields false.
            return if (resultCode == Activity.RESULT_OK) {
                intent?.getBooleanExtra(EXTRA_PRIVACY_AGREE, false) == true
            } else {
                false
            }
        }
    }
}
