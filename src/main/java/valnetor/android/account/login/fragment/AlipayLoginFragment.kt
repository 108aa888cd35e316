/*
 * A login screen fragment that inflates one layout and binds two more views onto the same root. It
 * fills in the app name, welcome text and icon, then attaches all click listeners. A local
 * agreement flag, toggled by the checkbox, gates the login button and the last bottom option. Both
 * of those report to an activity-scoped view model, while the other bottom options navigate to
 * other destinations.
 */
package valnetor.android.account.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment

import com.alipay.deviceid.module.support.BottomLoginWayBinding
import com.alipay.deviceid.module.support.LayoutAgreementBinding
import com.alipay.deviceid.module.support.LoginBinding
import com.lanrelio.libs.android.account.ui.R

import valnetor.android.account.login.viewmodel.LoginViewModel
import valnetor.android.fragment.ViewPager2LazyFragment
import valnetor.android.library.privacy.util.PrivacyUtils
import valnetor.android.util.AppInfo
import valnetor.android.util.toast.ToastUtil

import com.lanrelio.libs.android.api.appportal.AgreementServiceDefaults

class AlipayLoginFragment : ViewPager2LazyFragment() {

    /**
     * activityViewModels scopes this LoginViewModel to the host activity, so the notify calls
     * below reach the same instance that other fragments of that activity get.
     */
    private val viewModel by activityViewModels<LoginViewModel>()

    private lateinit var binding: LoginBinding
    private lateinit var bottomLoginWayBinding: BottomLoginWayBinding
    /**
     * All three bindings are set in onCreateView, which must run before bindClicks; reading them
     * earlier throws for an uninitialized lateinit.
     */
    private lateinit var layoutAgreementBinding: LayoutAgreementBinding

    /**
     * Only the checkbox listener changes this flag, and the gated clicks read it. It starts false
     * for each new fragment instance and is not written to savedInstanceState.
     */
    private var agreed: Boolean = false

    private fun bindClicks() {
        binding.closeIcon.setOnClickListener {
            activity?.finish()
        }

        binding.loginButton.setOnClickListener {
            // If the user has not agreed, a toast is shown and the lambda returns early, so
            // notifyLoginSuccess runs only after the checkbox is ticked.
            if (!agreed) {
                ToastUtil.showShort("请先阅读并同意用户及隐私协议!")
                return@setOnClickListener
            }
            viewModel.notifyLoginSuccess()
        }

        // None of the three navigation options checks agreed; each one navigates by destination id
        // through the nearest NavController.
        bottomLoginWayBinding.tvLoginWayCode.setOnClickListener {
            // 验证码登录
            NavHostFragment.findNavController(this).navigate(R.id.account_login_ui_verificationcodeinputmobilefragment)
        }

        bottomLoginWayBinding.tvLoginWayPassword.setOnClickListener {
            // 密码登录
            NavHostFragment.findNavController(this).navigate(R.id.account_login_ui_passwordloginfragment)
        }

        bottomLoginWayBinding.tvLoginWayFace.setOnClickListener {
            // 人脸登录
            NavHostFragment.findNavController(this).navigate(R.id.account_ui_alipayfaceinputmobilefragment)
        }

        bottomLoginWayBinding.tvLoginWayWechat.setOnClickListener {
            if (!agreed) {
                ToastUtil.showShort("请先阅读并同意用户及隐私协议!")
                return@setOnClickListener
            }
            viewModel.notifyCodeSent()
        }

        // The flag and the image change together so the shown state matches agreed; a second tap
        // brings both back to unchecked.
        layoutAgreementBinding.ivAgreementCheck.setOnClickListener {
            if (!agreed) {
                layoutAgreementBinding.ivAgreementCheck.setImageResource(R.mipmap.account_login_ui_img_bill_checked)
                agreed = true
            } else {
                layoutAgreementBinding.ivAgreementCheck.setImageResource(R.mipmap.account_login_ui_img_bill_unchecked)
                agreed = false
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
        binding = LoginBinding.inflate(inflater, container, false)
        // This bind reuses the root inflated above, so that layout must contain the views this
        // binding requires, or bind throws.
        bottomLoginWayBinding = BottomLoginWayBinding.bind(binding.root)
        layoutAgreementBinding = LayoutAgreementBinding.bind(binding.root)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This option is hidden here, and it is the only bottom option that gets no click
        // listener.
        bottomLoginWayBinding.tvLoginWayAlipay.visibility = View.GONE

        binding.appNameText.text = AppInfo.appLabel

        // With an appLabel of "Foo", the welcome text becomes 欢迎使用FooApp, with no spaces added.
        val welcome = "欢迎使用" + AppInfo.appLabel + "App"
        binding.welcomeText.text = welcome

        binding.appIcon.setBackgroundResource(AppInfo.iconResId)

        bindClicks()
    }
}
