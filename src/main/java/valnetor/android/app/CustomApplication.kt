package valnetor.android.app

import com.lanrelio.libs.android.message.MessageModule
import mobi.lanrelio.android.apps.smy.unregister.AccountBridge
import valnetor.android.unregister.util.UnregisterSettings
import mobi.lanrelio.android.apps.smy.message.MessageCenterBridge
import com.lanrelio.libs.android.serviceconverge.ServiceConvergeConfig
import androidx.core.util.Consumer
import com.alipay.deviceid.module.support.EasyRouter
import com.lanrelio.libs.android.api.webapp.WebappLauncher
import android.app.Application
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.alipay.deviceid.module.support.PrivacySettings
import com.alipay.deviceid.module.support.WebBrowserDefaults
import com.lanrelio.libs.android.support.lbs.LbsNavigation
import valnetor.android.util.AppContext
import com.lanrelio.libs.android.ShareModuleConfig
import com.lanrelio.libs.android.base.utils.update.UpdateService
import com.lanrelio.libs.android.cityroaming.CityRoamingManager
import com.lanrelio.libs.android.news.NewsConfig
import com.lanrelio.libs.android.jpush.PushManager
import com.lanrelio.libs.android.jpush.utils.PushAttributes
import com.lanrelio.apps.android.library.statistics.smy.utils.StatisticsConfig
import com.lanrelio.apps.android.library.statistics.smy.utils.BehaviorUploadScheduler
import com.lanrelio.libs.android.account.AccountConfig
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.http.HttpApiClient
import com.lanrelio.libs.android.httpx.coroutines.BaseResponseCallAdapterFactory
import com.lanrelio.libs.android.httpx.HttpxConfig
import com.lanrelio.libs.android.main.http.ServerUrls
import com.lanrelio.mobile.ai.AiRobotConfig
import com.lanrelio.libs.android.affairs.AffairsConfig
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import mobi.lanrelio.android.apps.smy.cityroaming.DalianCityRoaming
import mobi.lanrelio.android.apps.smy.cityroaming.LocationProvider
import mobi.lanrelio.android.apps.smy.cityroaming.StandardWebContainer4CityRoaming
import mobi.lanrelio.android.apps.smy.hebavior.BehaviorInfo
import mobi.lanrelio.android.apps.smy.httputils.AccountSessionProvider
import mobi.lanrelio.android.apps.smy.search.SearchServiceImpl
import mobi.lanrelio.android.apps.smy.ScreenshotFeedbackHelper
import mobi.lanrelio.android.apps.smy.advert.AdvertServiceImpl
import valnetor.android.library.advert.util.AdvertGlobals
import mobi.lanrelio.android.apps.smy.httputils.AccountSystemKeyProvider
import mobi.lanrelio.android.apps.smy.httputils.DalianGjjKeyProvider
import mobi.lanrelio.android.apps.smy.httputils.DalianKeyProvider
import mobi.lanrelio.android.apps.smy.httputils.ServiceConvergeKeyProvider
import mobi.lanrelio.android.apps.smy.share.ShareOpenServiceImp
import mobi.lanrelio.android.apps.smy.serviceconverge.ServiceNavigator
import mobi.lanrelio.android.apps.smy.serviceconverge.LoginServiceImpl
import com.lanrelio.libs.android.ShareHelper
import mobi.lanrelio.android.apps.smy.httputils.HaikouKeyProvider
import mobi.lanrelio.android.apps.smy.httputils.StandardKeyProvider
import com.lanrelio.libs.android.webcontainer.WebContainerBuilder
import com.lanrelio.libs.android.webcontainer.WebContainerSettings
import mobi.lanrelio.android.apps.smy.webcontainer.JavascriptInterfaceWhitelistService
import mobi.lanrelio.android.apps.smy.webcontainer.JsConfigFunction
import com.lanrelio.libs.android.webcontainer.feature.impl.asr.ASRFeatureImpl
import com.lanrelio.libs.android.webcontainer.feature.impl.barcode.BarcodeFeature
import com.lanrelio.libs.android.webcontainer.feature.impl.basic.BasicFeature
import com.lanrelio.libs.android.webcontainer.feature.impl.geolocation.LocationFeatureImpl
import com.lanrelio.certification.RealNameCertifier
import com.lanrelio.lib.android.certification.SdkVerifyServiceImpl
import com.lanrelio.libs.android.certification.facade.CertificationConfig
import com.lanrelio.libs.android.webcontainer.feature.impl.identityverification.IdentityVerificationFeatureImpl
import com.lanrelio.libs.android.webcontainer.feature.impl.ocr.OcrFeatureImpl
import mobi.lanrelio.android.apps.smy.certification.CertificationAccountRepository
import mobi.lanrelio.android.apps.smy.certification.CertificationTrackerImpl
import com.lanrelio.libs.android.webcontainer.feature.impl.mediastore.MediaStoreFeature
import com.lanrelio.libs.android.webcontainer.feature.impl.pay.PayFeatureImpl
import com.lanrelio.libs.android.webcontainer.feature.impl.serviceconfig.ServiceConfigFeature
import com.lanrelio.libs.android.webcontainer.feature.impl.share.ShareFeatureImpl
import com.lanrelio.libs.android.webcontainer.feature.impl.statistics.StatisticsFeature
import com.lanrelio.libs.android.webcontainer.feature.impl.tts.TTSFeatureImpl
import com.lanrelio.libs.android.webcontainer.feature.impl.useraccount.AccountFeatureImpl
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.net.URL
import valnetor.android.app.base.privacy.PrivacyManager
import valnetor.android.common.GlobalConfig2
import valnetor.android.library.search.util.SearchServiceConfig
import valnetor.android.permission.privacy.PermissionDialogs
import valnetor.android.permission.privacy.PrivacyDialogConfig
import valnetor.android.util.AppInitializer

