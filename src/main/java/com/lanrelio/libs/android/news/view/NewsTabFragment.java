/*
 * Hosts the news tabs: categories from the view model become tabs and a pager with one
 * NewsListFragment per category. Categories are requested again on each show and from the refresh
 * button, and the pager is rebuilt only when the list changed. The tab listeners widen the
 * selected tab's text so the enlarged font fits. Status-bar handling depends on the
 * "useWindowInsetsCompat.top" argument: with it the root padding follows the status-bar inset,
 * without it ImmersionBar styles the bars. A timer started in onVisible measures the viewing time
 * that onInvisible reports.
 */
package com.lanrelio.libs.android.news.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;

import com.alipay.deviceid.module.support.TitledFragmentPagerAdapter;
import com.alipay.deviceid.module.support.PageViewTimer;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lanrelio.apps.android.library.statistics.smy.utils.BehaviorEvents;
import com.lanrelio.apps.android.library.statistics.smy.utils.StatisticsDeviceUtils;
import com.lanrelio.libs.android.news.NewsServiceProvider;
import com.lanrelio.libs.android.news.databinding.NewsFragmentNewsBinding;
import com.lanrelio.libs.android.news.repository.bean.NewsCategory;
import com.lanrelio.libs.android.news.viewmodel.NewsViewModel;
import com.lanrelio.libs.android.support.ktx.ViewModelProvidersHelper;
import com.lanrelio.libs.android.support.utils.LogUtils;
import com.lanrelio.libs.android.support.ui.widget.TabTextStyleListener;

import valnetor.android.fragment.ViewPager2LazyFragment;

import java.util.ArrayList;
import java.util.List;

public class NewsTabFragment extends ViewPager2LazyFragment {

    private NewsFragmentNewsBinding binding;
    private List<NewsCategory> categories = new ArrayList<>();

    private List<Fragment> fragments = new ArrayList<>();

    private List<String> titles = new ArrayList<>();

    private TitledFragmentPagerAdapter tabPagerAdapter;

    private NewsViewModel viewModel;

    private Gson gson = new Gson();

