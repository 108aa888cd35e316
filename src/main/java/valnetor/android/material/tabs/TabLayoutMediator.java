package valnetor.android.material.tabs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.lang.ref.WeakReference;

import valnetor.android.widget.tablayout.TabLayout;

/**
 * Mediator to link a {@link TabLayout} with a {@link ViewPager2}.
 *
 */
public final class TabLayoutMediator {

    /**
     * A callback interface to be invoked when the the content of a TabLayout tab needs to be updated.
     */
    public interface TabConfigurationStrategy {

        /**
         * Called to configure the content of a tab.
         *
         * @param tab      The tab to configure.
         * @param position The position of the new tab in the content.
         */
        void configureTab(@NonNull TabLayout.Tab tab, int position);
    }

    @NonNull private final TabLayout tabLayout;
    @NonNull private final ViewPager2 viewPager;
    private final boolean autoRefresh;
    private final boolean smoothScroll;
    @NonNull private final TabConfigurationStrategy tabConfigurationStrategy;
    /**
     * The adapter is kept so detach unregisters from the same adapter that attach used, even if
     * the pager's adapter has since been replaced.
     */
    @Nullable private RecyclerView.Adapter<?> adapter;
    private boolean attached;
    /**
     * These listener fields are null before attach and again after detach.
     */
    @Nullable private TabLayoutOnPageChangeCallback pageChangeCallback;
    @Nullable private TabLayout.OnTabSelectedListener onTabSelectedListener;
    @Nullable private RecyclerView.AdapterDataObserver pagerAdapterObserver;

    /**
     * @param tabLayout             The TabLayout that doubles as an indicator of the offset of a ViewPager2.
     *                              Usually this is the TabLayout that is immediately before the
     *                              ViewPager2.
     * @param viewPager             The ViewPager2 to link our TabLayout with to get indicator / content
     *                              synchronization.
     * @param tabConfigurationStrategy A callback interface to configure the content of each tab in the
     *                                 TabLayout.
     */
    public TabLayoutMediator(
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager,
            @NonNull TabConfigurationStrategy tabConfigurationStrategy) {
        this(
                tabLayout,
                viewPager,
                true,
                tabConfigurationStrategy);
    }

    /**
     * @param tabLayout             The TabLayout that doubles as an indicator of the offset of a ViewPager2.
     *                              Usually this is the TabLayout that is immediately before the
     *                              ViewPager2.
     * @param viewPager             The ViewPager2 to link our TabLayout with to get indicator / content
     *                              synchronization.
     * @param autoRefresh           When true, during {@code attach()} this mediator registers an observer
     *                              on the ViewPager2's adapter and regenerates the tabs when its data changes.
     *
     * @param tabConfigurationStrategy A callback interface to configure the content of each tab in the
     *                                 TabLayout.
     */
    public TabLayoutMediator(
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager,
            boolean autoRefresh,
            @NonNull TabConfigurationStrategy tabConfigurationStrategy) {
        this(
                tabLayout,
                viewPager,
                autoRefresh,
                true,
                tabConfigurationStrategy);
    }

