package mobi.lanrelio.android.apps.smy.unregister

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import com.alipay.deviceid.module.support.DataCallback
import com.alipay.deviceid.module.support.UnregisterAccountBridge
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.account.facade.VerificationState
import com.lanrelio.libs.android.api.appportal.AgreementServiceDefaults
import com.lanrelio.libs.android.base.utils.LoadingProgressUtils
import com.lanrelio.libs.android.certification.facade.CertificationConfig
import com.lanrelio.libs.android.certification.facade.bean.FaceCertResult
import com.lanrelio.libs.android.main.MainActivity
import valnetor.android.lifecycle.observeWithLifecycle
import valnetor.android.util.AppContext

object AccountBridge: UnregisterAccountBridge {
    /**
     * 是否登录，true-是，false-否
     */
    override fun isLoggedIn(): Boolean {
        return AccountService.locate().isLoggedIn()
    }

    /**
     * 打开账号注销协议
     */
    override fun openCancellationAgreement() {
        AgreementServiceDefaults.findAgreementService().observeCancellationAgreement()
    }

    /**
     * 账户绑定的手机号
     * 如果未登录，返回空字符串
     */
    override fun mobile(): String {
        // This returns "" when not logged in, even if observeUser() still holds a value. nickname() reads
        // the user without this check.
        return if (AccountService.locate().isLoggedIn()) {
            (AccountService.locate().observeUser().value)?.mobile.orEmpty()
        } else {
            ""
        }
    }

    /**
     * 账户的昵称
     * 如果没有用户信息，返回空字符串
     */
    override fun nickname(): String {
        // A null user or a null nickname both give "".
        return (AccountService.locate().observeUser().value)?.nickname.orEmpty()
    }

    /**
     * 显示加载
     */
    override fun showLoading(activity: Activity, text: String) {
        LoadingProgressUtils.getInstance().show(activity, text)
    }

    /**
     * 隐藏加载
     */
    override fun hideLoading(activity: Activity) {
        LoadingProgressUtils.getInstance().dismiss(activity)
    }

    /**
     * token
     * 如果没有 token，返回空字符串
     */
    override fun token(): String {
        return AccountService.locate().token.orEmpty()
    }

    /**
     * 检查刷脸是否通过，
     * 如果前台没有可用的 Activity，直接返回 false
     */
    override fun checkFace(callback: DataCallback<in Boolean>) {
        (AppContext.getTopActivity() as? ComponentActivity)?.let { activity ->
            CertificationConfig.faceService.certifyCurrentUser(true).observeWithLifecycle(activity) { result ->
                invokeCallback(callback, result)
            }
        }?: callback.invoke(false)
    }

    /**
     * 返回用户id
     */
    override fun userId(): String? {
        // orEmpty means this never returns null, although the type allows it. A missing id becomes
        // "".
        return AccountService.locate().userId.orEmpty()
    }
    /**
     * 转到 Main 主页
     */
    override fun backToMain() {
        // Its callers end the cancellation ("finishUnregister", "clearSession"): the local session
        // ends first, so Main opens signed out.
        AccountService.locate().observeLogout().observeForever {
        val intent = Intent(AppContext.application, MainActivity::class.java)
        // CLEAR_TASK only takes effect together with NEW_TASK. The existing task is cleared so
        // MainActivity becomes its root.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContext.application.startActivity(intent)
        }
    }

    /**
     * 返回是否是已认证用户
     */
    override fun isVerified(): Boolean {
        (AccountService.locate().observeUser().value)?.let {
            // Only VerificationState.Passed counts as verified. Any other state, and a null user,
            // give false.
            return it.verificationState is VerificationState.Passed
        }
        return false
    }
    /**
     * 把刷脸结果回调出去
     */
    private fun invokeCallback(callback: DataCallback<in Boolean>, result: FaceCertResult) {
        // Only the success flag is forwarded. checkFace() passes false directly when no ComponentActivity
        // is on top.
        callback.invoke(result.isSuccess)
    }
}
