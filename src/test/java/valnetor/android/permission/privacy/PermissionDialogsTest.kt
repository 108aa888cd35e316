/*
 * Tests the camera request built by PermissionDialogs. Without privacy consent, the request first
 * shows a policy dialog, then a permission explanation, then the system request. Refusing the
 * policy denies the camera without any system request. The latest dialog is inspected by walking
 * its view tree for a visible TextView whose text matches, and is tapped by clicking that view.
 * Before building the activity, the activity property registers AppContext's lifecycle recorder on
 * the current application.
 */
package valnetor.android.permission.privacy

import android.Manifest
import android.app.Application
import android.app.Dialog
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Consumer
import com.alipay.deviceid.module.support.Action
import com.alipay.deviceid.module.support.PrivacySettings
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PermissionDialogsTest {
    private val activity = run {
        // AppContext keeps the JVM's first application: let it see this test's activities too.
        val recorder = Class.forName("valnetor.android.util.AppContext\$ActivityRecorder").getDeclaredField("INSTANCE")
            .apply { isAccessible = true }.get(null) as Application.ActivityLifecycleCallbacks
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(recorder)
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }
    private var granted = false
    private var denied: Array<String>? = null

    private fun requestCamera() {
        PermissionDialogs.createCameraDialog(activity.supportFragmentManager)
            .onGranted(object : Action { override fun invoke() { granted = true } })
            .onDenied(Consumer { denied = it })
            .request()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Depth-first search that returns the first visible TextView whose text passes the predicate,
     * or null when none does.
     */
    private fun find(view: View, text: (String) -> Boolean): TextView? = when {
        // Buttons are TextViews too, so this also finds buttons by their label.
        view is TextView && text(view.text.toString()) && view.visibility == View.VISIBLE -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Null when no dialog was shown or the latest one is no longer showing, so a dismissed dialog
     * cannot satisfy a check.
     */
    private fun latestDialogText(text: (String) -> Boolean): TextView? = (ShadowDialog.getLatestDialog() as Dialog?)
        ?.takeIf { it.isShowing }?.window?.decorView?.let { find(it, text) }

    private fun tap(text: String) {
        // !! makes a missing label fail the test at once with a NullPointerException.
        latestDialogText { it == text }!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun privacyConsentThenPermissionPromptThenSystemRequestGrants() {
        PrivacySettings.setAgreed(false)
        requestCamera()
        // Matched by substring, because the policy text holds more than the linked title.
        assertTrue(latestDialogText { it.contains("《隐私政策》") } != null)
        tap("同意")
        assertTrue(PrivacySettings.isAgreed())
        // The permission explanation is expected only after the privacy agreement.
        assertTrue(latestDialogText { it.endsWith("使用您的相机权限，用于进行人脸识别、扫码和拍照") } != null)
        tap("同意")
        val asked = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), asked.requestedPermissions)
        // Granting on the shadow before reporting the result keeps later permission checks in line
        // with the granted answer.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        ShadowLooper.idleMainLooper()
        assertTrue(granted)
    }

    @Test
    fun declinedPrivacyPolicyDeniesWithoutAskingTheSystem() {
        PrivacySettings.setAgreed(false)
        requestCamera()
        tap("不同意")
        // Declining must leave consent unset, call onDenied with CAMERA, and never reach the
        // system request.
        assertFalse(PrivacySettings.isAgreed())
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), denied)
        assertNull(shadowOf(activity).lastRequestedPermission)
    }
}
