package com.lanrelio.libs.android.account

import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.account.repository.AccountRepository2
import com.lanrelio.libs.android.account.repository.AccountRepository3
import com.lanrelio.libs.android.account.repository.AccountRepository4
import com.lanrelio.libs.android.account.repository.refreshSession
import kotlinx.coroutines.coroutineScope
import com.lanrelio.libs.android.account.repository.apiservice.bean.SmsTypeEnum
import kotlinx.coroutines.runBlocking
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.AccountHandler
import server.ApiServer

/**
 * Runs in a sandbox of its own (its own instrumentation config), so the settings an app makes once
 * a run (account server, its sealing key) are this class's, whatever ran before.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["server"])
class AccountLoginTest {

    @Before
    fun setUp() {
        TestKeyStore.install()
    }

    @After
    fun dropKeystore() {
        // The account service's start, queued on the main looper by locate(), runs before the
        // looper is reset, so later tests in this sandbox see its user updates.
        shadowOf(Looper.getMainLooper()).idle()
        TestKeyStore.uninstall()
    }

    /** The code the stand-in server "sent" by SMS. */
    private fun sentCode(mobile: String) = ApiServer.shared().part(AccountHandler::class.java).sentCode(mobile)

    private suspend fun register(mobile: String, password: String) {
        AccountRepository3.signOut(mobile) // sends the SMS code
        AccountRepository3.register(mobile, sentCode(mobile), password)
    }

    private suspend fun loginFails(mobile: String, password: String) =
        runCatching { AccountRepository3.loginByPassword(mobile, password) { it.d() } }.exceptionOrNull()?.message

    @Test
    fun passwordLoginStoresTheUser() = runBlocking {
        AccountRepository3.loginByPassword("13800000000", "123456") { it.d() }

        val service = AccountService.locate()
        assertTrue(service.isLoggedIn())
        assertEquals(32, service.userId?.length)
    }

    @Test
    fun wrongPasswordIsRefused() = runBlocking {
        assertEquals("账号或密码错误", loginFails("13800000000", "654321"))
    }

    @Test
    fun smsCodeLoginSignsUpAndIn() = runBlocking {
        AccountRepository3.signOut("13900000001")
        AccountRepository3.loginByVCode("13900000001", sentCode("13900000001"), { it.d() }) { it.d() }

        assertEquals("13900000001", AccountRepository2.fetchUserInfo()?.d)
    }

    @Test
    fun registeredUserLogsInWithItsPassword() = runBlocking {
        register("13900000002", "abc12345")
        assertEquals("验证码错误", runCatching { AccountRepository3.register("13900000002", "000000", "x") }.exceptionOrNull()?.message)

        AccountRepository3.loginByPassword("13900000002", "abc12345") { it.d() }
        assertEquals("13900000002", AccountRepository2.fetchUserInfo()?.d)
    }

    @Test
    fun changedPasswordReplacesTheOldOne() = runBlocking {
        register("13900000003", "abc12345")
        AccountRepository3.loginByPassword("13900000003", "abc12345") { it.d() }

        AccountRepository2.updatePassword("", "", "abc12345", "xyz98765")

        assertEquals("账号或密码错误", loginFails("13900000003", "abc12345"))
        AccountRepository3.loginByPassword("13900000003", "xyz98765") { it.d() }
    }

    @Test
    fun passwordIsResetBySmsCode() = runBlocking {
        register("13900000004", "abc12345")

        AccountRepository2.sendSmsCode("13900000004", SmsTypeEnum.FORGET_PWD)
        AccountRepository2.submitResetPassword("13900000004", "", sentCode("13900000004"), "new54321")

        assertEquals("账号或密码错误", loginFails("13900000004", "abc12345"))
        AccountRepository3.loginByPassword("13900000004", "new54321") { it.d() }
    }

    @Test
    fun changedNicknameComesBackWithTheUserInfo() = runBlocking {
        register("13900000005", "abc12345")
        AccountRepository3.loginByPassword("13900000005", "abc12345") { it.d() }

        assertTrue(coroutineScope { refreshSession("小林") })

        assertEquals("小林", AccountRepository2.fetchUserInfo()?.b)
    }

    @Test
    fun cancellationIsAppliedAndRevoked() = runBlocking {
        register("13900000006", "abc12345")
        AccountRepository3.loginByPassword("13900000006", "abc12345") { it.d() }
        val userId = AccountService.locate().userId!!
        val server = ApiServer.shared().part(AccountHandler::class.java)

        AccountRepository2.sendSmsCode("13900000006", SmsTypeEnum.ACCOUNT_UNBIND)
        AccountRepository4.updateAccount(userId, "不再使用", "13900000006", sentCode("13900000006"))
        assertEquals(1, server.user("13900000006").get("logOffStatus").asInt)

        AccountRepository4.deleteAccount(userId)
        assertEquals(0, server.user("13900000006").get("logOffStatus").asInt)
    }
}
