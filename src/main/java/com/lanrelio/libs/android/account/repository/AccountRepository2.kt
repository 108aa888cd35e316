/*
 * Keeps account operations in one singleton; each method calls the remote account API, reads the
 * local session store and encrypted user table, or does both, and most network calls run on
 * Dispatchers.IO. Dependencies are built lazily on first use, so the account base URL is read only
 * once, when the API service is first touched. User records from the server are encrypted before
 * the DAO stores them and decrypted on read. The resulting LoginUser is written to a shared value
 * holder on the main thread, where registered listeners receive it. Most reads return null or skip
 * the request when the session store reports no login.
 */
package com.lanrelio.libs.android.account.repository

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.alipay.deviceid.module.support.ApiException
import com.alipay.deviceid.module.support.AccountApi3
import com.alipay.deviceid.module.support.ValueHolder2
import com.alipay.deviceid.module.support.SavedAccount
import com.alipay.deviceid.module.support.LoginUser
import com.alipay.deviceid.module.support.UserInfoDao
import com.alipay.deviceid.module.support.toProfile
import com.lanrelio.libs.android.account.repository.apiservice.bean.ResetPasswordMethodBean
import com.lanrelio.libs.android.account.repository.apiservice.bean.SmsTypeEnum
import com.lanrelio.libs.android.account.repository.local.AccountLocalStore
import com.lanrelio.libs.android.account.repository.local.AvatarCache
import com.lanrelio.libs.android.account.repository.local.entity.decryptRecord
import com.lanrelio.libs.android.account.repository.local.entity.encryptRecord
import com.lanrelio.libs.android.http.HttpApiClient
import com.lanrelio.libs.android.support.GlobalConfigFacade
import kotlinx.coroutines.Dispatchers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import kotlinx.coroutines.withContext

object AccountRepository2 {

    /**
     * Each dependency is created by its provider object on first access through lazy, then reused
     * for the life of the process.
     */
    internal val apiService: AccountApi3 by lazy(ApiServiceFactory)
    internal val sessionStore: AccountLocalStore by lazy(LocalDatabaseProvider)
    internal val localStore: AvatarCache by lazy(LocalStoreProvider)
    internal val accountDao: UserInfoDao by lazy(UserDaoProvider)

    /**
     * Builds the service against the configured base URL; because apiService is lazy, a later
     * change to that URL does not reach the existing service.
     */
    private object ApiServiceFactory : () -> AccountApi3 {
        override fun invoke(): AccountApi3 {
            val baseUrl = GlobalConfigFacade.baseAccountUrl
            return HttpApiClient.getInstance(baseUrl).createService(AccountApi3::class.java)
        }
    }

    /**
     * Holds the latest published user; storeUserCoroutine writes it and addListener observes it.
     */
    internal var listeners: ValueHolder2<LoginUser> = ValueHolder2()

    // Publishes the user info to the listeners on the main thread.
    internal suspend fun storeUserCoroutine(entity: LoginUser) {
        // Main.immediate sets the value without a new dispatch when already on the main thread;
        // from IO it switches to main first.
        withContext(Dispatchers.Main.immediate) {
            listeners.value = entity
        }
    }

    fun getAccountId(): String? {
        // The id is returned only while the session reports a login, even if the store still holds
        // one.
        return if (isLoggedIn()) sessionStore.userId else null
    }

    fun getUserName(): String? {
        // Returns the stored user token, gated on login the same way as getAccountId.
        return if (isLoggedIn()) sessionStore.userToken else null
    }

    fun isLoggedIn(): Boolean {
        return sessionStore.isLoggedIn
    }

    fun isAutoLoginEnabled(): Boolean {
        // Reports the session store's isLoggedOut flag as the auto-login setting.
        return sessionStore.isLoggedOut
    }

    /**
     * Yields Unit when logged in and null otherwise, so callers can write checkLoggedIn() ?:
     * return to leave early.
     */
    private fun checkLoggedIn() = if (isLoggedIn()) Unit else null

    fun registerLoginCallback(block: () -> Unit) {
        sessionStore.whenReady(block)
    }

    fun addListener(block: (LoginUser) -> Unit) {
        // The block is called with each LoginUser that is set on the shared holder.
        listeners.observeAlways {
            block(it)
        }
    }

