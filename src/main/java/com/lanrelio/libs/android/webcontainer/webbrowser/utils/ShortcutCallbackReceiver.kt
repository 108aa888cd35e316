/*
 * Listens for the broadcast sent by the PendingIntent it creates, whose IntentSender goes to the
 * pin-shortcut request, and shows a toast when that broadcast arrives. A static slot tracks the
 * one registered instance.
 */
package com.lanrelio.libs.android.webcontainer.webbrowser.utils

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import com.lanrelio.libs.android.support.ui.toast.ToastCompat

/**
 * Registers itself on construction and unregisters after the first matching broadcast. If none
 * arrives, it stays registered until the next instance replaces it.
 */
internal class ShortcutCallbackReceiver(context: Context) : BroadcastReceiver() {
  private val appContext = context.applicationContext
  val callbackSender: IntentSender
  private companion object Companion {
    private const val ACTION = "ShortcutHelper.action.callback"
    private var pending: ShortcutCallbackReceiver? = null
  }

  init {
    pending?.let { appContext.unregisterReceiver(it) }
    appContext.registerReceiver(this, IntentFilter(ACTION))
    pending = this
    // Every instance uses request code 1 and the same action, and FLAG_ONE_SHOT lets the sender
    // fire only once.
    callbackSender = PendingIntent.getBroadcast(
      appContext,
      1,
      Intent(ACTION),
      PendingIntent.FLAG_ONE_SHOT
    ).intentSender
  }

  override fun onReceive(context: Context, intent: Intent) {
    if (intent.action != ACTION) return
    appContext.unregisterReceiver(this)
    // The identity check keeps a newer instance stored in pending from being dropped.
    if (pending === this) pending = null
    ToastCompat.showShort2("已尝试添加到桌面")
  }
}
