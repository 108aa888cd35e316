/*
 * Shows a bottom-anchored dialog that gets images from the camera or a document picker and hands
 * the resulting Uris to a callback. The companion show copies the builder's options into fields.
 * In NORMAL mode the dialog inflates a capture/album/cancel menu; in other modes it has no view,
 * and the show listener starts the camera or picker at once. Each launch asks for permission,
 * starts an activity and records a fresh request code. onActivityResult matches that code,
 * delivers the Uris, clears the codes and the callback, then dismisses. onDismiss and
 * onDestroyView deliver an empty result only while the callback is still set, so each callback
 * receives at most one delivery.
 */
package com.lanrelio.libs.android.base.utils.media

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.DialogFragment
import com.alipay.deviceid.module.support.ImageChooserCallback
import com.alipay.deviceid.module.support.Action
import com.alipay.deviceid.module.support.RequestCodes
import com.lanrelio.libs.android.base.R
import com.lanrelio.libs.android.base.utils.media.ImageChooserBuilder.ChooserMode
import com.lanrelio.libs.android.support.AppFacade
import com.lanrelio.libs.android.support.media.LegacyMediaStoreUtil
import valnetor.android.permission.PermissionHelper
import valnetor.android.permission.privacy.PermissionDialogs
import java.io.File

/**
 * 用于支持图片读取（拍摄）的对话框。
 */
internal class ImageChooserDialog : DialogFragment() {

    private var title: CharSequence? = null
    private var chooserMode: ChooserMode = ChooserMode.NORMAL
    private var allowCrop: Boolean = false
    private var allowMultiple: Boolean = false
    private var outputFile: File? = null
    private var callback: ImageChooserCallback? = null

    /**
     * Lazy, so the timestamped name is fixed on first use. launchCamera and the later
     * onActivityResult therefore resolve the same file.
     */
    private val defaultFile: File by lazy(CaptureFileSupplier)

    /**
     * -1 marks that no request of this kind is pending.
     */
    private var captureRequestCode = -1
    private var albumRequestCode = -1
    /**
     * Set in onDestroyView so that a later onCreateView dismisses the dialog instead of building a
     * new view.
     */
    private var destroyed = false