    suspend fun loadOrFetchUserInfo(): LoginUser? {
        checkLoggedIn() ?: return null

        var userId: String? = getAccountId()
        // Falls back to an empty id so the DAO lookup still runs.
        if (userId == null) userId = ""

        val entity: LoginUser? = accountDao.getUserInfo(userId)?.let { decryptRecord(it) }
        // On a cache miss the server copy is fetched and published to listeners, but this call
        // still returns null. For example, with an empty table the caller gets null while an
        // addListener block receives the fetched profile.
        if (entity == null) {
            syncAccount()
        }
        return entity
    }

    suspend fun syncAccount() {
        withContext(Dispatchers.IO) {
            // The !! turns a null response into a NullPointerException thrown to the caller.
            val user = apiService.getAccountUserInfo()
            storeUserCoroutine(user!!.toProfile())
        }
    }

    suspend fun loadAccountInfo(): SavedAccount? {
        // Unlike loadOrFetchUserInfo, this does not check isLoggedIn, so it returns an account
        // whenever an id and its record remain stored.
        val accountId = sessionStore.userId
        accountId ?: return null

        val entity = accountDao.getUserInfo(accountId)?.let { decryptRecord(it) }
        entity ?: return null

        // Only the id, avatar and mobile of the decrypted record are kept.
        return SavedAccount(entity.userId, entity.avatar, entity.mobile)
    }

    @Throws(ApiException::class)
    suspend fun fetchUserInfo(): LoginUser? {
        return withContext(Dispatchers.IO) {
            // Returns the profile without storing or publishing it, unlike syncAccount.
            apiService.getAccountUserInfo()!!.toProfile()
        }
    }

    suspend fun getAvatarBitmap(uuid: String): Bitmap {
        return withContext(Dispatchers.IO) {
            // The use block closes the response body once the stream has been decoded.
            apiService.getImageCode(uuid)!!.use { body ->
                val byteStream = body.byteStream()
                BitmapFactory.decodeStream(byteStream)
            }
        }
    }

    suspend fun getCachedString(key: String): String {
        // A key with no value yields an empty string through orEmpty.
        return localStore.getAvatarUrl(key).orEmpty()
    }

    suspend fun loginByPassword(account: String, password: String) {
        // The login request itself runs on IO inside AccountRepository3.
        AccountRepository3.loginByPassword(account, password) { it.proceed() }
    }

    suspend fun login(mobile: String, accessToken: String): String {
        return withContext(Dispatchers.IO) {
            // The check uses the mobile number; if the call does not throw, the caller's token is
            // returned unchanged.
            apiService.validateAppLogin(mobile)
            accessToken
        }
    }

    @Throws(ApiException::class)
    suspend fun isTokenValid(): Boolean {
        return withContext(Dispatchers.IO) {
            // This never returns false: success means the call returned, and any failure
            // propagates as an exception.
            apiService.validateAppLogin(sessionStore.userToken ?: "")
            true
        }
    }

    @Throws(ApiException::class)
    suspend fun refreshToken(): Boolean {
        return withContext(Dispatchers.IO) {
            // True only when the server answers exactly true; null and false both give false.
            apiService.isPasswordSet() == true
        }
    }

    @Throws(ApiException::class)
    suspend fun signOut() {
        withContext(Dispatchers.IO) {
            // A missing token is sent as an empty string, together with an empty argument map.
            apiService.invalidateUserToken(sessionStore.userToken ?: "", emptyMap())
        }
    }

    suspend fun submitResetPassword(
        mobile: String, code: String = "", ticket: String,
        newPassword: String,
    ) {
        withContext(Dispatchers.IO) {
            // code defaults to empty, so callers that use only the ticket can omit it.
            apiService.resetPasswordByMobile(
                mobile,
                code,
                ticket,
                newPassword
            )
        }
    }

    @Deprecated(
        message = "Use `sendSmsCde(mobile, SmsTypeEnum.*)` instead.",
        replaceWith = ReplaceWith(
            "sendSmsCode(mobile, SmsTypeEnum.*)",
            "com.lanrelio.libs.android.account.repository.apiservice.bean.SmsTypeEnum"
        )
    )
    @Throws(ApiException::class)
    suspend fun sendSmsCodeLegacy(mobile: String) {
        // Runs on the caller's dispatcher, not IO. Only KotlinNullPointerException is swallowed; anything else, ApiException
        // included, reaches the caller.
        try {
            apiService.sendSmsCode(
                mobile,
                "",
            )
        } catch (e: KotlinNullPointerException) {
            // Request failures are ignored
        }
    }

