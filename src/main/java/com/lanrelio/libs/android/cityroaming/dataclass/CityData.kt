/*
 * Immutable city record, made Parcelable by @Parcelize; @JvmField lets Java read each property as
 * a plain field.
 */
package com.lanrelio.libs.android.cityroaming.dataclass

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CityData(
    @JvmField val name: String,
    @JvmField val adCode: String,
    @JvmField val imageUrl: String,
    @JvmField val webPage: String,
    @JvmField val isSupportRoaming: Boolean
) : Parcelable