    private fun launchAlbum() {
        PermissionDialogs.createReadStorageDialog()
            .onDenied { dismissAllowingStateLoss() }
            .onGranted(Action {
                // Permission results can arrive after the fragment is detached, and
                // startActivityForResult on a detached fragment throws IllegalStateException.
                if (!isAdded) return@Action
                val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                    type = "image/*"
                    addCategory(Intent.CATEGORY_OPENABLE)
                    // With multiple selection, pickers return the items in clipData, which
                    // parseResultUris reads first.
                    if (allowMultiple) putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                }
                val requestCode = RequestCodes.next()
                startActivityForResult(Intent.createChooser(intent, null), requestCode)
                albumRequestCode = requestCode

            })
            .request()
    }

    private fun launchCamera() {
        val action = Action {
            if (!isAdded) return@Action
            val output = FileProviderCompat.createUri(resolveOutputFile())
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                putExtra(MediaStore.EXTRA_OUTPUT, output)
            }
            val requestCode = RequestCodes.next()
            startActivityForResult(intent, requestCode)
            captureRequestCode = requestCode
        }

        // A permission missing from the manifest cannot be requested at runtime, so the capture
        // intent is sent directly.
        if (PermissionHelper.isDeclaredInManifest(Manifest.permission.CAMERA)) {
            PermissionDialogs.createCameraDialog()
                .onDenied { dismissAllowingStateLoss() }
                .onGranted(action)
                .request()
        } else action.invoke()
    }

    /**
     * clipData takes precedence over data. Three picked items give three Uris; a single result
     * carried only in data gives one; a null intent gives an empty array.
     */
    private fun parseResultUris(intent: Intent?): Array<Uri> {
        val list = arrayListOf<Uri>()
        val clipData = intent?.clipData
        if (clipData != null) {
            val uriCount = clipData.itemCount
            for (index in 0 until uriCount) {
                val uri = clipData.getItemAt(index).uri
                if (uri != null) {
                    list.add(uri)
                }
            }
        } else {
            val data = intent?.data
            if (data != null) {
                list.add(data)
            }
        }
        return list.toTypedArray()
    }

    private fun resolveOutputFile(): File = outputFile ?: defaultFile

    /**
     * Gives the dialog a transparent background, pins it to the bottom at full width, and applies
     * the bottom slide animation.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dialog = dialog
        if (dialog != null) {
            dialog.window?.run {
                setBackgroundDrawable(ColorDrawable(0))
                attributes?.apply {
                    gravity = Gravity.BOTTOM
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                    windowAnimations = R.style.base_Animation_Dialog_Bottom
                }
            }

            dialog.setOnShowListener {
                // Cleared on first show so that the camera or picker is launched only once.
                dialog.setOnShowListener(null)
                when (chooserMode) {
                    // Nothing to launch here; the menu buttons wired in onViewCreated start each
                    // flow.
                    ChooserMode.NORMAL -> {
                    }
                    ChooserMode.CAPTURE -> launchCamera()
                    ChooserMode.BY_ALBUM -> launchAlbum()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uris: Array<Uri>
        when (requestCode) {
            // The result code is not checked; a cancelled picker usually returns no data, which
            // yields an empty array.
            albumRequestCode -> uris = parseResultUris(data)
            captureRequestCode -> {
                val output = resolveOutputFile()
                // Requires RESULT_OK and a non-empty file; a missing file has length 0 and yields
                // an empty array. The delivered Uri is a file Uri even when the camera wrote
                // through a content Uri.
                uris = if (Activity.RESULT_OK == resultCode && output.length() != 0L) {
                    LegacyMediaStoreUtil.scanFile(arrayOf(output.absolutePath), arrayOf("image/*"))
                    arrayOf(Uri.fromFile(output))
                } else emptyArray()
            }
            else -> return
        }

        captureRequestCode = -1
        albumRequestCode = -1

        callback?.deliver(*uris)
        callback = null
        // Allows state loss because the result can arrive after the host saved its state. By this
        // point the callback is null, so onDismiss delivers nothing more.
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the callback, request codes and default file across configuration changes, so a
        // result that arrives after rotation still matches.
        retainInstance = true
        setStyle(STYLE_NO_TITLE, R.style.Base_AppTheme_Dialog_FullHorizontal)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (destroyed) {
            dismissAllowingStateLoss()
            return null
        }
        // Non-NORMAL modes show an empty dialog, whose show listener then starts the camera or
        // picker.
        if (chooserMode != ChooserMode.NORMAL) return null
        return inflater.inflate(R.layout.base_fragment_image_chooser, container, false)
    }

    override fun onDestroyView() {
        captureRequestCode = -1
        albumRequestCode = -1
        // Delivers with no Uris when the view goes away before a result arrived.
        callback?.deliver()
        callback = null
        destroyed = true
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        captureRequestCode = -1
        albumRequestCode = -1
        callback?.deliver()
        callback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Nullable casts let the dialog tolerate a layout that lacks any of these views.
        val tvCapture = view.findViewById<View>(R.id.tv_capture) as TextView?
        val tvAlbum = view.findViewById<View>(R.id.tv_album) as TextView?
        val tvCancel = view.findViewById<View>(R.id.tv_cancel) as TextView?

        val title = title

        // When the title is blank, the capture item becomes the top row, so it takes the
        // top-rounded background.
        if (title.isNullOrBlank()) {
            (view.findViewById<View>(R.id.group_title) as Group?)?.visibility = View.GONE
            tvCapture?.setBackgroundResource(R.drawable.base_bg_item_corner_top_12dp_white)
        } else {
            (view.findViewById<View>(R.id.tv_title) as TextView?)?.text = title
        }

        tvCapture?.setOnClickListener { launchCamera() }
        tvAlbum?.setOnClickListener { launchAlbum() }
        // dismiss leads to onDismiss, which delivers an empty result.
        tvCancel?.setOnClickListener { dismiss() }
    }

    companion object {
        fun show(params: ImageChooserBuilder, cb: ImageChooserCallback) {
            ImageChooserDialog().apply {
                this.title = params.title
                this.chooserMode = params.chooserMode
                this.allowCrop = params.allowCrop
                this.allowMultiple = params.allowMultiple
                this.outputFile = params.outputFile
                this.callback = cb
            }.show(params.fragmentManager, null)
        }
    }

    /**
     * The file sits in the app-specific external DCIM directory and is named capture_ followed by
     * the current milliseconds and .jpg.
     */
    private object CaptureFileSupplier : () -> File {
        override fun invoke(): File {
            val dir = AppFacade.getApplication().getExternalFilesDir(Environment.DIRECTORY_DCIM)
            val fileName = "capture_${System.currentTimeMillis()}.jpg"
            return File(dir, fileName)
        }
    }

}
