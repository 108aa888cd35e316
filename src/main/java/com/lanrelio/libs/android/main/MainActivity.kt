/*
 * Hosts the app's main screen and forwards every lifecycle callback to a LifecycleDispatcher,
 * chosen once from the saved home mode, which decides when the superclass call runs by invoking
 * the lambda it is given. Around that, onCreate turns on push, starts the floating web app and
 * subscribes to app-version, city-roaming and privacy-version results, while onDestroy undoes
 * push, launch state, the floating web app and the update receiver. onStart opens a pending advert
 * in a browser, asks for an update check unless GlobalFlag is set, and replays a pending
 * notification. App-version results lead either to an update dialog with its broadcast receiver or
 * to a login-expiry check.
 */
package com.lanrelio.libs.android.main

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.app.Dialog
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alipay.deviceid.module.support.AppUpdate
import com.alipay.deviceid.module.support.PrivacyActionListener
import com.alipay.deviceid.module.support.PrivacySettings
import com.alipay.deviceid.module.support.UpdateActionListener
import com.alipay.deviceid.module.support.UpdateReceiver
import com.alipay.deviceid.module.support.WebBrowserFactory
import com.lanrelio.apps.android.lib.statistics.umeng.UmengTracker
import com.lanrelio.libs.android.ShareHelper
import com.lanrelio.libs.android.account.facade.AccountPages
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.api.appportal.AgreementServiceDefaults
import com.lanrelio.libs.android.base.utils.update.UpdateDialog
import com.lanrelio.libs.android.base.utils.update.UpdateService
import com.lanrelio.libs.android.base.widget.privacyagreement.PrivacyPolicyDialog
import com.lanrelio.libs.android.cityroaming.CityRoamingManager
import com.lanrelio.libs.android.cityroaming.dataclass.CityData
import com.lanrelio.libs.android.jpush.PushManager
import com.lanrelio.libs.android.jpush.utils.NotifyMessageHandler
import com.lanrelio.libs.android.main.utils.GlobalFlag
import com.lanrelio.libs.android.utils.AppLaunchState
import com.lanrelio.libs.android.webcontainer.webapp.utils.FloatingWebappManager
import valnetor.android.advert.util.AdvertUiHelper
import valnetor.android.app.base.privacy.PrivacyManager
import valnetor.android.library.privacy.repository.bean.TheLatestBean
import valnetor.android.library.privacy.util.PrivacyUtils
import valnetor.android.library.privacy.viewmodel.AccountViewModel
import valnetor.android.main.appversion.AppVersionViewModel
import valnetor.android.main.home.mode.HomeModeStore
import valnetor.android.main.home.simplify.SimplifyHomeController
import valnetor.android.util.AppContext
import valnetor.android.util.AppInfo
import valnetor.android.util.toast.ToastUtil
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 项目主页面.
 */
@Route(path = "/entrance/main")
class MainActivity : AppCompatActivity(), AppUpdate {

    /** App版本校验 */
    private val appVersionViewModel: AppVersionViewModel by viewModels()

    /** 隐私协议校验 */
    private val privacyViewModel: AccountViewModel by viewModels()

    /** 生命周期方法分发器 */
    private val dispatcher: LifecycleDispatcher by lazy(LazyThreadSafetyMode.NONE) {
        // The saved mode is read only on the first access of dispatcher, so a changed mode applies
        // only to a new activity instance; NONE skips locking because lifecycle callbacks arrive
        // on the main thread.
        if (HomeModeStore.getSavedMode() == "simplify") {
            SimplifyHomeController(this)
        } else {
            MainPageController(this)
        }
    }

    /** 升级广播 */
    private var updateReceiver: UpdateReceiver? = null

    /** 升级弹出框 */
    private var updateDialog: Dialog? = null

    private fun checkLoginExpired() {
        // Logged-out users have no token that can expire, so no observer is attached; otherwise
        // the observer is bound to this activity's lifecycle and stops with it.
        if (AccountService.locate().isLoggedOut()) {
            return
        }
        AccountService.locate().observeTokenExpired().observe(this) {
            if (it == false) {
                ToastUtil.showLong("登录已过期，请重新登录")
                AccountPages.locate().navigateLogin(true)
            }
        }
    }

