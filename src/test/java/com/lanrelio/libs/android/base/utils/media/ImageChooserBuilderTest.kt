/*
 * Drives ImageChooserBuilder from a FragmentActivity. show adds a DialogFragment, and a tap on its
 * album or capture entry starts an activity for a result. The result that is fed back reaches the
 * callback as an array of URIs. Each test marks privacy as agreed and grants the permission its
 * path needs before showing the dialog, and idles the main looper after each step so fragment
 * transactions and posted work run. The camera test writes the photo file itself, at the place the
 * capture intent's output URI names.
 */
package com.lanrelio.libs.android.base.utils.media

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.alipay.deviceid.module.support.PrivacySettings
import com.lanrelio.libs.android.base.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ImageChooserBuilderTest {
    /**
     * JUnit creates a new instance for each test, so this runs per test, registering the recorder
     * without a check and before the activity is built, so the activity's creation reaches it.
     */
    private val activity = run {
        // AppContext keeps the JVM's first application: let it see this test's activities too.
        val recorder = Class.forName("valnetor.android.util.AppContext\$ActivityRecorder").getDeclaredField("INSTANCE")
            .apply { isAccessible = true }.get(null) as Application.ActivityLifecycleCallbacks
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(recorder)
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @Test
    fun picksAnImageFromTheAlbum() {
        PrivacySettings.setAgreed(true)
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        var picked: Array<Uri>? = null
        ImageChooserBuilder.fromActivity(activity).setTitle("上传头像").show { picked = it }
        ShadowLooper.idleMainLooper()

        // single() fails if the builder added no dialog, or more than one.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        assertEquals("上传头像", dialog.requireView().findViewById<TextView>(R.id.tv_title)!!.text.toString())
        dialog.requireView().findViewById<TextView>(R.id.tv_album)!!.performClick()
        ShadowLooper.idleMainLooper()

        // The album entry starts a chooser for a result and not a picker directly.
        val chooser = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
        val image = Uri.parse("content://media/external/images/media/7")
        // The picked image comes back as the data of the result intent.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(image))
        ShadowLooper.idleMainLooper()
        // The callback gets that same URI, wrapped in a one-element array.
        assertArrayEquals(arrayOf(image), picked)
    }

    @Test
    fun takesAPhotoWithTheCamera() {
        PrivacySettings.setAgreed(true)
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        var picked: Array<Uri>? = null
        ImageChooserBuilder.fromActivity(activity).show { picked = it }
        ShadowLooper.idleMainLooper()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        dialog.requireView().findViewById<TextView>(R.id.tv_capture)!!.performClick()
        ShadowLooper.idleMainLooper()

        val capture = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        // The camera app writes the photo through the file provider's URI.
        val output = capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The file is placed in the app's external DCIM folder under the output URI's last path
        // segment, which is where the test expects the builder to look for the photo.
        val photo = File(activity.getExternalFilesDir(Environment.DIRECTORY_DCIM), output.lastPathSegment!!)
        photo.writeBytes(byteArrayOf(1, 2, 3))
        // A capture result carries no data intent here, so the builder has to answer from the
        // output file it chose.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null)
        ShadowLooper.idleMainLooper()
        // The callback receives a file URI of the photo, not the content URI handed to the camera.
        assertArrayEquals(arrayOf(Uri.fromFile(photo)), picked)
    }
}
