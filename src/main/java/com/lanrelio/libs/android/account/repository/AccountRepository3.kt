/*
 * Runs account sign-in and account calls against a remote account API, where each login method
 * only decides how to get a ticket string and hands that step to doLoginFlow, which turns the
 * ticket into a locally stored user. Several login paths pause on caller callbacks that carry a
 * coroutine continuation, and they go on only once the caller resumes it. doLoginFlow then fetches
 * the profile with the ticket, waits for the caller's confirmation and writes the record,
 * credentials and avatar locally. Network calls run on Dispatchers.IO, and the API service and
 * stores are created lazily on first use.
 */
package com.lanrelio.libs.android.account.repository

import com.alipay.deviceid.module.support.ApiException
import com.alipay.deviceid.module.support.ThirdPartyBindCallbacks
import com.alipay.deviceid.module.support.PendingLoginUser
import com.alipay.deviceid.module.support.VerificationCodeLogin
import com.alipay.deviceid.module.support.AccountApi
import com.alipay.deviceid.module.support.toProfile
import com.lanrelio.libs.android.account.AccountConfig
import com.lanrelio.libs.android.account.repository.apiservice.bean.PlatformBindMobileBean
import com.lanrelio.libs.android.account.repository.local.AccountLocalStore
import com.lanrelio.libs.android.account.repository.local.AvatarCache
import com.lanrelio.libs.android.account.repository.local.UserDatabase
import com.lanrelio.libs.android.account.repository.local.entity.encryptRecord
import com.lanrelio.libs.android.certification.facade.CertificationConfig
import com.lanrelio.libs.android.certification.facade.bean.FaceCertResult
import com.lanrelio.libs.android.http.HttpApiClient
import com.lanrelio.libs.android.support.GlobalConfigFacade
import valnetor.android.sdk.alipay.alipaysdk.AlipaySdk
import valnetor.android.sdk.alipay.alipaysdk.awaitAuth
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

object AccountRepository3 {
    /**
     * Built once, on first access, from GlobalConfigFacade.baseAccountUrl; lazy caches it, so a
     * later change to that URL does not rebuild this service.
     */
    private val apiService: AccountApi by lazy {
        HttpApiClient.getInstance(GlobalConfigFacade.baseAccountUrl)
            .createService(AccountApi::class.java)
    }

    /**
     * Resolved from UserDatabase.getInstance() on first use; in this object only doLoginFlow
     * touches it.
     */
    private val userDatabaseDao by lazy {
        UserDatabase.getInstance().getUserInfoDao()
    }

    /**
     * doLoginFlow writes the userId and ticket to localDao and the avatar URL to userDao.
     */
    private val localDao by lazy { AccountLocalStore }
    private val userDao by lazy { AvatarCache }

    /**
     * A null response from remoteLogin throws KotlinNullPointerException from !!, while a null
     * ticket becomes an empty string that doLoginFlow rejects with ApiException.
     */
    suspend fun loginByPassword(
        account: String,
        password: String,
        onUserInfo: (callback: PendingLoginUser) -> Unit
    ) {
        doLoginFlow({
            withContext(
                Dispatchers.IO
            ) {
                apiService.remoteLogin(account, password)!!.tgt ?: ""
            }
        }, onUserInfo)
    }

    /**
     * Passes token, account, oldPwd and newPwd in that order to validateLoginCode and discards the
     * reply.
     */
    suspend fun changePassword(
        token: String,
        account: String,
        oldPwd: String,
        newPwd: String
    ) {
        withContext(Dispatchers.IO) {
            // A KotlinNullPointerException from the call is swallowed, so the method returns normally, as in unregister,
            // register and signOut. Other exceptions still propagate.
            try {
                apiService.validateLoginCode(
                    token,
                    account,
                    oldPwd,
                    newPwd
                )
            } catch (_: KotlinNullPointerException) {
            }
        }
    }

    /**
     * Works in two steps: loginByPhoneCode checks phone and code, then onVCode gets the response
     * together with the continuation, and the login waits until the caller resumes it.
     */
    suspend fun loginByVCode(phone: String, code: String, onVCode: (callback: VerificationCodeLogin.Pending) -> Unit, onUserInfo: (callback: PendingLoginUser) -> Unit) {
        doLoginFlow({
            val data = withContext(
                Dispatchers.IO
            ) {
                // A null response throws ApiException with code -1 before onVCode is ever invoked.
                apiService.loginByPhoneCode(phone, code)
            } ?: throw ApiException(-1, "登录错误")

            // Waits for the caller to resume the continuation in VerificationCodeLogin.Pending. The value it resumes
            // with is ignored, and the ticket from data is used instead.
            suspendCancellableCoroutine {
                onVCode.invoke(
                    VerificationCodeLogin.Pending(
                        data,
                        it
                    )
                )
            }

            // Read only after the caller resumes; a null ticket here still aborts in doLoginFlow.
            data.tgt ?: ""
        }, onUserInfo)
    }

