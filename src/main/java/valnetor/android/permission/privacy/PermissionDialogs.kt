/*
 * Builds the explanation dialogs shown before a runtime permission request, one public method per
 * usage scenario plus two generic ones. Every create method follows the same path: it takes a
 * fragment-scoped request factory when a FragmentManager is given and the plain one otherwise,
 * adds the permissions, wraps the factory through createPrivacyPolicyAdapter, and then buildDialog
 * sets the message and the settings hint. currentConfig is state shared by the whole object and is
 * read when each adapter is created, so setConfig affects only dialogs created after it is called.
 */
package valnetor.android.permission.privacy

import android.Manifest
import androidx.fragment.app.FragmentManager
import valnetor.android.permission.AlertDialogAdapter
import valnetor.android.permission.PermissionHelper
import valnetor.android.permission.PermissionRequest
import valnetor.android.permission.iosdialog.IosStyleDialog
import valnetor.android.util.AppInfo

/**
 * 权限提示框创建工具类
 * 提供各种权限请求场景的对话框创建方法，以及隐私政策弹窗配置
 *
 * 使用场景说明：
 * 1. createDeviceInfoDialog - 分享话题、接收推送消息
 * 2. createCallPhoneDialog - 直接拨打电话
 * 3. createCameraDialog - 进行人脸识别、扫码和拍照
 * 4. createLocationDialog - 使用查询附近设施等位置服务
 * 5. createStorageDialog - 保存图片或下载文件
*/
object PermissionDialogs {

    /**
     * 当前隐私弹窗配置，可由外部初始化时更新
     */
    private var currentConfig: PrivacyDialogConfig = PrivacyDialogConfig.defaultConfig()

    /**
     * 更新隐私对话框配置
     */
    @JvmStatic
    fun setConfig(config: PrivacyDialogConfig?) {
        // A null argument resets to the default config rather than keeping the previous one, so
        // currentConfig is never null.
        currentConfig = config ?: PrivacyDialogConfig.defaultConfig()
    }

    /**
     * 创建权限请求信息
     * @param action 权限使用场景描述
     * @param desc 权限描述
     */
    private fun buildRequestMessage(action: String, desc: String) =
        "请允许${AppInfo.appLabel}使用您的$desc，用于$action"

    /**
     * 创建提示用户前往系统设置开启权限的文本
     */
    private fun buildSettingsHint(desc: String) =
        "该功能需要授权使用${desc}，请在手机的“设置->应用管理->${AppInfo.appLabel}->权限”选项中开启。"

    /**
     * 创建录音权限弹窗（语音输入或语音校验场景）
     */
    @JvmStatic
    @JvmOverloads
    fun createRecordAudioDialog(fragmentManager: FragmentManager? = null): AlertDialogAdapter {
        val action = "语音输入或语音校验"
        val desc = "麦克风权限"
        val permission = Manifest.permission.RECORD_AUDIO

        // The same choice appears in every create method: with a FragmentManager the request is
        // tied to that fragment, and with null it falls back to the plain request.
        val factory = fragmentManager?.let { PermissionHelper.newRequestForFragment(it) } ?: PermissionHelper.newRequest()

        return buildDialog(
            createPrivacyPolicyAdapter(factory.addPermission(permission)),
            action,
            desc
        )
    }

    /**
     * 创建隐私政策弹窗适配器，注入当前配置
     */
    private fun createPrivacyPolicyAdapter(factory: PermissionRequest.Factory): PrivacyPolicyDialogAdapter {
        // The config is passed as it stands at this moment, together with a new IosStyleDialog for
        // each adapter, so two dialogs never share a dialog instance.
        return factory.createCallback(
            PrivacyPolicyDialogAdapter::class.java,
            currentConfig,
            IosStyleDialog()
        )
    }

    /**
     * 构建对话框基础配置
     */
    private fun buildDialog(
        baseDialog: AlertDialogAdapter,
        action: String,
        desc: String
    ): AlertDialogAdapter {
        // Example: with an app label of X, the action 直接拨打电话 and the desc 拨号权限, the message is
        // 请允许X使用您的拨号权限，用于直接拨打电话. The hint is passed as a lambda, so its text and AppInfo.appLabel
        // are read only when the adapter asks for it.
        return baseDialog
            .setMessage(buildRequestMessage(action, desc))
            .setRationaleText { buildSettingsHint(desc) }
    }

    /**
     * 创建自定义权限弹窗（通用方法）
     */
    @JvmStatic
    fun createDialog(
        fragmentManager: FragmentManager?,
        action: String,
        desc: String,
        vararg permissions: String
    ): AlertDialogAdapter {
        val factory = fragmentManager?.let {
            PermissionHelper.newRequestForFragment(it)
        } ?: PermissionHelper.newRequest()

        // Unlike the fixed dialogs, this uses setPermissions with the spread vararg instead of
        // chained addPermission calls. An empty vararg is passed on unchanged.
        return buildDialog(createPrivacyPolicyAdapter(factory.setPermissions(*permissions)), action, desc)
    }

