/*
 * Keeps the process-wide set of floating webapps and keeps the overlay windows in step with it.
 * start loads the stored entries and subscribes to foreground and account events; release
 * unsubscribes and tears everything down, and isRunning makes both idempotent. Adding and removing
 * edit the in-memory list and save it to preferences, while hiding and restoring only change
 * isChecked and the saved state in memory. Every change ends in refreshWindows. It shows the icon
 * panel for unchecked entries only while the app is in the foreground and may draw overlays.
 * Tapping the panel opens a FloatingWebappList over it.
 */
package com.lanrelio.libs.android.webcontainer.webapp.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.lifecycle.Observer
import com.lanrelio.libs.android.account.facade.AccountEvents
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.support.AppFacade
import com.lanrelio.libs.android.support.utils.LogUtils
import com.lanrelio.libs.android.webcontainer.webapp.WebappActivity
import com.lanrelio.libs.android.webcontainer.webapp.dataclass.Webapp
import com.lanrelio.libs.android.webcontainer.webapp.utils.DisplayUtilsKt.getApplication
import com.lanrelio.libs.android.webcontainer.webapp.utils.DisplayUtilsKt.getWindowManager

public object FloatingWebappManager {
    /**
     * addWebapp caps this at five entries. Lookups search it with a WebappEntry whose state is
     * null.
     */
    private val floatingWebapps: ArrayList<WebappEntry> = arrayListOf()
    private var floatingPanel: FloatingWebappIcons? = null
    private var floatingList: FloatingWebappList? = null
    /**
     * Guards start, release and resetAll only; the other public methods do not check it.
     */
    private var isRunning = false

    private val foregroundListener = Observer<Boolean> { visible -> onVisibilityChanged(visible) }

    private fun onVisibilityChanged(visible: Boolean) {
        refreshWindows()
    }

    private val accountListener = Observer<Unit> { event -> onAccountEvent(event) }

    private fun onAccountEvent(event: Unit) {
        resetAll()
    }

    @JvmStatic
    public fun start() {
        if (isRunning) {
            return
        }
        isRunning = true
        floatingWebapps.clear()
        floatingWebapps.addAll(FloatingWebappPreferences.floatingWebapps)
        AppFacade.observeForegroundForever(foregroundListener)
        AccountEvents.locate().observeEvents().observeAlways(accountListener)
    }

    /**
     * Closes an open list and replaces the in-memory entries with a fresh copy from preferences,
     * then redraws the windows.
     */
    private fun resetAll() {
        if (!isRunning) {
            return
        }
        floatingList?.dismiss()
        floatingList = null
        floatingWebapps.clear()
        floatingWebapps.addAll(FloatingWebappPreferences.floatingWebapps)
        refreshWindows()
    }

    @JvmStatic
    public fun isFloating(params: Webapp): Boolean =
        floatingWebapps.contains(WebappEntry(params, null))

    @JvmStatic
    public fun getWebappState(params: Webapp): Bundle? = floatingWebapps.indexOf(
        WebappEntry(params, null)
    ).let {
        if (it < 0) {
            null
        } else {
            // The saved state is set by addWebapp or restoreWebapp and cleared by hideWebapp.
            floatingWebapps[it].state
        }
    }

    @JvmStatic
    public fun hideWebapp(params: Webapp) {
        floatingWebapps.indexOf(WebappEntry(params, null)).let {
            if (it < 0) {
                return@let
            }
            floatingWebapps[it].apply {
                // A hidden entry stays in the list and in preferences but is left out of the panel
                // and the expanded list. Nothing is saved here.
                isChecked = true
                state = null
            }
            refreshWindows()
        }
    }

    @JvmStatic
    public fun addWebapp(params: Webapp, state: Bundle?): Boolean {
        // While logged out nothing is stored, yet the call still reports success.
        if (AccountService.locate().isLoggedOut()) {
            return true
        }
        // The duplicate check runs before the capacity check, so a webapp that is already floating
        // gets true even once five are stored.
        if (isFloating(params)) {
            return true
        }
        // For example, with five entries stored, a sixth, different webapp returns false and
        // nothing changes.
        if (floatingWebapps.size >= 5) {
            return false
        }
        // ArrayList.add always returns true here, so every accepted add is saved.
        if (floatingWebapps.add(WebappEntry(params, state))) {
            FloatingWebappPreferences.saveWebapps(floatingWebapps)
        }
        refreshWindows()
        return true
    }

