package com.lanrelio.libs.android.libocr

import androidx.annotation.Keep
import com.alipay.deviceid.module.support.pp1

@Keep
data class BankCardOcrResult(
  /** 卡号 */
  @JvmField val number: String,
  /** 卡种类 */
  @JvmField val type: String,
  /** 银行 */
  @JvmField val bank: String,
) : pp1()
