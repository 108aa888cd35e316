/*
 * Exposes privacy and account-authorization requests from PrivacyRepository to the UI as LiveData.
 * Each method creates a new MutableValueLiveData, launches a coroutine in viewModelScope that
 * posts the repository result through q, and returns the LiveData at once, so observers get a
 * value only when the request finishes. The HttpApiFailureHandler attached to each launch turns a
 * failed request into a fallback value: null, an empty list or false. Because viewModelScope is
 * cancelled when the ViewModel is cleared, pending requests stop then.
 */
package valnetor.android.library.privacy.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.alipay.deviceid.module.support.ApiException
import com.alipay.deviceid.module.support.MutableValueLiveData
import androidx.lifecycle.AndroidViewModel
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailure
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailureHandler
import valnetor.android.library.privacy.repository.PrivacyRepository
import valnetor.android.library.privacy.repository.bean.AccountAuthManagerBean
import valnetor.android.library.privacy.repository.bean.AccountAuthManagerListBean
import valnetor.android.library.privacy.repository.bean.PrivacyPolicySettingBean
import valnetor.android.library.privacy.repository.bean.SystemAuthManagerBean
import valnetor.android.library.privacy.repository.bean.TheLatestBean
import valnetor.android.library.privacy.util.PrivacyConfig
import kotlinx.coroutines.launch

class AccountViewModel(application: Application) : AndroidViewModel(application) {

    private val repository: PrivacyRepository by lazy { PrivacyRepository }

    /**
     * Read from PrivacyConfig.listener.cityCode() on first use and cached afterwards; every
     * repository call below receives it as its first argument.
     */
    private val appId by lazy { PrivacyConfig.listener.cityCode() }

    //获取用户授权信息
    fun getAccountAuth(appId: String, source: String): LiveData<AccountAuthManagerBean?> {
        val data = MutableValueLiveData<AccountAuthManagerBean?>()
        viewModelScope.launch(HttpApiFailureHandler { _, e ->
            e.clearPending()
            data.q(null)
        }) {
            data.q(repository.fetchAccountAuth(this@AccountViewModel.appId, appId, source))
        }
        return data
    }

    //获取用户授权设置
    fun getAccountAuthList(): LiveData<List<AccountAuthManagerListBean>> {
        val data = MutableValueLiveData<List<AccountAuthManagerListBean>>()
        viewModelScope.launch(HttpApiFailureHandler { _, e ->
            e.clearPending()
            // On failure, observers receive an empty list rather than null, so they can iterate
            // without a null check.
            data.q(ArrayList())
        }) {
            data.q(repository.fetchAccountAuthList(appId))
        }
        return data
    }

    //修改用户授权信息
    fun checkAccountAuth(appId: String, source: String): LiveData<Boolean> {
        val data = MutableValueLiveData<Boolean>()
        // This handler ignores the failure object and posts false without calling clearPending.
        viewModelScope.launch(HttpApiFailureHandler { _, _ ->
            data.q(false)
        }) {
            // A KotlinNullPointerException from the submit is ignored and still reports true; only an HttpApiFailure
            // reaches the handler and reports false.
            try {
                // Same argument order as in getAccountAuth: cached field first, then the caller's
                // appId and source.
                repository.submitAccountAuth(this@AccountViewModel.appId, appId, source)
            } catch (e: KotlinNullPointerException) {
            }
            data.q(true)
        }
        return data
    }

    //获取隐私政策设置
    fun getPrivacyPolicySettings(): LiveData<List<PrivacyPolicySettingBean>> {
        val data = MutableValueLiveData<List<PrivacyPolicySettingBean>>()
        viewModelScope.launch(HttpApiFailureHandler { _, e ->
            e.clearPending()
            data.q(ArrayList())
        }) {
            data.q(repository.fetchPrivacyPolicySettings(appId))
        }
        return data
    }

    //获取系统授权状态
    fun getSystemAuthList(): LiveData<List<SystemAuthManagerBean>> {
        val data = MutableValueLiveData<List<SystemAuthManagerBean>>()
        viewModelScope.launch(HttpApiFailureHandler { _, e ->
            e.clearPending()
            data.q(ArrayList())
        }) {
            data.q(repository.fetchSystemAuthList(appId))
        }
        return data
    }

    //获取最新隐私政策
    fun getLatestVersion(version: String): LiveData<TheLatestBean?> {
        val data = MutableValueLiveData<TheLatestBean?>()

        viewModelScope.launch(HttpApiFailureHandler { _, e ->
            e.clearPending()
            // On failure, observers receive null, the same fallback getAccountAuth uses.
            data.q(null)
        }) {
            data.q(repository.fetchLatestTerms(appId, version))
        }
        return data
    }

    //修改授权状态
    fun checkStatus(status: String): LiveData<Boolean> {
        val data = MutableValueLiveData<Boolean>()
        viewModelScope.launch(HttpApiFailureHandler { _, e ->
            e.clearPending()
            data.q(false)
        }) {
            // As above, a KotlinNullPointerException still reports true.
            try {
                // status is forwarded unchanged with the cached appId; the repository's return
                // value is not read, so the posted Boolean depends only on whether the call
                // throws.
                repository.updateAuthStatus(appId, status)
            } catch (e: KotlinNullPointerException) {
            }
            data.q(true)
        }
        return data
    }

}
