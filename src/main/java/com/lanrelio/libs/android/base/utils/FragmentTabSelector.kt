package com.lanrelio.libs.android.base.utils

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.alipay.deviceid.module.support.ClickAction
import com.alipay.deviceid.module.support.TabHost
import com.alipay.deviceid.module.support.TabSelector
import com.alipay.deviceid.module.support.post

/**
 * 描述: FragmentTabHost 方式的 Tab 切换
 * <pre>
 *     不同于 [FragmentStatePagerAdapter] 或 [FragmentPagerAdapter], 不会全部创建
 *     只会创建子 tab 的 Fragment, 切换到那个 tab 就创建那个 tab, 切换到其他就 detach tab
 * </pre>
 */
class FragmentTabSelector : androidx.fragment.app.Fragment(), TabSelector {

    /** The accessor for the actual Fragment tabs  */
    private var tabHost: TabHost? = null

    /** 当前显示的 tab   */
    private var currentTab: Int = -1

    companion object {
        /**
         * The Fragment Tag of this Fragment.
         */
        private const val tabTagKey: String = "FragmentTabSelector:fragmentTabTag"

        /**
         * 记录 containerId 键
         */
        private const val containerIdKey: String = "FragmentTabSelector:containerId"

        /**
         * Creates the Fragment and attaches it to Activity.
         * @param containerId The ID of the containing FrameLayout.
         * @param host The Activity to attach to.
         */
        @JvmStatic
        fun attachFragment(containerId: Int, host: FragmentActivity) {
            val fm = host.supportFragmentManager
            val ft = fm.beginTransaction()

            //检查当前的tab切换fragment是否存在
            val actualFragment = fm.findFragmentByTag(tabTagKey)
            if (actualFragment != null) {
                if (actualFragment is FragmentTabSelector) {
                    // An existing selector under this tag is kept: the empty transaction is
                    // committed and no second instance is added.
                    ft.commit()

                    //避免重复保存同样的fragment到事物栈
                    return
                } else {
                    // A fragment of another type holding the tag is removed in the same
                    // transaction that adds the new selector, so the tag maps to one fragment.
                    ft.remove(actualFragment)
                }
            }

            // Added without a container view; the container id goes into arguments so it survives
            // recreation, and is read back by getContainerId.
            val fragment = FragmentTabSelector()
            fragment.arguments = Bundle().apply {
                putInt(containerIdKey, containerId)
            }

            //add fragment
            ft.add(fragment, tabTagKey).commitNow()
        }

        /**
         * Find the FragmentTabSelector on the specified activity.
         * @param host The activity that contains the FragmentTabSelector.
         * @return the FragmentTabSelector in the specified activity.
         */
        @JvmStatic
        fun findFragment(host: FragmentActivity): FragmentTabSelector? {
            val fragment =
                host.supportFragmentManager.findFragmentByTag(tabTagKey)
            return if (fragment is FragmentTabSelector) {
                fragment
            } else {
                null
            }
        }

        /**
         * Build the Tag for the tab fragment at the specified position.
         * @param index the index of the tab fragment position.
         * @return the Tag for the tab fragment at the specified index.
         */
        private fun buildTag(index: Int): String {
            // The index in the tag lets findTabFragment locate each tab's fragment again, e.g.
            // index 2 gives "...fragmentTabTag#2".
            return "FragmentTabSelector:fragmentTabTag#${index}"
        }
    }

    /**
     * @return 返回 FragmentTabSelector 指定的容器 id
     */
    private fun getContainerId(): Int {
        // Without arguments the id is 0, which names no view.
        return arguments?.getInt(containerIdKey, 0) ?: 0
    }

    /**
     * @return 当前 FragmentTabSelector 的 parentFragmentManager
     */
    private fun getParentManager(): FragmentManager {
        return parentFragmentManager
    }

    /**
     * 显示指定 index 的 tab 内容
     */
    private fun showTab(index: Int) {
        //无效的 index 范围
        if (index <0 || index >= getTabCount()) {
            // With no tabHost or adapter the count is 0, so every index throws here.
            throw IndexOutOfBoundsException("index 区间为 [0, ${getTabCount()})")
        }

        //状态已保存时无法提交事务, 延后再执行
        if (isStateSaved) {
            // Committing after state is saved throws, so the call is reposted and retried,
            // re-checking the index each time.
            post {
                showTab(index)
            }
            return
        }

        //FragmentTransaction
        //fragment 事务
        val ft: FragmentTransaction = getParentManager().beginTransaction()

        //移除之前的 tab
        //并不是真正的移除,而是 detach
        val previousValue = currentTab
        if (previousValue >= 0 && previousValue != index) {
            //根据 tag 获取之前 tab 的 fragment
            findTabFragment(previousValue)?.let {
                // Detach keeps the fragment and its state in the manager, so findTabFragment can
                // reattach it later.
                ft.detach(it)
            }
        }

        //创建指定 index 的 tab fragment
        var fragment: androidx.fragment.app.Fragment? = findTabFragment(index)
        if (fragment != null) {
            //复用 fragment
            ft.attach(fragment)
        }else{
            // If the adapter returns null nothing is added, yet currentTab still moves to index.
            fragment = tabHost?.adapter?.getItem(index)
            if (fragment != null) {
                val tag: String = buildTag(index)
                ft.add(getContainerId(), fragment, tag)
            }
        }

        currentTab = index

        // commitNow() runs the transaction at once, so the fragment added above is findable by tag
        // before the next switch.
        ft.commitNow()

    }

    /**
     * tab An existing fragment if the fragment at the specified tab index has not been destroyed.
     * @param index the index to retrieve the fragment for.
     * @return an existing fragment if the tab fragment for the specific index has not been destroyed.
     */
    fun findTabFragment(index: Int): androidx.fragment.app.Fragment ?{
        return getParentManager().findFragmentByTag(buildTag(index))
    }

    /**
     * Returns the current tab index of the TabHost.
     * @return Returns the current tab index of the TabHost.
     */
    fun getCurrentTab(): Int {
        return currentTab
    }

    /**
     * Returns the number of items available in this TabHost.
     * @return number of items available in this TabHost
     */
    fun getTabCount(): Int {
        return tabHost?.adapter?.count?:0
    }

    /**
     * @see showTab
     */
    fun showTabCatching(index: Int, action: (ex: Throwable) -> Unit = {}) {
        //相当于 try catch
        runCatching {
            // Any Throwable, including the index check, reaches action; the default swallows it.
            showTab(index)
        }.onFailure(action)
    }

    /**
     * 显示指定 tab, 异常交给 [action] 处理
     */
    @JvmOverloads
    fun showTabWithHandler(index: Int, action: ClickAction<in Throwable> = ClickAction { }) {
        runCatching {
            showTab(index)
        }.onFailure { action.invoke(it) }
    }

    /**
     * Fragment 方法重写
     * Called when a fragment is first attached to its context.
     * [onCreate] will be called after this.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity must implement TabHost, otherwise attaching fails with
        // IllegalArgumentException.
        tabHost = requireNotNull(context as? TabHost) { "context 必须实现 FragmentTabHost" }
    }

    /**
     * Called to do initial creation of a fragment. This is called after [onAttach]
     * and before onCreateView(LayoutInflater, ViewGroup, Bundle).
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The retained instance keeps currentTab across configuration changes; tabHost is cleared
        // in onDetach and rebound to the new activity in onAttach.
        retainInstance = true
    }

    /**
     * Called when the fragment is no longer attached to its context.
     */
    override fun onDetach() {
        super.onDetach()
        // Dropping the reference keeps a retained instance from holding the old activity.
        tabHost = null
    }
}
