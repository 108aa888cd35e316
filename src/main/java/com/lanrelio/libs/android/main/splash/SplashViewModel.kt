/*
 * Fetches a maintenance status for the splash screen and exposes it as read-only LiveData.
 * fetchMaintenance picks a server root, calls MaintenanceApi.getMaintenance through HttpApiClient
 * and observes the result on the main thread. Both the success and the failure callback convert
 * what they get with buildStatus and hand it to mutableStatus. The fetching flag drops repeated
 * calls until one of those callbacks has run.
 */
package com.lanrelio.libs.android.main.splash

import android.app.Application
import androidx.lifecycle.LiveData
import com.alipay.deviceid.module.support.MaintenanceApi
import com.alipay.deviceid.module.support.MutableValueLiveData
import androidx.lifecycle.AndroidViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import com.lanrelio.libs.android.base.bean.MaintenanceMeta
import com.lanrelio.libs.android.http.HttpApiClient
import com.lanrelio.libs.android.httpx.rxjava.ResponseObserver
import valnetor.android.common.GlobalConfig2

class SplashViewModel(application: Application) : AndroidViewModel(application) {

    data class MaintenanceData(
        @JvmField val status: Boolean,
        @JvmField val link: String,
    )

    private val mutableStatus = MutableValueLiveData<MaintenanceData>()
    @JvmField
    val status: LiveData<MaintenanceData> = mutableStatus
    /**
     * Reset only in onFailure and onSuccess, so while a request is outstanding, further
     * fetchMaintenance calls return at once.
     */
    private var fetching = false

    private fun buildStatus(maintenanceMeta: MaintenanceMeta?): MaintenanceData {
        // Missing data counts as not under maintenance with an empty link; for example, status 1
        // with a null url gives (true, "").
        return if (maintenanceMeta == null) MaintenanceData(false, "")
        else MaintenanceData(
            maintenanceMeta.status == 1,
            maintenanceMeta.url ?: "",
        )
    }

    fun fetchMaintenance() {
        if (fetching) return
        fetching = true
        // The smy.server system property, when set, overrides the default root in either branch.
        val root = if (GlobalConfig2.isProduction)
            System.getProperty("smy.server", "https://testapps.example/")
        else
            System.getProperty("smy.server", "https://apps.example/")
        HttpApiClient.getInstance(root)
            .createService(MaintenanceApi::class.java)
            .getMaintenance("130100")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : ResponseObserver<MaintenanceMeta>() {
                    override fun onFailure(code: String, message: String?) {
                        super.onFailure(code, message)
                        fetching = false
                        // A failed request is reported exactly like missing data, so observers see
                        // "not under maintenance".
                        mutableStatus.q(buildStatus(null))
                    }

                    override fun onSuccess(data: MaintenanceMeta?) {
                        fetching = false
                        mutableStatus.q(buildStatus(data))
                    }

                    // No retry and no toast: the failure is turned silently into the default
                    // status above.
                    override fun shouldRetry() = false

                    override fun shouldShowToast(code: String, message: String?) = false
                }
            )
    }
}
