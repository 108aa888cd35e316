/*
 * Decides WebView media permission requests for camera and microphone, and remembers per origin
 * which resource strings were already approved. showPermissionDialog grants at once when the cache
 * covers the request. Otherwise it maps the missing resources to Android runtime permissions, asks
 * the user in a dialog, and on approval runs the runtime request, grants the page and updates the
 * cache. currentDialog tracks at most one dialog; a new request, dismissDialogFor or reset cancels
 * it, and cancelling denies its request.
 */
package valnetor.android.webcontainer.utils

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.net.Uri
import android.webkit.PermissionRequest
import androidx.collection.ArrayMap
import androidx.collection.ArraySet
import androidx.fragment.app.FragmentManager
import valnetor.android.permission.PermissionHelper
import valnetor.android.widget.iosdialog.IosDialog

class WebPermissionHandler(private val fragmentManager: FragmentManager?) {

    /**
     * Keys are request origins; values are WebView resource strings, not Android permission names.
     */
    private val grantedPermissions = ArrayMap<Uri, ArraySet<String>>()

    private data class PermissionRequestWithDialog(
        val dialog: Dialog,
        val request: PermissionRequest,
    )

    private var currentDialog: PermissionRequestWithDialog? = null

    fun showPermissionDialog(
        activity: Activity,
        webContentName: () -> CharSequence,
        request: PermissionRequest,
    ) {
        currentDialog?.also {
            it.dialog.cancel()
        }
        currentDialog = null
        val origin = request.origin
        // With null resources nothing is ungranted, so the request is granted with an empty array.
        val requestedPermission = request.resources ?: emptyArray()
        val permissions = grantedPermissions[origin] ?: ArraySet()
        // Example: the cache holds VIDEO_CAPTURE for this origin and the page asks for video and
        // audio, so only AUDIO_CAPTURE is left to ask for.
        val ungrantedPermission = requestedPermission.filterNot {
            permissions.contains(it)
        }
        if (ungrantedPermission.isEmpty()) {
            request.grant(requestedPermission)
            return
        }
        val systemPermissions = mutableListOf<String>()
        val displayNames = mutableListOf<String>()
        // Shadows the field of the same name; the field is reached below as
        // this.grantedPermissions.
        val grantedPermissions = mutableListOf<String>()
        if (ungrantedPermission.contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {
            systemPermissions.add(Manifest.permission.CAMERA)
            displayNames.add("使用您的摄像头")
            grantedPermissions.add(PermissionRequest.RESOURCE_VIDEO_CAPTURE)
        }
        if (ungrantedPermission.contains(PermissionRequest.RESOURCE_AUDIO_CAPTURE)) {
            systemPermissions.add(Manifest.permission.RECORD_AUDIO)
            displayNames.add("使用您的麦克风")
            grantedPermissions.add(PermissionRequest.RESOURCE_AUDIO_CAPTURE)
        }
        // Reached when every missing resource is something other than video or audio capture,
        // which this handler never approves.
        if (grantedPermissions.isEmpty()) {
            request.deny()
            return
        }
        val permissionRequest =
            fragmentManager?.let { PermissionHelper.newRequestForFragment(it) }
                ?: PermissionHelper.newRequest()
        val adapter = permissionRequest.setPermissions(*systemPermissions.toTypedArray())
            .defaultAdapter()
            .onDenied {
                request.deny()
            }.onGranted {
                //一定有值
                request.grant(grantedPermissions.toTypedArray())
                permissions.addAll(grantedPermissions)
                // Needed when permissions was a fresh empty set rather than the cached one.
                this.grantedPermissions[origin] = permissions
            }
        val dialog = IosDialog.Builder(activity).setTitle("\"${webContentName()}\"想要")
            .setMessage(displayNames.joinToString("\n")).setNegativeButton("禁止")
            .setPositiveButton("允许") { _, _ ->
                adapter.request()
                false
            }.setCanceledOnTouchOutside2(false).create()
        val dialogRecord = PermissionRequestWithDialog(dialog, request)
        // The dialog is tracked only once it is visible and cleared on dismiss, so
        // dismissDialogFor and reset see only the dialog on screen.
        dialog.setOnShowListener {
            currentDialog = dialogRecord
        }
        dialog.setOnCancelListener {
            request.deny()
        }
        dialog.setOnDismissListener {
            currentDialog = null
        }
        dialog.show()
    }

    fun dismissDialogFor(request: PermissionRequest) {
        if (currentDialog?.request != request) {
            return
        }
        currentDialog?.also {
            it.dialog.cancel()
        }
        currentDialog = null
    }

    fun reset() {
        //清空
        grantedPermissions.clear()
        currentDialog?.also {
            it.dialog.cancel()
        }
        currentDialog = null
    }

}
