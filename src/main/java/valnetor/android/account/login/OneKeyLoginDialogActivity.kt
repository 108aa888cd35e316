/*
 * Presents a bottom-sheet style login screen that, depending on the "level" intent extra, offers
 * either one-tap Alipay login or a face login tied to the last used mobile number, with a fallback
 * to typing a number. Clicks on the sub-layouts start ViewModel calls whose LiveData results hide
 * the loading indicator and either finish with RESULT_OK or reveal alternative entry points. The
 * agreed flag is shared state: it gates the login clicks and the enabled state of the typed-number
 * button. The ViewModel streams bindResult and wechatAuth are observed for the whole lifetime, and
 * third-party binding requests are forwarded to MobileBindActivity and resolved from its result.
 */
package valnetor.android.account.login

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.alipay.deviceid.module.support.ActivityResultData
import com.alipay.deviceid.module.support.SavedAccount
import com.alipay.deviceid.module.support.AlipayLoginBinding
import com.alipay.deviceid.module.support.FaceInputMobileLoginBinding
import com.alipay.deviceid.module.support.FaceLoginBinding
import com.alipay.deviceid.module.support.LayoutAgreementBinding
import com.alipay.deviceid.module.support.SecurityLockLoginRequest
import com.alipay.deviceid.module.support.OneKeyLoginBinding
import com.alipay.deviceid.module.support.ThirdPartyBindRequest
import com.lanrelio.apps.android.lib.statistics.AccountReporter
import com.lanrelio.apps.android.lib.statistics.UmAccountSourceEnum
import com.lanrelio.apps.android.library.statistics.smy.utils.BehaviorEvents
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.account.ui.R
import com.lanrelio.libs.android.account.ui.activity.MobileBindActivity
import com.lanrelio.libs.android.account.viewmodel.AccountVerifyViewModel
import com.lanrelio.libs.android.account.viewmodel.AccountViewModel
import com.lanrelio.libs.android.api.appportal.AgreementServiceDefaults
import com.lanrelio.libs.android.base.utils.LoadingProgressUtils
import com.lanrelio.libs.android.base.widget.ConfirmDialog
import com.lanrelio.libs.android.support.activity.ActivityResultObservable
import valnetor.android.library.privacy.util.PrivacyUtils
import valnetor.android.util.AppInfo
import valnetor.android.util.defaultinterface.TextWatcherListener
import valnetor.android.util.network.NetworkMonitor
import valnetor.android.util.toast.ToastUtil

/**
 * 用于一键登录的页面
 */
class OneKeyLoginDialogActivity : AppCompatActivity() {

    // 登录级别，为 2 时显示刷脸登录
    private var loginLevel = 0
    /**
     * Root binding; the four bindings below wrap views found under its root, so all five refer to
     * one view tree and are assigned in onCreate before any listener can fire.
     */
    private lateinit var binding: OneKeyLoginBinding
    private lateinit var alipayLoginBinding: AlipayLoginBinding
    private lateinit var faceLoginBinding: FaceLoginBinding
    private lateinit var faceInputLoginBinding: FaceInputMobileLoginBinding
    private lateinit var layoutAgreementBinding: LayoutAgreementBinding

    /** 上次登录手机号 */
    private var phoneNumber: String? = null
    /** 是否已同意用户协议 */
    private var agreed = false

    /**
     * Both ViewModels are created lazily on first access and scoped to this activity, so they
     * survive configuration changes.
     */
    private val loginViewModel by viewModels<AccountViewModel>()
    private val accountViewModel by viewModels<AccountVerifyViewModel>()