    @JvmStatic
    public fun restoreWebapp(params: Webapp, state: Bundle?) {
        floatingWebapps.indexOf(WebappEntry(params, null)).let {
            if (it < 0) {
                return@let
            }
            floatingWebapps[it].apply {
                isChecked = false
                this.state = state
            }
            refreshWindows()
        }
    }

    @JvmStatic
    public fun removeWebapp(params: Webapp) {
        // Saves only when an entry actually left the list, but the windows refresh either way.
        if (floatingWebapps.remove(WebappEntry(params, null))) {
            FloatingWebappPreferences.saveWebapps(floatingWebapps)
        }
        refreshWindows()
    }

    @JvmStatic
    public fun release() {
        if (!isRunning) {
            return
        }
        isRunning = false
        AppFacade.removeForegroundObserver(foregroundListener)
        AccountEvents.locate().observeEvents().removeObserver(accountListener)
        floatingWebapps.clear()
        // Dismissing runs the list's closed listener, which touches the panel just before the
        // panel is removed below.
        floatingList?.dismiss()
        floatingList = null
        floatingPanel?.remove()
        floatingPanel = null
    }

    private fun refreshWindows() {
        // In the background, or without overlay permission, both windows close but the entries are
        // kept. Returning to the foreground rebuilds the panel.
        if (!AppFacade.isRunningInForeground() || !canDrawOverlays()) {
            floatingPanel?.remove()
            floatingPanel = null
            floatingList?.dismiss()
            floatingList = null
            return
        }
        val displayEntries = arrayListOf<WebappEntry>()
        floatingWebapps.forEach {
            if (it.isChecked) {
                return@forEach
            }
            displayEntries += it
        }
        // With no unchecked entries only the panel is removed; an open list stays until it is
        // dismissed.
        if (displayEntries.isEmpty()) {
            floatingPanel?.remove()
            floatingPanel = null
            return
        }

        // Reuses the existing panel. Otherwise a panel is created only if a WindowManager is
        // available; if not, the refresh stops without one.
        floatingPanel?.bindWebapps(displayEntries)
            ?: run {
                val manager = getWindowManager() ?: return
                floatingPanel = FloatingWebappIcons.create(manager).bindWebapps(displayEntries)
                    .setOnIconClick {
                        // The panel hides itself while the list is open; the list's closed
                        // listener shows it again.
                        it.setVisible(false)
                        showFloatingList()
                    }
            }
    }

    private fun showFloatingList() {
        val manager = getWindowManager() ?: return

        val displayEntries = arrayListOf<WebappEntry>()
        // Builds the same unchecked-only selection as refreshWindows, but from a snapshot copy.
        floatingWebapps.toList().forEach {
            if (it.isChecked) {
                return@forEach
            }
            displayEntries += it
        }

        if (displayEntries.isEmpty()) {
            return
        }

        // Closing any earlier list first means at most one list is referenced.
        floatingList?.dismiss()
        floatingList = FloatingWebappList.create(manager, displayEntries).setClickListener {
            // Falls back to the application context when no activity is on top.
            val context: Context = AppFacade.getTopFragmentActivity() ?: getApplication()
            val intent = Intent(context, WebappActivity::class.java).apply {
                putExtra("webapp", it.webapp)
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(intent)
        }.setDeleteListener {
            removeWebapp(it.webapp)
            // Hidden entries do not count here, so the list closes once no visible entry remains.
            if (floatingWebapps.all { it.isChecked }) {
                floatingList?.dismiss()
                floatingList = null
            }
        }.setClosedListener {
            // Runs on every dismiss of this list, including those from refreshWindows and release.
            // It clears the reference and shows the panel icon again.
            floatingList = null
            floatingPanel?.setVisible(true)
        }
    }

    @JvmStatic
    public fun canDrawOverlays(): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) Settings.canDrawOverlays(getApplication())
        else true

    @JvmStatic
    public fun openOverlaySettings(context: Context) {
        // The per-app overlay settings screen exists only from Android M, so older versions do
        // nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION).apply {
            // The package: URI opens this app's own entry on the overlay permission page.
            data = Uri.parse("package:${AppFacade.getPackageName()}")
            addCategory(Intent.CATEGORY_DEFAULT)
            if (context !is Activity) {
                // 非 Activity 的 Context 需以新任务栈启动页面
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
        // A launch failure is logged instead of thrown.
        runCatching {
            context.startActivity(intent)
        }.onFailure {
            LogUtils.warn("跳转悬浮窗设置页失败", it)
        }
    }
}
