/*
 * Routes NativePageNavigator callbacks to native screens, the dialer, the web browser or the mini
 * program launchers. Most screens are started from AppContext's top activity and are skipped when
 * there is none. Scanning sets GlobalFlag to true and observes the scan result. It then resolves
 * the result through ZBScanServiceProvider and dispatches on its type code. Finally it posts a
 * reset that clears the flag 500 ms later on the main looper.
 */
package mobi.lanrelio.android.apps.smy.serviceconverge

import android.content.Intent
import android.os.Handler
import android.os.Looper

import com.alipay.deviceid.module.support.CertificationStarter
import com.alipay.deviceid.module.support.NativePageNavigator
import com.alipay.deviceid.module.support.WebBrowserDefaults
import com.lanrelio.libs.android.account.facade.AccountPages
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.account.facade.VerificationState
import com.lanrelio.libs.android.main.airobot.AirobotLauncher
import com.lanrelio.libs.android.main.home.ScanResultActivity
import com.lanrelio.libs.android.main.services.MoreServiceActivity
import com.lanrelio.libs.android.main.utils.GlobalFlag
import com.lanrelio.libs.android.base.utils.PhoneCaller
import com.lanrelio.libs.android.message.ui.MessageTypeActivity
import com.lanrelio.libs.android.scancode.ScanConfig
import com.lanrelio.libs.android.scancode.ZBScanServiceProvider
import com.lanrelio.libs.android.support.lbs.LocationFacade

import valnetor.android.library.search.util.SearchServiceConfig
import valnetor.android.search.SearchActivity
import valnetor.android.util.AppContext
import valnetor.android.util.toast.ToastUtil

/**
 * A singleton, so every caller shares the GlobalFlag toggling and the SearchServiceConfig
 * coordinates written here.
 */
object ServiceNavigator : NativePageNavigator {
    override fun openPensionCertification() {
    }

    override fun openGuideAffairs() {
        // Delegates with an empty submodule.
        openGuideAffairsModule("")
    }

    override fun openGuideAffairsModule(submodule: String) {
    }

    override fun openPaymentCode(queries: Map<String, String>) {
    }

    override fun openPublicTransit(submodule: String, queries: Map<String, String>) {
    }

    override fun openCitizenCard(queries: Map<String, String>) {
    }

    @Deprecated("现在一件事专区让前端做了", ReplaceWith(""))
    override fun openOneThing() {
        super.openOneThing()
    }

    @Deprecated("下架滴滴 SDK", ReplaceWith(""))
    override fun openDidiTravel() {

    }

    override fun inviteFriend() {

    }

    override fun callPhone(phoneNumber: String) {
        PhoneCaller.dialOrCall(phoneNumber, true)
    }

    override fun openSearch() {
        // When there is no top activity, nothing happens, not even the location update.
        val activity = AppContext.getTopActivity() ?: return
        // Only a valid last location is written. Otherwise SearchServiceConfig keeps the
        // coordinates from an earlier call: firstValue holds latitude and secondValue holds
        // longitude.
        val location = LocationFacade.getLastLocation().takeIf { it.isValid }
        if (location != null) {
            SearchServiceConfig.firstValue = location.latitude
            SearchServiceConfig.secondValue = location.longitude
        }
        activity.startActivity(Intent(activity, SearchActivity::class.java).apply {
            putExtra("searchTitle", "搜索更多服务")
        })
    }

    override fun openAiAssistant() {
        // Falls back to the application context when no activity is on top.
        AirobotLauncher.startAirobot(AppContext.getTopActivity() ?: AppContext.application)
    }

