/*
 * Result contract behind `CityPickerImpl`'s register methods. It launches `CitySelectorActivity`
 * with no input and reads the chosen city from the "selected_city" extra.
 */
package com.lanrelio.libs.android.cityroaming

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.lanrelio.libs.android.cityroaming.dataclass.CityData

internal class CitySelectorContract : ActivityResultContract<Unit, CityData?>() {

    override fun createIntent(context: Context, input: Unit): Intent {
        return Intent(context, CitySelectorActivity::class.java)
            .apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
    }

    /**
     * `resultCode` is ignored. A null intent or a missing extra gives null, and a cancelled screen
     * gives whatever extra its intent carries.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): CityData? {
        return intent?.getParcelableExtra<CityData?>("selected_city")
    }

}
