/*
 * Shows the account-cancellation screen with two numbered lists built from string resources (four
 * reasons and three conditions), a back arrow, an agreement link and a next button. Each item goes
 * to a CancelItemAdapter with the flag false, and nothing here changes the items afterwards. The
 * next button opens AccountReasonActivity through ReasonResultContract. This screen closes itself
 * only when that activity returns RESULT_OK.
 */
package valnetor.android.unregister.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.alipay.deviceid.module.support.AccountCancellationBinding
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.ActivityResultLauncher
import valnetor.android.unregister.R
import valnetor.android.unregister.adapter.CancelItemAdapter
import com.lanrelio.libs.android.account.ui.meta.CancelItemBean
import valnetor.android.unregister.util.UnregisterSettings

class AccountCancellationActivity : AppCompatActivity() {
    private lateinit var binding: AccountCancellationBinding
    private lateinit var mReasonAdapter: CancelItemAdapter
    private lateinit var mAdapterCondition: CancelItemAdapter
    /**
     * This is nullable and set in setupClickListeners, which runs after initViews. The next-button
     * lambda reads it only when clicked, so by then it holds the registered launcher.
     */
    private var reasonLauncher: ActivityResultLauncher<Unit?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AccountCancellationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        // This call must stay inside onCreate, because registerForActivityResult has to be called
        // before the activity is started or it throws.
        setupClickListeners()
    }

    private fun initViews() {
        initReasonList()
        initConditionList()

        binding.nextButton.setOnClickListener {
            // The contract takes no input, so null is passed.
            reasonLauncher?.launch(null)
        }
    }

    private fun setupClickListeners() {
        // logoff is true only when AccountReasonActivity finishes with RESULT_OK (see
        // parseResult). Any other result code keeps this screen open.
        reasonLauncher = registerForActivityResult(ReasonResultContract()) { logoff ->
            if (logoff) {
                finish()
            }
        }
        binding.leftImage.setOnClickListener {
            finish()
        }
        binding.aggressmentText.setOnClickListener {
            UnregisterSettings.config.openCancellationAgreement()
        }
    }

    private fun initReasonList() {
        val reasonList = mutableListOf<CancelItemBean>()
        // Each item pairs a display prefix, "1、" to "4、", with a resource string. The order of the
        // add calls matches the numbering.
        reasonList.add(
            CancelItemBean(
                "1、",
                getString(R.string.unregister_reason_content1), false
            )
        )
        reasonList.add(
            CancelItemBean(
                "2、",
                getString(R.string.unregister_reason_content2), false
            )
        )
        reasonList.add(
            CancelItemBean(
                "3、",
                getString(R.string.unregister_reason_content3), false
            )
        )
        reasonList.add(
            CancelItemBean(
                "4、",
                getString(R.string.unregister_reason_content4), false
            )
        )
        mReasonAdapter = CancelItemAdapter(this, reasonList)
        binding.cancelList.layoutManager = LinearLayoutManager(this)
        // Turns off the list's own nested scrolling.
        binding.cancelList.isNestedScrollingEnabled = false
        binding.cancelList.adapter = mReasonAdapter
    }

    private fun initConditionList() {
        val conditionList = mutableListOf<CancelItemBean>()
        conditionList.add(
            CancelItemBean(
                "1、",
                getString(R.string.unregister_condition_content1), false
            )
        )
        conditionList.add(
            CancelItemBean(
                "2、",
                getString(R.string.unregister_condition_content2), false
            )
        )
        conditionList.add(
            CancelItemBean(
                "3、",
                getString(R.string.unregister_condition_content3), false
            )
        )
        // A separate adapter instance gives the condition list its own item list, apart from the
        // reasons.
        mAdapterCondition = CancelItemAdapter(this, conditionList)
        binding.cancelListOne.layoutManager = LinearLayoutManager(this)
        binding.cancelListOne.isNestedScrollingEnabled = false
        binding.cancelListOne.adapter = mAdapterCondition
    }


    private class ReasonResultContract : ActivityResultContract<Unit?, Boolean>() {
        override fun createIntent(context: Context, input: Unit?): Intent {
            return Intent(context, AccountReasonActivity::class.java)
        }

        /**
         * Maps the launched activity's result code to a Boolean and ignores the returned intent.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
            return resultCode == Activity.RESULT_OK
        }
    }
}
