/*
 * Stores the chosen home mode under key "selected" in the "pref_home_mode" preferences. Indexes
 * into MODES match the preview pages.
 */
package valnetor.android.main.home.mode

import androidx.core.content.edit
import com.alipay.deviceid.module.support.NamedPreferences

object HomeModeStore {

    private val MODES = arrayOf("normal", "simplify")

    @JvmStatic
    fun getSavedMode(): String {
        var mode = NamedPreferences.getString(NamedPreferences.get("pref_home_mode"), "selected") ?: ""
        // A missing or unknown stored value falls back to MODES[0], so callers always get a listed
        // mode.
        if (mode !in MODES) {
            mode = MODES[0]
        }
        return mode
    }

    fun getModeAt(index: Int): String? {
        return MODES.getOrNull(index)
    }

    fun indexOfMode(mode: String): Int {
        // Returns -1 for an unknown mode.
        return MODES.indexOf(mode)
    }

    fun saveMode(mode: String) {
        // An unknown mode is saved as MODES[0].
        val set = if (mode !in MODES) MODES[0] else mode
        NamedPreferences.get("pref_home_mode").edit {
            putString("selected", set)
        }
    }
}
