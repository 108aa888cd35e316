/*
 * Mutable data holder for a share report: item code, share destination and type, module, city, app
 * id and city code and name. @Keep stops code shrinking from removing or renaming it.
 */
package com.lanrelio.libs.android.apiservice.bean

import androidx.annotation.Keep

@Keep
data class ShareReportBean(
    /*
     编码
    */
    var thingCode: String?,
    /*
    分享途径
    */
    var shareDestination: Int,
    var shareType: Int,
    /*
 模块名称
 */
    var moduleName: String?,
    /*
模块id
*/
    var moduleId: String?,
    var city: String?,

    /*
  appId
   */
    var appId: String?,
    /*
    城市编码
   */
    var code: String?,
    /*
 城市名称
  */
    var name: String?
)