    private String pageName;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = NewsFragmentNewsBinding.inflate(inflater, container, false);

        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), this::onApplyWindowInsets);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so no views are retained once the view is gone.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A nonzero value from the provider is used directly as the root background color int.
        if (NewsServiceProvider.get().getVersion() != 0) {
            // 可以设置背景
            binding.rootLayout.setBackgroundColor(NewsServiceProvider.get().getVersion());
        }
        //设置默认状态下和选中状态下的Tab的字体颜色
        binding.tbNews.setTabTextColors(Color.parseColor("#ff666666"), Color.parseColor("#ff333333"));

        binding.tbNews.addOnTabSelectedListener(new TabTextStyleListener(1.125f,0));

        binding.tbNews.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab is handled like reselecting it, so both enlarge the text to
                // 1.125.
                onTabReselected(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // 进行字体大小的缩放
                TextView tabView = (TextView) tab.view.getChildAt(1);
                setTabTextScale(tabView,1.0f);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // 进行字体大小的缩放
                TextView tabView = (TextView) tab.view.getChildAt(1);
                setTabTextScale(tabView,1.125f);
            }
        });

        binding.btnRefresh.setOnClickListener(this::onTopButtonClick);

        observeCategories();
        initViewHook();

    }

    private void setTabTextScale(TextView tabView ,float scale) {
        String text = tabView.getText().toString();
        // 空白不给缩放
        if (!text.isEmpty()) {
            // 字数越多,宽度越宽
            ViewGroup.LayoutParams params = tabView.getLayoutParams();
            // Width grows with character count, text size and scale: 4 characters at a 42px text
            // size and scale 1.125 give 4 × 42 × 1.125 = 189px.
            params.width = (int) (text.length() * tabView.getTextSize() * scale);
            tabView.setLayoutParams(params);
        }
    }

    private void initViewHook() {

    }

    private void setupViewPager() {
        // Lists and tabs are cleared first so a rebuild never mixes old categories with new ones.
        titles.clear();
        fragments.clear();
        binding.tbNews.removeAllTabs();
        for (NewsCategory item : categories) {
            fragments.add(NewsListFragment.newInstance(item.getId()));
            titles.add(item.getName());
        }

        // A new adapter on the child fragment manager replaces any previous one;
        // setupWithViewPager then recreates the tabs from its titles.
        tabPagerAdapter = new TitledFragmentPagerAdapter(getChildFragmentManager());
        tabPagerAdapter.setFragments(fragments);
        tabPagerAdapter.setTitles(titles);
        binding.vpNews.setAdapter(tabPagerAdapter);
        binding.vpNews.setOffscreenPageLimit(4);
        binding.tbNews.setupWithViewPager(binding.vpNews);
    }

    private void applyStatusBar(int titleId) {
        View root = getView();
        // When the argument enables window insets, only light status-bar appearance is set and
        // ImmersionBar is skipped, because onApplyWindowInsets already pads for the status bar.
        if (root != null && isWindowInsetsEnabled()) {
            WindowInsetsControllerCompat insetsController = ViewCompat.getWindowInsetsController(root);
            if (insetsController != null) {
                insetsController.setAppearanceLightStatusBars(true);
            }
            return;
        }
        ImmersionBar bar = ImmersionBar.with(requireActivity())
                .navigationBarColorInt(Color.WHITE)
                .navigationBarDarkIcon(true, 0.33f)
                .statusBarDarkFont(true, 0.33f)
                .navigationBarWithKitkatEnable(false);
        // The given view id, the tab layout in onVisible, is passed to ImmersionBar as the title
        // bar.
        bar.titleBar(titleId);
        bar.init();
    }

    private boolean isWindowInsetsEnabled() {
        Bundle args = getArguments();
        boolean useWindowInsets = false;
        if (args != null) {
            useWindowInsets = args.getBoolean("useWindowInsetsCompat.top", false);
        }
        return useWindowInsets;
    }

    private void observeCategories() {
        viewModel = ViewModelProvidersHelper.of(this).get(NewsViewModel.class);
        viewModel.getCategoriesData().observe(getViewLifecycleOwner(), this::onCategoriesLoaded);
    }

    private void onCategoriesLoaded(List<NewsCategory> list) {
        if (list != null && list.size() > 0) {
            binding.llEmpty.setVisibility(View.GONE);
            binding.llNews.setVisibility(View.VISIBLE);
            // Old and new categories are compared by their JSON form. The pager is rebuilt only
            // when the content differs or the current view pager has no adapter yet, so a reload
            // on every show does not recreate the pages.
            String oldList = gson.toJson(categories);
            String newList = gson.toJson(list);
            if( !oldList.equals(newList) || binding.vpNews.getAdapter() == null ){
                categories.clear();
                categories.addAll(list);
                setupViewPager();
            }
        } else if(categories!=null && categories.size()>0){
            binding.llEmpty.setVisibility(View.GONE);
            binding.llNews.setVisibility(View.VISIBLE);
        } else{
            binding.llEmpty.setVisibility(View.VISIBLE);
            binding.llNews.setVisibility(View.GONE);
        }


    }

    private WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
        if( this.isWindowInsetsEnabled() ){
            // Only the top inset is applied, and only when the argument enables it.
            binding.flNews.setPadding(0,statusBars.top,0,0 );
        }

        // Passes the insets on to the default handling so the view still processes them normally.
        return ViewCompat.onApplyWindowInsets(v, insets);
    }

    private void onTopButtonClick(View v) {
        viewModel.loadCategories();
    }

    @Override
    protected void onVisible() {
        LogUtils.debug("####### onShown");
        // Runs on every show so the status-bar style is applied again when the tab returns.
        applyStatusBar(binding.tbNews.getId());
        PageViewTimer.start();
        // The time string captured at show is passed to reportPageDuration together with the time
        // when onInvisible runs.
        pageName = StatisticsDeviceUtils.INSTANCE.getCurrentTimeString();
        viewModel.loadCategories();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Reports the elapsed time since PageViewTimer.start in onVisible, together with the show
        // and hide time strings.
        BehaviorEvents.INSTANCE.reportPageDuration(PageViewTimer.elapsedMillis(), pageName,
                StatisticsDeviceUtils.INSTANCE.getCurrentTimeString(),"资讯");
    }

}
