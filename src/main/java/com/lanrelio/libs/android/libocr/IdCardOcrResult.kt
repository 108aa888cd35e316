/*
 * Models identity card recognition as a sealed pair: Front carries the six personal fields, and
 * Back carries the issuing authority, issue date and expiry date.
 */
package com.lanrelio.libs.android.libocr

import androidx.annotation.Keep
import com.alipay.deviceid.module.support.OcrResult

/**
 * Being sealed, a `when` over this type can be checked for exhaustiveness against its subclasses,
 * such as Front and Back.
 */
@Keep
sealed class IdCardOcrResult : OcrResult() {

  /**
   * 身份证正面
   */
  @Keep
  data class Front(
    /** 姓名 */
    @JvmField val name: String,
    /** 公民身份号码 */
    @JvmField val idCard: String,
    /** 性别 */
    @JvmField val gender: String,
    /** 民族 */
    @JvmField val ethnic: String,
    /** 出生日期 */
    @JvmField val dateOfBirth: String,
    /** 住址 */
    @JvmField val address: String,
  ) : IdCardOcrResult()

  /**
   * 身份证反面
   */
  @Keep
  data class Back(
    /** 签发机关 */
    @JvmField val issueAuthority: String,
    /** 签发日期 */
    @JvmField val signedDate: String,
    /** 有效截至日期 */
    @JvmField val expiryDate: String,
  ) : IdCardOcrResult()
}
