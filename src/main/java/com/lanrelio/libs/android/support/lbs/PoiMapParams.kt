package com.lanrelio.libs.android.support.lbs

import android.os.Parcelable
import kotlin.jvm.JvmField
import kotlinx.parcelize.Parcelize

// POI 地图参数
@Parcelize
data class PoiMapParams(
    @JvmField val latitude: Double,
    @JvmField val longitude: Double,
    @JvmField val name: String?,
    @JvmField val address: String?,
    @JvmField val infoUrl: String?,
    @JvmField val mapScaleLevel: Float?,
) : Parcelable
