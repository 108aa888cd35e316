/*
 * Hosts the login flow. On creation it fetches a login level to choose the navigation graph's
 * start page, then subscribes to streams from AccountViewModel and LoginViewModel that start the
 * login actions. Each login path shows a loading indicator, calls an AccountViewModel method and,
 * only on a true result, goes through finishLoginWithSource, which reports the stage and source,
 * sets RESULT_OK and finishes. Third-party accounts that need a phone binding are sent to
 * MobileBindActivity, and its result is passed back to the binding request. A WeChat auth code
 * reaches the activity through a holder in the companion that outside code fills via
 * postWechatCode.
 */
package valnetor.android.account.login

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.alipay.deviceid.module.support.ActivityNewLoginBinding
import com.alipay.deviceid.module.support.ActivityResultData
import com.alipay.deviceid.module.support.SecurityLockLoginRequest
import com.alipay.deviceid.module.support.ThirdPartyBindRequest
import com.alipay.deviceid.module.support.ValueHolder2
import com.lanrelio.apps.android.lib.statistics.UmAccountSourceEnum
import com.lanrelio.apps.android.lib.statistics.AccountReporter
import com.lanrelio.apps.android.library.statistics.smy.utils.BehaviorEvents
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.account.ui.OneKeyLogin
import com.lanrelio.libs.android.account.ui.R
import com.lanrelio.libs.android.account.ui.activity.MobileBindActivity
import com.lanrelio.libs.android.account.ui.securitylock.ForceSecurityLockResult
import com.lanrelio.libs.android.account.viewmodel.AccountViewModel
import com.lanrelio.libs.android.base.utils.LoadingProgressUtils
import com.lanrelio.libs.android.base.widget.ConfirmDialog
import com.lanrelio.libs.android.support.activity.ActivityResultObservable
import com.lanrelio.libs.android.support.ui.toast.ToastCompat
import valnetor.android.account.login.bean.PasswordLoginBean
import valnetor.android.account.login.bean.SendVerificationCodeLoginBean
import valnetor.android.account.login.fragment.AlipayFaceInputMobileFragment
import valnetor.android.account.login.fragment.AlipayLoginFragment
import valnetor.android.account.login.fragment.VerificationCodeInputMobileFragment
import valnetor.android.account.login.util.LoginUtil
import valnetor.android.account.login.viewmodel.LoginViewModel
import valnetor.android.lifecycle.observeNewValues
import valnetor.android.logger.Logger
import valnetor.android.util.AppProcess
import valnetor.android.util.network.NetworkMonitor
import valnetor.android.util.toast.ToastUtil
import valnetor.android.widget.iosdialog.IosDialog

class NewLoginActivity : AppCompatActivity() {
    private lateinit var binding: ActivityNewLoginBinding
    private val accountViewModel by viewModels<AccountViewModel>()
    private val loginViewModel by viewModels<LoginViewModel>()
    /**
     * Chooses which stage finishLoginWithSource reports: false reports stage 1, true reports stage
     * 2.
     */
    private var loginFlowFlag: Boolean = false

