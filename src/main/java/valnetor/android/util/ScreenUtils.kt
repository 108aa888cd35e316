/*
 * Reports display size through the default display of the WindowManager and exposes the device's
 * ABI support read from Build. The Application and WindowManager are resolved lazily on the first
 * size request, so AppContext must be initialized by then.
 */
package valnetor.android.util

import android.graphics.Point
import android.os.Build
import android.util.Size
import android.view.WindowManager
import androidx.core.content.ContextCompat

object ScreenUtils {
    private val app by lazy { AppContext.application }

    private val windowManager by lazy {
        ContextCompat.getSystemService(app, WindowManager::class.java)
    }

    /**
     * 将屏幕大小写入 [outSize] 并返回，[real] 为 true 时获取物理像素大小
     */
    @JvmStatic
    @JvmOverloads
    fun sizeInto(real: Boolean = false, outSize: Point): Point {
        val manager = windowManager
        // With no WindowManager service the size is reported as 0 x 0 instead of failing.
        if (manager == null) {
            outSize.set(0, 0)
            return outSize
        }
        val display = manager.defaultDisplay
        // getRealSize gives the full physical display; getSize gives the area available to the
        // app.
        if (real) display.getRealSize(outSize) else display.getSize(outSize)
        return outSize
    }

    /**
     * 获取当前屏幕大小
     */
    @JvmStatic
    @JvmOverloads
    fun getScreenSize(real: Boolean = false): Size {
        val point = Point().apply { sizeInto(real, this) }
        return Size(point.x, point.y)
    }

    /**
     * Description: 获取是否支持64位
     *
     * @return  是否支持64位
     */
    @JvmField
    val supports64Bit = Build.SUPPORTED_64_BIT_ABIS?.isNotEmpty() ?: false

    /**
     * Description: 获取支持abi数组
     *
     * @return 支持abi数组
     */
    @JvmField
    val supportedAbis: Array<String> = Build.SUPPORTED_ABIS ?: emptyArray()
}
