/*
 * Holds the login screen's state as LiveData: a resend countdown, success and code-sent flags, an
 * error text, and the latest password-login and send-code beans. Each private mutable holder is
 * exposed read-only through a @JvmField property, so Java callers read it as a plain field. Apart
 * from the countdown, the methods just set a value directly.
 */
package valnetor.android.account.login.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.alipay.deviceid.module.support.MutableValueLiveData
import androidx.lifecycle.AndroidViewModel
import valnetor.android.account.login.bean.PasswordLoginBean
import valnetor.android.account.login.bean.SendVerificationCodeLoginBean
import kotlin.jvm.JvmField
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoginViewModel(application: Application) : AndroidViewModel(application) {
    private val countdownData = MutableValueLiveData<Int>()
    private val loginSuccessData = MutableValueLiveData<Boolean>()
    private val errorMessageData = MutableValueLiveData<String?>()
    private val codeSentData = MutableValueLiveData<Boolean>()
    private val passwordLoginData = MutableValueLiveData<PasswordLoginBean>()
    private val sendCodeData = MutableValueLiveData<SendVerificationCodeLoginBean>()
    @JvmField
    val countdown: LiveData<Int> = countdownData
    @JvmField
    val loginSuccess: LiveData<Boolean> = loginSuccessData
    @JvmField
    val errorMessage: LiveData<String?> = errorMessageData
    @JvmField
    val codeSent: LiveData<Boolean> = codeSentData
    @JvmField
    val passwordLogin: LiveData<PasswordLoginBean> = passwordLoginData
    @JvmField
    val sendCode: LiveData<SendVerificationCodeLoginBean> = sendCodeData

    fun startCountdown() {
        viewModelScope.launch {
            // Emits 60, 59, and so on down to 1, one second apart. It stops when viewModelScope is
            // cancelled as the ViewModel is cleared.
            repeat(60) { i ->
                countdownData.value = 60 - i
                delay(1000)
                // On the last iteration (i = 59, value 1), 0 is set after that final one-second
                // delay, so the countdown visibly ends about 60 seconds after the start.
                if (60 - i == 1) {
                    countdownData.value = 0
                }
            }
        }
    }

    fun notifyLoginSuccess() {
        // Always sets true and never resets it, so a second call re-delivers true rather than
        // toggling.
        loginSuccessData.value = true
    }

    fun postError(errorMessage: String?) {
        this.errorMessageData.value = errorMessage
    }

    fun postPasswordLogin(bean: PasswordLoginBean) {
        this.passwordLoginData.value = bean
    }

    fun postSendCode(bean: SendVerificationCodeLoginBean) {
        this.sendCodeData.value = bean
    }

    fun notifyCodeSent() {
        codeSentData.value = true
    }
}
