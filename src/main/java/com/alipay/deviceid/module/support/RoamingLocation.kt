package com.alipay.deviceid.module.support

/**
 * Where the user is, as the roaming code reads a location fix: longitude [a], latitude [b],
 * coordinate type [c], province [d], city [e], city code [f], district [g] and district code [h].
 */
data class RoamingLocation(
    @JvmField val a: Double,
    @JvmField val b: Double,
    @JvmField val c: String,
    @JvmField val d: String,
    @JvmField val e: String,
    @JvmField val f: String,
    @JvmField val g: String,
    @JvmField val h: String
)
