/*
 * Opens an affair item by wrapping its actionUrl in a ContentUri, building a ServiceBean2 from it
 * and the item name, and passing that to ServiceConverge's saveService.
 */
package com.lanrelio.libs.android.affairs.affair

import com.alipay.deviceid.module.support.ServiceBean2
import com.lanrelio.libs.android.affairs.bean.AffairClassifyDetialBean
import com.lanrelio.libs.android.serviceconverge.facade.AngleType
import com.lanrelio.libs.android.serviceconverge.facade.ContentUri
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConverge
import com.lanrelio.libs.android.serviceconverge.facade.UserType

object AffairNavigator {
    fun openAffair(affair: AffairClassifyDetialBean) {

        // Items with a null or empty actionUrl do nothing, so ContentUri.create only ever receives
        // a non-empty URL.
        if (affair.actionUrl.isNullOrEmpty()) {
            return
        }
        ContentUri.create(affair.actionUrl).also {
            val mService = ServiceBean2("", affair.itemName, "", AngleType.NORMAL, it,
                    0, UserType.GENERIC, "", "",  "", "")
            ServiceConverge.getInstance().saveService(mService)
        }

    }
}
