/*
 * Reports whether the ViewPager2 class can be loaded, returning false instead of throwing when it
 * is absent.
 */
package valnetor.android.fragment

import androidx.viewpager2.widget.ViewPager2

/**
 * 检查 ViewPager2 依赖是否可用
 */
fun isViewPager2Available(): Boolean {
    return checkViewPager2Class()
}

private fun checkViewPager2Class(): Boolean {
    return try {
        // 通过尝试获取 ViewPager2 类来检查是否可用
        ViewPager2::class.java.name.isNotEmpty()
    } catch (_: Throwable) {
        false
    }
}
