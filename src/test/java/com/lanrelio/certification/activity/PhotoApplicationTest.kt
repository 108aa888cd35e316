package com.lanrelio.certification.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.alipay.deviceid.module.support.PhotoSelectPopup
import com.alipay.deviceid.module.support.PrivacySettings
import com.lanrelio.certification.R
import com.lanrelio.libs.android.account.TestAccounts
import com.lanrelio.libs.android.account.TestAccounts.idleUntil
import com.lanrelio.libs.android.account.TestAccounts.recordActivities
import com.lanrelio.libs.android.account.TestAccounts.server
import com.lanrelio.libs.android.account.TestAccounts.signUpAndIn
import com.lanrelio.libs.android.account.facade.AccountService
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The photo way: a photo of the user with the ID card, taken and confirmed, goes to the server for a person's review. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["server"])
class PhotoApplicationTest {

    @get:Rule
    val accounts = TestAccounts

    /** The camera's picture: a small PNG. */
    private fun picture(): ByteArray = ByteArrayOutputStream().also {
        ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", it)
    }.toByteArray()

    @Test
    fun aConfirmedPhotoIsSentForReview() {
        val mobile = "13900000803"
        signUpAndIn(mobile)
        idleUntil { AccountService.locate().observeUser().value?.d == mobile } // not an earlier test's user
        val intent = Intent(ApplicationProvider.getApplicationContext(), UserAuthApplyInfoActivity::class.java)
            .putExtra("realname", "王五").putExtra("idcard", "320102198801011236").putExtra("whereFrom", "inputreal")
        // The camera's permission prompt asks the screen on top (AppContext keeps the JVM's first application).
        recordActivities()
        val app = RuntimeEnvironment.getApplication()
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
        val review = server.user(mobile)["identifyStatus"].asJsonObject
        assertEquals(0, review["status"].asInt)
        assertEquals("王五", review["perName"].asString)
        screen.destroy()
    }
}
