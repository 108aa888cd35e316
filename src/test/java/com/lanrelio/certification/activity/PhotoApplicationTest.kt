package com.lanrelio.certification.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.hardware.Camera
import android.media.CamcorderProfile
import android.media.MediaRecorder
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
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.engine.Camera1Engine
import com.otaliastudios.cameraview.preview.CameraPreview
import com.otaliastudios.cameraview.size.Size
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
import org.robolectric.shadows.ShadowCamcorderProfile
import org.robolectric.shadows.ShadowCamera

/** The photo way: a photo of the user with the ID card, taken and confirmed, goes to the server for a person's review. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["server"])
class PhotoApplicationTest {

    @get:Rule
    val accounts = TestAccounts

    /** The camera's picture: a small JPEG. */
    private fun picture(): ByteArray = ByteArrayOutputStream().also {
        ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", it)
    }.toByteArray()

    /**
     * Takes a picture on [view] through Robolectric's camera, which has no image of its own: the GL
     * preview gets the size its renderer would report (no GL runs here), [capture] taps the shutter
     * and the device's camera answers with [picture]. Returns the shot's size.
     */
    private fun shoot(view: CameraView, capture: () -> Unit): Size {
        idleUntil { view.isOpened }
        val preview = CameraView::class.java.getDeclaredField("mCameraPreview").apply { isAccessible = true }.get(view)
        CameraPreview::class.java.getDeclaredMethod("dispatchOnSurfaceAvailable", Int::class.java, Int::class.java)
            .apply { isAccessible = true }.invoke(preview, 480, 640)
        idleUntil { view.pictureSize != null }
        val size = view.pictureSize!!
        capture()
        val engine = CameraView::class.java.getDeclaredField("mCameraEngine").apply { isAccessible = true }.get(view)
        val device = Camera1Engine::class.java.getDeclaredField("mCamera").apply { isAccessible = true }.get(engine) as Camera
        val jpeg = Camera::class.java.getDeclaredField("mJpegCallback").apply { isAccessible = true }
        idleUntil { jpeg.get(device) != null }
        (jpeg.get(device) as Camera.PictureCallback).onPictureTaken(picture(), device)
        return size
    }

    @Test
    fun aConfirmedPhotoIsSentForReview() {
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_LOW, ShadowCamcorderProfile.createProfile(
            30, CamcorderProfile.QUALITY_LOW, MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264, 1_000_000,
            30, 640, 480, MediaRecorder.AudioEncoder.AAC, 64_000, 44_100, 1))
        val mobile = "13900000803"
        signUpAndIn(mobile)
        idleUntil { AccountService.locate().observeUser().value?.mobile == mobile } // not an earlier test's user
        val intent = Intent(ApplicationProvider.getApplicationContext(), UserAuthApplyInfoActivity::class.java)
            .putExtra("realname", "王五").putExtra("idcard", "320102198801011236").putExtra("whereFrom", "inputreal")
        // The camera's permission prompt asks the screen on top (AppContext keeps the JVM's first application).
        recordActivities()
        val app = RuntimeEnvironment.getApplication()
        PrivacySettings.setAgreed(true)
        // CameraView asks for the microphone too (its audio is on by default).
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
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

        // The camera screen on the device's back camera, its shot in the preview, confirmed.
        val cameraScreen = Robolectric.buildActivity(CameraActivity::class.java, camera.intent).setup()
        val shooter = cameraScreen.get()
        val shotSize = shoot(shooter.findViewById(R.id.cf_camera)!!) { shooter.findViewById<View>(R.id.cf_capturePhoto)!!.performClick() }
        idleUntil { shadowOf(shooter).peekNextStartedActivityForResult() != null }
        val previewRequest = shadowOf(shooter).nextStartedActivityForResult
        assertEquals(PicturePreviewActivity::class.java.name, previewRequest.intent.component?.className)
        assertEquals(shotSize.width, previewRequest.intent.getIntExtra("nativeWidth", 0))
        val preview = Robolectric.buildActivity(PicturePreviewActivity::class.java, previewRequest.intent).setup().get()
        preview.findViewById<View>(R.id.iv_confirm)!!.performClick()
        shadowOf(shooter).receiveResult(previewRequest.intent, shadowOf(preview).resultCode, shadowOf(preview).resultIntent)
        assertEquals(Activity.RESULT_OK, shadowOf(shooter).resultCode)
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, shadowOf(shooter).resultIntent)
        cameraScreen.pause().stop().destroy()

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