    /**
     * Reads the keys "type", "appId", "pagePath" and "versionType". A missing appId becomes "". A
     * versionType such as "abc" parses to null, which the WeChat launcher maps to type 0. A
     * missing type shows the toast with "null".
     */
    override fun openMiniProgram(queries: Map<String, String>) {
        val queryType = queries["type"]
        val originId = queries["appId"]
        val path = queries["pagePath"]
        val versionType = queries["versionType"]
        when (queryType) {
            "wechat" -> {
                MiniProgramLauncher.openWechatMiniProgram(originId.orEmpty(), path, versionType?.toIntOrNull())
            }
            "alipay" -> {
                MiniProgramLauncher.openAlipayMiniProgram(originId.orEmpty(), path)
            }
            "baidu" -> {
                MiniProgramLauncher.openBaiduMiniProgram(originId.orEmpty(), path)
            }
            else -> {
                ToastUtil.showShort("不支持该小程序类型：$queryType")
            }
        }
    }

    override fun scanCode() {
        // The flag is set before scanning starts and is cleared only through scheduleScanReset
        // once a result is handled.
        GlobalFlag.INSTANCE.setFlag(true)
        ScanConfig
            .scanForResult()
            .observeForever(::handleScanResult)
    }

    private fun handleScanResult(scanResult: String?) {
        // A null scan result skips resolution and only schedules the flag reset.
        if (scanResult == null) {
            scheduleScanReset()
            return
        }
        val app = AppContext.application
        ZBScanServiceProvider
            .getProvider()
            .scanFromUrl(scanResult)
            .observeForever { scanBean ->
                scanBean?.let { bean ->
                    when (bean.typeCode) {
                        "01" -> {
                            val intent = Intent(app, ScanResultActivity::class.java)
                            intent.putExtra("scan_result", bean.targetUrl)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            app.startActivity(intent)
                        }
                        "02" -> {
                            // 需要已登录且已认证才打开链接
                            if (AccountService.locate().isLoggedIn()) {
                                val currentUser = AccountService.locate().observeUser().value
                                // A logged-in user who is null or not Passed is sent to
                                // certification instead.
                                if (currentUser?.verificationState is VerificationState.Passed) {
                                    val url = bean.targetUrl
                                    WebBrowserDefaults
                                        .browser()
                                        .setTitle("扫描结果")
                                        .setUrl(url)
                                        .setFullScreen(url.contains("title=n"))
                                        .launchBrowser(app)
                                } else {
                                    CertificationStarter.start()
                                }
                            } else {
                                AccountPages.locate().observeVisible()
                            }
                        }
                        else -> {
                            val url = bean.targetUrl
                            WebBrowserDefaults
                                .browser()
                                .setTitle("扫描结果")
                                .setUrl(url)
                                .setFullScreen(url.contains("title=n"))
                                .launchBrowser(app)
                        }
                    }
                } ?: run {
                    // 未处理的结果：非链接打开扫描结果页，链接以 H5 打开
                    if (!scanResult.startsWith("http") && !scanResult.startsWith("https")) {
                        val intent = Intent(app, ScanResultActivity::class.java)
                        intent.putExtra("scan_result", scanResult)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        app.startActivity(intent)
                    } else {
                        val url = scanResult
                        WebBrowserDefaults
                            .browser()
                            .setTitle("扫描结果")
                            .setUrl(url)
                            .setFullScreen(url.contains("title=n"))
                            .launchBrowser(app)
                    }
                }
                // Runs after every resolved emission, whether or not a bean was returned.
                scheduleScanReset()
            }
    }

    private fun scheduleScanReset() {
        // A main-looper handler delays the reset by 500 ms.
        Handler(Looper.getMainLooper()).postDelayed({ resetScanState() }, 500)
    }

    private fun resetScanState() {
        GlobalFlag.INSTANCE.setFlag(false)
    }

    override fun openServiceMarket() {
        // Returns silently when no activity is on top; the same applies to message().
        val activity = AppContext.getTopActivity() ?: return
        activity.startActivity(Intent(activity, MoreServiceActivity::class.java))
    }

    override fun message() {
        val activity = AppContext.getTopActivity() ?: return
        activity.startActivity(Intent(activity, MessageTypeActivity::class.java))
    }
}
