/*
 * Carries a driving license recognition result as ten non-null strings; dates stay as plain text,
 * and nothing here parses or checks them.
 */
package com.lanrelio.libs.android.libocr

import androidx.annotation.Keep
import com.alipay.deviceid.module.support.OcrResult

@Keep
data class DrivingLicenseOcrResult(
  /** 姓名 */
  @JvmField val name: String,
  /** 证号 */
  @JvmField val number: String,
  /** 准驾车型 */
  @JvmField val clazz: String,
  /** 性别 */
  @JvmField val sex: String,
  /** 国籍 */
  @JvmField val nationality: String,
  /** 出生日期 */
  @JvmField val dateOfBirth: String,
  /** 初次领证日期 */
  @JvmField val dateOfFirstIssue: String,
  /** 有效开始日期 */
  @JvmField val validPeriodStart: String,
  /** 有效结束日期 */
  @JvmField val validPeriodEnd: String,
  /** 住址 */
  @JvmField val address: String,
) : OcrResult()
