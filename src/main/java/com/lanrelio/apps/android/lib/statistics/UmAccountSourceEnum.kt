package com.lanrelio.apps.android.lib.statistics

import androidx.annotation.Keep

/**
 * 用户登录账号来源枚举
 */
@Keep
enum class UmAccountSourceEnum(
  private val providerName: String,
  val providerType: String
) {

  /**
   * 账号登录
   */
  ZHDL("账号登录", "ZHDL"),

  /**
   * 微信登录
   */
  WXDL("微信登录", "WXDL"),

  /**
   * 支付宝登录
   */
  ZFBDL("支付宝登录", "ZFBDL"),

  /**
   * 手机号一键登录
   */
  SJHYJDL("手机号一键登录", "SJHYJDL"),

  /**
   * 手机验证码登录
   */
  SJYZMDL("手机验证码登录", "SJYZMDL"),

  /**
   * 法人用户登录
   */
  FRDL("法人用户登录", "FRDL"),

  /**
   * 海南政务服务登录
   */
  HNZWDL("海南政务服务登录", "HNZWDL"),

  /**
   * 广西数字政务一体化平台登录
   */
  GXZWYTHDL("广西数字政务一体化平台登录", "GXZWYTHDL"),
}
