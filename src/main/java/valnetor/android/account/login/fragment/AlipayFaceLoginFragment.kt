/*
 * Shows a masked mobile number and lets the user start login with it, forwarding actions to the
 * activity-scoped LoginViewModel. A fragment-scoped AccountVerifyViewModel supplies account info
 * through LiveData. observePhoneNumber stores the mobile in phoneNumber and writes a masked form
 * into mobileText. onCreateView binds the main layout and both bars to one root. onViewCreated
 * hides tvLoginWayFace, sets the welcome text, binds listeners and then starts observing.
 * loginButton is never disabled; instead, its click handler checks agreementChecked, as the two
 * bottom-bar handlers that call the view model do.
 */
package valnetor.android.account.login.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.alipay.deviceid.module.support.BottomLoginWayBinding
import com.alipay.deviceid.module.support.LayoutAgreementBinding
import com.alipay.deviceid.module.support.ShualianLoginBinding
import com.lanrelio.libs.android.account.ui.R
import com.lanrelio.libs.android.account.viewmodel.AccountVerifyViewModel
import com.lanrelio.libs.android.api.appportal.AgreementServiceDefaults
import valnetor.android.account.login.viewmodel.LoginViewModel
import valnetor.android.fragment.ViewPager2LazyFragment
import valnetor.android.library.privacy.util.PrivacyUtils
import valnetor.android.util.AppInfo
import valnetor.android.util.toast.ToastUtil

/**
 * 刷脸登录
 */
class AlipayFaceLoginFragment : ViewPager2LazyFragment() {

    private lateinit var layoutAgreementBinding: LayoutAgreementBinding
    private lateinit var bottomLoginWayBinding: BottomLoginWayBinding
    private lateinit var binding: ShualianLoginBinding
    private val loginViewModel by activityViewModels<LoginViewModel>()
    /**
     * Stays null until the observer delivers a non-null mobile, so a tap on loginButton before then passes null.
     */
    private var phoneNumber: String? = null
    /**
     * Held only in memory and starts false on every new instance; the icon and this flag are
     * swapped together only in the ivAgreementCheck listener.
     */
    private var agreementChecked = false

    /**
     * viewModels scopes this to the fragment, so its account info is not shared with other
     * screens, unlike loginViewModel.
     */
    private val faceViewModel by viewModels<AccountVerifyViewModel>()

    /** 绑定所有事件监听 */
    private fun bindListeners() {
        binding.closeIcon.setOnClickListener { activity?.finish() }
        binding.loginButton.setOnClickListener {
            // loginButton is always enabled, so the agreement is enforced here at click time.
            if (!agreementChecked) {
                ToastUtil.showShort("请先阅读并同意用户及隐私协议!")
                return@setOnClickListener
            }
            loginViewModel.postError(phoneNumber)
        }
        binding.changeMobileText.setOnClickListener {
            // Opens the input-mobile screen, where the user types a different number instead of
            // using the one shown.
            NavHostFragment.findNavController(this).navigate(R.id.account_ui_alipayfaceinputmobilefragment)
        }
        // 底部导航
        bottomLoginWayBinding.tvLoginWayCode.setOnClickListener {
            // These two navigation links skip the agreement check.
            NavHostFragment.findNavController(this).navigate(R.id.account_login_ui_verificationcodeinputmobilefragment)
        }
        bottomLoginWayBinding.tvLoginWayPassword.setOnClickListener {
            NavHostFragment.findNavController(this).navigate(R.id.account_login_ui_passwordloginfragment)
        }
        bottomLoginWayBinding.tvLoginWayAlipay.setOnClickListener {
            if (!agreementChecked) {
                ToastUtil.showShort("请先阅读并同意用户及隐私协议!")
                return@setOnClickListener
            }
            loginViewModel.notifyLoginSuccess()
        }
        bottomLoginWayBinding.tvLoginWayWechat.setOnClickListener {
            if (!agreementChecked) {
                ToastUtil.showShort("请先阅读并同意用户及隐私协议!")
                return@setOnClickListener
            }
            loginViewModel.notifyCodeSent()
        }
        // 协议栏
        layoutAgreementBinding.ivAgreementCheck.setOnClickListener {
            // Only the icon and flag change here; nothing is refreshed, because every gated
            // handler reads agreementChecked when it is clicked.
            if (!agreementChecked) {
                layoutAgreementBinding.ivAgreementCheck.setImageResource(R.mipmap.account_login_ui_img_bill_checked)
                agreementChecked = true
            } else {
                layoutAgreementBinding.ivAgreementCheck.setImageResource(R.mipmap.account_login_ui_img_bill_unchecked)
                agreementChecked = false
            }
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
        binding = ShualianLoginBinding.inflateInto(inflater, container, false)
        bottomLoginWayBinding = BottomLoginWayBinding.bind(binding.root)
        layoutAgreementBinding = LayoutAgreementBinding.bind(binding.root)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 隐藏刷脸登录入口
        bottomLoginWayBinding.tvLoginWayFace.visibility = View.GONE
        binding.welcomeHintText.text = "欢迎使用${AppInfo.appLabel}App"

        bindListeners()
        // Called after onCreateView has set binding, because the observer writes into binding.mobileText.
        observePhoneNumber()
    }

    /** 观察本机号码返回 */
    private fun observePhoneNumber() {
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed, and
        // the next onViewCreated registers a fresh one instead of adding a second.
        faceViewModel.accountInfo().observe(viewLifecycleOwner) { info ->
            if (info != null) {
                val num = info.mobile
                if (num != null) {
                    phoneNumber = num
                    // Keeps the first 3 and the last 4 characters, so "13812345678" becomes
                    // "138****5678".
                    val masked = "${num.subSequence(0, 3)}****${num.subSequence(num.length - 4, num.length)}"
                    binding.mobileText.text = masked
                }
            }
        }
    }
}
