package com.alipay.deviceid.module.support

/**
 * Thrown when the web container lacks a feature or state that a call needs.
 */
class uy2 : IllegalStateException("当前环境不支持此功能")
