/*
 * Takes a mobile number for SMS code login: a non-empty, valid number starts an ACCOUNT_LOGIN SMS
 * request, and only a true answer opens the code page with the number under "mobile". The bottom
 * bar switches to the password or face login pages. Its Alipay and WeChat entries act only once
 * the agreement box is ticked. The agreementChecked flag is the one piece of state shared by the
 * check icon and those two entries.
 */
package valnetor.android.account.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.alipay.deviceid.module.support.BottomLoginWayBinding
import com.alipay.deviceid.module.support.LayoutAgreementBinding
import com.alipay.deviceid.module.support.ThrottledClickListener
import com.alipay.deviceid.module.support.VerificationCodeInputMobileBinding
import com.lanrelio.libs.android.account.repository.apiservice.bean.SmsTypeEnum
import com.lanrelio.libs.android.account.ui.R
import com.lanrelio.libs.android.account.viewmodel.AccountVerifyViewModel
import com.lanrelio.libs.android.api.appportal.AgreementServiceDefaults
import com.lanrelio.libs.android.base.utils.LoadingProgressUtils
import com.lanrelio.libs.android.support.utils.MobileUtils
import valnetor.android.account.login.viewmodel.LoginViewModel
import valnetor.android.fragment.ViewPager2LazyFragment
import valnetor.android.library.privacy.util.PrivacyUtils
import valnetor.android.util.toast.ToastUtil

/**
 * 验证码登录输入手机号：发送验证码后进入输入验证码页（SendVerificationCodeFragment，参数 mobile）
 */
class VerificationCodeInputMobileFragment : ViewPager2LazyFragment() {

    /**
     * Set in onCreateView; the other two bindings bind the same root, so their views must be
     * inside this layout. All three are lateinit, so touching them before onCreateView throws.
     */
    private lateinit var binding: VerificationCodeInputMobileBinding
    private lateinit var bottomLoginWayBinding: BottomLoginWayBinding
    private lateinit var layoutAgreementBinding: LayoutAgreementBinding
    /**
     * Shared with the host activity and its other fragments through activityViewModels, while
     * smsViewModel belongs to this fragment alone.
     */
    private val viewModel by activityViewModels<LoginViewModel>()
    private val smsViewModel by viewModels<AccountVerifyViewModel>()
    /**
     * Starts false for each new fragment instance. Only the check icon's click flips it; the
     * Alipay and WeChat entries read it before acting.
     */
    private var agreementChecked = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = VerificationCodeInputMobileBinding.inflate(inflater, container, false)
        bottomLoginWayBinding = BottomLoginWayBinding.bind(binding.root)
        layoutAgreementBinding = LayoutAgreementBinding.bind(binding.root)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 隐藏验证码登录入口
        bottomLoginWayBinding.tvLoginWayCode.visibility = View.GONE
        binding.closeIcon.setOnClickListener { activity?.finish() }
        binding.sendCodeButton.setOnClickListener(ThrottledClickListener.create { sendVerificationCode() })
        bottomLoginWayBinding.tvLoginWayPassword.setOnClickListener {
            NavHostFragment.findNavController(this).navigate(R.id.account_login_ui_passwordloginfragment)
        }
        bottomLoginWayBinding.tvLoginWayFace.setOnClickListener {
            NavHostFragment.findNavController(this).navigate(R.id.account_ui_alipayfaceinputmobilefragment)
        }
        bottomLoginWayBinding.tvLoginWayAlipay.setOnClickListener {
            // Without the ticked agreement, the tap only shows the toast and returns, so the view
            // model is never called.
            if (!agreementChecked) {
                ToastUtil.showShort("请先阅读并同意用户及隐私协议!")
                return@setOnClickListener
            }
            viewModel.notifyLoginSuccess()
        }
        bottomLoginWayBinding.tvLoginWayWechat.setOnClickListener {
            if (!agreementChecked) {
                ToastUtil.showShort("请先阅读并同意用户及隐私协议!")
                return@setOnClickListener
            }
            viewModel.notifyCodeSent()
        }
        layoutAgreementBinding.ivAgreementCheck.setOnClickListener {
            agreementChecked = !agreementChecked
            // The icon is redrawn from the flag just flipped, so the image always shows the state
            // the Alipay and WeChat entries will read.
            layoutAgreementBinding.ivAgreementCheck.setImageResource(
                if (agreementChecked) R.mipmap.account_login_ui_img_bill_checked else R.mipmap.account_login_ui_img_bill_unchecked
            )
        }
        layoutAgreementBinding.tvUserAgreement.setOnClickListener {
            AgreementServiceDefaults.findAgreementService().observeUserAgreement()
        }
        layoutAgreementBinding.tvPrivacyPolicy.setOnClickListener {
            PrivacyUtils.fetchLatestPolicy()
        }
    }

    private fun sendVerificationCode() {
        // Trimming makes an input of only spaces count as empty: "  " becomes "", so the first
        // check shows "请输入手机号码".
        val phone = binding.phoneInput.text.toString().trim()
        if (phone.isEmpty()) {
            ToastUtil.showLong("请输入手机号码")
            return
        }
        if (!MobileUtils.isValidMobile(phone)) {
            ToastUtil.showShort("手机号码不符合规则")
            return
        }
        LoadingProgressUtils.getInstance().show(activity, "发送中……")
        // The button stays disabled while the request runs, so the same number isn't sent twice.
        // The observer below enables it again.
        binding.sendCodeButton.isEnabled = false
        // Observed with viewLifecycleOwner, so the callback is dropped once the view is destroyed.
        // Each send makes a new LiveData with its own observer.
        smsViewModel.sendSmsCode(phone, SmsTypeEnum.ACCOUNT_LOGIN).observe(viewLifecycleOwner) {
            // Any answer closes the loading dialog and re-enables the button. Only true shows the
            // success toast and navigates; false or null leaves the user on this page with no
            // message from here.
            LoadingProgressUtils.getInstance().dismiss(activity)
            binding.sendCodeButton.isEnabled = true
            if (it == true) {
                ToastUtil.showShort("获取验证码成功")
                NavHostFragment.findNavController(this)
                    .navigate(R.id.account_login_ui_sendverificationcodefragment, bundleOf("mobile" to phone))
            }
        }
    }
}
