/*
 * Shows the status screen after a real-name certification application: a fixed note says review
 * takes up to five working days, and a button asks for confirmation before withdrawing the
 * application. Confirming shows a loading indicator and observes viewModel.checkUserInfo() with
 * this activity as lifecycle owner. On a true result it shows a toast and leaves through
 * onBackPressed, so the caller receives RESULT_OK.
 */
package com.lanrelio.certification.activity

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.alipay.deviceid.module.support.AuthApplyInfoResultBinding
import com.lanrelio.certification.R
import com.lanrelio.lib.android.certification.viewmodel.CertificationViewModel2
import com.lanrelio.libs.android.base.utils.LoadingProgressUtils
import valnetor.android.util.toast.ToastUtil
import valnetor.android.widget.iosdialog.IosDialog

/**
 * 申请过实名认证，展示状态的界面
 */
class AuthApplyInfoResultActivity : AppCompatActivity() {

    /**
     * Scoped to this activity by the viewModels delegate, so it is created on first use in the
     * confirm handler and outlives configuration changes.
     */
    private val viewModel by viewModels<CertificationViewModel2>()
    private lateinit var binding: AuthApplyInfoResultBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AuthApplyInfoResultBinding.inflate(layoutInflater)
        setContentView(binding.root)

        bindClickListeners()
        showReviewTip()
    }

    /**
     * Both the system back key and the top-left icon end here, so the caller gets RESULT_OK
     * whether the user simply leaves or has withdrawn the application.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK)
        finish()
    }

    private fun showReviewTip() {
        binding.tvDesc.text = "我们将在5个工作日内审核\n您可以在实名审核前撤回申请"
    }

    private fun bindClickListeners() {
        binding.ivLeft.setOnClickListener { onBackPressed() }
        binding.btnBackHome.setOnClickListener { showRevokeDialog() }
    }

    /**
     * 弹出撤回认证申请的对话框
     */
    private fun showRevokeDialog() {
        val builder = IosDialog.Builder(this)
        builder.setTitle("是否确认撤回")
            .setMessage("撤回后, 您可以选择其他认证方式")

        val spannableString = SpannableStringBuilder("确定")
        // Colours the whole label, from index 0 to its length (2 characters for 确定), with
        // cf_btn_click.
        spannableString.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.cf_btn_click)),
            0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        builder.setPositiveButton(spannableString) { _, _ ->
            // 执行 撤回认证申请 逻辑
            LoadingProgressUtils.getInstance().show(this@AuthApplyInfoResultActivity, "撤回中…")
            viewModel.checkUserInfo()
                .observe(this@AuthApplyInfoResultActivity, { aBoolean ->
                    LoadingProgressUtils.getInstance().dismiss(this@AuthApplyInfoResultActivity)
                    // The loading indicator is dismissed for every emitted value. Only a non-null
                    // true closes the screen; null or false leaves the user here with no message.
                    if (aBoolean != null && aBoolean) {
                        ToastUtil.showShort("撤回成功")

                        onBackPressed()
                    }
                })
            false
        }.setNegativeButton("取消") { _, _ -> false }

        val dialog = builder.create()
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

}
