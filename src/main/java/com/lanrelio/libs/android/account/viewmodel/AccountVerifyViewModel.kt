/*
 * Exposes account operations to the UI as an AndroidViewModel backed by the AccountRepository2
 * object. Each public method creates its own MutableValueLiveData, launches a coroutine in
 * viewModelScope that calls the repository, writes the outcome into that LiveData and returns it
 * at once, so callers must observe it to get the result. Most launches install an
 * HttpApiFailureHandler that writes false or null when the request fails. The only state shared
 * between calls is the SMS countdown, which every SMS request drives.
 */
package com.lanrelio.libs.android.account.viewmodel

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.alipay.deviceid.module.support.SavedAccount
import com.alipay.deviceid.module.support.MutableValueLiveData
import com.alipay.deviceid.module.support.MobileAvatar
import com.alipay.deviceid.module.support.LoginUser
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.account.repository.AccountRepository2
import com.lanrelio.libs.android.account.repository.refreshSession
import com.lanrelio.libs.android.account.repository.apiservice.bean.SmsTypeEnum
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailureHandler
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import valnetor.android.util.bitmap.limitSize
import valnetor.android.util.bitmap.toJpegBytes

class AccountVerifyViewModel(application: Application) : AndroidViewModel(application) {

	/**
	 * The repository is only touched on the first read of api.
	 */
	private val apiLazy = lazy { AccountRepository2 }
	private val api: AccountRepository2
		get() = apiLazy.value


	/**
	 * A single source for every SMS request, so two overlapping requests run separate loops that
	 * both write into it.
	 */
	private val countdownSource = MutableValueLiveData<Int>()
	@JvmField
	val countdown: LiveData<Int> = countdownSource


	/**
	 * Unlike most methods here, no HttpApiFailureHandler is installed, so a failure never writes a
	 * value to the returned LiveData.
	 */
	fun accountInfo(): LiveData<SavedAccount> {
		val lk = MutableValueLiveData<SavedAccount>()
		viewModelScope.launch {
			lk.value = api.loadAccountInfo()
		}
		return lk
	}

	/**
	 * An empty mobile yields null without a repository call; otherwise the mobile is paired with
	 * its cached string.
	 */
	fun mobileInfo(mobile: String): LiveData<MobileAvatar?> {
		val lk = MutableValueLiveData<MobileAvatar?>()
		viewModelScope.launch {
			if (mobile.isEmpty()) {
				lk.value = null
				return@launch
			}
			val v = api.getCachedString(mobile)
			lk.value = MobileAvatar(mobile, v)
		}

		return lk
	}


	fun currentUser(): LiveData<LoginUser?> = AccountService.locate().observeUser()


	/**
	 * Null means the request failed, which keeps it apart from a false answer about the token.
	 */
	fun checkTokenValid(): LiveData<Boolean?> {
		val lk = MutableValueLiveData<Boolean?>()
		val handler = HttpApiFailureHandler { _, _ ->
			lk.value = null
		}
		viewModelScope.launch(handler) {
			lk.value = api.isTokenValid()
		}

		return lk

	}

	/**
	 * Uses the same convention: null on failure, otherwise the result of refreshToken.
	 */
	fun checkLocalCredentials(): LiveData<Boolean?> {
		val lk = MutableValueLiveData<Boolean?>()
		val handler = HttpApiFailureHandler { _, _ ->
			lk.value = null
		}
		viewModelScope.launch(handler) {
			lk.value = api.refreshToken()
		}
		return lk
	}


	@Deprecated(
			message = "Use `sendSmsCde(mobile, SmsTypeEnum.*)` instead.",
			replaceWith = ReplaceWith(
					expression="sendSmsCode(mobile, SmsTypeEnum.*)",
					"com.lanrelio.libs.android.account.repository.apiservice.bean.SmsTypeEnum"),
			level = DeprecationLevel.ERROR)
	@JvmOverloads
	fun sendSmsCodeLegacy(mobile: String = ""): LiveData<Boolean?> =
		requestSmsCode(mobile, null)

	@JvmOverloads
	fun sendSmsCode(mobile: String = "", smsTypeEnum: SmsTypeEnum): LiveData<Boolean?> =
		requestSmsCode(mobile, smsTypeEnum)

