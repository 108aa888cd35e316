/*
 * Opens the city selector screen and turns its answer into a `CityData`. It then passes any
 * non-null selection to `CityRoamingManager.navigateToCity` before calling the caller's callback.
 * There are two routes. One is the older `startActivityForResult` call with a fixed request code,
 * where the caller must pass the result back through `parseResult`. The other uses launchers built
 * from `CitySelectorContract`, which must be registered on an activity or fragment. The layout
 * style and the enabled flag are singleton state shared by every caller, and only
 * `configureLayout` writes them.
 */
package com.lanrelio.libs.android.cityroaming

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.activity.result.ActivityResultLauncher
import com.lanrelio.libs.android.cityroaming.dataclass.CityData

object CityPickerImpl : CityPicker {
    /**
     * Shared by both launch methods and by `parseResult`, which ignores results that carry any
     * other request code.
     */
    private const val REQUEST_CODE: Int = 28369

    private var style: CityPicker.LayoutMode = CityPicker.LayoutMode.COLUMN
    /**
     * Returned by `isSupported`. `setLayoutMode` resets it to true as a side effect.
     */
    private var enabled: Boolean = true

    override fun isSupported(): Boolean = enabled

    override fun launch(activity: Activity) {
        // Older result route: the host activity must pass its `onActivityResult` arguments to
        // `parseResult` to get the city.
        activity.startActivityForResult(
            Intent(activity, CitySelectorActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            },
            REQUEST_CODE
        )
    }


    override fun getLayoutMode(): CityPicker.LayoutMode {
        return style
    }

    override fun setLayoutMode(style: CityPicker.LayoutMode) {
        // Also forces `enabled` back to true, so a picker turned off through `configureLayout`
        // becomes supported again.
        configureLayout(style, true)
    }

    private fun onActivityResultForActivity(
        callback: ((CityData?) -> Unit)?,
        activity: ComponentActivity,
        data: CityData?
    ) {
        // A cancelled pick gives null: navigation is skipped, but the callback still runs and
        // receives null.
        if (data != null) {
            CityRoamingManager.navigateToCity(activity, data)
        }
        callback?.invoke(data)
    }

    private fun onActivityResultForFragment(
        callback: ((CityData?) -> Unit)?,
        fragment: Fragment,
        data: CityData?
    ) {
        if (data != null) {
            // If the fragment has no context (for example, it is detached), navigation is skipped
            // silently, yet the callback still gets the city.
            fragment.context?.let { CityRoamingManager.navigateToCity(it, data) }
        }
        callback?.invoke(data)
    }


    override fun launchFromFragment(fragment: Fragment) {
        fragment.startActivityForResult(
            Intent(fragment.context ?: return, CitySelectorActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            },
            REQUEST_CODE
        )
    }

    override fun parseResult(requestCode: Int, intent: Intent?): CityData? {
        if (requestCode!=REQUEST_CODE) {
            return null
        }
        // A null intent, or one without the "selected_city" extra, gives null.
        return intent?.getParcelableExtra<CityData?>("selected_city")
    }

    override fun registerForActivity(
        activity: ComponentActivity,
        callback: ((CityData?) -> Unit)?
    ): ActivityResultLauncher<Unit> {
        // AndroidX requires this registration to happen before the activity reaches STARTED. The
        // returned launcher takes `Unit` as input.
        return activity.registerForActivityResult(CitySelectorContract()) { data ->
            onActivityResultForActivity(callback, activity, data)
        }
    }

    override fun registerForFragment(
        fragment: Fragment,
        callback: ((CityData?) -> Unit)?
    ): ActivityResultLauncher<Unit> {
        return fragment.registerForActivityResult(CitySelectorContract()) { data ->
            onActivityResultForFragment(callback, fragment, data)
        }
    }


    override fun configureLayout(style: CityPicker.LayoutMode, enabled: Boolean) {
        this.style = style
        this.enabled = enabled
    }
}
