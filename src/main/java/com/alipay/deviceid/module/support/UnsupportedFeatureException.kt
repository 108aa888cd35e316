package com.alipay.deviceid.module.support

/**
 * Thrown when the web container lacks a feature or state that a call needs.
 */
class UnsupportedFeatureException : IllegalStateException("当前环境不支持此功能")
