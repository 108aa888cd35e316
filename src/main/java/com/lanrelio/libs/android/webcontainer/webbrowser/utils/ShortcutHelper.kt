/*
 * Pins a launcher shortcut that opens a deep link carrying the given code, using either a supplied
 * bitmap or an icon downloaded from a URL through Glide. requestShortcut creates the shortcut at
 * once when the bitmap is present and no request is waiting. Otherwise it sets loading and starts
 * or reuses the download, whose callback stores the bitmap and then calls createShortcut. The
 * Glide callback and createShortcut reset the two flags, so a failed load can be retried by
 * another request.
 */
package com.lanrelio.libs.android.webcontainer.webbrowser.utils

import android.app.ActivityManager
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.lanrelio.libs.android.support.AppFacade
import com.lanrelio.libs.android.support.GlobalConfigFacade
import com.lanrelio.libs.android.support.ui.toast.ToastCompat
import java.util.UUID
import kotlin.math.roundToInt

class ShortcutHelper {
  val code: String
  val label: String
  private val iconUrl: String
  var iconBitmap: Bitmap? = null
    private set
  /**
   * Set while a Glide request is in flight so that loadIcon does not start a second one.
   */
  private var iconRequested = false

  constructor(code: String, label: String, iconBitmap: Bitmap) {
    this.code = code
    this.label = label
    this.iconBitmap = iconBitmap
    this.iconUrl = ""
  }

  constructor(code: String, label: String, iconUrl: String) {
    this.code = code
    this.label = label
    this.iconUrl = iconUrl
    loadIcon()
  }

  /**
   * True while a requestShortcut call is waiting for the icon.
   */
  private var loading = false

  private fun createShortcut(bitmap: Bitmap?) {
    loading = false
    if (bitmap == null) {
      ToastCompat.showShort2("操作失败，请再试一次")
      return
    }
    val app = AppFacade.getApplication()
    val appId = GlobalConfigFacade.appAlias
    val intent =
      Intent(
        Intent.ACTION_VIEW,
        Uri.parse("$appId://shortcuts/openService?code=$code"),
      )
    // A random id is used for each request rather than reusing an earlier shortcut's id.
    val shortcut =
      ShortcutInfoCompat.Builder(app, UUID.randomUUID().toString())
        .setIntent(intent)
        .setIcon(IconCompat.createWithBitmap(bitmap))
        .setLongLived()
        .setShortLabel(label)
        .setLongLabel(label)
        .build()
    // Returns false when the launcher does not support pinning; a new receiver is created per
    // request and replaces the previous one.
    if (!ShortcutManagerCompat.requestPinShortcut(
        app,
        shortcut,
        ShortcutCallbackReceiver(app).callbackSender
      )
    ) {
      ToastCompat.showShort2("添加失败")
    }
  }

  private fun loadIcon() {
    if (iconRequested) return
    iconRequested = true
    val ctx = AppFacade.getTopFragmentActivity() ?: AppFacade.getApplication()
    val density = ctx.resources.displayMetrics.density
    // Example: with no ActivityManager and density 3, iconSize is 144 px and cornerSize is 24 px.
    val iconSize = ContextCompat.getSystemService(ctx, ActivityManager::class.java)?.launcherLargeIconSize
      ?: (48 * density).roundToInt()
    val cornerSize: Int = (8 * density).roundToInt()
    val target = BitmapTarget(iconSize)
    target.setBlock {
        iconRequested = false
        // Glide also calls back with null on failure or clear, which erases a stored bitmap.
        this.iconBitmap = it
        // A shortcut request was waiting for this icon.
        if (loading) createShortcut(it)
      }
    Glide.with(ctx).asBitmap().load(iconUrl).transform(
      CenterCrop(),
      RoundedCorners(cornerSize)
    ).into(target)
  }

  fun requestShortcut() {
    if (iconBitmap != null && !loading) {
      createShortcut(iconBitmap)
    } else {
      // Icon not ready yet: the shortcut is created once it has loaded.
      loading = true
      ToastCompat.showShort2("请稍后…")
      loadIcon()
    }
  }

  fun isValid(): Boolean {
    return code.isNotEmpty() && label.isNotEmpty() && (iconBitmap != null || iconUrl.isNotEmpty())
  }
}