    /**
     * Calling overridePendingTransition after super.finish makes every exit path, including
     * goToNewLogin and the close button, use the bottom slide animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.account_ui_bottom_slide_in, R.anim.account_ui_bottom_slide_out)
    }

    /**
     * 入口函数
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the entry uses the same slide pair as finish.
        overridePendingTransition(R.anim.account_ui_bottom_slide_in, R.anim.account_ui_bottom_slide_out)
        super.onCreate(savedInstanceState)
        // Drawing behind the system bars is the reason applyWindowInsets must pad the agreement
        // row by hand.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        binding = OneKeyLoginBinding.inflate(layoutInflater)
        // 绑定各子布局
        alipayLoginBinding = AlipayLoginBinding.bind(binding.root)
        // Each bind call looks up its views under the shared root, so these sub-layouts must be
        // part of the one-key-login layout.
        faceLoginBinding = FaceLoginBinding.bind(binding.root)
        faceInputLoginBinding = FaceInputMobileLoginBinding.bind(binding.root)
        layoutAgreementBinding = LayoutAgreementBinding.bind(binding.root)
        setContentView(binding.root)
        // A missing extra falls back to 0, which selects the Alipay layout in setupLoginViews.
        loginLevel = intent.getIntExtra("level", 0)
        val insetsController = WindowCompat.getInsetsController(window, binding.root)
        insetsController?.apply {
            // Below Android O a fixed navigation bar color is set; from O on, the bar icons are
            // switched to their light-bar appearance instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                window.navigationBarColor = 0x60000000.toInt()
            } else {
                isAppearanceLightNavigationBars = true
            }
        }
        // 处理导航栏窗口 Insets
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets -> applyWindowInsets(v, insets) }
        // Order matters: setupLoginViews reads loginLevel, which is set above, and may start
        // observing the last login phone.
        setupLoginViews()
        bindListeners()
        observeViewModels()
    }


    /**
     * 绑定所有 UI 事件监听器
     */
    private fun bindListeners() {
        // The close icon routes through this same view via performClick, so both controls end in
        // finish without setting a result.
        binding.simulateWindowOutside.setOnClickListener(::onCloseClick)
        binding.icClose.setOnClickListener(::onBackClick)
        alipayLoginBinding.btnAlipayLogin.setOnClickListener ( ::onAlipayLoginClick )
        alipayLoginBinding.tvAlipayOtherLogin.setOnClickListener ( ::onAlipayOtherLoginClick )
        faceInputLoginBinding.tvFaceInputOtherLogin.setOnClickListener ( ::onFaceInputSwitchClick )
        faceLoginBinding.tvFaceOtherLogin.setOnClickListener ( ::onFaceLoginSwitchClick )
        faceLoginBinding.tvChangeMobile.setOnClickListener ( ::showFaceInputLogin )
        faceLoginBinding.btnFaceLogin.setOnClickListener ( ::onFaceLoginConfirmClick )
        faceInputLoginBinding.btnFaceInputLogin.setOnClickListener ( ::onFaceInputConfirmClick )
        // The text watcher keeps the typed-number button in step with every edit.
        faceInputLoginBinding.etPhone.addTextChangedListener(object : TextWatcherListener {
            override fun afterTextChanged(s: Editable) {
                updateLoginButtonState()
            }
        })
        layoutAgreementBinding.ivAgreementCheck.setOnClickListener ( ::toggleAgreement )
        layoutAgreementBinding.tvUserAgreement.setOnClickListener ( ::onAppPortalClick )
        layoutAgreementBinding.tvPrivacyPolicy.setOnClickListener ( ::onPrivacyClick )
    }



