/*
 * Feeds three scanned strings to ZBScanServiceProviderImpl against the test server: a service
 * code, a URL on that server and a URL on another host. The first two give valid 0 with the
 * expected target URL, and the unknown host gives valid 1.
 */
package com.lanrelio.libs.android.main.zbscan

import android.os.Looper
import androidx.lifecycle.LiveData
import com.lanrelio.libs.android.scancode.ZBScanResultBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ApiServer

@RunWith(RobolectricTestRunner::class)
class ZBScanServiceProviderImplTest {

    /**
     * Reads value without observing and polls every 20 ms for up to 10 seconds, idling the main
     * looper in between. It returns once a non-null value is set, or null on timeout.
     */
    private fun LiveData<ZBScanResultBean?>.await(): ZBScanResultBean? {
        val end = System.currentTimeMillis() + 10_000
        while (value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return value
    }

    @Test
    fun scannedCodeLeadsWhereItsContentSays() {
        val provider = ZBScanServiceProviderImpl()
        val server = System.getProperty(ApiServer.PROPERTY)

        // A service code resolves to that service's page on the test server, here h5/bus.
        val service = provider.scanFromUrl("svc_bus").await()!!
        assertEquals(0, service.valid)
        assertEquals(server + "h5/bus", service.targetUrl)

        // A URL on the test server comes back unchanged as the target.
        val trusted = provider.scanFromUrl(server + "h5/news?id=7").await()!!
        assertEquals(0, trusted.valid)
        assertEquals(server + "h5/news?id=7", trusted.targetUrl)

        assertEquals(1, provider.scanFromUrl("https://unknown.example/pay").await()!!.valid)
    }
}
