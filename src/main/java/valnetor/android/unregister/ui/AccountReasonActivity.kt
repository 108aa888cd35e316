/*
 * Drives the account-cancellation reason screen. The view model supplies a reason list that fills
 * the adapter, and tapping a reason marks it selected and sets the logoffFlag and whether extra
 * text is required. The next button checks that text and then picks a path. Verified users pass a
 * face check before the cancellation is submitted here. Other users are sent to the step screen
 * with type 1 or 2. When the step screen, result screen or success dialog finishes with RESULT_OK,
 * this screen returns RESULT_OK and closes.
 */
package valnetor.android.unregister.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager

import com.alipay.deviceid.module.support.AccountReasonListBinding

import valnetor.android.unregister.R
import valnetor.android.unregister.adapter.LogoffReasonAdapter
import valnetor.android.unregister.bean.LogoffReasonBean
import valnetor.android.unregister.dialog.AccountSuccessDialog
import valnetor.android.unregister.util.UnregisterSettings
import valnetor.android.unregister.viewmodel.UnregisterViewModel
import valnetor.android.util.toast.ToastUtil
import valnetor.android.widget.iosdialog.IosDialog

class AccountReasonActivity : AppCompatActivity() {

    private lateinit var binding: AccountReasonListBinding
    private var stepLauncher: ActivityResultLauncher<AccountStepBean>? = null
    private var resultLauncher: ActivityResultLauncher<Unit?>? = null
    /**
     * True when the chosen description contains "遇到困难" or "其他", so the typed text replaces the
     * description as the reason.
     */
    private var needsDetail = false
    private var selectedDescription = ""
    private val adapterLazy = lazy { LogoffReasonAdapter() }
    private val viewModelLazy = ViewModelLazy(
        UnregisterViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory }
    )
    /**
     * Mirrors the last list from the view model; the adapter's position indices refer into this
     * list.
     */
    private val reasonList: MutableList<LogoffReasonBean> = mutableListOf()
    /**
     * Updated on every text change, even while needsDetail is false, so earlier text stays after
     * switching reasons.
     */
    private var customReason = ""
    /**
     * Taken from the selected reason; a value of "1" changes both the result-page status extra and
     * the post-submit flow.
     */
    private var logoffFlag = ""

    private val viewModel: UnregisterViewModel
        get() = viewModelLazy.value

    private val adapter: LogoffReasonAdapter
        get() = adapterLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AccountReasonListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupRecyclerView()
        registerLaunchers()
        observeReasons()
    }

    private fun setupRecyclerView() {
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.isNestedScrollingEnabled = false
        binding.rvList.adapter = adapter
        adapter.setReasonListener(object : LogoffReasonAdapter.ReasonListener {
            override fun onReasonSelected(position: Int) {
                val description = reasonList[position].description ?: ""
                // Rechecked on every selection, so picking a plain reason after one needing detail
                // clears the requirement.
                needsDetail =
                    description.contains("遇到困难") || description.contains(
                        "其他"
                    )
                selectedDescription = description
                binding.btnNext.isEnabled = true
                // Single choice: every item's isSelect flag is rewritten so exactly the tapped
                // position stays selected.
                for (i in reasonList.indices) {
                    reasonList[i].isSelect = (i == position)
                }
                logoffFlag = reasonList[position].logoffFlag ?: ""
                adapter.setItems(reasonList)
            }

            override fun onReasonTextChanged(text: String) {
                customReason = text
            }
        })
    }

    private fun registerLaunchers() {
        // 注销结果页返回结果
        resultLauncher = registerForActivityResult(object :
            ActivityResultContract<Unit?, Boolean>() {
            override fun createIntent(context: Context, input: Unit?): Intent {
                return Intent(context, AccountCancellationResultActivity::class.java).apply {
                    // A logoffFlag of "1" sends logOffStatus 0; any other value, including an
                    // empty one, sends 1.
                    if (logoffFlag == "1") {
                        putExtra("logOffStatus", 0)
                    } else {
                        putExtra("logOffStatus", 1)
                    }
                }
            }

            override fun parseResult(resultCode: Int, result: Intent?): Boolean {
                // Any result code other than RESULT_OK, including cancellation by back press, maps
                // to false and leaves this screen open.
                return resultCode == RESULT_OK
            }
        }) { success ->
            if (success) {
                // Passes success back to this activity's own caller and closes it.
                setResult(RESULT_OK)
                finish()
            }
        }

        // 注销步骤页返回结果
        stepLauncher = registerForActivityResult(object :
            ActivityResultContract<AccountStepBean, Boolean>() {
            // The step screen gets the step type and the reason from the bean, plus the flag of
            // the currently selected reason.
            override fun createIntent(context: Context, bean: AccountStepBean): Intent {
                return Intent(context, AccountCancellationStepActivity::class.java).apply {
                    putExtra("type", bean.type)
                    putExtra("logoffFlag", logoffFlag)
                    putExtra("remarks", bean.reason)
                }
            }

            override fun parseResult(resultCode: Int, result: Intent?): Boolean {
                return resultCode == RESULT_OK
            }
        }) { success ->
            if (success) {
                setResult(RESULT_OK)
                finish()
            }
        }
        binding.ivLeft.setOnClickListener {
            finish()
        }
        binding.btnNext.setOnClickListener {
            // Detail text is checked by length: empty gives one message, and 1–9 or over 100
            // characters give the range message. For example, 9 characters is rejected, while 10
            // or 100 are accepted.
            if (needsDetail && customReason.isEmpty()) {
                ToastUtil.showShort("请输入您注销账号的说明")
                return@setOnClickListener
            }
            if (needsDetail && customReason.length < 10) {
                ToastUtil.showShort("请输入10-100字以内的注销说明")
                return@setOnClickListener
            }
            if (needsDetail && customReason.length > 100) {
                ToastUtil.showShort("请输入10-100字以内的注销说明")
                return@setOnClickListener
            }
            // The same choice between typed text and description is made again in
            // submitCancellation after the face check.
            val reason = if (needsDetail) customReason else selectedDescription

            // The branches run in order: isVerified() first, then step type 1 when mobile() is non-empty,
            // otherwise type 2.
            if (UnregisterSettings.config.isVerified()) {
                showRealNameDialog()
            } else if (!UnregisterSettings.config.mobile().isNullOrEmpty()) {
                submitStep(1, reason)
            } else {
                submitStep(2, reason)
            }
        }
    }

    private fun submitStep(type: Int, reason: String) {
        // Nothing launches if the launcher has not been registered yet, since the call is
        // null-safe.
        stepLauncher?.launch(AccountStepBean(type, reason))
    }

    private fun observeReasons() {
        viewModel.loadLogoffReasons().observe(this) { list ->
            reasonList.clear()
            reasonList.addAll(list)
            // The button is only ever made visible here. An empty list leaves it in its layout
            // state.
            if (list.isNotEmpty()) binding.btnNext.visibility = View.VISIBLE
            adapter.setItems(list)
        }
    }

    private fun launchResultIfSuccess(success: Boolean?) {
        // Acts only on true; a null or false result is ignored and the screen stays open.
        success?.takeIf { it }?.let {
            // 打开注销结果页
            resultLauncher?.launch(null)
        }
    }

    private fun submitCancellation() {
        val reason = if (needsDetail) customReason else selectedDescription
        UnregisterSettings.config.showLoading(this, "注销中…")
        // The loading indicator is hidden on every emission before the result is examined.
        viewModel.submit(logoffFlag, reason).observe(this) { success ->
            UnregisterSettings.config.hideLoading(this@AccountReasonActivity)
            // With flag "1" and success, the success dialog's dismissal ends the screen. Any other
            // success opens the result page with logOffStatus 1, while a flag of "1" with failure
            // does nothing.
            if (logoffFlag == "1" && success == true) {
                AccountSuccessDialog.createDialog(this)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setDismissListener {
                        setResult(RESULT_OK)
                        finish()
                    }
                    .show(this)
            } else {
                launchResultIfSuccess(success)
            }
        }
    }

    private fun showRealNameDialog() {
        val builder = IosDialog.Builder(this)
        builder.setTitle("温馨提示").setMessage("您当前是实名认证用户，为了您的账户安全，请先完成身份验证！")
        // 自定义确定按钮文字颜色
        val positiveButtonText = SpannableStringBuilder("确定")
        // Colors the whole "确定" label, from index 0 to its length.
        val colorSpan = ForegroundColorSpan(resources.getColor(R.color.unregister_btn_click)) // 定义字体颜色
        positiveButtonText.setSpan(colorSpan, 0, positiveButtonText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 设置确定按钮文字样式并监听点击
        builder.setPositiveButton(positiveButtonText) { _, _ ->
            UnregisterSettings.config.checkFace {
                // 认证完成回调
                if (it) {
                    // Runs only when the face-check callback reports true. A failed check leaves
                    // the screen unchanged.
                    submitCancellation()
                }
            }
            false
        }.setNegativeButton("取消") { _, _ ->
            false
        }
        // The dialog cannot be closed by back press or an outside tap, so the user must press one
        // of its buttons.
        builder.create().let {
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
            it.show()
        }
    }
}