    /**
     * 创建无 Fragment 的自定义权限弹窗
     */
    @JvmStatic
    fun createDialogWithoutManager(
        action: String,
        desc: String,
        vararg permissions: String
    ): AlertDialogAdapter {
        // Passing null selects the plain request path in createDialog.
        return createDialog(null, action, desc, *permissions)
    }

    /**
     * 创建拨号权限弹窗（直接拨打电话场景）
     */
    @JvmStatic
    @JvmOverloads
    fun createCallPhoneDialog(fragmentManager: FragmentManager? = null): AlertDialogAdapter {
        val action = "直接拨打电话"
        val desc = "拨号权限"
        val permission = Manifest.permission.CALL_PHONE

        val factory = fragmentManager?.let { PermissionHelper.newRequestForFragment(it) }
            ?: PermissionHelper.newRequest()

        return buildDialog(
            createPrivacyPolicyAdapter(factory.addPermission(permission)),
            action,
            desc
        )
    }

    /**
     * 创建相机权限弹窗（扫码/拍照场景）
     */
    @JvmStatic
    @JvmOverloads
    fun createCameraDialog(fragmentManager: FragmentManager? = null): AlertDialogAdapter {
        val action = "进行人脸识别、扫码和拍照"
        val desc = "相机权限"
        val permission = Manifest.permission.CAMERA

        val factory = fragmentManager?.let { PermissionHelper.newRequestForFragment(it) }
            ?: PermissionHelper.newRequest()

        return buildDialog(
            createPrivacyPolicyAdapter(factory.addPermission(permission)),
            action,
            desc
        )
    }

    /**
     * 创建定位权限弹窗（查询附近设施等场景）
     */
    @JvmStatic
    @JvmOverloads
    fun createLocationDialog(fragmentManager: FragmentManager? = null): AlertDialogAdapter {
        val action = "使用查询附近设施等位置服务"
        val desc = "位置权限"
        // Only the coarse permission is requested here. createFineLocationDialog shows the same
        // action and desc but adds both location permissions.
        val permission = Manifest.permission.ACCESS_COARSE_LOCATION

        val factory = fragmentManager?.let { PermissionHelper.newRequestForFragment(it) }
            ?: PermissionHelper.newRequest()

        return buildDialog(
            createPrivacyPolicyAdapter(factory.addPermission(permission)),
            action,
            desc
        )
    }

    /**
     * 创建存储权限弹窗（保存图片或下载文件场景）
     */
    @JvmStatic
    @JvmOverloads
    fun createStorageDialog(fragmentManager: FragmentManager? = null): AlertDialogAdapter {
        val action = "保存图片或下载文件"
        val desc = "存储权限"
        val factory = fragmentManager?.let { PermissionHelper.newRequestForFragment(it) }
            ?: PermissionHelper.newRequest()

        // Both storage permissions are chained on one factory, so a single dialog text covers the
        // read and the write permission.
        return buildDialog(
            createPrivacyPolicyAdapter(
                factory
                    .addPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ),
            action,
            desc
        )
    }

    /**
     * 创建精确位置权限弹窗
     */
    @JvmStatic
    @JvmOverloads
    fun createFineLocationDialog(fragmentManager: FragmentManager? = null): AlertDialogAdapter {
        val action = "使用查询附近设施等位置服务"
        val desc = "位置权限"
        val factory = fragmentManager?.let { PermissionHelper.newRequestForFragment(it) }
            ?: PermissionHelper.newRequest()

        // The fine permission is added before the coarse one. The user sees text identical to
        // createLocationDialog.
        return buildDialog(
            createPrivacyPolicyAdapter(
                factory
                    .addPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .addPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
            ),
            action,
            desc
        )
    }

    /**
     * 创建读取存储权限弹窗
     */
    @JvmStatic
    @JvmOverloads
    fun createReadStorageDialog(fragmentManager: FragmentManager? = null): AlertDialogAdapter {
        val action = "上传头像或互动图片"
        val desc = "读取存储权限"
        val factory = fragmentManager?.let { PermissionHelper.newRequestForFragment(it) }
            ?: PermissionHelper.newRequest()

        // Only the read permission is requested, unlike createStorageDialog, which also adds the
        // write permission.
        return buildDialog(
            createPrivacyPolicyAdapter(factory.addPermission(Manifest.permission.READ_EXTERNAL_STORAGE)),
            action,
            desc
        )
    }

    /**
     * 创建设备信息权限弹窗
     */
    @JvmStatic
    @JvmOverloads
    fun createDeviceInfoDialog(fragmentManager: FragmentManager? = null): AlertDialogAdapter {
        val action = "分享话题、接收推送消息"
        val desc = "设备信息权限"
        val factory = fragmentManager?.let { PermissionHelper.newRequestForFragment(it) }
            ?: PermissionHelper.newRequest()

        return buildDialog(
            createPrivacyPolicyAdapter(factory.addPermission(Manifest.permission.READ_PHONE_STATE)),
            action,
            desc
        )
    }
}
