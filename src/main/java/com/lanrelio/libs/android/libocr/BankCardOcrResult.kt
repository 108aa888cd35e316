/*
 * Holds a bank card recognition result: number, card type and bank, all non-null strings.
 */
package com.lanrelio.libs.android.libocr

import androidx.annotation.Keep
import com.alipay.deviceid.module.support.OcrResult

@Keep
data class BankCardOcrResult(
  /** 卡号 */
  @JvmField val number: String,
  /** 卡种类 */
  @JvmField val type: String,
  /** 银行 */
  @JvmField val bank: String,
) : OcrResult()
