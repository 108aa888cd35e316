package com.lanrelio.libs.android.cityroaming

import android.content.Context
import android.content.Intent
import com.alipay.deviceid.module.support.k6
import com.lanrelio.libs.android.cityroaming.dataclass.CityData

internal class CitySelectorContract : k6<Unit, CityData?>() {

    /**
     * The input is unused. CLEAR_TOP reuses an existing selector in the task instead of stacking a
     * new one.
     */
    override fun a(context: Context, input: Unit): Intent {
        return Intent(context, CitySelectorActivity::class.java)
            .apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
    }

    /**
     * resultCode is ignored. A missing intent or extra yields null.
     */
    override fun c(resultCode: Int, intent: Intent?): CityData? {
        return intent?.getParcelableExtra<CityData?>("selected_city")
    }

}
