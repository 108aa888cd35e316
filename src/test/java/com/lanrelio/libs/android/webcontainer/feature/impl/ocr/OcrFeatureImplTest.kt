package com.lanrelio.libs.android.webcontainer.feature.impl.ocr

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.baidu.ocr.ui.camera.CameraActivity
import com.lanrelio.libs.android.webcontainer.WebContainer3
import com.lanrelio.libs.android.webcontainer.feature.WebResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.lang.reflect.Proxy

/** A page asks for a bank card's OCR: the camera takes the picture, the page gets the OCR's answer. */
@RunWith(RobolectricTestRunner::class)
class OcrFeatureImplTest {

    @Test
    fun aPagesBankCardScanIsAnsweredWithWhatTheOcrRead() {
        // AppContext keeps the JVM's first application: let it see this test's activity too.
        val recorder = Class.forName("valnetor.android.util.AppContext\$ActivityRecorder").getDeclaredField("INSTANCE")
            .apply { isAccessible = true }.get(null) as Application.ActivityLifecycleCallbacks
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(recorder)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebContainer3::class.java)) { _, _, _ -> null } as WebContainer3
        var answer: WebResult.Outcome? = null

        CoroutineScope(Dispatchers.Main).launch { answer = OcrFeatureImpl(page).recognizeBankCard() }
        shadowOf(Looper.getMainLooper()).idle()
        val camera = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(CameraActivity::class.java.name, camera.component?.className)
        assertEquals("bankCard", camera.getStringExtra("contentType"))

        // the camera saved its picture; nothing on this machine can read a card's text
        File(camera.getStringExtra("outputFilePath")!!).apply { parentFile?.mkdirs() }.writeBytes(ByteArray(64) { 1 })
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(WebResult.Failure("未能识别图片中的文字"), answer)
    }
}
