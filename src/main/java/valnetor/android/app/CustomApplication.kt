package valnetor.android.app

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.alipay.deviceid.module.support.PrivacySettings
import com.lanrelio.libs.android.http.HttpApiClient
import com.lanrelio.libs.android.httpx.coroutines.BaseResponseCallAdapterFactory
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import valnetor.android.util.AppInitializer

/**
 * The app's Application: sets up the shared app state and the router, and starts the SDKs once
 * the user has agreed to the privacy policy (PrivacyManager.initSdk calls initSDK on agreeing).
 */
class CustomApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        AppInitializer.init(this)
        // Every HttpApiClient made from here on reads JSON, unwraps the BaseResponse envelope of
        // suspend calls and serves the RxJava services.
        HttpApiClient.builder()
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(BaseResponseCallAdapterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
            .saveAsDefaults()
        ARouter.init(this)
        if (PrivacySettings.isAgreed()) {
            initSDK()
        }
    }

    private fun initSDK() {
    }
}
