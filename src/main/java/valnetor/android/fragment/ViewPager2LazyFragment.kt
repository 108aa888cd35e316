/*
 * Treats the fragment as paged by ViewPager2 when its view is a page inside a ViewPager2 driven by
 * a FragmentStateAdapter, so that only resume and pause change its visibility.
 */
package valnetor.android.fragment

import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

/**
 * LazyFragment 的 ViewPager2 实现：位于使用 FragmentStateAdapter 的 ViewPager2 中时，视为由其管理生命周期。
 */
open class ViewPager2LazyFragment : LazyFragment {

    constructor() : super()
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    override fun isManagedByViewPager(): Boolean {
        if (!isViewPager2Available()) return false
        
        // view -> parent(FrameLayout) -> parent(RecyclerView) -> parent(ViewPager2)
        val container = view?.parent as? FrameLayout ?: return false
        val recyclerView = container.parent as? RecyclerView ?: return false
        val pager = recyclerView.parent as? ViewPager2 ?: return false
        
        // Any other adapter, a detached view or a different parent chain gives false, so onStart
        // and onStop keep tracking visibility.
        return pager.adapter is FragmentStateAdapter
    }
}
