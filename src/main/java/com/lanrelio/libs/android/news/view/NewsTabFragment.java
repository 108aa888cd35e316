package com.lanrelio.libs.android.news.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.f;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.q;
import androidx.fragment.app.Fragment;

import com.alipay.deviceid.module.support.jq2;
import com.alipay.deviceid.module.support.k43;
import com.alipay.deviceid.module.support.tn1;
import com.alipay.deviceid.module.support.z22;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lanrelio.apps.android.library.statistics.smy.utils.BehaviorEvents;
import com.lanrelio.apps.android.library.statistics.smy.utils.StatisticsDeviceUtils;
import com.lanrelio.libs.android.news.databinding.NewsFragmentNewsBinding;
import com.lanrelio.libs.android.news.repository.bean.NewsCategory;
import com.lanrelio.libs.android.news.viewmodel.NewsViewModel;
import com.lanrelio.libs.android.support.ktx.ViewModelProvidersHelper;
import com.lanrelio.libs.android.support.utils.LogUtils;
import com.lanrelio.libs.android.support.ui.widget.TabTextStyleListener;

import java.util.ArrayList;
import java.util.List;

public class NewsTabFragment extends jq2 {

    private NewsFragmentNewsBinding binding;
    private List<NewsCategory> categories = new ArrayList<>();

    private List<Fragment> fragments = new ArrayList<>();

    private List<String> titles = new ArrayList<>();

    private k43 tabPagerAdapter;

    private NewsViewModel viewModel;

    private Gson gson = new Gson();

    private String pageName;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = NewsFragmentNewsBinding.inflate(inflater, container, false);

        // Insets arrive for the root view, but onApplyWindowInsets pads only when the
        // "useWindowInsetsCompat.top" argument is true.
        ViewCompat.a2(binding.getRoot(), this::onApplyWindowInsets);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // binding is null from here until the next onCreateView.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A value of 0 leaves the layout's own background in place.
        if (tn1.a().F() != 0) {
            // 可以设置背景
            binding.rootLayout.setBackgroundColor(tn1.a().F());
        }
        //设置默认状态下和选中状态下的Tab的字体颜色
        com.lanrelio.libs.android.news.R(Color.parseColor("#ff666666"), Color.parseColor("#ff333333"));

        binding.tbNews.d(new TabTextStyleListener(1.125f,0));

        binding.tbNews.d(new TabLayout.d_2() {

            @Override
            public void a(TabLayout.g tab) {
                c(tab);
            }

            @Override
            public void b(TabLayout.g tab) {
                // 进行字体大小的缩放
                TextView tabView = (TextView) tab.i_3.getChildAt(1);
                setTabTextScale(tabView,1.0f);
            }

            @Override
            public void c(TabLayout.g tab) {
                // 进行字体大小的缩放
                TextView tabView = (TextView) tab.i_3.getChildAt(1);
                setTabTextScale(tabView,1.125f);
            }
        });

        binding.btnRefresh.setOnClickListener(this::onTopButtonClick);

        observeCategories();
        initViewHook();

    }

    /**
     * The width grows with character count. For example, 4 characters at a 40px text size and
     * scale 1.125 give 4 × 40 × 1.125 = 180px.
     */
    private void setTabTextScale(TextView tabView ,float scale) {
        String text = tabView.getText().toString();
        // 空白不给缩放
        if (!text.isEmpty()) {
            // 字数越多,宽度越宽
            ViewGroup.LayoutParams params = tabView.getLayoutParams();
            params.width = (int) (text.length() * tabView.getTextSize() * scale);
            tabView.setLayoutParams(params);
        }
    }

    private void initViewHook() {

    }

    private void setupViewPager() {
        // The lists and tabs are cleared first so that a rebuild does not duplicate pages or tabs.
        titles.clear();
        fragments.clear();
        binding.tbNews.G();
        for (NewsCategory item : categories) {
            // Each category gets its own list page, keyed by its id.
            fragments.add(NewsListFragment.newInstance(item.getId()));
            titles.add(item.getName());
        }

        tabPagerAdapter = new k43(getChildFragmentManager(), 0);
        tabPagerAdapter.b(fragments);
        tabPagerAdapter.c(titles);
        binding.vpNews.setAdapter(tabPagerAdapter);
        // Up to 4 pages on each side stay alive, so switching tabs nearby does not recreate them.
        binding.vpNews.setOffscreenPageLimit(4);
        binding.tbNews.setupWithViewPager(binding.vpNews);
    }

    private void applyStatusBar(int titleId) {
        View root = getView();
        // When the insets flag is set, ImmersionBar setup is skipped entirely.
        if (root != null && isWindowInsetsEnabled()) {
            q insetsController = ViewCompat.B0(root);
            if (insetsController != null) {
                insetsController.i(true);
            }
            return;
        }
        ImmersionBar bar = ImmersionBar.with(requireActivity())
                .navigationBarColorInt(Color.WHITE)
                .navigationBarDarkIcon(true, 0.33f)
                .statusBarDarkFont(true, 0.33f)
                .navigationBarWithKitkatEnable(false);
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
        viewModel = ViewModelProvidersHelper.of(this).a(NewsViewModel.class);
        viewModel.getCategoriesData().j(getViewLifecycleOwner(), this::onCategoriesLoaded);
    }

    private void onCategoriesLoaded(List<NewsCategory> list) {
        if (list != null && list.size() > 0) {
            binding.llEmpty.setVisibility(View.GONE);
            binding.llNews.setVisibility(View.VISIBLE);
            // Old and new categories are compared by their JSON form. The pager is rebuilt only
            // when the content differs, so a reload on every show does not recreate the pages.
            String oldList = gson.toJson(categories);
            String newList = gson.toJson(list);
            if( !oldList.equals(newList) ){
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
        f statusBars = insets.f(WindowInsetsCompat.Type.i());
        if( this.isWindowInsetsEnabled() ){
            // The top padding equals the status bar height, applied only under the insets flag.
            binding.flNews.setPadding(0,statusBars.b,0,0 );
        }

        return ViewCompat.g1(v, insets);
    }

    private void onTopButtonClick(View v) {
        viewModel.loadCategories();
    }

    @Override
    protected void d0() {
        LogUtils.debug("####### onShown");
        applyStatusBar(binding.tbNews.getId());
        z22.b();
        // The time string captured at show is passed to reportPageDuration together with the time
        // when c0 runs.
        pageName = StatisticsDeviceUtils.INSTANCE.getCurrentTimeString();
        // Categories are reloaded on every show. onCategoriesLoaded skips the rebuild when nothing
        // changed.
        viewModel.loadCategories();
    }

    @Override
    protected void c0() {
        super.c0();
        BehaviorEvents.instance.reportPageDuration(z22.a(), pageName,
                StatisticsDeviceUtils.INSTANCE.getCurrentTimeString(),"资讯");
    }

}
