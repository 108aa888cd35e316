/*
 * Forwards device queries made under an older package name to ScreenUtils.
 */
package com.lanrelio.libs.android.support.device

import android.util.Size
import valnetor.android.util.ScreenUtils

/**
 * 由于兼容包名的变更引用
 */
@Deprecated(
    message = "包名变更",
    replaceWith = ReplaceWith("DeviceInfoUtil", imports = arrayOf("valnetor.android.util.DeviceInfoUtil"))
)
object DeviceInfoUtil {

    @Deprecated(
        message = "包名变更",
        replaceWith = ReplaceWith("DeviceInfoUtil.cpuABIs", imports = arrayOf("valnetor.android.util.DeviceInfoUtil"))
    )
    // Read once, when the object is first initialized, so both this field and is64bitSupported
    // keep the values from that moment rather than querying ScreenUtils again.
    @JvmField
    val cpuABIs: Array<String> = ScreenUtils.supportedAbis

    @Deprecated(
        message = "包名变更",
        replaceWith = ReplaceWith("DeviceInfoUtil.getDisplaySize(real)", imports = arrayOf("valnetor.android.util.DeviceInfoUtil"))
    )
    // @JvmOverloads gives Java a no-argument overload that passes real = false; unlike the fields,
    // the size is fetched from ScreenUtils on every call.
    @JvmStatic
    @JvmOverloads
    fun getDisplaySize(real: Boolean = false): Size { return ScreenUtils.getScreenSize(real) }

    @Deprecated(
        message = "包名变更",
        replaceWith = ReplaceWith("DeviceInfoUtil.is64bitSupported", imports = arrayOf("valnetor.android.util.DeviceInfoUtil"))
    )
    @JvmField
    val is64bitSupported: Boolean = ScreenUtils.supports64Bit
}
