package com.alipay.deviceid.module.support

/**
 * A located point as the AI assistant asks for it: longitude first, then latitude, in degrees.
 */
data class AirobotLocation(val longitude: Double, val latitude: Double)