    /**
     * @param tabLayout             The TabLayout that doubles as an indicator of the offset of a ViewPager2.
     *                              Usually this is the TabLayout that is immediately before the
     *                              ViewPager2.
     * @param viewPager             The ViewPager2 to link our TabLayout with to get indicator / content
     *                              synchronization.
     * @param autoRefresh           When true, during {@code attach()} this mediator registers an observer
     *                              on the ViewPager2's adapter and regenerates the tabs when its data changes.
     * @param smoothScroll          When true after during {@code attach()} this mediator request smooth scrolling
     *                              animation when switching the selected tab.
     * @param tabConfigurationStrategy A callback interface to configure the content of each tab in the
     *                                 TabLayout.
     */
    public TabLayoutMediator(
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager,
            boolean autoRefresh,
            boolean smoothScroll,
            @NonNull TabConfigurationStrategy tabConfigurationStrategy) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.autoRefresh = autoRefresh;
        this.smoothScroll = smoothScroll;
        this.tabConfigurationStrategy = tabConfigurationStrategy;
    }

    /**
     * Link the TabLayout and the ViewPager2 together. Must be called after ViewPager2 has an adapter
     * set. To be called on a {@link TabLayoutMediator} that has not been attached yet.
     */
    public void attach() {
        // Attaching twice is an error; call detach first to relink.
        if (attached) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }

        adapter = viewPager.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException(
                    "TabLayoutMediator attached before ViewPager2 has an "
                            + "adapter");
        }
        // Set only after the adapter check passes, so a failed attach leaves the mediator
        // retryable.
        attached = true;

        // Add our custom OnPageChangeCallback to the ViewPager
        pageChangeCallback = new TabLayoutOnPageChangeCallback(tabLayout);
        viewPager.registerOnPageChangeCallback(pageChangeCallback);

        // Now we'll add a tab selected listener to set ViewPager's current item
        onTabSelectedListener = new ViewPagerOnTabSelectedListener(viewPager, smoothScroll);
        tabLayout.addOnTabSelectedListener(onTabSelectedListener);

        // Now we'll populate ourselves from the pager adapter, adding an observer if
        // autoRefresh is enabled
        if (autoRefresh) {
            // Register our observer on the new adapter
            pagerAdapterObserver = new PagerAdapterObserver();
            adapter.registerAdapterDataObserver(pagerAdapterObserver);
        }

        // Runs once regardless of autoRefresh. Without autoRefresh, later adapter changes do not
        // rebuild the tabs.
        populateTabs();

        // Now update the scroll position to match the ViewPager's current item
        tabLayout.setScrollPosition(viewPager.getCurrentItem(), 0f, true);
    }

    public void detach() {
        // pagerAdapterObserver is non-null only when autoRefresh is set. The adapter check also
        // stops a repeated detach from reaching the observer step.
        if (autoRefresh && adapter != null) {
            adapter.unregisterAdapterDataObserver(pagerAdapterObserver);
            pagerAdapterObserver = null;
        }
        tabLayout.removeOnTabSelectedListener(onTabSelectedListener);
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        onTabSelectedListener = null;
        pageChangeCallback = null;
        adapter = null;
        attached = false;
    }

    public boolean isAttached() {
        return attached;
    }

    void populateTabs() {
        // Every observer callback lands here, so any adapter change, even a single item update,
        // reruns the whole loop.
        tabLayout.removeAllTabs();
        if (adapter != null) {
            final int adapterCount = adapter.getItemCount();
            // The strategy is called once per position, from 0 to count - 1, in order.
            for (int i = 0; i < adapterCount; i++) {
                TabLayout.Tab tab = tabLayout.newTab();
                // Let the strategy configure the content of the new tab
                tabConfigurationStrategy.configureTab(tab, i);

                // Now add the tab to the layout.
                tabLayout.addTab(tab, false);
            }

            // Make sure we reflect the currently set ViewPager item
            if (adapterCount > 0) {
                // Clamps the pager position to the last tab. For example, pager item 5 with 3 tabs
                // selects tab 2.
                final int lastItem = tabLayout.getTabCount() - 1;
                final int currentItem = Math.min(viewPager.getCurrentItem(), lastItem);
                // Skips reselecting when the tab already matches, so no extra selection callback
                // fires.
                if (currentItem != tabLayout.getSelectedTabPosition()) {
                    tabLayout.selectTab(tabLayout.getTabAt(currentItem));
                }
            }
        }
    }

    /**
     * All six change callbacks behave the same way: each one rebuilds every tab.
     */
    private class PagerAdapterObserver extends RecyclerView.AdapterDataObserver {

      @Override
        public void onChanged() {
            populateTabs();
        }

      @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            populateTabs();
        }

      @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            populateTabs();
        }

      @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            populateTabs();
        }

      @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            populateTabs();
        }

      @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            populateTabs();
        }
    }

  /**
   * Only onTabSelected moves the pager; the other two intentionally do nothing.
   */
  private static class ViewPagerOnTabSelectedListener implements TabLayout.OnTabSelectedListener {
        private final ViewPager2 viewPager;
        private final boolean smoothScroll;

        ViewPagerOnTabSelectedListener(ViewPager2 viewPager, boolean smoothScroll) {
            this.viewPager = viewPager;
            this.smoothScroll = smoothScroll;
        }

      @Override
      public void onTabUnselected(@NonNull TabLayout.Tab tab) {
        // No-op
      }

      @Override
      public void onTabReselected(@NonNull TabLayout.Tab tab) {
        // No-op
      }

      @Override
        public void onTabSelected(@NonNull TabLayout.Tab tab) {
            viewPager.setCurrentItem(tab.getPosition(), smoothScroll);
        }
    }

  private static class TabLayoutOnPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    /**
     * A weak reference lets the pager-held callback avoid keeping the TabLayout alive. Each event
     * therefore checks for null.
     */
    @NonNull private final WeakReference<TabLayout> tabLayoutRef;
        private int previousScrollState;
        private int scrollState;

        TabLayoutOnPageChangeCallback(TabLayout tabLayout) {
            tabLayoutRef = new WeakReference<>(tabLayout);
            reset();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // The previous state is kept so settling after a drag can be told apart from settling
            // after idle.
            previousScrollState = scrollState;
            scrollState = state;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            TabLayout tabLayout = tabLayoutRef.get();
            if (tabLayout != null) {
                // Only update the text selection if we're not settling, or we are settling after
                // being dragged
                boolean updateText = scrollState != ViewPager2.SCROLL_STATE_SETTLING ||
                        previousScrollState == ViewPager2.SCROLL_STATE_DRAGGING;
                // Update the indicator if we're not settling after being idle. This is caused
                // from a setCurrentItem() call and will be handled by an animation from
                // onPageSelected() instead.
                boolean updateIndicator = !(scrollState == ViewPager2.SCROLL_STATE_SETTLING
                        && previousScrollState == ViewPager2.SCROLL_STATE_IDLE);
                // Idle then settling, as from a programmatic page change, gives updateText false
                // and updateIndicator false. Dragging then settling gives both true.
                tabLayout.setScrollPosition(position, positionOffset, updateText, updateIndicator);
            }
        }

        @Override
        public void onPageSelected(int position) {
            TabLayout tabLayout = tabLayoutRef.get();
            if (tabLayout != null) {
                final int selectedTabPosition = tabLayout.getSelectedTabPosition();
                // The position check covers a pager that has more pages than tabs, for example
                // when autoRefresh is off.
                if (selectedTabPosition != position && position < tabLayout.getTabCount()) {
                    // Select the tab, only updating the indicator if we're not being dragged/settled
                    // (since onPageScrolled will handle that).
                    boolean updateIndicator = scrollState == ViewPager2.SCROLL_STATE_IDLE
                            || (scrollState == ViewPager2.SCROLL_STATE_SETTLING
                            && previousScrollState == ViewPager2.SCROLL_STATE_IDLE);
                    tabLayout.selectTab(tabLayout.getTabAt(position), updateIndicator);
                }
            }
        }

        /**
         * Both states start idle, so the first page selection updates the indicator.
         */
        void reset() {
            scrollState = ViewPager2.SCROLL_STATE_IDLE;
            previousScrollState = ViewPager2.SCROLL_STATE_IDLE;
        }
    }
}
