/*
 * Collects a mobile number on a face-login entry screen and enables btnFaceLogin only when the
 * field holds 11 characters and the agreement is checked. onCreateView inflates the main layout
 * and binds the bottom login-way bar and the agreement bar to the same root. onViewCreated hides
 * tvLoginWayFace, sets the welcome text, then wires all listeners. Text changes and agreement
 * toggles both re-run updateLoginButtonState. Actions go to the activity-scoped LoginViewModel
 * shared with sibling screens, or to navigation.
 */
package valnetor.android.account.login.fragment

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import com.alipay.deviceid.module.support.BottomLoginWayBinding
import com.alipay.deviceid.module.support.AccountLoginUiFragmentAlipayFaceInputMobileBinding
import com.alipay.deviceid.module.support.LayoutAgreementBinding
import com.lanrelio.libs.android.account.ui.R
import com.lanrelio.libs.android.api.appportal.AgreementServiceDefaults
import valnetor.android.account.login.viewmodel.LoginViewModel
import valnetor.android.fragment.ViewPager2LazyFragment
import valnetor.android.library.privacy.util.PrivacyUtils
import valnetor.android.util.AppInfo
import valnetor.android.util.defaultinterface.TextWatcherListener
import valnetor.android.util.toast.ToastUtil

/**
 * 刷脸登录输入手机号
 */
class AlipayFaceInputMobileFragment : ViewPager2LazyFragment() {

    private lateinit var layoutAgreementBinding: LayoutAgreementBinding
    private lateinit var bottomLoginWayBinding: BottomLoginWayBinding
    private lateinit var binding: AccountLoginUiFragmentAlipayFaceInputMobileBinding
    private val viewModel by activityViewModels<LoginViewModel>()
    /**
     * Held only in memory and not restored from savedInstanceState, so a recreated fragment starts
     * unchecked.
     */
    private var agreementChecked = false

    /**
     * 更新登录按钮状态
     * 启用条件：手机号为11位且隐私协议已同意
     */
    private fun updateLoginButtonState() {
        // Only the length is checked, not the content: ten characters keep the button disabled,
        // and an eleventh enables it if agreementChecked is true.
        binding.btnFaceLogin.isEnabled = binding.etPhone.length() == 11 && agreementChecked
    }

    /** 绑定所有事件监听 */
    private fun bindListeners() {
        // Runs once before any listener exists, so the button matches the initial field text and
        // the unchecked flag before the first text or toggle event.
        updateLoginButtonState()
        binding.ivClose.setOnClickListener { activity?.finish() }
        // No agreement check here, because the button can only be clicked while enabled, which
        // already requires agreementChecked and 11 characters.
        binding.btnFaceLogin.setOnClickListener { viewModel.postError(binding.etPhone.text.toString()) }
        bottomLoginWayBinding.tvLoginWayAlipay.setOnClickListener {
            // The bottom-bar actions are never disabled, so each one that calls the view model
            // re-checks the agreement itself.
            if (!agreementChecked) {
                ToastUtil.showShort("请先阅读并同意用户及隐私协议!")
                return@setOnClickListener
            }
            viewModel.notifyLoginSuccess()
        }
        binding.etPhone.addTextChangedListener(object : TextWatcherListener {
            override fun afterTextChanged(s: Editable) { updateLoginButtonState() }
        })
        // 底部导航
        bottomLoginWayBinding.tvLoginWayPassword.setOnClickListener {
            // The password and code navigation links open their screens without requiring the
            // agreement.
            NavHostFragment.findNavController(this).navigate(R.id.account_login_ui_passwordloginfragment)
        }
        bottomLoginWayBinding.tvLoginWayCode.setOnClickListener {
            NavHostFragment.findNavController(this).navigate(R.id.account_login_ui_verificationcodeinputmobilefragment)
        }
        bottomLoginWayBinding.tvLoginWayWechat.setOnClickListener {
            if (!agreementChecked) {
                ToastUtil.showShort("请先阅读并同意用户及隐私协议!")
                return@setOnClickListener
            }
            viewModel.notifyCodeSent()
        }
        // 协议栏
        layoutAgreementBinding.ivAgreementCheck.setOnClickListener {
            if (!agreementChecked) {
                layoutAgreementBinding.ivAgreementCheck.setImageResource(R.mipmap.account_login_ui_img_bill_checked)
                agreementChecked = true
            } else {
                layoutAgreementBinding.ivAgreementCheck.setImageResource(R.mipmap.account_login_ui_img_bill_unchecked)
                agreementChecked = false
            }
            // The enable rule depends on both the flag and the text length, so every toggle must
            // re-evaluate the button.
            updateLoginButtonState()
        }
        layoutAgreementBinding.tvUserAgreement.setOnClickListener {
            AgreementServiceDefaults.findAgreementService().observeUserAgreement()
        }
        layoutAgreementBinding.tvPrivacyPolicy.setOnClickListener {
            PrivacyUtils.fetchLatestPolicy()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AccountLoginUiFragmentAlipayFaceInputMobileBinding.inflate(inflater, container, false)
        // Both bars are bound from binding.root, so their views must be inside this inflated
        // layout.
        bottomLoginWayBinding = BottomLoginWayBinding.bind(binding.root)
        layoutAgreementBinding = LayoutAgreementBinding.bind(binding.root)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 隐藏刷脸登录入口
        bottomLoginWayBinding.tvLoginWayFace.visibility = View.GONE
        binding.tvWelcomeHint.text = "欢迎使用${AppInfo.appLabel}App"
        // Runs after onCreateView has set all three bindings, which the listeners use.
        bindListeners()
    }
}
