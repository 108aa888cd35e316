/*
 * Shows a bottom sheet that offers three map apps and hands one destination to whichever app the
 * user picks. The destination arrives as a NavigationParams parcelable under ARG_NAVIGATION_PARAMS
 * in the fragment arguments. onViewCreated reads it and gives it to three small listener objects,
 * one per map icon. A tap runs the matching open method, which fills a URI template from the
 * companion object and passes it to launchMapIntent. launchMapIntent starts a VIEW intent and then
 * closes the dialog, whether or not the app opened.
 */
package com.lanrelio.libs.android.support.lbs.utils

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.alipay.deviceid.module.support.LbsLocationDialogExternalNavigationBinding
import com.alipay.deviceid.module.support.DialogFragmentUtils
import com.lanrelio.libs.android.support.lbs.NavigationParams
import valnetor.android.logger.Logger
import valnetor.android.sdk.lbs.location.api.R
import valnetor.android.util.AppContext
import valnetor.android.util.toast.ToastUtil
import valnetor.android.util.view.setClickListener
import java.util.Locale

/**
 * Describe:三方地图导航弹窗
 */
class ExternalNavigationDialog: DialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists; every use goes through a safe call.
     */
    private var binding: LbsLocationDialogExternalNavigationBinding? = null
    companion object {
        /**百度uri占位符**/
        private const val BAIDU_URI_FORMAT: String = "baidumap://map/direction?destination=%s&coord_type=%s&src=%s"
        /**腾讯uri占位符**/
        private const val TENCENT_URI_FORMAT: String = "qqmap://map/routeplan?tocoord=%f,%f&to=%s"
        /**高德uri占位符**/
        private const val AMAP_URI_FORMAT: String = "amapuri://route/plan/?dlat=%f&dlon=%f&dname=%s&dev=%d&sourceApplication=%s\$route="
        /**显示参数**/
        const val ARG_NAVIGATION_PARAMS: String = "navigation_params"
        private const val TAG: String = "ExternalNavigationDialog"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here, before the dialog is built, so that it applies to the dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.lbs_location_Dialog_FullHorizontal)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LbsLocationDialogExternalNavigationBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    /**
     * 打开高德地图
     *
     * @param params 地图导航参数[NavigationParams]
     */
    private fun openAmap(params: NavigationParams) {
        // Locale.US keeps a dot as the decimal mark in %f, which prints six places, so 30.5
        // becomes 30.500000. The dev field is 0 when coordinateType is GCJ02 in any letter case,
        // and 1 for any other value.
        val amapUriString = String.format(
                Locale.US, AMAP_URI_FORMAT
                , params.latitude
                , params.longitude
                , params.name
                , if (params.coordinateType.equals("GCJ02", ignoreCase = true)) 0 else 1
                , getAppPackageName()
        )

        val amapUri = Uri.parse(amapUriString)
        launchMapIntent("高德地图", amapUri)
    }

    /**
     * 打开百度地图
     *
     * @param params 地图路径信息[NavigationParams]
     */
    private fun openBaidu(params: NavigationParams) {
        val destination: String
        val name = params.name
        // With no name the destination is just "lat,lon". With name "A" at 30.5,120.1 it becomes
        // name:A|latlng:30.5,120.1, using Kotlin's default Double text rather than %f.
        destination = if (name.isNullOrEmpty()) {
            "${params.latitude},${params.longitude}"
        } else {
            "name:" + name + "|" + "latlng:" + params.latitude + "," + params.longitude
        }
        // This template has no number placeholders, so no locale is passed. coord_type gets the
        // coordinate type in lower case, so GCJ02 is sent as gcj02.
        val baiuUniString = String.format(
                BAIDU_URI_FORMAT
                , destination
                , params.coordinateType.lowercase(Locale.getDefault())
                , getAppPackageName()
        )
        val baiuUri = Uri.parse(baiuUniString)
        launchMapIntent("百度地图", baiuUri)
    }

    /**
     * 打开腾讯地图
     *
     * @param params 地图路径信息[NavigationParams]
     */
    private fun openTencentMap(params: NavigationParams) {
        // tocoord takes latitude first, then longitude, each printed with six decimals under
        // Locale.US.
        val tencentUniString = String.format(
                Locale.US, TENCENT_URI_FORMAT
                , params.latitude
                , params.longitude
                , params.name
        )
        val tencentUri = Uri.parse(tencentUniString)
        launchMapIntent("腾讯地图", tencentUri)
    }

    /**
     * 启动地图
     *
     * @param appName 应用名称
     * @param uri     地图链接
     */
    private fun launchMapIntent(appName: String, uri: Uri) {
        val mapIntent = Intent(Intent.ACTION_VIEW, uri)
        mapIntent.addCategory(Intent.CATEGORY_DEFAULT)
        // The more specific ActivityNotFoundException, raised when no installed app handles the
        // URI, is caught first and shows an install prompt. Any other failure shows a generic
        // toast and is logged as a warning.
        try {
            startActivity(mapIntent)
        } catch (e: ActivityNotFoundException) {
            ToastUtil.showLong("请先安装$appName")
        } catch (t: Throwable) {
            ToastUtil.showLong("无法打开$appName")
            Logger.warnWithThrowable(TAG, t)
        }
        // Runs after every outcome, so the sheet closes even when the map app could not be opened.
        DialogFragmentUtils.dismissAllowingStateLoss(this)
    }

    /**
     * u获取应用包名
     *
     * @return 包名
     */
    private fun getAppPackageName() = AppContext.application.packageName

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The transparent background lets the layout draw its own shape. The window sits at the
        // bottom, spans the full width, wraps its height and uses the bottom animation style. The
        // changed attributes are assigned back so that the window applies them.
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.attributes.let { lp ->
                lp.gravity = Gravity.BOTTOM
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                lp.windowAnimations = R.style.lbs_location_Animation_Dialog_Bottom
                it.attributes = lp
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment was created without arguments. A missing
        // parcelable gives null; in that case the map icons do nothing and the sheet stays open.
        val args = requireArguments()
        val navigationParams = args.getParcelable<NavigationParams>(ARG_NAVIGATION_PARAMS)
        binding?.ivAmap?.setClickListener(AmapClickListener(navigationParams, this)::onClick)
        // Each text label clicks its icon, so the label and the icon share one handler.
        binding?.tvAmap?.setClickListener {
            binding?.ivAmap?.performClick()
        }
        binding?.ivBaidu?.setClickListener(BaiduClickListener(navigationParams, this)::onClick)
        binding?.tvBaidu?.setClickListener {
            binding?.ivBaidu?.performClick()
        }
        binding?.ivTencent?.setClickListener(TencentClickListener(navigationParams, this)::onClick)
        binding?.tvTencent?.setClickListener {
            binding?.ivTencent?.performClick()
        }
        binding?.tvCancel?.setClickListener {
            // cancel returns Unit, so dismiss runs only when there is no dialog.
            dialog?.cancel() ?: dismiss()
        }
    }

    /**
     * 百度地图导航
     */
    private class BaiduClickListener(
            private val params: NavigationParams?
            , private val dialog: ExternalNavigationDialog) {
        /**
         * Null params means the click is ignored, and the dialog is not dismissed.
         */
        fun onClick(v: View) {
            params?.let { dialog.openBaidu(it) }
        }
    }

    /**
     * 高德地图导航
     */
    private class AmapClickListener(
            private val params: NavigationParams?
            , private val dialog: ExternalNavigationDialog
    ) {
        fun onClick(v: View) {
            params?.let { dialog.openAmap(it) }
        }
    }

    /**
     * 腾讯地图导航
     */
    private class TencentClickListener(
            private val params: NavigationParams?
            , private val dialog: ExternalNavigationDialog
    ) {
        fun onClick(v: View) {
            params?.let { dialog.openTencentMap(it) }
        }
    }
}