    /**
     * Sends the token to scanCodeLogin and ignores the reply, swallowing
     * KotlinNullPointerException like changePassword.
     */
    suspend fun unregister(token: String) {
        withContext(Dispatchers.IO) {
            try {
                apiService.scanCodeLogin(token)
            } catch (_: KotlinNullPointerException) {

            }
        }
    }

    /**
     * Gets a certify URL and id for the phone, runs the face service on them, then exchanges the
     * same certify id for a ticket.
     */
    suspend fun loginByFaceCert(
        phone: String,
        onUserInfo: (callback: PendingLoginUser) -> Unit
    ) {
        doLoginFlow({
            val cert = withContext(
                Dispatchers.IO
            ) {
                apiService.getCertifyUrl(phone)
            } ?: throw ApiException(-1, "登录错误")

            // suspendCoroutine is not cancellable, so the flow waits here until the LiveData from
            // certifyWithUrl emits a result to the observer.
            val certResult = suspendCoroutine<FaceCertResult> {
                val facade = CertificationConfig.faceService
                facade.certifyWithUrl(
                    cert.certifyUrl ?: "",
                    cert.certifyId ?: "",
                    false
                ).observeForever { it2 -> it.resume(it2) }
            }

            // A failed result with state 0 is reported as a cancellation and any other state as a
            // failure; both throw ApiException with code -1, so loginByCertifyId is never called.
            if (!certResult.isSuccess) {
                if (certResult.state == 0) {
                    throw ApiException(-1, "刷脸取消")
                } else {
                    throw ApiException(-1, "刷脸失败")
                }
            }

            val login = withContext(
                Dispatchers.IO
            ) {
                // Uses the same certify id given to the face service, or an empty string if the
                // server sent none.
                apiService.loginByCertifyId(cert.certifyId ?: "")
            } ?: throw ApiException(-1, "登录错误")

            login.tgt ?: ""
        }, onUserInfo)
    }


    /**
     * Sends nickName, account and password plus the fixed value 1; the reply is ignored.
     */
    suspend fun register(nickName: String, account: String, password: String) {
        withContext(Dispatchers.IO) {
            try {
                // last parameter keeps its default value
                apiService.register(nickName, account, password, 1)
            } catch (_: KotlinNullPointerException) {
            }
        }

    }


    /**
     * Calls sendCode with the token and ignores the reply, swallowing KotlinNullPointerException
     * as register does.
     */
    suspend fun signOut(token: String) {
        withContext(Dispatchers.IO) {
            try {
                apiService.sendCode(token)
            } catch (_: KotlinNullPointerException) {
            }
        }
    }

    /**
     * Gets a signed auth string from the server, runs the Alipay auth task on it, exchanges the
     * resulting auth code for a ticket, and asks onTgt for one when none comes back.
     */
    suspend fun loginByThirdParty(
        onTgt: (callback: ThirdPartyBindCallbacks.Alipay) -> Unit,
        onUserInfo: (callback: PendingLoginUser) -> Unit
    ) {
        doLoginFlow({
            val authString = withContext(Dispatchers.IO) {
                apiService.getAlipayAuthLoginSignature(0)!!
            }

            val authResult = AlipaySdk.createAuthTask().awaitAuth(authString, false)
            // Status "6001" throws with code -1; any other result except status "9000" with code
            // "200" throws with the status parsed as the code, so a status of "abc" gives -1.
            if ("6001" == authResult.resultStatus) {
                throw ApiException(-1, "已取消")
            }
            if ("9000" != authResult.resultStatus || "200" != authResult.resultCode) {
                throw ApiException(
                    authResult.resultStatus?.toIntOrNull() ?: -1,
                    "(" + authResult.resultCode + ")" + authResult.memo
                )
            }

            // A missing result becomes an empty auth code, which is still sent to the server.
            val authCode = authResult.result ?: ""

            val data = withContext(Dispatchers.IO) {
                // AccountConfig.isReady picks between thirdPartyAuthLogin and thirdPartyAuthFreeLogin, which take the same
                // arguments.
                if (!AccountConfig.isReady) apiService.thirdPartyAuthLogin(
                    1,
                    authCode,
                    0
                )!! else apiService.thirdPartyAuthFreeLogin(1, authCode, 0)!!
            }

            // With a null or empty ticket, onTgt gets the continuation and the openId, and the
            // string the caller resumes with becomes the ticket; resuming with "" makes
            // doLoginFlow throw.
            data.tgt.let {
                if (it.isNullOrEmpty()) {
                    suspendCancellableCoroutine { c ->
                        onTgt.invoke(
                            ThirdPartyBindCallbacks.Alipay(
                                c,
                                data.openId ?: ""
                            )
                        )
                    }
                } else {
                    it
                }
            }
        }, onUserInfo)
    }