    @Throws(ApiException::class)
    suspend fun sendSmsCode(mobile: String, smsTypeEnum: SmsTypeEnum) {
        // Same handling as the legacy call: KotlinNullPointerException is swallowed and other exceptions propagate.
        try {
            apiService.sendSmsCode(
                mobile,
                smsTypeEnum.type,
            )
        } catch (e: KotlinNullPointerException) {
            // Request failures are ignored
        }
    }

    @Throws(ApiException::class)
    suspend fun checkMobileRegistered(mobile: String): Boolean {
        return withContext(Dispatchers.IO) {
            // Any non-null response counts as registered; its content is not inspected.
            apiService.validateMobile(mobile, "") != null
        }
    }

    @Deprecated(
        message = "Use `updatePassword(mobile = \"\", smsCode = \"\", oldPassword, newPassword)` instead.",
        replaceWith = ReplaceWith("updatePassword(mobile = \"\", smsCode = \"\", oldPassword, newPassword)")
    )
    suspend fun updatePasswordLegacy(
        oldPassword: String, newPassword: String,
    ) {

        // Returns without making a request when not logged in; the call runs on the caller's
        // dispatcher.
        checkLoggedIn() ?: return
        try {
            apiService.updatePasswordLegacy(
                oldPassword,
                newPassword
            )
        } catch (e: KotlinNullPointerException) {
            // Request failures are ignored
        }
    }

    suspend fun updatePassword(
        mobile: String, smsCode: String,
        oldPassword: String, newPassword: String,
    ) {

        // Same gate as the legacy method: no request is made without a login.
        checkLoggedIn() ?: return
        try {
            apiService.updatePasswordWithCode(
                mobile,
                smsCode,
                oldPassword, newPassword
            )
        } catch (e: KotlinNullPointerException) {
            // Request failures are ignored
        }
    }

    suspend fun fetchResetMethods(
        mobile: String,
        type: String,
        ticket: String,
    ): List<ResetPasswordMethodBean> {
        return withContext(Dispatchers.IO) {
            // The !! makes a null list throw instead of returning an empty one.
            apiService.getResetPasswordMethods(
                mobile,
                type,
                ticket,
            )!!
        }
    }

    suspend fun bindMobile(otpSessionId: String, mobile: String, smsCode: String) {
        withContext(Dispatchers.IO) {
            // The server change runs first, so if it throws, the local record is left untouched.
            apiService.changeMobile(mobile, smsCode, otpSessionId)
        }
        // The stored user takes the new number too, as binding one does.
        val userId = getAccountId() ?: ""
        // The DAO row is updated before it is re-read, so the published user already carries the
        // new mobile.
        accountDao.updateMobile(mobile, userId)
        accountDao.getUserInfo(userId)?.let { storeUserCoroutine(decryptRecord(it)) }
    }

    suspend fun logout(mobileNo: String) {
        // Sends the same token-invalidation request as signOut.
        withContext(Dispatchers.IO) {
            val args = emptyMap<String, String>()
            apiService.invalidateUserToken(sessionStore.userToken ?: "", args)
        }
    }

    suspend fun uploadAvatar(
        avatarId: String,
        idKey: String,
        idNo: String,
        encryptedData: String,
        userPrivateKey: ByteArray
    ) {
        withContext(Dispatchers.IO) {
            // Posts the four strings together with a multipart part built by imagePart.
            apiService.applyCustomerService(avatarId, idKey, idNo, encryptedData, imagePart(userPrivateKey))
        }
    }

    @Throws(ApiException::class)
    suspend fun verifyIdentityImage(imageData: ByteArray): Boolean {
        return withContext(Dispatchers.IO) {
            // The server answers with the user and its new avatar: stored and shown at once.
            val profile = apiService.updateAvatar(imagePart(imageData))!!.toProfile()
            // The record is encrypted before insert, matching decryptRecord on reads; it is stored
            // first and then published.
            accountDao.insertUserInfo(encryptRecord(profile))
            storeUserCoroutine(profile)
            // Always true when it returns, because failures surface as exceptions.
            true
        }
    }

    /**
     * Every part uses form field img, file name img.jpg and type image/jpeg, whatever the bytes
     * hold.
     */
    private fun imagePart(image: ByteArray): MultipartBody.Part =
        MultipartBody.Part.createFormData("img", "img.jpg", image.toRequestBody("image/jpeg".toMediaType()))
}
