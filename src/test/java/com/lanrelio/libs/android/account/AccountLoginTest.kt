/*
 * Calls the account repositories and service directly inside runBlocking, with no screens.
 * Outcomes are checked through fetchUserInfo, the service's login state and the server's user
 * records. loginFails turns a refused password login into its exception message, so tests compare
 * the exact refusal text. The callbacks passed to the repositories only call proceed, letting each
 * step continue. Numbers 13900000001 to 13900000006 keep each test's user apart, while 13800000000
 * with 123456 is expected to exist already.
 */
package com.lanrelio.libs.android.account

import com.lanrelio.libs.android.account.TestAccounts.register
import com.lanrelio.libs.android.account.TestAccounts.server
import com.lanrelio.libs.android.account.TestAccounts.signIn
import com.lanrelio.libs.android.account.TestAccounts.signUpAndIn
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.account.repository.AccountRepository2
import com.lanrelio.libs.android.account.repository.AccountRepository3
import com.lanrelio.libs.android.account.repository.AccountRepository4
import com.lanrelio.libs.android.account.repository.refreshSession
import kotlinx.coroutines.coroutineScope
import com.lanrelio.libs.android.account.repository.apiservice.bean.SmsTypeEnum
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The account API against the stand-in server: sign-in, sign-up, passwords, nickname and cancellation. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["server"])
class AccountLoginTest {

    @get:Rule
    val accounts = TestAccounts

    /**
     * Returns null when the login succeeds and the exception's message when it fails.
     */
    private suspend fun loginFails(mobile: String, password: String) =
        runCatching { AccountRepository3.loginByPassword(mobile, password) { it.proceed() } }.exceptionOrNull()?.message

    @Test
    fun passwordLoginStoresTheUser() = runBlocking {
        signIn()

        val service = AccountService.locate()
        assertTrue(service.isLoggedIn())
        // The stored user ID is expected to be 32 characters long.
        assertEquals(32, service.userId?.length)
    }

    @Test
    fun repositoryPasswordLoginSignsIn() = runBlocking {
        AccountRepository2.loginByPassword("13800000000", "123456")

        assertEquals("13800000000", AccountRepository2.fetchUserInfo()?.mobile)
    }

    @Test
    fun wrongPasswordIsRefused() = runBlocking {
        assertEquals("账号或密码错误", loginFails("13800000000", "654321"))
    }

    @Test
    fun smsCodeLoginSignsUpAndIn() = runBlocking {
        AccountRepository3.signOut("13900000001")
        // The code is taken from the server's record of what it sent to this number.
        AccountRepository3.loginByVCode("13900000001", server.sentCode("13900000001"), { it.proceed() }) { it.proceed() }

        assertEquals("13900000001", AccountRepository2.fetchUserInfo()?.mobile)
    }

    @Test
    fun registeredUserLogsInWithItsPassword() = runBlocking {
        register("13900000002", "abc12345")
        // Registering this already registered number with a wrong code fails with 验证码错误.
        assertEquals("验证码错误", runCatching { AccountRepository3.register("13900000002", "000000", "x") }.exceptionOrNull()?.message)

        signIn("13900000002", "abc12345")
        assertEquals("13900000002", AccountRepository2.fetchUserInfo()?.mobile)
    }

    @Test
    fun changedPasswordReplacesTheOldOne() = runBlocking {
        signUpAndIn("13900000003")

        AccountRepository2.updatePassword("", "", "abc12345", "xyz98765")

        // After the change the old password is refused, and the new one signs in.
        assertEquals("账号或密码错误", loginFails("13900000003", "abc12345"))
        signIn("13900000003", "xyz98765")
    }

    @Test
    fun passwordIsResetBySmsCode() = runBlocking {
        register("13900000004", "abc12345")

        AccountRepository2.sendSmsCode("13900000004", SmsTypeEnum.FORGET_PWD)
        // The reset uses the code the server recorded for the FORGET_PWD send just above.
        AccountRepository2.submitResetPassword("13900000004", "", server.sentCode("13900000004"), "new54321")

        assertEquals("账号或密码错误", loginFails("13900000004", "abc12345"))
        signIn("13900000004", "new54321")
    }

    @Test
    fun changedNicknameComesBackWithTheUserInfo() = runBlocking {
        signUpAndIn("13900000005")

        // The nickname is sent through refreshSession, which must report true.
        assertTrue(coroutineScope { refreshSession("小林") })

        assertEquals("小林", AccountRepository2.fetchUserInfo()?.nickname)
    }

    @Test
    fun cancellationIsAppliedAndRevoked() = runBlocking {
        signUpAndIn("13900000006")
        val userId = AccountService.locate().userId!!

        AccountRepository2.sendSmsCode("13900000006", SmsTypeEnum.ACCOUNT_UNBIND)
        // updateAccount with the code from the ACCOUNT_UNBIND send files the cancellation and sets
        // logOffStatus to 1; deleteAccount withdraws it, setting it back to 0.
        AccountRepository4.updateAccount(userId, "不再使用", "13900000006", server.sentCode("13900000006"))
        assertEquals(1, server.user("13900000006").get("logOffStatus").asInt)

        AccountRepository4.deleteAccount(userId)
        assertEquals(0, server.user("13900000006").get("logOffStatus").asInt)
    }
}
