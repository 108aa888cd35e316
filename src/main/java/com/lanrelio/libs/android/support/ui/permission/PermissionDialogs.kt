/*
 * Builds ready-made permission request dialogs for common Android permissions. Each public entry
 * creates a request through PermissionHelper.createRequest with an optional FragmentManager, adds
 * one or two manifest permissions, and wraps the request in an IosAlertDialogAdapter. buildRequest
 * then attaches two texts to that adapter: a request message and a lambda for the rationale text.
 * Both texts are built from the app label, a permission description and, for the message, an
 * action phrase. The configured adapter is returned to the caller.
 */
package com.lanrelio.libs.android.support.ui.permission

import android.Manifest
import androidx.fragment.app.FragmentManager
import com.lanrelio.libs.android.support.permission.AlertDialogAdapter
import com.lanrelio.libs.android.support.permission.PermissionHelper
import valnetor.android.util.AppInfo

/**
 * 常用权限申请弹窗的快捷入口。
 */
@Deprecated(
    message = "Deprecated",
    replaceWith = ReplaceWith("PermissionPrivacyHelper", "valnetor.android.permission.privacy.PermissionPrivacyHelper")
)
object PermissionDialogs {

    /** 调用电话权限弹窗 */
    @JvmStatic
    @JvmOverloads
    fun callPhone(manager: FragmentManager? = null): AlertDialogAdapter =
        buildRequest(
            PermissionHelper.createRequest(manager).addPermission(Manifest.permission.CALL_PHONE)
                .createAlertDialog(IosAlertDialogAdapter()),
            "直接拨打电话",
            "拨号权限"
        )

    /** 相机权限弹窗 */
    @JvmStatic
    @JvmOverloads
    fun camera(manager: FragmentManager? = null): AlertDialogAdapter =
        buildRequest(
            PermissionHelper.createRequest(manager).addPermission(Manifest.permission.CAMERA)
                .createAlertDialog(IosAlertDialogAdapter()),
            "进行人脸识别、扫码和拍照",
            "相机权限"
        )

    /** 存储权限弹窗（读+写） */
    @JvmStatic
    @JvmOverloads
    fun storage(manager: FragmentManager? = null): AlertDialogAdapter =
        buildRequest(
            PermissionHelper.createRequest(manager).addPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .createAlertDialog(IosAlertDialogAdapter()),
            "保存图片或下载文件",
            "存储权限"
        )

    /** 定位权限弹窗 */
    @JvmStatic
    @JvmOverloads
    fun location(manager: FragmentManager? = null): AlertDialogAdapter =
        buildRequest(
            PermissionHelper.createRequest(manager).addPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .addPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .createAlertDialog(IosAlertDialogAdapter()),
            "使用查询附近设施等位置服务",
            "位置权限"
        )

    /** 读取存储权限弹窗（单权限） */
    @JvmStatic
    @JvmOverloads
    fun readStorage(manager: FragmentManager? = null): AlertDialogAdapter =
        buildRequest(
            PermissionHelper.createRequest(manager).addPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .createAlertDialog(IosAlertDialogAdapter()),
            "上传头像或互动图片",
            "读取存储权限"
        )

    /** 读取设备信息权限弹窗 */
    @JvmStatic
    @JvmOverloads
    fun readDeviceInfo(manager: FragmentManager? = null): AlertDialogAdapter =
        buildRequest(
            PermissionHelper.createRequest(manager).addPermission(Manifest.permission.READ_PHONE_STATE)
                .createAlertDialog(IosAlertDialogAdapter()),
            "分享话题、接收推送消息",
            "设备信息权限"
        )

    /** 麦克风权限弹窗 */
    @JvmStatic
    @JvmOverloads
    fun microphone(manager: FragmentManager? = null): AlertDialogAdapter =
        buildRequest(
            PermissionHelper.createRequest(manager).addPermission(Manifest.permission.RECORD_AUDIO)
                .createAlertDialog(IosAlertDialogAdapter()),
            "语音输入或语音校验",
            "麦克风权限"
        )

    /** 为弹窗设置申请说明文案及引导去设置页开启权限的文案 */
    private fun buildRequest(
        adapter: AlertDialogAdapter,
        action: String,
        desc: String
    ): AlertDialogAdapter =
        adapter.setMessage(buildRationale(action, desc))
            .setRationaleText { buildSettingsMessage(desc) }

    /**
     * The message follows a fixed pattern. For example, camera() passes desc "相机权限" and action
     * "进行人脸识别、扫码和拍照", which gives "请允许<label>使用您的相机权限，用于进行人脸识别、扫码和拍照". The label is read at the
     * time the dialog is built.
     */
    private fun buildRationale(action: String, desc: String): String =
        "请允许${getAppName()}使用您的$desc，用于$action"

    /**
     * There is no caching, so every message picks up whatever AppInfo.appLabel holds at the moment
     * it is read.
     */
    private fun getAppName(): CharSequence = AppInfo.appLabel

    /**
     * Only desc is used here, not the action phrase. This is called from the lambda given to
     * setRationaleText, so the app label is read only when the adapter invokes that lambda, not
     * when buildRequest runs.
     */
    private fun buildSettingsMessage(desc: String): String =
        "该功能需要授权使用${desc}，请在手机的“设置->应用管理->${getAppName()}->权限”选项中开启。"

    /**
     * 按传入的权限列表构建权限申请弹窗。
     *
     * @param manager     FragmentManager
     * @param action      动作描述（用于自动拼接 rationale）
     * @param desc        权限描述（用于自动拼接 rationale）
     * @param permissions 权限列表
     */
    @JvmStatic
    fun requestPermissions(
        manager: FragmentManager?,
        action: String,
        desc: String,
        vararg permissions: String
    ): AlertDialogAdapter =
        buildRequest(
            PermissionHelper.createRequest(manager).setPermissions(*permissions)
                .createAlertDialog(IosAlertDialogAdapter()),
            action,
            desc
        )

    /**
     * 不传 FragmentManager 的权限申请弹窗入口。
     */
    @JvmStatic
    fun requestPermissionsNoManager(
        action: String,
        desc: String,
        vararg permissions: String
    ): AlertDialogAdapter =
        requestPermissions(null, action, desc, *permissions)
}
