/*
 * Drives an account-unregister flow for UI observers. Each public action launches a coroutine on
 * viewModelScope and returns a fresh LiveData, which q receives a result value for when the work
 * ends. Requests caught by the HttpApiFailureHandler set a failure value, and a not-logged-in
 * check sets null and stops early. The captcha kept in user is shared state: loadCaptchaImage must
 * fill it before submitWithImageCode, because that path reads its uuid. startCountdown requests an
 * SMS code and then updates countdown once a second.
 */
package valnetor.android.unregister.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.alipay.deviceid.module.support.MutableValueLiveData
import androidx.lifecycle.AndroidViewModel
import com.alipay.deviceid.module.support.ImageCaptcha
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailureHandler
import com.lanrelio.libs.android.support.utils.LogUtils
import valnetor.android.unregister.bean.LogoffReasonBean
import valnetor.android.unregister.bean.UnRegisterUserInfoBean
import valnetor.android.unregister.repository.UnregisterRepository
import valnetor.android.unregister.util.UnregisterSettings
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UnregisterViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Lazy wrapper around the UnregisterRepository object; the delegate below reads it only on
     * first use.
     */
    private val repositoryLazy = lazy { UnregisterRepository }

    private val repository by repositoryLazy

    /**
     * Latest image captcha; set to null when loading fails or the user is not logged in.
     */
    private val mutableUser = MutableValueLiveData<ImageCaptcha?>()

    /**
     * Seconds left in the SMS countdown, running from 60 down to 0.
     */
    private val mutableCountdown = MutableValueLiveData<Int>()

    /**
     * 图形验证码
     */
    @JvmField
    val user: LiveData<ImageCaptcha?> = mutableUser

    @JvmField
    val countdown: LiveData<Int> = mutableCountdown


    /**
     * Builds a 32-digit code, one Random.nextInt(10) digit per step, fetches the image for it and
     * stores both as an ImageCaptcha. The result is true on success, false on request failure, and
     * null when not logged in.
     */
    fun loadCaptchaImage(): LiveData<Boolean?> {
        val liveData = MutableValueLiveData<Boolean?>()
        viewModelScope.launch(HttpApiFailureHandler { _, _ ->
            mutableUser.q(null)
            liveData.q(false)
        }) {
            if (!UnregisterSettings.config.isLoggedIn()) {
                LogUtils.debug("你登录啊大哥？")
                mutableUser.q(null)
                liveData.q(null)
                return@launch
            }
            val code = withContext(Dispatchers.IO) {
                val buffer = StringBuilder()
                for (index in 0 until 32) {
                    buffer.append(Random.nextInt(10))
                }
                buffer.toString()
            }
            // A missing user id is sent as an empty string.
            val bitmap = repository.fetchValidateImage(code, UnregisterSettings.config.userId() ?: "")
            mutableUser.q(ImageCaptcha(code, bitmap))
            liveData.q(true)
        }
        return liveData
    }


    /**
     * Sends the stored token, or an empty string when none is stored; a failed request yields
     * null.
     */
    fun loadUserInfo(): LiveData<UnRegisterUserInfoBean?> {
        val liveData = MutableValueLiveData<UnRegisterUserInfoBean?>()
        viewModelScope.launch(HttpApiFailureHandler { _, _ ->
            liveData.q(null)
        }) {
            val data = repository.getUnregisterUserInfo(UnregisterSettings.config.token() ?: "")
            liveData.q(data)
        }
        return liveData
    }

    /**
     * On failure the LiveData gets an empty list instead of null, so observers can always iterate
     * it.
     */
    fun loadLogoffReasons(): LiveData<List<LogoffReasonBean>> {
        val liveData = MutableValueLiveData<List<LogoffReasonBean>>()
        viewModelScope.launch(HttpApiFailureHandler { _, _ ->
            liveData.q(ArrayList())
        }) {
            val data = repository.getLogoffReasons()
            liveData.q(data)
        }
        return liveData
    }

    /**
     * The result is true once the cancel call returns, false on request failure, and null when not
     * logged in.
     */
    fun cancelUnregister(): LiveData<Boolean?> {
        val liveData = MutableValueLiveData<Boolean?>()
        viewModelScope.launch(HttpApiFailureHandler { _, _ ->
            liveData.q(false)
        }) {
            if (!UnregisterSettings.config.isLoggedIn()) {
                LogUtils.debug("你没登录啊大哥，没登录你要撤销谁的申请啊？")
                liveData.q(null)
                return@launch
            }
            repository.cancelUserAccount(UnregisterSettings.config.userId() ?: "")
            liveData.q(true)
        }
        return liveData
    }

    /**
     * Picks the verification mode by which code is non-null, checking smsCode first. With smsCode
     * it also sends the stored mobile. With imageCode it sends the uuid of the captcha currently
     * held in user. With neither it sends only type, user id and remarks. Each of the three public
     * submit methods below selects one mode.
     */
    private fun submitRequest(
            type: String,
            remarks: String,
            smsCode: String?,
            imageCode: String?
    ): LiveData<Boolean?> {
        val liveData = MutableValueLiveData<Boolean?>()
        viewModelScope.launch(HttpApiFailureHandler { _, _ ->
            liveData.q(false)
        }) {
            if (!UnregisterSettings.config.isLoggedIn()) {
                LogUtils.debug("你没登录啊大哥，没登录你要撤销谁的申请啊？")
                liveData.q(null)
                return@launch
            }
            if (smsCode != null) {
                repository.unregisterAccount(
                        type,
                        UnregisterSettings.config.userId() ?: "",
                        remarks,
                        UnregisterSettings.config.mobile() ?: "",
                        smsCode
                )
            } else if (imageCode != null) {
                // uuid is null if no captcha is loaded, for example when loadCaptchaImage was not
                // called or failed.
                repository.unregisterAccount(
                        type,
                        UnregisterSettings.config.userId() ?: "",
                        remarks,
                        uuid = this@UnregisterViewModel.user.value?.uuid(),
                        imageCode = imageCode
                )
            } else {
                repository.unregisterAccount(
                        type,
                        UnregisterSettings.config.userId() ?: "",
                        remarks
                )
            }
            liveData.q(true)
        }
        return liveData
    }

    fun submit(type: String, remarks: String): LiveData<Boolean?> {
        return submitRequest(type, remarks, null, null)
    }

    fun submitWithImageCode(
            type: String,
            remarks: String,
            imageCode: String
    ): LiveData<Boolean?> {
        return submitRequest(type, remarks, null, imageCode)
    }

    fun submitWithSmsCode(type: String, remarks: String, smsCode: String): LiveData<Boolean?> {
        return submitRequest(type, remarks, smsCode, null)
    }

    /**
     * 开始计时
     */
    @JvmOverloads
    fun startCountdown(): LiveData<Boolean?> {
        // Returns null and sends nothing when no mobile is stored. After the SMS request succeeds,
        // the loop sets countdown to 60, 59 and on down to 1, waiting one second after each. It
        // sets 0 after the last wait: at i = 59 it sets 1, waits, then sets 0. A failed send gives
        // false and no countdown.
        val liveData = MutableValueLiveData<Boolean?>()
        viewModelScope.launch(HttpApiFailureHandler { _, _ ->
            liveData.q(false)
        }) {
            val mobile = UnregisterSettings.config.mobile() ?: ""
            if (mobile.isEmpty()) {
                liveData.q(null)
                return@launch
            }
            repository.sendMobileSmsCode(mobile)
            liveData.q(true)
            for (i in 0 until 60) {
                mutableCountdown.q(60 - i)
                delay(1000)
                if (60 - i == 1) {
                    mutableCountdown.q(0)
                }
            }
        }
        return liveData
    }

}
