/*
 * Bottom sheet that answers a WebView file-input request by listing candidate intents in a grid
 * and returning the picked activity's result. openFileChooser or showFileChooser wraps the
 * callback in a FileChooserRequest. startChooser stores it with a request code and shows the sheet
 * on the top FragmentActivity, onViewCreated fills the grid, and a tap starts the intent for a
 * result. onActivityResult completes the stored request and dismisses, while onDismiss completes
 * whatever is still pending as cancelled. The request and code live in fields of a retained
 * fragment, so they survive configuration changes.
 */
package valnetor.android.webcontainer.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.RequestCodes
import com.alipay.deviceid.module.support.FragmentDimensions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import valnetor.android.permission.PermissionHelper
import valnetor.android.permission.privacy.PermissionDialogs
import valnetor.android.util.AppContext

/**
 * An instance of this class is able to present users with modal dialog prompting them to
 * input a value for a `<input type="file" />` element.
 */
class FileChooserDialogFragment: BottomSheetDialogFragment() {

    /**
     * Set only while a request awaits a result; onActivityResult ignores codes that differ from
     * it.
     */
    private var requestCode: Int? = null
    private var pendingRequest: FileChooserRequest? = null
    private var recyclerView: RecyclerView? = null
    private var behavior: BottomSheetBehavior<FrameLayout>? = null
    private var divider: View? = null
    private var viewDestroyed = false

    /**
     * totalDy sums scroll offsets, so the divider under the title shows whenever the list is away
     * from its start; scrolling down 30 and back up 30 returns it to 0 and hides the divider.
     */
    private val scrollListener = object: RecyclerView.OnScrollListener() {
        private var totalDy = 0

        override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
            totalDy += dy
            divider?.visibility = if (totalDy != 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * Styles the sheet once its views exist, then clears itself so the styling is not repeated on
     * later shows.
     */
    private fun onShowListener(di: DialogInterface) {
        val dialog = di as Dialog
        styleBottomSheet(dialog)
        dialog.setOnShowListener(null)
    }

    // 设置bottomSheet的样式
    @SuppressLint("InflateParams")
    private fun styleBottomSheet(dialog: Dialog) {
        // If the material container views are absent, the sheet keeps its default look.
        val container = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.container) ?: return
        val bottomSheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.setPeekHeight(FragmentDimensions.dpToPx(this, 280), false)
        this.behavior = behavior

        val dividerSize = resources.getDimensionPixelSize(valnetor.android.common.resources.R.dimen.support_ui_divider_size)
        val dividerColor = ContextCompat.getColor(dialog.context, valnetor.android.common.resources.R.color.support_ui_color_divider)
        val titleHeight = FragmentDimensions.dpToPx(this, 56)
        val titleView = TextView(dialog.context).apply {
            text = pendingRequest?.title
            textSize = 16f
            gravity = Gravity.CENTER_VERTICAL
            setTextColor(0xFF000000.toInt())
            val hPadding = FragmentDimensions.dpToPx(this@FileChooserDialogFragment, 24)
            setPadding(hPadding, paddingTop, hPadding, paddingBottom)
        }

        // The title sits at index 0 and is 56dp tall. The divider and list below are offset by the
        // same titleHeight so they start under it.
        bottomSheet.addView(titleView, 0, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, titleHeight))
        val divider = View(dialog.context).apply {
            setBackgroundColor(dividerColor)
            visibility = View.GONE
        }
        val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerSize).apply {
            gravity = Gravity.TOP
            topMargin = titleHeight
        }

        bottomSheet.addView(divider, lp)
        this.divider = divider

