/*
 * Renders a QR code for the text svc_bus into a 200×200 bitmap and hands it to the activity's
 * QRCodeView to decode. It then waits up to 10 s for the activity to finish. It expects RESULT_OK
 * and a result extra equal to the ApiServer base URL plus h5/bus, the address the server gives for
 * that code.
 */
package com.lanrelio.libs.android.scancode

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ApiServer

@RunWith(RobolectricTestRunner::class)
class ZBScanActivityTest {

    @Test
    fun decodedPictureLeadsWhereTheServerSays() {
        val bits = QRCodeWriter().encode("svc_bus", BarcodeFormat.QR_CODE, 200, 200)
        val picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        // Copies the BitMatrix into pixels, black for set bits and white otherwise, because
        // decodeQRCode takes a Bitmap.
        for (x in 0 until 200) for (y in 0 until 200) picture.setPixel(x, y, if (bits[x, y]) Color.BLACK else Color.WHITE)
        val activity = Robolectric.buildActivity(ZBScanActivity::class.java).setup().get()

        activity.findViewById<QRCodeView>(R.id.zbarview)!!.decodeQRCode(picture)
        val end = System.currentTimeMillis() + 10_000
        // The loop idles the main looper so posted decode and network callbacks run, and ends once
        // the activity has called finish or 10 s have passed.
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val server = System.getProperty(ApiServer.PROPERTY)
        assertEquals(server + "h5/bus", shadowOf(activity).resultIntent.getStringExtra(ZBScanActivity.RESULT_KEY))
    }
}