    /**
     * The third argument to thirdPartyAuthLogin is 1 only when onOpenId is given.
     */
    suspend fun loginByThirdPartyCode(authCode: String, onOpenId: ((callback: ThirdPartyBindCallbacks.Wechat) -> Unit)? = null, onUserInfo: (callback: PendingLoginUser) -> Unit) {
        doLoginFlow({
            val data = withContext(Dispatchers.IO) {
                apiService.thirdPartyAuthLogin(0, authCode, if (onOpenId == null) 0 else 1)!!
            }
            val tgt = data.tgt ?: ""
            // Without a ticket and without onOpenId, the empty ticket is returned and doLoginFlow
            // throws; with onOpenId, the caller gets openId and unionId and resumes with the
            // ticket.
            if (tgt.isNotEmpty()) {
                tgt
            } else {
                if (onOpenId == null) {
                    tgt
                } else {
                    suspendCancellableCoroutine { c ->
                        onOpenId.invoke(ThirdPartyBindCallbacks.Wechat(c, data.openId ?: "", data.unionId ?: ""))
                    }
                }
            }
        }, onUserInfo)
    }

    /**
     * Returns the parsed reply from bindWeixin; a null reply throws KotlinNullPointerException,
     * which this method does not catch.
     */
    suspend fun bindPlatformAccount(openId: String, unionId: String, account: String, password: String): PlatformBindMobileBean {
        return withContext(Dispatchers.IO) {
            apiService.bindWeixin(openId, unionId, account, password)!!
        }
    }

    /**
     * Sends openId, unionId and token to bindAlipay; a null reply throws from !!.
     */
    suspend fun bindMobile(openId: String, unionId: String, token: String): PlatformBindMobileBean {
        return withContext(Dispatchers.IO) {
            apiService.bindAlipay(openId, unionId, token)!!
        }
    }

    /**
     * Sends the same three values to bindWeixinIdentity and returns its reply; a null reply throws
     * from !!.
     */
    suspend fun loginWithPlatform(openId: String, unionId: String, token: String): PlatformBindMobileBean {
        return withContext(Dispatchers.IO) {
            apiService.bindWeixinIdentity(openId, unionId, token)!!
        }
    }


    // Fetches the ticket, loads the user info, lets the caller confirm it and stores it locally.
    suspend fun doLoginFlow(tgtGetter: suspend () -> String, onUserInfo: (callback: PendingLoginUser) -> Unit) {
        // The getter may suspend on caller callbacks. An empty result, including a null ticket
        // turned into "", aborts with ApiException before any user info is requested.
        val tgt = tgtGetter()
        if (tgt.isEmpty()) {
            throw ApiException(-1, "登录失败")
        }

        // The ticket itself is the credential for the profile request; a null reply throws from
        // !!.
        val userInfo = withContext(Dispatchers.IO) {
            apiService.getUserInfo(tgt)!!
        }

        // The profile given to onUserInfo is the same instance that is later encrypted and stored.
        var userInfoData = userInfo.toProfile()
        // Waits until the caller resumes the continuation carried by PendingLoginUser. Nothing is stored unless
        // it resumes, and cancelling here leaves local storage untouched.
        suspendCancellableCoroutine { c ->
            onUserInfo.invoke(PendingLoginUser(userInfoData, c))
        }

        // These writes run on the caller's dispatcher, not Dispatchers.IO, in the order record,
        // credentials, avatar; the avatar is keyed by mobile, or by an empty string when mobile is
        // null, and a failure partway leaves the earlier writes in place.
        userDatabaseDao.insertUserInfo(encryptRecord(userInfoData))
        localDao.saveCredentials(userInfoData.userId, tgt)
        userDao.saveAvatarUrl(
            userInfoData.mobile ?: "",
            userInfoData.avatar
        )
    }


}
