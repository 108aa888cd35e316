package com.lanrelio.libs.android.support.lbs

import android.os.Parcelable
import kotlin.jvm.JvmField
import kotlinx.parcelize.Parcelize

// 导航参数
@Parcelize
data class NavigationParams(
    @JvmField val latitude: Double,
    @JvmField val longitude: Double,
    @JvmField val coordinateType: String = "GCJ02",
    @JvmField val name: String? = null,
) : Parcelable