    companion object {
        /**
         * Companion-level holder shared by every instance; postWechatCode writes into it and
         * startWechatAuth observes it with the activity as the lifecycle owner.
         */
        private val wechatAuthCodeEvent = ValueHolder2<String>()

        /**
         * 发送微信授权码
         */
        @JvmStatic
        fun postWechatCode(code: String?) {
            // A null code is posted as well; the observer in startWechatAuth drops it before any
            // request is made.
            wechatAuthCodeEvent.postValue(code)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewLoginBinding.inflate(layoutInflater)
        // The content view must be set before the navigation callback runs, because that callback
        // looks up the fa_navgtion controller in this view hierarchy.
        setContentView(binding.root)
        
        // 加载用户登录级别信息
        loadInfoByMobile()
        // 注册应用前后台监听
        registerProcessCallback()
        // 设置微信码回调
        startWechatAuth()
        // 监听视图模型数据
        observeViewModels()
    }

    /**
     * 根据登录级别设置导航起始页
     */
    private fun loadInfoByMobile() {
        // The loading indicator stays up until the level result arrives, so the start page is
        // decided before the user can interact.
        showLoadingMessage("加载中...")
        LoginUtil.fetchLoginLevel().observeNewValues(this) { result ->
            hideLoading()
            // Worked cases: the default is the Alipay login page; level -1 switches to phone
            // verification-code input, and level 2 switches to Alipay face login. Any other level,
            // for example 0 or 1, or a null result, keeps the default.
            var graphId = R.id.account_login_ui_alipayloginfragment
            if(result?.level==-1)
                graphId = R.id.account_login_ui_verificationcodeinputmobilefragment
            if (result?.level==2)
                graphId = R.id.account_login_ui_alipayfaceloginfragment
            val navController = Navigation.findNavController(this, R.id.fa_navgtion)
            val navGraph = navController.navInflater.inflate(R.navigation.account_login_ui_nav_login)
            // The start destination is set on the inflated graph before the graph is assigned,
            // because assigning the graph is what opens its start page.
            navGraph.setStartDestination(graphId)
            navController.graph = navGraph
        }
    }

    /**
     * 监听应用前后台
     */
    private fun registerProcessCallback() {
        // Passes the onResult method of a new callback instance, so a false foreground result
        // shows the toast naming the app.
        AppProcess.observeForeground(this, ForegroundToastCallback()::onResult)
    }

    /**
     * 监听微信登录的授权码并发起登录
     */
    private fun startWechatAuth() {
        // The log only shows whether a code arrived and masks its value. A null code returns here
        // without sending any request.
        wechatAuthCodeEvent.observeStickyWith(this) { authCode ->
            Logger.debug("微信授权码 -> ${if (authCode == null) null else "***"}")
            authCode ?: return@observeStickyWith
            // 发起微信登录请求
            showLoadingMessage("微信登录…")
            accountViewModel.loginWithAuthCode(authCode).observeNewValues(this) { result ->
                hideLoading()
                // Only an exact true finishes the page. On false or null the loading is hidden and
                // the page stays open.
                if (result == true) {
                    finishLoginWithSource(UmAccountSourceEnum.WXDL)
                }
            }
        }
    }

    /**
     * 监听视图模型数据
     */
    private fun observeViewModels() {
        // Every error string opens the dialog; null strings are dropped inside showErrorDialog.
        accountViewModel.loginError.observeNewValues(this, ::showErrorDialog)
        accountViewModel.wechatAuth.observeNewValues(this, ::onPlatformBindingRequired)
        // Null binding events are ignored. A non-null security-lock request is approved
        // immediately.
        accountViewModel.bindResult.observeNewValues(this) { event ->
            event?.let(::onConfirmLoginAction)
        }
        loginViewModel.loginSuccess.observeNewValues(this) { success ->
            if (success) {
                loginWithAlipay()
            }
        }
        // A non-null value from errorMessage is used as the face token for face login.
        loginViewModel.errorMessage.observeNewValues(this) { faceToken ->
            if (faceToken != null) {
                loginWithFaceToken(faceToken)
            }
        }
        // A true value starts WeChat authorization. The login itself continues later, when a code
        // comes in through postWechatCode.
        loginViewModel.codeSent.observeNewValues(this) { success ->
            if (success) {
                checkWechatAuthorization()
            }
        }
        loginViewModel.passwordLogin.observeNewValues(this) { bean: PasswordLoginBean ->
            val username = bean.username
            val password = bean.password
            loginWithPassword(username, password)
        }
        loginViewModel.sendCode.observeNewValues(this) { bean: SendVerificationCodeLoginBean ->
            val mobile = bean.mobile
            val code = bean.code
            loginWithVerificationCode(mobile, code)
        }
    }

    /**
     * 微信登录处理
     */
    private fun checkWechatAuthorization() {
        // With no network, the no-network dialog is shown and no request is made; the Alipay and
        // face paths perform the same check.
        if (!NetworkMonitor.isConnected) {
            ConfirmDialog(this, R.style.base_dialog_no_network).show()
            return
        }
        val state = accountViewModel.requestWechatAuth()
        // The result is a nullable Boolean returned directly. Null and false both count as failure
        // and show a toast, while true needs no further action here.
        if (state == null || state == false) {
            ToastUtil.showShort("微信账号授权失败")
            return
        }
    }
    /**
     * 支付宝登录处理
     */
    private fun loginWithAlipay() {
        if (!NetworkMonitor.isConnected) {
            ConfirmDialog(this, R.style.base_dialog_no_network).show()
            return
        }

        // 发起支付宝登录请求
        showLoadingMessage("支付宝登录…")
        // The result is reported under the ZFBDL source, the same source the face-token path uses.
        accountViewModel.checkLoginState().observeNewValues(this) { result ->
            hideLoading()
            if (result == true) {
                finishLoginWithSource(UmAccountSourceEnum.ZFBDL)
            }
        }
    }
    /**
     * 支付宝刷脸
     */
    private fun loginWithFaceToken(faceToken: String) {
        if (!NetworkMonitor.isConnected) {
            ConfirmDialog(this, R.style.base_dialog_no_network).show()
            return
        }
        showLoadingMessage("刷脸登录中…")
        accountViewModel.loginByPhone(faceToken).observeNewValues(this) { result ->
            hideLoading()
            if (result == true)
                finishLoginWithSource(UmAccountSourceEnum.ZFBDL)
        }
    }
    /**
     * 登录成功后上报并结束页面
     * @param uase 登录来源类型
     */
    private fun finishLoginWithSource(uase: UmAccountSourceEnum) {
        // The stage is reported first, then the source, then the result is set. finish comes last,
        // so the caller receives RESULT_OK.
        if (!loginFlowFlag)
            reportLoginStage(1)
        else
            reportLoginStage(2)
        reportLoginSource(uase)
        setResult(RESULT_OK)
        finish()
    }

    /**
     * 账号密码登录
     */
    private fun loginWithPassword(username: String, password: String) {
        // 发起登录请求
        showLoadingMessage("正在登录…")
        // Unlike the WeChat, Alipay and face paths, no network check happens before this request.
        accountViewModel.login(username, password).observeNewValues(this) { result ->
            hideLoading()
            if (result == true) {
                finishLoginWithSource(UmAccountSourceEnum.ZHDL)
            }
        }
    }

    /**
     * 验证码登录
     */
    private fun loginWithVerificationCode(mobile: String, code: String) {
        showLoadingMessage("验证码登录中…")
        accountViewModel.loginWithSmsCode(mobile, code).observeNewValues(this) { result ->
            hideLoading()
            if (result == true) {
                finishLoginWithSource(UmAccountSourceEnum.SJYZMDL)
            }
        }
    }
    /**
     * 上报登录来源类型
     * @param uase 登录来源类型
     */
    private fun reportLoginSource(uase: UmAccountSourceEnum) {
        // The source is reported only when the account service already holds a user id after
        // login; with a null id nothing is sent.
        val userId = AccountService.locate().userId
        if (userId != null)
            AccountReporter.reportUser(uase.providerType, userId)
    }

    private fun reportLoginStage(i: Int) {
        BehaviorEvents.reportAccountEvent(i)
    }

    /**
     * 设置手机加载中页面展示
     * @param text 提示文本信息
     */
    private fun showLoadingMessage(text: String) {
        LoadingProgressUtils.getInstance().show(this, text)
    }

    /**
     * 设置手机加载中隐藏
     */
    private fun hideLoading() {
        LoadingProgressUtils.getInstance().dismiss(this)
    }

    /**
     * 显示提示框
     * @param textMessage 提示文本信息
     */
    private fun showErrorDialog(textMessage: String?) {
        // A null message shows no dialog.
        textMessage?: return
        val builder = IosDialog.Builder(this).setTitle("提示").setMessage(textMessage)
        // The positive button uses ForgotPasswordClickListener, which returns false. The negative
        // button is only given a label.
        builder.setPositiveButton("找回密码", ForgotPasswordClickListener).setNegativeButton("确定")
        builder.create().show()
    }

    override fun onBackPressed() {
        val alipayFaceInputMobile =
            findFragmentOfType(this, AlipayFaceInputMobileFragment::class.java)
        val alipayVerificationInputMobile =
            findFragmentOfType(this, VerificationCodeInputMobileFragment::class.java)
        val alipayHome = findFragmentOfType(this, AlipayLoginFragment::class.java);
        // If any of the three entry pages is a current child of the nav host, back closes the
        // whole activity instead of popping the stack. Otherwise the default back handling runs.
        if (alipayHome == null && alipayFaceInputMobile == null && alipayVerificationInputMobile == null)
            super.onBackPressed()
        else
            finish()
    }
    /**
     * 在导航宿主中查找指定类型的Fragment
     * @return 找到的Fragment，未找到返回null
     */
    fun <F : Fragment> findFragmentOfType(activity: AppCompatActivity, fragmentClass: Class<F>): F? {
        val fragments = activity.supportFragmentManager.fragments
        // Precondition: the activity's first fragment must be the NavHostFragment. An empty list
        // throws NoSuchElementException, and a fragment of another type throws ClassCastException.
        val navHostFragment = fragments.first() as NavHostFragment

        // 遍历并返回匹配类型的 Fragment
        for (fragment in navHostFragment.childFragmentManager.fragments) {
            // isAssignableFrom also matches subclasses, and the first match in the child manager's
            // order is returned.
            if (fragmentClass.isAssignableFrom(fragment.javaClass)) {
                // The unchecked cast is backed by the isAssignableFrom check above.
                return fragment as F
            }
        }
        return null
    }
    /**
     * 第三方平台账号需绑定手机号时打开绑定页面
     * @param platformBinding 平台绑定信息
     */
    private fun onPlatformBindingRequired(platformBinding: ThirdPartyBindRequest) {
        // Both branches open MobileBindActivity. Alipay sends type 0 with its openId, and WeChat
        // sends type 1 with openId and unionId. The result goes to handleBindActivityResult
        // together with the same request.
        when (platformBinding) {
            is ThirdPartyBindRequest.Alipay -> {
                val intent = Intent(this, MobileBindActivity::class.java)
                intent.putExtra("platformBindingType", 0)
                intent.putExtra("openId", platformBinding.openId)
                ActivityResultObservable.start(this, intent) { result ->
                    handleBindActivityResult(platformBinding, result)
                }
            }

            is ThirdPartyBindRequest.Wechat -> {
                val intent = Intent(this, MobileBindActivity::class.java)
                intent.putExtra("platformBindingType", 1)
                intent.putExtra("openId", platformBinding.openId)
                intent.putExtra("unionId", platformBinding.unionId)
                ActivityResultObservable.start(this, intent) { result ->
                    handleBindActivityResult(platformBinding, result)
                }
            }
        }
    }

    /**
     * 处理绑定手机号页面的返回结果
     * @param platformBinding 平台绑定信息
     * @param result 活动结果
     */
    private fun handleBindActivityResult(platformBinding: ThirdPartyBindRequest, result: ActivityResultData?) {
        // The token is read only when resultCode is RESULT_OK. A missing result, missing data or
        // missing extra all yield null.
        val userToken = if (result?.resultCode == RESULT_OK) {
            result.data?.getStringExtra("userToken")
        } else {
            null
        }
        if (userToken != null) {
            // The early return means proceed and cancel are never both called for one request.
            platformBinding.proceed(userToken)
            return
        }
        platformBinding.cancel()
    }

    /**
     * 确认登录
     * @param confirmLogin 登录授权确认
     */
    private fun onConfirmLoginAction(confirmLogin: SecurityLockLoginRequest) {
        confirmLogin.proceed()
    }
    /**
     * 一键登录，成功后按一键登录来源结束页面，失败则关闭页面
     */
    private fun requestForceLock() {
        // A null callback value does nothing. True finishes with the SJHYJDL source; false
        // finishes without calling setResult.
        OneKeyLogin.loginWithErrorToast(true) {
            it?.let { successs ->
                if (successs)
                    finishLoginWithSource(UmAccountSourceEnum.SJHYJDL)
                else
                    finish()
            }
        }
    }

    /**
     * 根据安全锁设置结果提示并继续或取消登录
     * @param confirmLogin 登录授权确认
     * @param result 安全锁设置结果
     */
    private fun onSecurityLockResult(
        confirmLogin: SecurityLockLoginRequest,
        result: ForceSecurityLockResult
    ) {
        // When eitherPassed is false, the request is cancelled without a toast.
        if (!result.eitherPassed) {
            confirmLogin.cancel()
            return
        }
        // Each enabled method adds a leading separator, and delete(0, 1) removes the first one.
        // With both flags the text becomes "指纹、手势解锁设置成功", and with only gesture it becomes
        // "手势解锁设置成功". With neither flag, the delete on the empty builder is clamped and the text
        // is just "解锁设置成功".
        val builder = buildString {
            if (result.fingerprint) {
                append("、指纹")
            }
            if (result.locusPassword) {
                append("、手势")
            }
            delete(0, 1).append("解锁设置成功")
        }
        ToastCompat.showLong2(builder)
        // The request proceeds only after the toast is shown.
        confirmLogin.proceed()
    }
}
