/*
 * Pairs a uuid string with a validation code Bitmap as one immutable value.
 */
package com.alipay.deviceid.module.support

import android.graphics.Bitmap

data class ImageValidateCode(val uuid:String,@JvmField val validateCode:Bitmap)
