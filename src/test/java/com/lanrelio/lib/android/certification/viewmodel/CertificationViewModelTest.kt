package com.lanrelio.lib.android.certification.viewmodel

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import com.lanrelio.libs.android.support.GlobalConfigFacade
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CertificationViewModelTest {

    private fun <T> LiveData<T>.await(): T? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.let { return it }
            Thread.sleep(20)
        }
        return value
    }

    @Test
    fun theServerChecksWhetherAnIdNumberIsFree() {
        // What the app's start is to do: point the account host at the stand-in server.
        runCatching { GlobalConfigFacade.edit { it.setBaseAccountUrl(System.getProperty("smy.server")!!) } }
        val viewModel = CertificationViewModel(ApplicationProvider.getApplicationContext())

        assertEquals(UsedIdCardMeta(true, ""), viewModel.checkIdCardUsed("张三", "11010519491231002X").await())
        // The server refuses a number whose check code is wrong; only its "in use" answer carries a message.
        assertEquals(UsedIdCardMeta(false, ""), viewModel.checkIdCardUsed("张三", "110105194912310021").await())
    }
}