    /**
     * 初始化登录页面的 UI 元素，更新标题并根据登录级别显示相应布局，同时隐藏其他布局
     */
    private fun setupLoginViews() {
        // 动态更新标题
        binding.tvAppName.text = "欢迎使用${AppInfo.appLabel}App"
        // with is used only to reach llAlipayLogin; the other two layouts are accessed through
        // their own bindings.
        with(alipayLoginBinding) {
            // Only level 2 shows face login; any other value, for example 0 or 1, shows the Alipay
            // layout. The typed-number layout starts hidden in both cases.
            if (loginLevel == 2) {
                // 刷脸登录：隐藏支付宝和手机号输入，显示刷脸登录视图
                llAlipayLogin.visibility = View.GONE
                faceInputLoginBinding.llFaceInputLogin.visibility = View.GONE
                faceLoginBinding.llFaceLogin.visibility = View.VISIBLE
            } else {
                // 其他级别，显示支付宝登录
                llAlipayLogin.visibility = View.VISIBLE
                faceInputLoginBinding.llFaceInputLogin.visibility = View.GONE
                faceLoginBinding.llFaceLogin.visibility = View.GONE
            }
        }
        // 根据显示的布局加载相应的数据
        if (faceLoginBinding.llFaceLogin.visibility == View.VISIBLE) {
            observeLastLoginPhone()
        }
    }

    /**
     * 观察 ViewModel 的 LiveData，处理登录状态变化和第三方平台绑定事件。
     */
    private fun observeViewModels() {
        // Null emissions are dropped by listenToUserLogin; non-null requests are resumed through
        // proceed.
        loginViewModel.bindResult.observe(this){listenToUserLogin(it)}
        loginViewModel.wechatAuth.observe(this){listenToBind(it)}
    }

    private fun listenToUserLogin(loginState: SecurityLockLoginRequest?) {
        loginState?.let { handleUserLoginResult(it) }
    }

    /**
     * 分发平台绑定事件至 MobileBindActivity
     */
    private fun listenToBind(platformBinding: ThirdPartyBindRequest) {
        // The when covers both request variants; binding type 0 marks an Alipay openId and type 1
        // a WeChat openId plus unionId.
        when (platformBinding) {
            is ThirdPartyBindRequest.Alipay -> {
                val intent = Intent(this, MobileBindActivity::class.java).apply {
                    putExtra("platformBindingType", 0)
                    putExtra("openId", platformBinding.openId)
                }
                ActivityResultObservable.start(this, intent) { result ->
                    handleBindResult(platformBinding, result)
                }
            }
            is ThirdPartyBindRequest.Wechat -> {
                val intent = Intent(this, MobileBindActivity::class.java).apply {
                    putExtra("platformBindingType", 1)
                    putExtra("openId", platformBinding.openId)
                    putExtra("unionId", platformBinding.unionId)
                }
                ActivityResultObservable.start(this, intent){ result ->
                    handleBindResult(platformBinding, result)
                }
            }
        }
    }

    /**
     * 处理绑定结果：根据结果码获取 userToken
     */
    private fun handleBindResult(platformBinding: ThirdPartyBindRequest, result: ActivityResultData?) {
        // A token is produced only when the bind screen returns RESULT_OK with a "userToken"
        // extra; a cancelled result, a missing intent or a missing extra all lead to cancel.
        val token = if (result?.resultCode == Activity.RESULT_OK) {
            result.data?.getStringExtra("userToken")
        } else {
            null
        }
        // Every request ends in exactly one call, either proceed or cancel.
        if (token != null) {
            platformBinding.proceed(token)
        } else {
            platformBinding.cancel()
        }
    }