    /**
     * The superclass call is passed as a lambda, so the dispatcher can run its own code before or
     * after it.
     */
    override fun onAttachFragment(fragment: Fragment) =
        dispatcher.onAttachFragment({ super.onAttachFragment(it) }, fragment)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // ShareHelper sees each result only after the superclass has routed it, including to
        // fragments.
        ShareHelper.onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // The default dispatcher just calls through; an implementation may consume the back press
        // by not invoking the lambda.
        dispatcher.onBackPressed { super.onBackPressed() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        UmengTracker.tracePageCreate(this)
        // The superclass onCreate runs inside the dispatcher, so every following step here works
        // on an already created activity and its observers bind to a created lifecycle.
        dispatcher.onCreate({ super.onCreate(it) }, savedInstanceState)
        PushManager.setPushEnabled(true)
        AppLaunchState.setAppLaunched(true)
        FloatingWebappManager.start()
        // The app-version observer is registered here, before onStart triggers the first check, so
        // the first state it emits is not missed.
        observeAppVersion()
        subscribeCityData()
        CityRoamingManager.navigateToCurrentCity(this)
        checkPrivacyVersion()
        PrivacyManager.showBrowseModeHint()
    }

    override fun onDestroy() {
        dispatcher.onDestroy { super.onDestroy() }
        // Safe to call when no receiver was ever registered, since it does nothing while the field
        // is null.
        unregisterUpdateReceiver()
        FloatingWebappManager.release()
        PushManager.setPushEnabled(false)
        AppLaunchState.setAppLaunched(false)
        ShareHelper.release(this)
    }

    override fun onPause() {
        dispatcher.onPause { super.onPause() }
    }

    override fun onRestart() {
        UmengTracker.tracePageRestart(this)
        dispatcher.onRestart { super.onRestart() }
    }

    override fun onResume() {
        dispatcher.onResume { super.onResume() }
        UmengTracker.tracePageResume(this)
    }

    override fun onStart() {
        UmengTracker.tracePageStart(this)
        dispatcher.onStart { super.onStart() }
        // An advert with a non-empty action URL is cleared before the browser opens, so it is
        // shown once rather than on every later onStart.
        val advert = AdvertUiHelper.loadAdvert()
        if (advert != null
            && advert.actionUrl.isNullOrEmpty().not()
        ) {
            AdvertUiHelper.clearAdvert()
            WebBrowserFactory
                .createBrowser()
                .setTitle(advert.name ?: "")
                .setUrl(advert.actionUrl ?: "")
                .launchBrowser(this)
        }
        // The update check repeats on each onStart while GlobalFlag.INSTANCE.flag is false.
        if (!GlobalFlag.INSTANCE.flag) {
            appVersionViewModel.checkUpdate(false)
        }
        //跳转消息
        NotifyMessageHandler.openMessageUrl(false, NotifyMessageHandler.getPendingNotifyMessage())
        ShareHelper.shareService.openShareService()
    }

    override fun onStop() {
        UmengTracker.tracePageStop(this)
        dispatcher.onStop { super.onStop() }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        dispatcher.onWindowFocusChanged({ super.onWindowFocusChanged(it) }, hasFocus)
    }

    /** 注册升级接收者 */
    private fun registerUpdateReceiver() {
        // Every Update state calls this, and the null check keeps the receiver registered only
        // once.
        if (updateReceiver == null) {
            updateReceiver = UpdateReceiver(this)
            val intentFilter = IntentFilter("w3studio.update.action")
            registerReceiver(updateReceiver, intentFilter)
        }
    }

    /** 反注册升级接收者 */
    private fun unregisterUpdateReceiver() {
        val receiver = this.updateReceiver
        if (receiver != null) {
            // Any exception from unregisterReceiver is swallowed, and the field is cleared either
            // way so a later registration starts fresh.
            try {
                unregisterReceiver(receiver)
            } catch (e: Exception) {
            }
            this.updateReceiver = null
        }
    }

    /**
     * 检查app版本
     */
    private fun observeAppVersion() {
        // Only the Update state shows UI; UpToDate and Failure both fall through to the
        // login-expiry check, and Loading does nothing.
        appVersionViewModel.state.observe(this) { state ->
            when (state) {
                is AppVersionViewModel.UiState.Loading -> {
                }
                is AppVersionViewModel.UiState.UpToDate -> {
                    checkLoginExpired()
                }
                is AppVersionViewModel.UiState.Failure -> {
                    checkLoginExpired()
                }
                is AppVersionViewModel.UiState.Update -> {
                    val bean = state.data
                    // While an install is in progress nothing happens, not even receiver
                    // registration; while a download is running the receiver is registered but no
                    // dialog is shown.
                    if (UpdateService.installing) {
                        return@observe
                    }
                    // Only isForce equal to 1 forces the update; any other value, including 0,
                    // makes it optional.
                    val forceUpdate = bean.isForce == 1
                    registerUpdateReceiver()
                    if (UpdateService.running) {
                        return@observe
                    }
                    // A dialog still on screen from an earlier Update state is dismissed first, so
                    // two update dialogs never stack.
                    updateDialog?.let {
                        if (it.isShowing) {
                            it.dismiss()
                            updateDialog = null
                        }
                    }

                    // A missing version becomes an empty string and gives the title "升级到新版本: V";
                    // version 2.3.1 gives "升级到新版本: V2.3.1".
                    val model = bean.version ?: ""
                    updateDialog = UpdateDialog(this)
                        .show(
                            bean.url ?: "",
                            model,
                            "升级到新版本: V$model",
                            bean.msg ?: "",
                            forceUpdate,
                            UpdateActionListener(this)
                        )
                }
            }
        }
    }