/**
 * The app's Application: sets up the shared app state and the router, and starts the SDKs once
 * the user has agreed to the privacy policy (PrivacyManager.initSdk calls initSDK on agreeing).
 */
class CustomApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        AppInitializer.init(this)
        // The app's hosts: its back end, named by the setting smy.server (ServerUrls reads it). The
        // config is written once a process (a second edit throws); a test run starts the app again.
        val server = ServerUrls.INSTANCE.baseUrl
        if (GlobalConfig2.baseUrl.isEmpty()) {
            GlobalConfig2.edit { setBaseUrl(server); setBaseAccountUrl(server); setBaseImageUrl(server) }
        }
        AiRobotConfig.setBaseAirobotUrl(server, server)
        StatisticsConfig.config = BehaviorInfo.INSTANCE
        // Adverts: the home city, the device id, images from the image host, a tapped advert's page in the browser.
        AdvertGlobals.config = AdvertServiceImpl
        // Search reports, opens services and pages and names the city through the app.
        SearchServiceConfig.searchServiceProvider = SearchServiceImpl
        // The update APK may come from the server's host.
        UpdateService.addSafeHost(URL(server).host)
        // Sharing: the home city, the app's alias as app id and link scheme, the share file provider
        // of the manifest and the server as share host. The tree holds no platform keys (left empty).
        val homeCity = DalianCityRoaming.getDalianCity()
        ShareModuleConfig.edit {
            setConfigInfo(ShareModuleConfig.ConfigInfo())
            setCityCode(homeCity.adCode)
            setAppId(GlobalConfig2.appAlias)
            setSchemaCode("${GlobalConfig2.appAlias}://")
            setPkgName(packageName)
            setFileAuthorities("$packageName.shareprovider")
            setBaseShareUrl(server)
        }
        // Shares work, and a shared service opens, once the privacy policy is agreed.
        ShareHelper.shareService = ShareOpenServiceImp
        // City roaming: the city list with the home city first, its portal in the web container.
        CityRoamingManager.setSelectorFactory { DalianCityRoaming() }
        CityRoamingManager.setDialogFactory(::StandardWebContainer4CityRoaming)
        // Where the user is: the selector's "locate" and the roaming offer of the main screen.
        CityRoamingManager.setRoamingCitySource(LocationProvider::getLocationLiveData)
        // The affairs tab's guide entry opens its page in the web browser.
        AffairsConfig.setClickAffairsService(object : AffairsConfig.ClickAffairsService {
            override fun onClick(url: String) {
                WebBrowserDefaults.browser().setUrl(url).launchBrowser(AppContext.getTopActivity() ?: AppContext.application)
            }
        })
        CityRoamingManager.setCurrentCity(homeCity)
        // Service cards: the home city's services; this also hands the facade its implementation.
        ServiceConvergeConfig.updateCityCode(homeCity.adCode)
        // News: the channel's lists on the server; the app's alias names its channel.
        NewsConfig.getInstance().setUrls(server, server).setChannelIds(GlobalConfig2.appAlias, GlobalConfig2.appAlias)
        // Refresh layouts that name no header or footer (the news channels) pull to refresh and load more with the classic ones.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
        // The message centre asks the app for the signed-in user, its login and the pages a message opens.
        MessageModule.configure { provider = MessageCenterBridge }
        // Account cancellation asks the app for the signed-in account, the face check and the way home.
        UnregisterSettings.configure { it.config = AccountBridge }
        // The native pages that "smyportal://" services name open through the app's navigator.
        ServiceConvergeConfig.callback = ServiceNavigator
        // A tapped web service opens in the web browser, a light app ("lightapp(s)://") in the web app container.
        ServiceConvergeConfig.eventHandler = Consumer { WebBrowserDefaults.browser().setTitle(it.name).setUrl(it.contentUri.resolvedUri.toString()).launchBrowser(AppContext.getTopActivity() ?: this) }
        ServiceConvergeConfig.secondEventHandler = Consumer {
            EasyRouter.getService(WebappLauncher::class.java)?.setSource(it.code)?.setVersion(it.name)
                ?.setName(it.contentUri.resolvedUri.toString())?.launch(AppContext.getTopActivity() ?: this)
        }
        // A service that needs the user signed in asks the app's account (login, real name, consent).
        ServiceConvergeConfig.implementation = LoginServiceImpl
        // Where the digital envelope handlers fetch the server's public keys.
        listOf(AccountSystemKeyProvider, StandardKeyProvider, HaikouKeyProvider).forEach(HttpxConfig::registerProvider)
        listOf(DalianKeyProvider, DalianGjjKeyProvider, ServiceConvergeKeyProvider).forEach(HttpxConfig::registerProvider)
        // An expired session (code 10005) leads the user to log in again.
        HttpxConfig.setUserLoginService(AccountSessionProvider.INSTANCE)
        // Login goes to the new login screen (NewLoginActivity: SMS code, password, Alipay, face).
        AccountConfig.isReady = true
        // Every HttpApiClient made from here on reads JSON, unwraps the BaseResponse envelope of
        // suspend calls and serves the RxJava services.
        HttpApiClient.builder()
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(BaseResponseCallAdapterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
            // The signed-in user's session ticket (TGT) goes with every call, as the account's own requests send it.
            .addInterceptor { chain ->
                val token = AccountService.locate().token
                chain.proceed(if (token.isNullOrEmpty()) chain.request() else chain.request().newBuilder().header("TGT", token).build())
            }
            .saveAsDefaults()
        // As ARouter's register plugin does in LogisticsCenter.loadRouterMap: load the route tables that
        // arouter-compiler (kapt) made and arouter-api's own by name, not by scanning the APK's dex files.
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        for (table in listOf("Root\$\$app", "Providers\$\$app", "Root\$\$arouterapi", "Providers\$\$arouterapi")) {
            register.invoke(null, "com.alibaba.android.arouter.routes.ARouter\$\$$table")
        }
        ARouter.init(this)
        // A screenshot taken in the app offers it as feedback (not on the launch, login and feedback screens).
        ScreenshotFeedbackHelper.registerLifecycleCallbacks()
        // Permission requests with privacy prompts ask for the policy first while it isn't agreed.
        PermissionDialogs.setConfig(PrivacyDialogConfig(PrivacyManager::showPolicyDialog))
        // What web pages may ask the app for through the web container's bridge.
        WebContainerBuilder.apply {
            menuFactory = { AccountFeatureImpl(it) }
            permissionFactory = { PayFeatureImpl(it) }
            downloadFactory = { BasicFeature.INSTANCE }
            uiFactory = { ServiceConfigFeature.INSTANCE }
            cookieFactory = { OcrFeatureImpl(it) }
            toolbarFactory = { IdentityVerificationFeatureImpl(it) }
            clientFactory = { ASRFeatureImpl(it) }
            jsFactory = { TTSFeatureImpl(it) }
            errorViewFactory = { ShareFeatureImpl }
            chromeFactory = { StatisticsFeature }
            cacheFactory = { BarcodeFeature.INSTANCE }
            paramsFactory = { MediaStoreFeature(it) }
            loadingFactory = { LocationFeatureImpl }
        }
        // A page's JS-API calls: granted by its signed config (checked by the server), else by the whitelist.
        WebContainerSettings.handler = JsConfigFunction
        WebContainerSettings.webViewListener = JavascriptInterfaceWhitelistService
        // A POI map's info link opens in the web browser.
        LbsNavigation.configure { webBrowserLauncher = { WebBrowserDefaults.browser().setUrl(it).launchBrowser(AppContext.application) } }
        // Real-name certification: the signed-in account, statistics, the face check, the flow's pages.
        CertificationConfig.configure {
            it.authProvider = CertificationAccountRepository
            it.eventListener = CertificationTrackerImpl
            it.faceService = SdkVerifyServiceImpl
            it.callback = RealNameCertifier
        }
        if (PrivacySettings.isAgreed()) {
            initSDK()
        }
    }

    private fun initSDK() {
        PushManager.init(PushAttributes(ShareModuleConfig.umAppKey, ShareModuleConfig.umSecret, GlobalConfig2.appAlias))
        // Behaviour statistics: TimerService uploads the pending records and sets the alarm that starts it again.
        BehaviorUploadScheduler.startTimerService()
    }
}