    /**
     * 处理导航栏窗口 Insets，调整底部内边距
     */
    private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Only the bottom navigation-bar inset is applied, to the agreement row; left, top and
        // right padding are kept, and the insets are still dispatched to the children.
        val navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        layoutAgreementBinding.llAgreements.run {
            setPadding(paddingLeft, paddingTop, paddingRight, navInsets.bottom)
        }
        return ViewCompat.onApplyWindowInsets(v, insets)
    }

    /**
     * 登录成功回调，通知统计系统、设置结果并关闭当前Activity
     */
    private fun finishLoginSuccess(uase: UmAccountSourceEnum) {
        // Steps run in order: behavior event 2, source report, RESULT_OK, then finish with the
        // slide-out animation.
        recordStatistic(2)
        reportLoginSource(uase)
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * 上报此次登录的方式，用于统计
     */
    private fun reportLoginSource(uase: UmAccountSourceEnum) {
        // 登录成功时，记录用户ID用于统计
        AccountService.locate().userId?.let {
            // The source is reported only when the account service already holds a user id; with a
            // null id nothing is sent.
            AccountReporter.reportUser(uase.providerType, it)
        }
    }

    private fun recordStatistic(state: Int) {
        BehaviorEvents.reportAccountEvent(state)
    }

    /**
     * 观察 ViewModel 中 LiveData 以获取上一次登录的手机号。
     * 当数据变化时触发回调，将获取的手机号赋值给界面显示。
     */
    private fun observeLastLoginPhone() =
        accountViewModel.accountInfo().observe(this, ::onPhoneNumberChanged)

    /**
     * 处理手机号数据变化，更新界面显示的手机号码文本。
     * 格式化手机号，仅显示前三位和后四位，其余用星号替代。
     */
    private fun onPhoneNumberChanged(infoByMobileBean: SavedAccount?) {
        // Null beans or null mobiles leave the previous text and phoneNumber untouched.
        infoByMobileBean?.mobile?.let {
            phoneNumber = it
            // Numbers shorter than 4 characters are shown as is; "12345678901" becomes
            // "123****8901".
            val mobileStr = if (it.length < 4) it else "${it.subSequence(0, 3)}****${it.subSequence(it.length - 4, it.length)}"
            faceLoginBinding.tvMobile.text = mobileStr
        }
    }

    /** 显示加载提示 */
    private fun showLoading(message: String) {
        LoadingProgressUtils.getInstance().show(this, message)
    }
    /** 发起支付宝登录流程 */
    private fun startAlipayLogin() {
        when {
            // Without a connection only the no-network dialog appears; no loading indicator is
            // shown and no request starts.
            !NetworkMonitor.isConnected -> {
                ConfirmDialog(this, R.style.base_dialog_no_network).show()
            }
            else -> {
                showLoading("支付宝登录…")
                // The loading indicator stays up until onAlipayLoginResult receives the first
                // emission.
                loginViewModel.checkLoginState().observe(this, ::onAlipayLoginResult)
            }
        }
    }
    /** 支付宝登录结果回调 */
    private fun onAlipayLoginResult(isSuccess: Boolean?) {
        hideLoading()
        // null counts as failure, the same as false, and reveals the "other login" link.
        if (isSuccess == true) {
            finishLoginSuccess(UmAccountSourceEnum.ZFBDL)
        } else {
            alipayLoginBinding.tvAlipayOtherLogin.visibility = View.VISIBLE
        }
    }
    /** 更新登录按钮可用状态（手机号为 11 位且已同意协议） */
    private fun updateLoginButtonState() {
        // length() counts characters, so 10 typed characters keep the button disabled, while 11
        // characters enable it only if agreed is also true.
        faceInputLoginBinding.btnFaceInputLogin.isEnabled =
            faceInputLoginBinding.etPhone.length() == 11 && agreed
    }
    /**
     * 处理用户登录后的状态变化。
     */
    private fun handleUserLoginResult(loginState: SecurityLockLoginRequest) = loginState.proceed()
    /** 隐藏加载提示 */
    private fun hideLoading() {
        LoadingProgressUtils.getInstance().dismiss(this)
    }
    /** 人脸登录（手机号登录） */
    private fun loginWithFace(phone: String) {
        when {
            !NetworkMonitor.isConnected -> {
                ConfirmDialog(this, R.style.base_dialog_no_network).show()
            }
            else -> {
                showLoading("刷脸登录中…")
                // The typed number and the saved last number both use loginByPhone, and both
                // results are handled by onFaceLoginResult.
                loginViewModel.loginByPhone(phone).observe(this, ::onFaceLoginResult)
            }
        }
    }
    /** 人脸登录结果回调 */
    private fun onFaceLoginResult(isSuccess: Boolean?) {
        hideLoading()
        // Both success branches pass ZFBDL as the login source.
        if (isSuccess == true) {
            finishLoginSuccess(UmAccountSourceEnum.ZFBDL)
        } else {
            // On failure or null, the face layout switches to offering a changed number and other
            // login methods.
            showLastTimeMobile()
        }
    }
    /** 隐藏上次手机号提示，显示更换手机号与其他登录方式入口 */
    private fun showLastTimeMobile() {
        faceLoginBinding.tvLastTimeMobile.visibility = View.GONE
        faceLoginBinding.tvChangeMobile.visibility = View.VISIBLE
        faceLoginBinding.tvFaceOtherLogin.visibility = View.VISIBLE
    }


    /** 关闭页面 */
    private fun onCloseClick(view: View) {
        finish()
    }
    private fun onBackClick(view: View) {
        // Delegates to the outside-area click so closing follows a single path.
        binding.simulateWindowOutside.performClick()
    }
    /** 支付宝登录按钮 */
    private fun onAlipayLoginClick(view: View) {
        if (!agreed) {
            ToastUtil.showShort("请先阅读并同意用户及隐私协议!")
            return
        }
        startAlipayLogin()
    }
    /** 跳转至新登录页面 */
    private fun goToNewLogin() {
        // No result is set before finishing, so the caller receives the default RESULT_CANCELED.
        startActivity(Intent(this, NewLoginActivity::class.java))
        finish()
    }
    /** 支付宝 → 其他登录方式 */
    private fun onAlipayOtherLoginClick(view: View) {
        goToNewLogin()
    }

    /** 手机号输入 → 其他登录方式 */
    private fun onFaceInputSwitchClick(view: View) {
        goToNewLogin()
    }

    /** 刷脸登录 → 其他登录方式 */
    private fun onFaceLoginSwitchClick(view: View) {
        goToNewLogin()
    }

    private fun showFaceInputLogin(v: View) {
        // The face layout is swapped for the typed-number layout, and the button state is
        // refreshed at once because agreed may already be true.
        faceInputLoginBinding.llFaceInputLogin.visibility = View.VISIBLE
        faceLoginBinding.llFaceLogin.visibility = View.GONE
        updateLoginButtonState()
    }

    /**刷脸登录*/
    private fun onFaceLoginConfirmClick(view: View) {
        if (!agreed) {
            ToastUtil.showShort("请先阅读并同意用户及隐私协议!")
            return
        }
        // phoneNumber is filled only by onPhoneNumberChanged; while it is null or empty the user
        // sees a toast and the change-number option.
        phoneNumber?.takeIf { it.isNotEmpty() }?.run {
            loginWithFace(phoneNumber?:"")
        } ?: run{
            ToastUtil.showShort("手机号为空!")
            showLastTimeMobile()
        }
    }
    /**刷脸输入登陆*/
    private fun onFaceInputConfirmClick(view: View) {
        // This click has no agreed check of its own; it is reachable only while
        // updateLoginButtonState has enabled the button, which requires agreed.
        loginWithFace(faceInputLoginBinding.etPhone.text.toString())
    }

    /** 切换协议同意状态 */
    private fun toggleAgreement(view: View) {
        // The icon and the flag change together, and the button state is refreshed after the flip.
        if (!agreed) {
            layoutAgreementBinding.ivAgreementCheck.setImageResource(R.mipmap.account_login_ui_img_bill_checked)
            agreed = true
        } else {
            layoutAgreementBinding.ivAgreementCheck.setImageResource(R.mipmap.account_login_ui_img_bill_unchecked)
            agreed = false
        }
        updateLoginButtonState()
    }

    private fun onAppPortalClick(v: View) {
        // Opens the user agreement through the agreement service found at run time.
        AgreementServiceDefaults.findAgreementService().observeUserAgreement()
    }

    /** 隐私政策 */
    private fun onPrivacyClick(view: View) {
        // Loads the most recent privacy policy through PrivacyUtils; agreed is not changed here.
        PrivacyUtils.fetchLatestPolicy()
    }
}
