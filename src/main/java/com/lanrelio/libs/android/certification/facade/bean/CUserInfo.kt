/*
 * Immutable user record; mobile, picture and reason default to null, so three arguments are enough
 * to build one.
 */
package com.lanrelio.libs.android.certification.facade.bean

import androidx.annotation.Keep

@Keep
data class CUserInfo (

    val status:Int,

    val name:String,

    val idCard:String,

    val mobile:String? = null,

    val picture:String? = null,

    val reason:String? = null,

)