        recyclerView?.run {
            val lp = layoutParams as FrameLayout.LayoutParams
            lp.topMargin = titleHeight
            layoutParams = lp
        }
        recyclerView?.minimumHeight = FragmentDimensions.dpToPx(this, 224)
    }

    private fun startChooser(request: FileChooserRequest) {
        // Any earlier request still waiting is completed as cancelled before the new one replaces
        // it.
        pendingRequest?.complete(Activity.RESULT_CANCELED, null)

        val activity = AppContext.getTopActivity()
        // Without a FragmentActivity there is no fragment manager to show the sheet on, so the
        // request is cancelled at once.
        if (activity !is FragmentActivity) {
            request.complete(Activity.RESULT_CANCELED, null)
            return
        }

        requestCode = RequestCodes.next()
        pendingRequest = request

        show(activity.supportFragmentManager, null)
    }

    @RequiresApi(15)
    fun openFileChooser(
        acceptType: String?,
        capture: String?,
        uploadFile: ValueCallback<Uri>
    ) {
        val request = FileChooserRequest(acceptType, capture, uploadFile)
        startChooser(request)
    }

    @RequiresApi(21)
    fun showFileChooser(
        params: WebChromeClient.FileChooserParams,
        uploadFiles: ValueCallback<Array<Uri>>
    ): Boolean {
        val request = FileChooserRequest(params, uploadFiles)
        startChooser(request)
        // Returning true tells WebView that this app will invoke the callback.
        return true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A retained instance whose view was already destroyed is dismissed instead of being shown
        // again.
        if (viewDestroyed) {
            dismiss()
            return
        }
        dialog?.setOnShowListener(::onShowListener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val expectedCode = this.requestCode ?: return
        if (requestCode != expectedCode) return

        // pendingRequest is cleared before dismiss, so onDismiss does not complete it a second
        // time.
        this.requestCode = null
        pendingRequest?.complete(resultCode, data)
        pendingRequest = null

        // 返回结果后关闭选择器BottomSheet
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retaining keeps requestCode and pendingRequest across activity recreation while an
        // external picker is open.
        setRetainInstance(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val recyclerView = RecyclerView(inflater.context)
        this.recyclerView = recyclerView
        return recyclerView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        behavior = null
        divider = null
        recyclerView = null
        viewDestroyed = true
    }

    override fun onDismiss(dialog: DialogInterface) {
        requestCode = null
        // Closing the sheet any other way, including a denied camera permission, reports
        // RESULT_CANCELED to the request.
        pendingRequest?.complete(Activity.RESULT_CANCELED, null)
        pendingRequest = null
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a live request the grid is left empty.
        val requestCode = requestCode ?: return
        val intents = pendingRequest?.intents ?: return

        val packageManager = requireContext().packageManager

        // Turning off clipping lets items scroll through the 8dp side padding and 16dp bottom
        // padding.
        recyclerView?.setClipToPadding(false)
        recyclerView?.setLayoutManager(GridLayoutManager(requireContext(), 3))
        recyclerView?.run {
            setPadding(
                FragmentDimensions.dpToPx(this@FileChooserDialogFragment, 8),
                paddingTop,
                FragmentDimensions.dpToPx(this@FileChooserDialogFragment, 8),
                FragmentDimensions.dpToPx(this@FileChooserDialogFragment, 16)
            )
        }
        recyclerView?.addOnScrollListener(scrollListener)
        recyclerView?.setAdapter(IntentListAdapter(intents, packageManager) { it, checkCameraPermission ->
            fun startForResult() {
                startActivityForResult(it, requestCode)
            }

            fun requestCameraPermission() {
                // A denial dismisses the sheet, which cancels the request; a grant starts the
                // intent.
                PermissionDialogs.createCameraDialog()
                    .onDenied { dismissAllowingStateLoss() }
                    .onGranted(::startForResult)
                    .request()
            }
            // The camera permission is asked for first only when the adapter flags the tap and
            // CAMERA is declared in the manifest; otherwise the intent starts directly.
            if (checkCameraPermission && PermissionHelper.isDeclaredInManifest(Manifest.permission.CAMERA)) {
                requestCameraPermission()
                return@IntentListAdapter
            }
            startForResult()
        })
    }
}
