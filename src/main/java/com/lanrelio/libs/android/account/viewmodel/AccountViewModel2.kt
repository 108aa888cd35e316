/*
 * Wraps account operations for the UI: each public call launches a coroutine in viewModelScope,
 * reads the logged-in user from AccountService, calls AccountRepository4 and returns a fresh
 * LiveData that ends with true, false or null. The captcha flow shares state with submission:
 * fetchCaptcha stores an ImageCaptcha whose uuid submitWithImageCode later sends. Because of that,
 * a captcha must be fetched before an image code is submitted.
 */
package com.lanrelio.libs.android.account.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.alipay.deviceid.module.support.MutableValueLiveData
import com.alipay.deviceid.module.support.LoginUser
import androidx.lifecycle.AndroidViewModel
import com.alipay.deviceid.module.support.ImageCaptcha
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.account.repository.AccountRepository4
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailureHandler
import com.lanrelio.libs.android.support.utils.LogUtils
import java.security.SecureRandom
import valnetor.android.sdk.alipay.verifysdk.AlipayVerifyService
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 账号相关操作的 ViewModel。
 *
 * - [startFaceVerify]：支付宝人脸核验
 * - [fetchCaptcha]：获取图形验证码
 * - [revokeApplication]：撤销申请
 * - [submitRemarks] / [submitWithImageCode] / [submitWithSmsCode]：提交申请
 */
class AccountViewModel2(application: Application) : AndroidViewModel(application) {

    /**
     * Written only by fetchCaptcha and read by submitCertification through captchaData; it holds
     * the uuid paired with the image the user answers.
     */
    private val captchaState = MutableValueLiveData<ImageCaptcha?>()
    private val repository by lazy { AccountRepository4 }

    /** 图形验证码数据。对外暴露为 [LiveData]。 */
    @JvmField
    val captchaData: LiveData<ImageCaptcha?> = captchaState

    /** 当前登录用户。 */
    fun getCurrentUser(): LiveData<LoginUser?> = AccountService.locate().observeUser()

    /**
     * 支付宝人脸核验。
     *
     * 返回值语义：
     * - `LiveData(true/false)`：核验成功/失败
     * - `LiveData(null)`：用户未登录
     * - `LiveData(false)`：请求异常
     */
    fun startFaceVerify(): LiveData<Boolean?> {
        // Each call creates its own LiveData, so results of overlapping calls never mix; the
        // caller must observe this returned instance.
        val result = MutableValueLiveData<Boolean?>()
        // The coroutine stops when the ViewModel is cleared, in which case no later q call in this
        // block is reached.
        viewModelScope.launch(
            HttpApiFailureHandler { _, _ -> result.q(false) },
        ) {
            // Reads the current snapshot once without waiting for an emission, so a user not yet
            // loaded takes the null branch.
            val user = getCurrentUser().value
            if (user == null) {
                LogUtils.debug("你没登录啊大哥，拿什么扫脸？")
                result.q(null)
                return@launch
            }

            // 获取支付宝核验地址和核验 ID
            val ticket = repository.fetchFacialIdentification(user.userId)
            // Missing fields don't stop the flow; the SDK call still runs with whatever orEmpty
            // yields.
            val certifyUrl = ticket.certifyUrl.orEmpty()
            val certifyId = ticket.certifyId.orEmpty()

            // 把支付宝 SDK 的异步回调包装成挂起调用
            var hasSuccess = false
            // suspendCoroutine parks the coroutine until the SDK callback calls resume, turning
            // the callback into a returned Boolean.
            val success = suspendCoroutine<Boolean> { continuation ->
                AlipayVerifyService.service.startVerifyDefault(certifyUrl, certifyId) { verifyResult ->
                    hasSuccess = verifyResult.isSuccess
                    continuation.resume(verifyResult.isSuccess)
                }
            }

            // 回调未标记成功时，按核验 ID 解绑
            if (!hasSuccess) {
                // Example: the callback reports isSuccess false, so unbindAccount(certifyId) runs
                // and then q(false). If unbindAccount throws, the failure handler runs and
                // q(success) is skipped.
                repository.unbindAccount(certifyId)
            }
            result.q(success)
        }
        return result
    }

