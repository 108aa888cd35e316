/*
 * Carries a vehicle license recognition result as ten non-null strings, from owner and plate
 * number to VIN, engine number and dates.
 */
package com.lanrelio.libs.android.libocr

import androidx.annotation.Keep
import com.alipay.deviceid.module.support.OcrResult

@Keep
data class VehicleLicenseOcrResult(
  /** 所有人 */
  @JvmField val owner: String,
  /** 号牌号码 */
  @JvmField val plateNo: String,
  /** 车辆类型 */
  @JvmField val vehicleType: String,
  /** 使用性质 */
  @JvmField val useCharacter: String,
  /** 品牌型号 */
  @JvmField val model: String,
  /** 车辆识别码 */
  @JvmField val vin: String,
  /** 发动机号码 */
  @JvmField val engineNo: String,
  /** 注册日期 */
  @JvmField val registerDate: String,
  /** 发证日期 */
  @JvmField val issueDate: String,
  /** 地址 */
  @JvmField val address: String,
) : OcrResult()
