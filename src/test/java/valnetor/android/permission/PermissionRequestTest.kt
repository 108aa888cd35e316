/*
 * Tests PermissionHelper's fragment-based camera request. An already granted permission calls
 * onGranted without asking the system. A refused system request hands the denied permissions to
 * onDenied.
 */
package valnetor.android.permission

import android.Manifest
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Consumer
import com.alipay.deviceid.module.support.Action
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PermissionRequestTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own activity and fresh
     * granted and denied values.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private var granted = false
    private var denied: Array<String>? = null

    private fun requestCamera() {
        PermissionHelper.newRequestForFragment(activity.supportFragmentManager)
            .setPermissions(Manifest.permission.CAMERA)
            .defaultAdapter()
            .onGranted(object : Action { override fun invoke() { granted = true } })
            .onDenied(Consumer { denied = it })
            .request()
        // Drains queued main-looper work from the request before the outcome is checked.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun grantedPermissionIsAnsweredAtOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        requestCamera()
        assertTrue(granted)
        // No system request was made, so Robolectric recorded no requested permission.
        assertEquals(null, shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun systemDialogIsAskedAndARefusalReportsTheDeniedPermission() {
        requestCamera()
        val asked = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), asked.requestedPermissions)

        // Feeds the refusal back through the activity with the recorded request code and
        // permissions.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        ShadowLooper.idleMainLooper()
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), denied)
    }
}