    /**
     * 拉取验证码图片。
     */
    fun fetchCaptcha(): LiveData<Boolean?> {
        val result = MutableValueLiveData<Boolean?>()
        viewModelScope.launch(
            HttpApiFailureHandler { _, _ ->
                captchaState.q(null)
                // Both failure paths also give captchaState null, the same as the not-logged-in
                // path.
                result.q(false)
            },
        ) {
            val user = getCurrentUser().value
            if (user == null) {
                LogUtils.debug("你登录啊大哥？")
                captchaState.q(null)
                result.q(null)
                return@launch
            }

            // 在 IO 调度器上生成 32 位随机数字串，作为验证码标识
            val uuid = withContext(Dispatchers.IO) {
                // Each of the 32 rounds appends one decimal digit from nextInt(10), giving 10^32
                // possible strings; leading zeros are kept because the id is text.
                val random = SecureRandom()
                buildString {
                    for (i in 0 until 32) {
                        append(random.nextInt(10))
                    }
                }
            }
            // The random string is sent as faceId and the user id as certifyId; the same string is
            // stored next to the bitmap so the typed answer can be matched later.
            val bitmap = repository.fetchFaceBitmap(
                faceId = uuid,
                certifyId = user.userId,
            )
            captchaState.q(ImageCaptcha(uuid, bitmap))
            result.q(true)
        }
        return result
    }

    /**
     * 撤销当前用户的申请。
     *
     * 返回值语义：
     * - `LiveData(true)`：撤销成功
     * - `LiveData(null)`：用户未登录
     * - `LiveData(false)`：异常
     */
    fun revokeApplication(): LiveData<Boolean?> {
        val result = MutableValueLiveData<Boolean?>()
        viewModelScope.launch(
            HttpApiFailureHandler { _, _ -> result.q(false) },
        ) {
            val user = getCurrentUser().value
            if (user == null) {
                LogUtils.debug("你没登录啊大哥，没登录你要撤销谁的申请啊？")
                result.q(null)
                return@launch
            }

            // true is reached only when deleteAccount returns without throwing.
            repository.deleteAccount(user.userId)
            result.q(true)
        }
        return result
    }

    /**
     * 提交申请。
     *
     * @param remarks 备注
     * @param smsCode 短信验证码（优先于 [imageCode]）
     * @param imageCode 图形验证码
     *
     * 返回值语义：
     * - `LiveData(true)`：提交完成
     * - `LiveData(null)`：用户未登录
     * - `LiveData(false)`：异常
     */
    private fun submitCertification(
        remarks: String,
        smsCode: String?,
        imageCode: String?,
    ): LiveData<Boolean?> {
        val result = MutableValueLiveData<Boolean?>()
        viewModelScope.launch(
            HttpApiFailureHandler { _, _ -> result.q(false) },
        ) {
            val user = getCurrentUser().value
            if (user == null) {
                LogUtils.debug("你没登录啊大哥，没登录提交啥啊？")
                result.q(null)
                return@launch
            }

            //   smsCode != null   → 短信验证通道
            //   imageCode != null → 图形验证码通道（带验证码标识）
            //   都为 null         → 仅提交备注
            when {
                // smsCode is checked first, so it wins when both codes are given; the public
                // wrappers pass at most one non-null code. The SMS path also sends user.mobile as
                // createUserId.
                smsCode != null -> repository.updateAccount(
                    certifyId = user.userId,
                    field = remarks,
                    createUserId = user.mobile,
                    smsCode = smsCode,
                )
                imageCode != null -> {
                    // Read at submit time: without a prior successful fetchCaptcha, capt is null
                    // and uuid goes out as null alongside the image code.
                    val capt = captchaData.value
                    repository.updateAccount(
                        certifyId = user.userId,
                        field = remarks,
                        uuid = capt?.uuid(),
                        imageCode = imageCode,
                    )
                }
                else -> repository.updateAccount(
                    certifyId = user.userId,
                    field = remarks,
                )
            }
            // Reached only after whichever updateAccount branch ran has returned normally.
            result.q(true)
        }
        return result
    }

    /** 仅提交备注。 */
    fun submitRemarks(remarks: String): LiveData<Boolean?> =
        submitCertification(remarks, null, null)

    /** 带图形验证码提交。 */
    fun submitWithImageCode(remarks: String, imageCode: String): LiveData<Boolean?> =
        submitCertification(remarks, null, imageCode)

    /** 带短信验证码提交。 */
    fun submitWithSmsCode(remarks: String, smsCode: String): LiveData<Boolean?> =
        submitCertification(remarks, smsCode, null)
}
