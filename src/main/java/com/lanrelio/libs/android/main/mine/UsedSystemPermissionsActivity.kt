/*
 * Lists the system permissions the app may ask for, each with a title and usage text, and lets the
 * user request any of them through the adapter's setting callback. The list is rebuilt and handed
 * to the adapter in every onStart. After a request is granted or denied, only that item is
 * refreshed. Each request builds its own helper on the support fragment manager and shows an
 * iOS-style alert dialog adapter.
 */
package com.lanrelio.libs.android.main.mine

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alipay.deviceid.module.support.UsedPermissionsBinding
import com.alipay.deviceid.module.support.StatusBarUtils
import com.lanrelio.libs.android.main.R
import com.lanrelio.libs.android.main.mine.SystemPermissionData.PermissionType.CAMERA
import com.lanrelio.libs.android.main.mine.SystemPermissionData.PermissionType.LOCATION
import com.lanrelio.libs.android.main.mine.SystemPermissionData.PermissionType.MICRO_PHONE
import com.lanrelio.libs.android.main.mine.SystemPermissionData.PermissionType.READ_EXTERNAL_STORAGE
import com.lanrelio.libs.android.main.mine.SystemPermissionData.PermissionType.WRITE_EXTERNAL_STORAGE
import com.lanrelio.libs.android.support.permission.PermissionHelper
import com.lanrelio.libs.android.support.ui.permission.IosAlertDialogAdapter
import com.lanrelio.libs.android.support.ui.widget.ItemDivider
import com.lanrelio.libs.android.support.utils.AppInfoHelper

class UsedSystemPermissionsActivity : AppCompatActivity() {

  /**
   * The binding is lazy, so it inflates on first use, once layoutInflater is available. The
   * setContentView call in onCreate is that first use.
   */
  private val binding: UsedPermissionsBinding by lazy {
    UsedPermissionsBinding.inflate(layoutInflater)
  }

  private val permissionAdapter: PermissionAdapter = PermissionAdapter()

  private fun buildPermissionList(): List<SystemPermissionData> {
    return listOf(
      createPermissionData(CAMERA, "相机", "人脸识别、扫码和拍照等"),
      createPermissionData(READ_EXTERNAL_STORAGE, "读存储", "上传头像或互动图片等"),
      createPermissionData(WRITE_EXTERNAL_STORAGE, "写存储", "保存图片或下载文件等"),
      createPermissionData(LOCATION, "位置", "查询附近设施等位置服务"),
      createPermissionData(MICRO_PHONE, "麦克风", "语音输入或语音校验等")
    )
  }

  private fun createPermissionData(
    type: SystemPermissionData.PermissionType,
    name: String,
    usage: String
  ): SystemPermissionData {
    // For example, LOCATION with name 位置 and usage 查询附近设施等位置服务 gives the description
    // 请允许使用您的位置权限，以正常使用查询附近设施等位置服务功能。
    val title = "请允许使用您的“$name“权限"
    val description = "请允许使用您的${name}权限，以正常使用${usage}功能。"
    return SystemPermissionData(type, title, description)
  }

  private fun requestPermission(data: SystemPermissionData) {
    val requestHelper = PermissionHelper.createRequest(supportFragmentManager)
    // The spread passes the type's whole permission array, so LOCATION sends both location
    // permissions in one request. Both the granted and the denied outcome refresh just this item.
    requestHelper.setPermissions(*data.type.permissions)
      .createAlertDialog(IosAlertDialogAdapter())
      .onGrantedAction { permissionAdapter.refreshItem(data) }
      .onDeniedAction { permissionAdapter.refreshItem(data) }
      .request()
  }

  @SuppressLint("SetTextI18n")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    StatusBarUtils.setDarkStatusBar(this, R.id.toolbar)
    binding.toolbar.setNavOnClickListener { finish() }
    binding.tipsText.text = "为向您提供更好的用户体验，${AppInfoHelper.getName()}在特定场景可能需要向您申请以下手机系统权限。"
    binding.recyclerList.adapter = permissionAdapter
    binding.recyclerList.addItemDecoration(
      ItemDivider.Builder(this)
        .setDividerRes(R.drawable.support_ui_divider_full)
        .setInsetStart(16f)
        .setEnabled(false)
        .build()
    )
    // The callback is set after the adapter is attached but before onStart fills it with items.
    permissionAdapter.setSettingCallback { data -> requestPermission(data) }
  }

  override fun onStart() {
    super.onStart()
    // onStart runs after onCreate and again each time the activity restarts after being stopped.
    // Every time, the items are replaced with freshly built data objects.
    permissionAdapter.setItems(buildPermissionList())
  }
}
