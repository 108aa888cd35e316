package valnetor.android.app

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.alipay.deviceid.module.support.PrivacySettings
import valnetor.android.util.AppInitializer

/**
 * The app's Application: sets up the shared app state and the router, and starts the SDKs once
 * the user has agreed to the privacy policy (PrivacyManager.initSdk calls initSDK on agreeing).
 */
class CustomApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        AppInitializer.init(this)
        ARouter.init(this)
        if (PrivacySettings.isAgreed()) {
            initSDK()
        }
    }

    private fun initSDK() {
    }
}
