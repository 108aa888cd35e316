/*
 * Drives the camera permission request shown through PermissionDialogs with dialogs read from the
 * screen. requestCamera starts a request whose denial callback stores the denied array in denied.
 * dialogText searches only the latest showing dialog for a visible TextView, and tap clicks it and
 * idles the main looper. One test refuses the first prompt, and the system is never asked. The
 * other agrees, replays a system denial by hand, and dismisses the settings prompt that follows;
 * in both cases denied ends up holding CAMERA.
 */
package com.lanrelio.libs.android.support.ui.permission

import android.Manifest
import android.app.Application
import android.app.Dialog
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertArrayEquals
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
class LegacyPermissionDialogsTest {
    /**
     * The recorder is registered before the activity is built so AppContext records it. JUnit
     * makes a new test instance per test, so each test gets its own activity and a null denied.
     */
    private val activity = run {
        // AppContext keeps the JVM's first application: let it see this test's activities too.
        val recorder = Class.forName("valnetor.android.util.AppContext\$ActivityRecorder").getDeclaredField("INSTANCE")
            .apply { isAccessible = true }.get(null) as Application.ActivityLifecycleCallbacks
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(recorder)
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }
    private var denied: Array<String>? = null

    /**
     * Depth-first search answering the first visible TextView whose text passes the predicate;
     * views that are gone or invisible never match.
     */
    private fun find(view: View, text: (String) -> Boolean): TextView? = when {
        view is TextView && text(view.text.toString()) && view.visibility == View.VISIBLE -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Answers null when there is no dialog, or the latest one is no longer showing, so a dismissed
     * prompt cannot be matched by mistake.
     */
    private fun dialogText(text: (String) -> Boolean): TextView? = (ShadowDialog.getLatestDialog() as Dialog?)
        ?.takeIf { it.isShowing }?.window?.decorView?.let { find(it, text) }

    private fun tap(text: String) {
        // The exact-match lookup must find the button; otherwise !! fails the test here instead of
        // at a later assertion.
        dialogText { it == text }!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun requestCamera() {
        // The denial callback is set before request(); idling afterwards lets the first prompt
        // appear so dialogText can see it.
        PermissionDialogs.camera(activity.supportFragmentManager).onDenied(Consumer { denied = it }).request()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun refusingThePromptDeniesWithoutAskingTheSystem() {
        requestCamera()
        assertTrue(dialogText { it.endsWith("使用您的相机权限，用于进行人脸识别、扫码和拍照") } != null)
        tap("不同意")
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), denied)
        // No recorded permission request means refusing the prompt never reached the system
        // dialog.
        assertNull(shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun systemDenialLeadsToTheSettingsPrompt() {
        requestCamera()
        tap("同意")
        val asked = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), asked.requestedPermissions)
        // The result is fed back by hand with the request's own code and permissions, as the
        // system would deliver a denial.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        ShadowLooper.idleMainLooper()
        assertTrue(dialogText { it.startsWith("该功能需要授权使用相机权限") } != null)
        tap("暂不")
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), denied)
    }
}
