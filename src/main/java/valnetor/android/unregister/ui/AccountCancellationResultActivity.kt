/*
 * Shows the outcome of an account-cancellation request, chosen by the int extra "logOffStatus".
 * Status -1, which is also the default when the extra is absent, shows a failure with the text
 * from "logOffRevokeReason" and a button to apply again. Status 0 shows a completed cancellation
 * with the masked account, and status 1 shows a submitted request that can still be withdrawn. The
 * primary button either goes back to the main screen or, for status 1, asks for confirmation and
 * calls UnregisterViewModel.cancelUnregister. The primary button's exits, a back press and a
 * successful withdrawal all set RESULT_OK before finishing.
 */
package valnetor.android.unregister.ui

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.alipay.deviceid.module.support.AccountCancellationResultBinding
import valnetor.android.unregister.R
import valnetor.android.unregister.util.UnregisterSettings
import valnetor.android.unregister.viewmodel.UnregisterViewModel
import valnetor.android.util.toast.ToastUtil
import valnetor.android.widget.iosdialog.IosDialog

class AccountCancellationResultActivity : AppCompatActivity() {
    private lateinit var binding: AccountCancellationResultBinding
    private val viewModel: UnregisterViewModel by viewModels()
    /**
     * Read once in onCreate and reused by the primary-button handler, so the click behaviour
     * matches the layout chosen there.
     */
    private var logOffStatus = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AccountCancellationResultBinding.inflate(layoutInflater)
        setContentView(binding.root)

        logOffStatus = intent.getIntExtra("logOffStatus", -1)

        // Any value other than -1, 0 or 1 keeps the layout's default texts and images, and the
        // primary button then does nothing.
        when (logOffStatus) {
            -1 -> {
                binding.ivStatus.setBackgroundResource(R.mipmap.unregister_account_failed)
                binding.tvTitle.text = "审核失败"
                binding.btnApplyOne.visibility = View.VISIBLE
                binding.btnPrimary.text = "返回首页"
                binding.tvMessage.text = intent?.getStringExtra("logOffRevokeReason") ?: ""
            }

            0 -> {
                binding.ivStatus.setBackgroundResource(R.mipmap.unregister_account_apply_success)
                binding.tvTitle.text = "注销成功"
                binding.btnApplyOne.visibility = View.GONE
                // Shows only the first three and last four characters of the account
                val account = UnregisterSettings.config.mobile()?.let {
                    "${it.subSequence(0,3)}****${
                        it.subSequence(
                            it.length - 4,
                            it.length
                        )
                    }"
                }
                // With a mobile of 13812345678, the mask gives 138 plus **** plus 5678, so the
                // message starts 您的账号138****5678注销成功 and then breaks onto a second line.
                binding.tvMessage.text = "您的账号$account" + "注销成功\n期待您下次再次使用"
                binding.btnPrimary.text = "返回首页"
            }

            1 -> {
                binding.ivStatus.setBackgroundResource(R.mipmap.unregister_account_cancel_success)
                binding.tvTitle.text = "申请已提交"
                binding.btnApplyOne.visibility = View.GONE
                binding.tvMessage.text = "我们将在5个工作日内审核\n您可以在注销审核前撤回申请"
                binding.btnPrimary.text = "撤回申请"
            }
        }

        initViews()
    }

    private fun initViews() {
        binding.ivLeft.setOnClickListener {
            onBackPressed()
        }

        binding.btnPrimary.setOnClickListener {
            // Statuses -1 and 0 leave for the main screen, and only status 1 offers withdrawal.
            when (logOffStatus) {
                -1, 0 -> {
                    UnregisterSettings.config.backToMain()
                    setResult(RESULT_OK)
                    finish()
                }

                1 -> showCancelConfirmDialog()
            }
        }

        // This button is visible only for status -1. It restarts the cancellation flow in a new
        // screen and closes this one without setting a result.
        binding.btnApplyOne.setOnClickListener {
            startActivity(Intent(this, AccountCancellationActivity::class.java))
            finish()
        }
    }

    private fun showCancelConfirmDialog() {
        val builder = IosDialog.Builder(this)
        builder.setTitle("撤回确认")
            .setMessage("感谢您的信任，我们将坚持不懈努力给您提供更好的服务！")
        // Colours the whole confirm label with unregister_btn_click by spanning from 0 to its
        // length.
        val okText = SpannableStringBuilder("确定")
        okText.setSpan(
            ForegroundColorSpan(
                resources.getColor(
                    R.color.unregister_btn_click
                )
            ), 0, okText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setPositiveButton(okText) { _, _ ->
            UnregisterSettings.config.showLoading(this, "撤回中…")
            // The LiveData is observed with this activity as owner, and the loading is hidden on
            // every emission. The screen closes only when the result is true, so a false or null
            // result leaves this screen open for another attempt.
            viewModel.cancelUnregister().observe(this) { result ->
                UnregisterSettings.config.hideLoading(this)
                if (result == true) {
                    ToastUtil.showShort("撤回成功")
                    setResult(RESULT_OK)
                    finish()
                }
            }
            false
        }.setNegativeButton("取消") { _, _ ->
            false
        }
        // The dialog closes only through its two buttons, not by touching outside it or pressing
        // back.
        builder.create().run {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            show()
        }
    }

    /**
     * Back, and the left arrow that calls this, always reports RESULT_OK and closes the screen,
     * whatever the status.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK)
        finish()
    }
}
