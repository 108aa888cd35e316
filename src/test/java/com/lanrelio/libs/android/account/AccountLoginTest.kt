package com.lanrelio.libs.android.account

import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.account.repository.AccountRepository3
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import valnetor.android.common.GlobalConfig2

@RunWith(RobolectricTestRunner::class)
class AccountLoginTest {

    @Before
    fun setUp() {
        TestKeyStore.install()
        // What the host app configures at start: the account server is the stand-in (smy.server).
        runCatching { GlobalConfig2.edit { setBaseAccountUrl(System.getProperty("smy.server")!!) } }
    }

    @After
    fun dropKeystore() = TestKeyStore.uninstall()

    @Test
    fun passwordLoginStoresTheUser() = runBlocking {
        AccountRepository3.loginByPassword("13800000000", "123456") { it.d() }

        val service = AccountService.locate()
        assertTrue(service.isLoggedIn())
        assertEquals(32, service.userId?.length)
    }

    @Test
    fun wrongPasswordIsRefused() = runBlocking {
        val error = runCatching { AccountRepository3.loginByPassword("13800000000", "654321") { it.d() } }.exceptionOrNull()
        assertEquals("账号或密码错误", error?.message)
    }
}
