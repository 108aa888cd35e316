/*
 * Shows an invite page with a share button. The button becomes visible only once a page setting
 * for the native-share tag has loaded. Tapping it turns that setting into a share config and opens
 * the share panel, with a short toast for cancel, error and success. The aliased share manager
 * receives every activity result and is released in onDestroy.
 */
package com.lanrelio.libs.android.main.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.lanrelio.libs.android.ShareHelper as ShareManager
import com.lanrelio.libs.android.apiservice.bean.PageSetting
import com.lanrelio.libs.android.apiservice.bean.ShareConfig
import com.lanrelio.libs.android.base.ui.BaseActivity
import com.lanrelio.libs.android.main.R
import com.lanrelio.libs.android.main.databinding.InviteBinding
import com.lanrelio.libs.android.utils.ShareHelper
import valnetor.android.theme.smyapptheme.setAppearanceLightSystemBars
import valnetor.android.util.toast.ToastUtil
import valnetor.android.util.view.setThrottledClickListener
import kotlinx.coroutines.launch

class InviteActivity : BaseActivity<InviteBinding>() {

  /**
   * This stays null until the fetch in initView succeeds, and share() does nothing while it is
   * null.
   */
  private var pageSetting: PageSetting? = null

  private val nativeShareTag = "dlNativeshare"

  override fun getLayoutId(): Int = R.layout.main_activity_invite

  override fun getToolbarId(): Int = -1

  override fun initView(savedInstanceState: Bundle?) {
    binding.toolbar.setNavigationOnClickListener { finish() }
    binding.shareImage.setThrottledClickListener { share() }
    // If the fetch throws, InviteExceptionHandler only logs the error. The visibility line is then
    // never reached, so the share image keeps the visibility its layout gives it.
    lifecycleScope.launch(InviteExceptionHandler) {
      pageSetting = ShareHelper.fetchPageSetting(nativeShareTag)
      binding.shareImage.visibility = if (pageSetting == null) View.GONE else View.VISIBLE
    }
  }

  private fun share() {
    pageSetting?.let {
      // Name, description, image and long URL are copied from the loaded setting in the order
      // ShareConfig takes them.
      val shareConfig = ShareConfig(it.name, it.description, it.image, it.longUrl)
      ShareHelper.createWithDefaults(shareConfig)
        .setCancelCallback { ToastUtil.showShort("分享取消") }
        .setErrorCallback { _, _ -> ToastUtil.showShort("分享失败") }
        .setSuccessCallback { ToastUtil.showShort("分享成功") }
        .showPanel(this)
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // This is the ShareHelper imported as ShareManager, not the utils ShareHelper that share()
    // uses to build the panel.
    ShareManager.onActivityResult(
      this,
      requestCode,
      resultCode,
      data
    )
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Lay the content out behind the system bars
    WindowCompat.setDecorFitsSystemWindows(window, false)
    window.setAppearanceLightSystemBars(binding.root, true)
  }

  override fun onDestroy() {
    super.onDestroy()
    ShareManager.release(this)
  }
}
