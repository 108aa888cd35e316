/*
 * Replaces the app's dynamic launcher shortcuts with a fixed set of four, each opening a service
 * through a deep link built from the configured app alias. installDefaultShortcuts first removes
 * every dynamic shortcut whose id is not in shortcutCodes, then adds the four defaults produced by
 * buildShortcut. Any Throwable along the way is handed to Logger.warnWithThrowable instead of
 * propagating.
 */
package com.lanrelio.libs.android.main.splash

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.lanrelio.libs.android.main.R
import valnetor.android.common.GlobalConfig2
import valnetor.android.logger.Logger

object ShortcutInstaller {
    /**
     * Ids of the default shortcuts; installDefaultShortcuts reads them by index 0 to 3, so
     * reordering this list changes which icon, label and code each id is paired with.
     */
    private val shortcutCodes = listOf(
        "jiankangma",
        "ditiechengchema",
        "dianzishebaoka",
        "shuzimingpian",
    )

    /**
     * Declared as Any because the try branch yields the result of addDynamicShortcuts while the
     * catch branch yields the logger call's result.
     */
    @JvmStatic
    fun installDefaultShortcuts(context: Context): Any = try {
        // Drop every dynamic shortcut that is not one of the defaults
        ShortcutManagerCompat.getDynamicShortcuts(context)
            .map {
                // Null entries and default ids map to null, so filterNotNull keeps only foreign
                // ids; the defaults stay in place and are added again below.
                if (it == null || shortcutCodes.contains(it.id)) null else it.id
            }
            .filterNotNull()
            .also {
                ShortcutManagerCompat.removeDynamicShortcuts(context, it)
            }

        ShortcutManagerCompat.addDynamicShortcuts(
            context, listOf(
                buildShortcut(
                    context, shortcutCodes[0],
                    R.mipmap.main_ic_shortcuts_jiankangma,
                    "健康码", "JIANKANGMA"
                ),
                buildShortcut(
                    context, shortcutCodes[1],
                    R.mipmap.main_ic_shortcuts_ditiechengchema,
                    "地铁乘车", "DITIECHENGCHE"
                ),
                buildShortcut(
                    context, shortcutCodes[2],
                    R.mipmap.main_ic_shortcuts_dianzishebaoka,
                    "电子社保卡", "V1eH3kI8gC3gM1n8"
                ),
                buildShortcut(
                    context, shortcutCodes[3],
                    R.mipmap.main_ic_shortcuts_shuzimingpian,
                    "数字名片", "S2tF3vJ9rU3cA5k5"
                )
            )
        )
    } catch (e: Throwable) {
        Logger.warnWithThrowable("installDefaultShortcuts", e)
    }

    private fun buildShortcut(
        context: Context,
        id: String, @DrawableRes icon: Int,
        label: CharSequence, code: String,
    ): ShortcutInfoCompat {
        return ShortcutInfoCompat.Builder(context, id).setIntent(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("${GlobalConfig2.appAlias}://shortcuts/openService?code=${code}")
            )
        ).setIcon(IconCompat.createWithResource(context, icon))
            .setLongLived().setShortLabel(label).setLongLabel(label).build()
    }
}