	/**
	 * The result has three states: true once the code is sent, false when the request fails, and
	 * null when no mobile number is available.
	 */
	private fun requestSmsCode(mobile: String, smsTypeEnum: SmsTypeEnum?): LiveData<Boolean?> {
		val lk = MutableValueLiveData<Boolean?>()
		val handler = HttpApiFailureHandler { _, _ ->
			lk.value = false
		}
		viewModelScope.launch(handler) {
			// an empty mobile falls back to the current user's number
			val mobileA = if (mobile.isEmpty())
				// Reads the LiveData's current value once rather than observing it, so it is null
				// if no user has been delivered yet.
				currentUser().value?.mobile
			else
				mobile
			if (mobileA == null) {
				lk.value = null
				return@launch
			}
			// A null type selects the repository's legacy endpoint.
			if (smsTypeEnum == null)
				api.sendSmsCodeLegacy(mobileA)
			else
				api.sendSmsCode(mobileA, smsTypeEnum)

			lk.value = true

			// The countdown starts after true is posted. It emits 60, 59 and so on down to 1, one
			// second apart, then 0 after the last delay, so the whole countdown lasts 60 seconds.
			for (c in 0 until 60) {
				val v = 60 - c
				countdownSource.value = v
				delay(1000L)
				if (v == 1)
					countdownSource.value = 0
			}
		}

		return lk
	}


	/**
	 * True is written only after logout returns without failing.
	 */
	fun logout(password: String): LiveData<Boolean> {
		val lk = MutableValueLiveData<Boolean>()
		val handler = HttpApiFailureHandler { _, _ ->
			lk.value = false
		}
		viewModelScope.launch(handler) {
			api.logout(password)
			lk.value = true
		}
		return lk
	}

	fun uploadAvatar(avatar: Bitmap): LiveData<Boolean> {
		val lk = MutableValueLiveData<Boolean>()
		val handler = HttpApiFailureHandler { _, _ ->
			lk.value = false
		}
		viewModelScope.launch(handler) {
			// Resizing and JPEG encoding run on the Default dispatcher so the bitmap work stays
			// off the caller's thread.
			val data = withContext(Dispatchers.Default + EmptyCoroutineContext) {
				val bitmap = avatar.limitSize(800)
				bitmap.toJpegBytes(1024 * 1024)
			}

			// Posts whatever verifyIdentityImage returns, which may be false without any failure.
			lk.value = api.verifyIdentityImage(data)
		}

		return lk
	}

	fun checkMobileRegistered(nickname: String): LiveData<Boolean> {
		val live = MutableValueLiveData<Boolean>()
		val handler = HttpApiFailureHandler { _, _ ->
			live.value = false
		}
		viewModelScope.launch(handler) {
			live.value = api.checkMobileRegistered(nickname)
		}
		return live
	}

	fun updateNickName(nickname: String): LiveData<Boolean> {
		val live = MutableValueLiveData<Boolean>()
		val handler = HttpApiFailureHandler { _, _ ->
			live.value = false
		}
		viewModelScope.launch(handler) {
			// coroutineScope waits for every child coroutine that refreshSession starts before its
			// result is posted.
			live.value = coroutineScope { refreshSession(nickname) }
		}
		return live
	}

	@Deprecated("Use `updatePassword(mobile = \"\", smsCode = \"\", oldPassword, newPassword)` instead.",
			replaceWith = ReplaceWith("updatePassword(mobile = \"\", smsCode = \"\", oldPassword, newPassword)"),
			level = DeprecationLevel.ERROR)
	fun updatePasswordLegacy(oldPassword: String, newPassword: String): LiveData<Boolean> {
		val lk = MutableValueLiveData<Boolean>()
		val handler = HttpApiFailureHandler { _, _ ->
			lk.value = false
		}
		viewModelScope.launch(handler) {
			api.updatePasswordLegacy(oldPassword, newPassword)
			lk.value = true
		}
		return lk
	}

	/**
	 * True is posted only after the repository call completes, and the handler posts false on
	 * failure.
	 */
	fun updatePassword(mobile: String, smsCode: String, oldPassword: String, newPassword: String): LiveData<Boolean> {
		val lk = MutableValueLiveData<Boolean>()
		val handler = HttpApiFailureHandler { _, _ ->
			lk.value = false
		}
		viewModelScope.launch(handler) {
			api.updatePassword(mobile, smsCode, oldPassword, newPassword)
			lk.value = true
		}
		return lk
	}

}
