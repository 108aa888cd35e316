package com.lanrelio.certification.activity

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.alipay.deviceid.module.support.PhotoSelectPopup
import com.alipay.deviceid.module.support.PrivacySettings
import com.lanrelio.certification.R
import com.lanrelio.libs.android.account.TestKeyStore
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.account.repository.AccountRepository3
import com.lanrelio.libs.android.account.repository.local.AccountLocalStore
import com.lanrelio.libs.android.httpx.HttpxConfig
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.Duration
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import mobi.lanrelio.android.apps.smy.httputils.AccountSystemKeyProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.AccountHandler
import server.ApiServer
import valnetor.android.common.GlobalConfig2
import valnetor.android.util.AppContext

/** The photo way: a photo of the user with the ID card, taken and confirmed, goes to the server for a person's review. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["server"])
class PhotoApplicationTest {

    @Before
    fun setUp() {
        TestKeyStore.install()
        runCatching { GlobalConfig2.edit { setBaseAccountUrl(ApiServer.shared().url()) } }
        HttpxConfig.registerProvider(AccountSystemKeyProvider)
    }

    @After
    fun signOut() {
        runBlocking { AccountLocalStore.clearToken() }
        TestKeyStore.uninstall()
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The camera's picture: a small PNG. */
    private fun picture(): ByteArray = ByteArrayOutputStream().also {
        ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", it)
    }.toByteArray()

    @Test
    fun aConfirmedPhotoIsSentForReview() {
        val mobile = "13900000803"
        runBlocking {
            AccountRepository3.signOut(mobile) // sends the SMS code
            AccountRepository3.register(mobile, ApiServer.shared().part(AccountHandler::class.java).sentCode(mobile), "abc12345")
            AccountRepository3.loginByPassword(mobile, "abc12345") { it.d() }
        }
        idleUntil { AccountService.locate().observeUser().value != null }
        val intent = Intent(ApplicationProvider.getApplicationContext(), UserAuthApplyInfoActivity::class.java)
            .putExtra("realname", "王五").putExtra("idcard", "320102198801011236").putExtra("whereFrom", "inputreal")
        // The camera's permission prompt asks the screen on top (AppContext keeps the JVM's first application).
        val recorder = Class.forName("valnetor.android.util.AppContext\$ActivityRecorder").getDeclaredField("INSTANCE")
            .apply { isAccessible = true }.get(null) as Application.ActivityLifecycleCallbacks
        val app = RuntimeEnvironment.getApplication()
        if (AppContext.application !== app) app.registerActivityLifecycleCallbacks(recorder)
        PrivacySettings.setAgreed(true)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val screen = Robolectric.buildActivity(UserAuthApplyInfoActivity::class.java, intent).setup()
        val activity = screen.get()

        // The photo rules first: 好的，我知道了 once their countdown ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        activity.findViewById<View>(R.id.btn_remind)!!.performClick()
        // 拍照 in the photo popup opens the camera.
        activity.findViewById<View>(R.id.rl_introduce)!!.performClick()
        val popup = shadowOf(app).latestPopupWindow
        popup.contentView.findViewById<View>(R.id.cert_tv_photograph)!!.performClick()
        val camera = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CameraActivity::class.java.name, camera.intent.component?.className)
        assertEquals(PhotoSelectPopup.CAMERA_REQUEST_CODE, camera.requestCode)

        // The camera's picture in the preview, confirmed.
        val shot = picture()
        PicturePreviewActivity.setPendingImageBytes(shot)
        val preview = Robolectric.buildActivity(PicturePreviewActivity::class.java).setup().get()
        preview.findViewById<View>(R.id.iv_confirm)!!.performClick()
        val path = shadowOf(preview).resultIntent.getStringExtra("path")!!
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("imagePath", path))

        activity.findViewById<View>(R.id.btnNext_submitApply)!!.performClick()
        idleUntil { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // the server holds the application for a person's review
        val review = ApiServer.shared().part(AccountHandler::class.java).user(mobile)["identifyStatus"].asJsonObject
        assertEquals(0, review["status"].asInt)
        assertEquals("王五", review["perName"].asString)
        screen.destroy()
    }
}