    /** 检测隐私政策版本 */
    private fun checkPrivacyVersion() {
        // Without a saved version the string "0" is sent as the current version.
        val versionCode = PrivacyUtils.getSavedPrivacyVersion() ?: "0"
        privacyViewModel.getLatestVersion(versionCode)
            .observe(this) { latestBean: TheLatestBean? ->
                if (latestBean != null) {
                    // A flag of 1 shows the policy dialog and stores nothing until the user
                    // agrees; any other flag stores the returned version at once, and a null
                    // result stores nothing.
                    if (latestBean.flag == 1) {
                        showPrivacyAgreement(latestBean.version ?: "0")
                    } else {
                        PrivacyUtils.savePrivacyVersion(latestBean.version ?: "0") //隐私已经为最新版本，无需更新
                    }
                }
            }
    }

    /** 显示隐私政策更新界面 */
    private fun showPrivacyAgreement(version: String) {
        val dialog = PrivacyPolicyDialog(this, AppInfo.appLabel.toString())
        dialog.showPrivacyPolicy()
        dialog.setPrivacyListener(object : PrivacyActionListener {

            // Type "1" fetches the latest privacy policy and "2" the user agreement; any other
            // type is ignored.
            override fun onAgreementTypeSelected(type: String) {
                when (type) {
                    "1" -> {
                        PrivacyUtils.fetchLatestPolicy()
                    }

                    "2" -> {
                        AgreementServiceDefaults.findAgreementService()
                            .observeUserAgreement()
                    }
                }
            }

            // The version comes from the server response, so agreeing stores exactly the version
            // this dialog was shown for.
            override fun saveAgreedVersion() {
                PrivacyUtils.savePrivacyVersion(version)
            }

            // Declining clears the agreed flag and leaves the saved privacy version untouched.
            override fun onPrivacyDeclined() {
                PrivacySettings.setAgreed(false)
            }
        })
    }

    companion object {

        /** 处理登录变更 */
        @Suppress("UNUSED_PARAMETER")
        private fun refreshAfterLoginChange(
            activity: MainActivity,
            loginStatus: Boolean?
        ) {
            // loginStatus is not used; a login change records the prompt as shown and then re-runs
            // the login-expiry check on the given activity.
            activity.appVersionViewModel.recordPromptShown()
            activity.checkLoginExpired()
        }

        @JvmStatic
        fun onLoginStateChanged(activity: MainActivity, loginStatus: Boolean?) {
            refreshAfterLoginChange(activity, loginStatus)
        }

        private fun subscribeCityData() {
            // observeForever is not tied to any lifecycle, so roaming updates are delivered
            // whatever state this activity is in.
            CityRoamingManager
                .roamingCityFlow
                .observeForever { showCityRoaming(it) }
        }

        private fun showCityRoaming(city: CityData?) {
            if (city == null) return
            // The dialog goes to whichever activity is on top, not necessarily this one; a null
            // top activity or one that is not a ComponentActivity gets no dialog.
            AppContext
                .getTopActivity()
                .let { it as? ComponentActivity }
                ?.let {
                    CityRoamingManager
                        .showRoamingDialog(it, it, city)
                }
        }

    }

    /**
     * Callers of the AppUpdate interface always get false from this activity.
     */
    override fun isActive() = false

    /**
     * 生命周期事件分发器
     */
    interface LifecycleDispatcher {

        @CallSuper
        fun onCreate(callback: (Bundle?) -> Unit, savedInstanceState: Bundle?) = callback(savedInstanceState)

        @CallSuper
        fun onStart(callback: () -> Unit) = callback()

        @CallSuper
        fun onResume(callback: () -> Unit) = callback()

        @CallSuper
        fun onRestart(callback: () -> Unit) = callback()

        @CallSuper
        fun onPause(callback: () -> Unit) = callback()

        @CallSuper
        fun onStop(callback: () -> Unit) = callback()

        @CallSuper
        fun onDestroy(callback: () -> Unit) = callback()

        fun onBackPressed(callback: () -> Unit) = callback()

        fun onWindowFocusChanged(
            callback: (Boolean) -> Unit,
            hasFocus: Boolean
        ) = callback(hasFocus)

        fun onAttachFragment(
            callback: (Fragment) -> Unit,
            fragment: Fragment
        ) = callback(fragment)

    }

}
