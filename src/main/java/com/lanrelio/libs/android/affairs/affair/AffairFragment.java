/*
 * Shows the affairs home page inside a ViewPager2 page: a shortcut grid, an area picker, a search
 * entry, a switch between service object 1 and 2, and two tabbed sections whose tabs come from
 * classify lists of the dept and theme filter types. onViewCreated reads the saved service object,
 * builds the adapters and wires the listeners, then initData starts the loads through
 * AffairViewModel. Each classify result rebuilds its TabLayout and requests the service list of
 * the first entry, and that result fills a RecyclerView. Area changes, service object switches and
 * pull-to-refresh all lead back to loadClassifies, and every request carries the current areaCode
 * and serviceObject fields. onVisible and onInvisible time the page with PageViewTimer and report
 * the duration through BehaviorEvents.
 */
package com.lanrelio.libs.android.affairs.affair;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alipay.deviceid.module.support.OpenServiceViewModel;
import com.alipay.deviceid.module.support.AffairBinding;
import com.alipay.deviceid.module.support.BundleBuilder;
import com.alipay.deviceid.module.support.EasyRouter;
import com.alipay.deviceid.module.support.ActivityResultData;
import com.alipay.deviceid.module.support.DimensionUtilsKt;
import com.alipay.deviceid.module.support.ThrottledClickListener;
import com.alipay.deviceid.module.support.TitledFragmentPagerAdapter;
import com.alipay.deviceid.module.support.AffairAreaPreferences;
import com.alipay.deviceid.module.support.PageViewTimer;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lanrelio.apps.android.library.statistics.smy.utils.BehaviorEvents;
import com.lanrelio.apps.android.library.statistics.smy.utils.StatisticsDeviceUtils;
import com.lanrelio.libs.android.affairs.AffairsConfig;
import com.lanrelio.libs.android.affairs.R;
import com.lanrelio.libs.android.affairs.adapter.TopServiceAdapter;
import com.lanrelio.libs.android.affairs.adapter.TopThreeAffairAdapter;
import com.lanrelio.libs.android.affairs.bean.AffairClassifyBean;
import com.lanrelio.libs.android.affairs.bean.AffairClassifyDetialBean;
import com.lanrelio.libs.android.affairs.bean.AffairClassifyListBean;
import com.lanrelio.libs.android.affairs.bean.AffariServiceTopBean;
import com.lanrelio.libs.android.affairs.viewmodel.AffairViewModel;
import com.lanrelio.libs.android.support.GlobalConfigFacade;
import com.lanrelio.libs.android.support.activity.ActivityResultObservable;
import com.lanrelio.libs.android.support.ktx.ViewModelProvidersHelper;

import valnetor.android.fragment.ViewPager2LazyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends ViewPager2LazyFragment, whose onVisible and onInvisible hooks drive the page timing, the
 * status-bar setting and the icon refresh here.
 */
public class AffairFragment extends ViewPager2LazyFragment {

    /**
     * Set in onCreateView; every view access goes through it, so any method that touches views
     * needs onCreateView to have run first.
     */
    private AffairBinding binding;

    /**
     * Created in initRecyclerViews over serviceTopList; initData notifies it after filling that
     * list.
     */
    public TopServiceAdapter serviceAdapter;

    private TopThreeAffairAdapter deptAdapter;

    private TopThreeAffairAdapter themeAdapter;

    private final List<AffariServiceTopBean> serviceTopList = new ArrayList<>();
    private final List<Fragment> deptFragments = new ArrayList<>();
    private final List<Fragment> themeFragments = new ArrayList<>();
    private final List<String> deptTabTitles = new ArrayList<>();
    private final List<String> themeTabTitles = new ArrayList<>();
    private String pageName;
    private AffairViewModel affairViewModel;
    private OpenServiceViewModel eventViewModel;
    /**
     * Sent as the classify type to loadClassifies and as the classifyType extra on routed pages,
     * which keeps dept and theme requests apart.
     */
    public static final String THEME_FILTER_TYPE = "theme_filter";
    public static final String DEPT_FILTER_TYPE = "dept_filter";

    /*服务对象 1法人  2自然人*/
    private int serviceObject = 1;

    /**
     * Empty until initData reads AffairAreaPreferences; onLocationResult refreshes both fields
     * from the same store.
     */
    private String areaCode = "";
    private String areaName = "";
    /**
     * Set true when a classify request starts and false when its result arrives;
     * onServiceObjectSwitch ignores taps while either is true, so a switch waits until both
     * sections have answered.
     */
    private boolean deptLoading = false;
    private boolean themeLoading = false;

    /**
     * Replaced by the list that each non-empty classify result delivers, and a selected tab's
     * position indexes into it. A null or empty result leaves it unchanged, so the old tabs stay.
     */
    private List<AffairClassifyBean> deptClassifies = new ArrayList<>();
    private List<AffairClassifyBean> themeClassifies = new ArrayList<>();

    /**
     * Final because the two TopThreeAffairAdapter instances hold these exact lists; the show
     * methods clear and refill them in place rather than replacing them.
     */
    private final List<AffairClassifyDetialBean> deptServices = new ArrayList<>();
    private final List<AffairClassifyDetialBean> themeServices = new ArrayList<>();

    public TitledFragmentPagerAdapter deptPagerAdapter;
    public TitledFragmentPagerAdapter themePagerAdapter;


    /**
     * Reports the time since PageViewTimer.start was called in onVisible, together with the time
     * string stored in pageName when the page became visible, the current time string and a fixed
     * page label.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        BehaviorEvents.INSTANCE.reportPageDuration(PageViewTimer.elapsedMillis(), pageName, StatisticsDeviceUtils.INSTANCE.getCurrentTimeString(), "办事");

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        PageViewTimer.start();
        pageName = StatisticsDeviceUtils.INSTANCE.getCurrentTimeString();
        // Passing false selects light status-bar icons; this runs on every visibility, so the
        // setting is restored each time this page comes back into view.
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(requireActivity().getWindow(), binding.getRoot());
        if (null != controller) {
            controller.setAppearanceLightStatusBars(false);
        }

        // This is re-read on every visibility so the icon follows the value from AffairAreaPreferences.getServiceObject. If the
        // text is not a number, serviceObject keeps its previous value, which is 1 on first use.
        try {
            serviceObject = Integer.parseInt(AffairAreaPreferences.getServiceObject(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateServiceObjectIcon();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = AffairBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // affairViewModel has to exist before initData, which issues the first requests through
        // it.
        affairViewModel = ViewModelProvidersHelper.of(this).get(AffairViewModel.class);
        eventViewModel = ViewModelProvidersHelper.of(this).get(OpenServiceViewModel.class);
        // Parsed before initRecyclerViews and initData so that the first icon and the first
        // requests use the saved value; a non-numeric value leaves the default of 1.
        try {
            serviceObject = Integer.parseInt(AffairAreaPreferences.getServiceObject(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Order matters: initRecyclerViews creates serviceAdapter and the two list adapters that
        // initData and the load callbacks use, and bindListeners attaches the tab listeners before
        // any tabs are added from results.
        initRecyclerViews();
        bindListeners();
        initData();
    }

    /**
     * Reads the saved area, fills the shortcut list shown by serviceAdapter, shows the area name
     * and then starts the classify loads.
     */
    private void initData() {
        areaCode = AffairAreaPreferences.getAreaCode(getContext());
        areaName = AffairAreaPreferences.getAreaName(getContext());
        serviceTopList.add(new AffariServiceTopBean(R.mipmap.lib_affairs_affair_work_guide, "办事指南"));
        serviceTopList.add(new AffariServiceTopBean(R.mipmap.lib_affairs_affair_work_map, "办事地图"));
        serviceTopList.add(new AffariServiceTopBean(R.mipmap.lib_affairs_affair_work_appoint, "预约办事"));
        serviceTopList.add(new AffariServiceTopBean(R.mipmap.lib_affairs_affair_my_work, "我的办件"));

        serviceAdapter.notifyDataSetChanged();


        binding.locationText.setText(areaName);

        // Issues two rounds of dept and theme classify requests, the first with isRefresh true and
        // the second with false; each result rebuilds its section's tabs.
        loadClassifies(true);
        loadClassifies(false);
    }


    /**
     * Starts both sections with the same isRefresh flag; each one sets its loading flag, so the
     * service object switch stays blocked until both results come back.
     */
    private void loadClassifies(boolean isRefresh) {
        loadDeptClassifies(isRefresh);
        loadThemeClassifies(isRefresh);
    }

    /**
     * Every click handler is wrapped in ThrottledClickListener.create. The two tab listeners load
     * the selected classify's services and restyle the tab title the same way styleTabs does.
     */
    private void bindListeners() {
        binding.locationText.setOnClickListener(ThrottledClickListener.create(this::onLocationClick));
        binding.searchText.setOnClickListener(ThrottledClickListener.create(this::onSearchClick));
        binding.hotMoreIcon.setOnClickListener(ThrottledClickListener.create(this::onDeptFilterClick));
        binding.themeMoreIcon.setOnClickListener(ThrottledClickListener.create(this::onThemeFilterClick));
        binding.hotServiceTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Loads only when the position exists in deptClassifies; position 3, for example,
                // needs at least 4 entries.
                if (deptClassifies.size() > tab.getPosition()) {
                    loadDeptServices(false, deptClassifies.get(tab.getPosition()));
                }
                // Walks the TabLayout's view tree: child 0 is the strip holding one view per tab,
                // and child 1 of that tab view is cast to the title TextView, so the casts throw
                // if that layout differs.
                TextView titleView = (TextView) ((ViewGroup) ((ViewGroup) binding.hotServiceTabs.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                // Uses 10 dp horizontal and 8 dp vertical padding, converted to pixels by
                // DimensionUtilsKt.dpToPx; styleTabs and the unselect path use the same values, so
                // selected and unselected tabs keep the same size.
                titleView.setPadding(DimensionUtilsKt.dpToPx(requireContext(), 10), DimensionUtilsKt.dpToPx(requireContext(), 8), DimensionUtilsKt.dpToPx(requireContext(), 10), DimensionUtilsKt.dpToPx(requireContext(), 8));
                titleView.setBackgroundResource(R.drawable.lib_affairs_affair_tab_select);
                titleView.setTextAppearance(getActivity(), R.style.TabLayoutAffairTextStyle2);
            }


            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Reverses the selected look with the same padding, the unselect background and
                // TabLayoutAffairTextStyle.
                TextView titleView = (TextView) ((ViewGroup) ((ViewGroup) binding.hotServiceTabs.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                titleView.setPadding(DimensionUtilsKt.dpToPx(requireContext(), 10), DimensionUtilsKt.dpToPx(requireContext(), 8), DimensionUtilsKt.dpToPx(requireContext(), 10), DimensionUtilsKt.dpToPx(requireContext(), 8));
                titleView.setBackgroundResource(R.drawable.lib_affairs_affair_tab_unselect);
                titleView.setTextAppearance(getActivity(), R.style.TabLayoutAffairTextStyle);
            }

        });
        // Mirrors the dept listener for the theme tabs, indexing themeClassifies and calling
        // loadThemeServices.
        binding.themeServiceTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (themeClassifies.size() > tab.getPosition()) {
                    loadThemeServices(false, themeClassifies.get(tab.getPosition()));
                }
                TextView titleView = (TextView) ((ViewGroup) ((ViewGroup) binding.themeServiceTabs.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                titleView.setPadding(DimensionUtilsKt.dpToPx(requireContext(), 10), DimensionUtilsKt.dpToPx(requireContext(), 8), DimensionUtilsKt.dpToPx(requireContext(), 10), DimensionUtilsKt.dpToPx(requireContext(), 8));
                titleView.setBackgroundResource(R.drawable.lib_affairs_affair_tab_select);
                titleView.setTextAppearance(getActivity(), R.style.TabLayoutAffairTextStyle2);


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView titleView = (TextView) ((ViewGroup) ((ViewGroup) binding.themeServiceTabs.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                titleView.setPadding(DimensionUtilsKt.dpToPx(requireContext(), 10), DimensionUtilsKt.dpToPx(requireContext(), 8), DimensionUtilsKt.dpToPx(requireContext(), 10), DimensionUtilsKt.dpToPx(requireContext(), 8));
                titleView.setBackgroundResource(R.drawable.lib_affairs_affair_tab_unselect);
                titleView.setTextAppearance(getActivity(), R.style.TabLayoutAffairTextStyle);
            }
        });


        // The switch is throttled like the other clicks, and its handler also refuses to act while
        // loads are running.
        binding.personIcon.setOnClickListener(ThrottledClickListener.create(this::onServiceObjectSwitch));
    }

    private void initRecyclerViews() {
        binding.refreshLayout.setEnableRefresh(true);
        // Pull-to-refresh reloads both classify lists with isRefresh false; whichever classify
        // result arrives first calls finishRefresh, which ends the spinner.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadClassifies(false);
            }
        });
        // Four columns, so the four shortcut entries that initData adds fill one row.
        binding.topServiceRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        serviceAdapter = new TopServiceAdapter(getActivity(), serviceTopList);
        // The map, my-affairs and appointment shortcuts each pass a fixed service id to
        // eventViewModel.openService with the view lifecycle owner and false.
        serviceAdapter.setListener(new TopServiceAdapter.TopServiceListener() {
            @Override
            public void onMapClick() {
                eventViewModel.openService("A3tR0xE4gX0yN4c4", getViewLifecycleOwner(), false);
            }

            @Override
            public void onMyAffairsClick() {
                eventViewModel.openService("B8vY1aB4nH7jS1ui", getViewLifecycleOwner(), false);
            }

            @Override
            public void onGuideClick() {
                // Takes the base address from the smy.server system property, with a test or
                // production default chosen by GlobalConfigFacade.isDevelopEnv, and appends the
                // same fixed path in both cases.
                String url = GlobalConfigFacade.isDevelopEnv() ? System.getProperty("smy.server", "https://testapps.affairs.example/") + "my-handle-cloud-h5/#/handle-list" : System.getProperty("smy.server", "https://apps.affairs.example/") + "my-handle-cloud-h5/#/handle-list";
                // If no AffairsConfig.clickAffairsService is registered, the guide tap does
                // nothing.
                if (AffairsConfig.clickAffairsService != null) {
                    AffairsConfig.clickAffairsService.onClick(url);
                }

            }

            @Override
            public void onAppointmentClick() {
                eventViewModel.openService("G7aW5zD9jQ6cV9m3", getViewLifecycleOwner(), false);
            }
        });
        binding.topServiceRecycler.setAdapter(serviceAdapter);

        deptPagerAdapter = new TitledFragmentPagerAdapter(getChildFragmentManager());
        themePagerAdapter = new TitledFragmentPagerAdapter(getChildFragmentManager());

        // showDeptServices and showThemeServices refill the lists these adapters hold and then
        // notify the adapters.
        deptAdapter = new TopThreeAffairAdapter(getActivity(), deptServices);
        binding.deptRecycler.setAdapter(deptAdapter);
        binding.deptRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        themeAdapter = new TopThreeAffairAdapter(getActivity(), themeServices);
        binding.themeRecycler.setAdapter(themeAdapter);
        binding.themeRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Shows the icon for the serviceObject that onViewCreated parsed.
        updateServiceObjectIcon();
    }

    private void loadDeptClassifies(boolean isRefresh) {
        deptLoading = true;
        // Sends serviceObject as a string, for example "2", along with DEPT_FILTER_TYPE and the
        // current areaCode. The result is observed with the view lifecycle owner, so it reaches
        // onDeptClassifiesLoaded only while that view lifecycle is active.
        affairViewModel.loadClassifies(isRefresh,
                areaCode,
                DEPT_FILTER_TYPE, "" + serviceObject).observe(getViewLifecycleOwner(),
                this::onDeptClassifiesLoaded);
    }

    private void loadThemeClassifies(boolean isRefresh) {
        themeLoading = true;
        affairViewModel.loadClassifies(isRefresh,
                areaCode,
                THEME_FILTER_TYPE, "" + serviceObject).observe(getViewLifecycleOwner(),
                this::onThemeClassifiesLoaded);
    }

    /**
     * Ends pull-to-refresh and clears deptLoading on every delivered result. A null or empty
     * result changes nothing else, so the existing tabs and services stay.
     */
    private void onDeptClassifiesLoaded(List<AffairClassifyBean> affairClassifyBeans) {
        binding.refreshLayout.finishRefresh();
        deptLoading = false;
        if (affairClassifyBeans != null && affairClassifyBeans.size() > 0) {
            deptTabTitles.clear();
            deptFragments.clear();
            // Removes all tabs and re-adds them from the new list; null items are skipped and get
            // no tab.
            binding.hotServiceTabs.removeAllTabs();
            deptClassifies = affairClassifyBeans;
            for (int i = 0; i < affairClassifyBeans.size(); i++) {
                AffairClassifyBean item = affairClassifyBeans.get(i);
                if (item == null) continue;
                binding.hotServiceTabs.addTab(binding.hotServiceTabs.newTab().setText(item.getClassifyName()));
            }
            // Styles tab 0 as selected and the other tabs as unselected, then loads the services
            // of entry 0 directly.
            styleTabs(binding.hotServiceTabs);
            if (deptClassifies.size() > 0) {
                loadDeptServices(false, deptClassifies.get(0));
            }
        }
    }

    /**
     * Returns early for a null layout or one with no tabs. Otherwise every title gets the same
     * padding, and only index 0 gets the select background and TabLayoutAffairTextStyle2, matching
     * the entry whose services the callers load next; the view-tree casts are the same as in the
     * tab listeners.
     */
    private void styleTabs(TabLayout tabLayout) {
        if (tabLayout == null || tabLayout.getTabCount() <= 0) {
            return;
        }
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextView titleView = (TextView) ((ViewGroup) ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i)).getChildAt(1);
            titleView.setPadding(DimensionUtilsKt.dpToPx(requireContext(), 10), DimensionUtilsKt.dpToPx(requireContext(), 8), DimensionUtilsKt.dpToPx(requireContext(), 10), DimensionUtilsKt.dpToPx(requireContext(), 8));
            if (i == 0) {
                titleView.setBackgroundResource(R.drawable.lib_affairs_affair_tab_select);
                titleView.setTextAppearance(getActivity(), R.style.TabLayoutAffairTextStyle2);
            } else {
                titleView.setBackgroundResource(R.drawable.lib_affairs_affair_tab_unselect);
                titleView.setTextAppearance(getActivity(), R.style.TabLayoutAffairTextStyle);
            }
        }
    }

    /**
     * Follows the same flow as onDeptClassifiesLoaded for the theme section, using themeLoading,
     * themeServiceTabs, themeClassifies and loadThemeServices.
     */
    private void onThemeClassifiesLoaded(List<AffairClassifyBean> affairClassifyBeans) {
        binding.refreshLayout.finishRefresh();
        themeLoading = false;
        if (affairClassifyBeans != null && affairClassifyBeans.size() > 0) {
            themeTabTitles.clear();
            themeFragments.clear();
            binding.themeServiceTabs.removeAllTabs();
            themeClassifies = affairClassifyBeans;
            for (int i = 0; i < affairClassifyBeans.size(); i++) {
                AffairClassifyBean item = affairClassifyBeans.get(i);
                if (item == null) continue;
                binding.themeServiceTabs.addTab(binding.themeServiceTabs.newTab().setText(item.getClassifyName()));
            }
            styleTabs(binding.themeServiceTabs);
            if (themeClassifies.size() > 0) {
                loadThemeServices(false, themeClassifies.get(0));
            }
        }
    }

    private void onLocationClick(View v) {
        // ActivityResultObservable starts AffairLocationActivity and hands its result to
        // onLocationResult.
        ActivityResultObservable.start(this, new Intent(getActivity(), AffairLocationActivity.class), this::onLocationResult);
    }

    /**
     * 区域变更
     */
    private void onLocationResult(ActivityResultData result) {
        // Any result other than RESULT_OK, such as a cancel, keeps the current area. On OK the
        // area is re-read through AffairAreaPreferences rather than taken from the result.
        if (result.resultCode != Activity.RESULT_OK) return;
        areaCode = AffairAreaPreferences.getAreaCode(getContext());
        areaName = AffairAreaPreferences.getAreaName(getContext());
        binding.locationText.setText(areaName);
        // Reloads both sections, since both classify requests read the areaCode field that was
        // just updated.
        loadClassifies(false);
    }

    /**
     * Passes only serviceObject, as a string such as "1"; no area is sent to /affair/search.
     */
    private void onSearchClick(View v) {
        BundleBuilder bundleBuilder = new BundleBuilder();
        bundleBuilder.putValue("serviceObject", String.valueOf(serviceObject));
        EasyRouter.route("/affair/search")
                .withExtras(bundleBuilder)
                .navigateFragment(AffairFragment.this);
    }

    /**
     * Opens /affair/selectlist with the dept classify type, the current area and the service
     * object; onThemeFilterClick differs only in classifyType.
     */
    private void onDeptFilterClick(View v) {
        BundleBuilder bundleBuilder = new BundleBuilder();
        bundleBuilder.putValue("classifyType", DEPT_FILTER_TYPE);
        bundleBuilder.putValue("areaCode", areaCode);
        //法人/自然人
        bundleBuilder.putValue("serviceObject", "" + serviceObject);
        EasyRouter.route("/affair/selectlist")
                .withExtras(bundleBuilder).navigateFragment(this);
    }

    private void onThemeFilterClick(View v) {
        BundleBuilder bundleBuilder = new BundleBuilder();
        bundleBuilder.putValue("classifyType", THEME_FILTER_TYPE);
        bundleBuilder.putValue("areaCode", areaCode);
        //法人/自然人
        bundleBuilder.putValue("serviceObject", "" + serviceObject);
        EasyRouter.route("/affair/selectlist")
                .withExtras(bundleBuilder).navigateFragment(this);
    }

    /**
     * 服务对象切换
     */
    private void onServiceObjectSwitch(View v) {
        // Because this returns while either load is pending, a second tap before both results
        // arrive cannot flip the value again.
        if (deptLoading || themeLoading) return;
        // Flips 1 to 2. Any other value becomes 1, including one read from AffairAreaPreferences.getServiceObject that is neither 1
        // nor 2.
        if (serviceObject == 1) {
            serviceObject = 2;
        } else {
            serviceObject = 1;
        }
        updateServiceObjectIcon();
        // The new value goes to AffairAreaPreferences.setServiceObject before the reload, and both classify requests then carry it.
        AffairAreaPreferences.setServiceObject("" + serviceObject, getActivity());
        //重新刷新
        loadClassifies(false);
    }

    /**
     * Reached from the more link that showDeptServices binds, with the classify whose list is on
     * screen.
     */
    private void onDeptMoreClick(AffairClassifyBean classify, View v) {
        openServiceSelect(DEPT_FILTER_TYPE, classify);
    }

    /**
     * Clears deptServices first, then shows either the online list or the empty text. The more
     * link appears only above three services, so 4 items show it and 3 hide it, and its listener
     * is rebound each time to the classify just shown.
     */
    private void showDeptServices(AffairClassifyBean classify, AffairClassifyListBean affairClassifyListBean) {
        deptServices.clear();
        if (affairClassifyListBean != null && affairClassifyListBean.getOnLineList().size() > 0) {
            binding.emptyDeptText.setVisibility(View.GONE);
            binding.deptRecycler.setVisibility(View.VISIBLE);
            deptServices.addAll(affairClassifyListBean.getOnLineList());
            deptAdapter.notifyDataSetChanged();
            if (affairClassifyListBean.getOnLineList().size() > 3) {
                binding.moreDeptText.setVisibility(View.VISIBLE);
                binding.moreDeptText.setOnClickListener(ThrottledClickListener.create(v -> onDeptMoreClick(classify, v)));
            } else {
                binding.moreDeptText.setVisibility(View.GONE);
            }

        } else {
            // Covers both a null result and an empty online list: the empty text shows while the
            // list and the more link are hidden.
            binding.emptyDeptText.setVisibility(View.VISIBLE);
            binding.deptRecycler.setVisibility(View.GONE);
            binding.moreDeptText.setVisibility(View.GONE);
        }
    }

    private void onThemeMoreClick(AffairClassifyBean classify, View v) {
        openServiceSelect(THEME_FILTER_TYPE, classify);
    }

    /**
     * Same flow as showDeptServices, using themeServices, themeAdapter and the theme views; the
     * more link opens openServiceSelect with THEME_FILTER_TYPE.
     */
    private void showThemeServices(AffairClassifyBean classify, AffairClassifyListBean affairClassifyListBean) {
        themeServices.clear();
        if (affairClassifyListBean != null && affairClassifyListBean.getOnLineList().size() > 0) {
            binding.emptyThemeText.setVisibility(View.GONE);
            binding.themeRecycler.setVisibility(View.VISIBLE);
            themeServices.addAll(affairClassifyListBean.getOnLineList());
            themeAdapter.notifyDataSetChanged();
            if (affairClassifyListBean.getOnLineList().size() > 3) {
                binding.moreThemeText.setVisibility(View.VISIBLE);
                binding.moreThemeText.setOnClickListener(ThrottledClickListener.create(v -> onThemeMoreClick(classify, v)));
            } else {
                binding.moreThemeText.setVisibility(View.GONE);
            }
        } else {
            binding.emptyThemeText.setVisibility(View.VISIBLE);
            binding.themeRecycler.setVisibility(View.GONE);
            binding.moreThemeText.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the type, the area, the service object, the classify's name as serviceName and its
     * code as id, plus a fixed type of "home", to /affair/selectservice.
     */
    private void openServiceSelect(String type, AffairClassifyBean classify) {
        BundleBuilder bundleBuilder = new BundleBuilder();
        bundleBuilder.putValue("classifyType", type);
        bundleBuilder.putValue("areaCode", areaCode);
        bundleBuilder.putValue("serviceName", classify.getClassifyName());
        bundleBuilder.putValue("id", classify.getClassifyCode());
        //法人/自然人
        bundleBuilder.putValue("serviceObject", "" + serviceObject);
        bundleBuilder.putValue("type", "home");
        EasyRouter.route("/affair/selectservice")
                .withExtras(bundleBuilder)
                .navigateFragment(AffairFragment.this);
    }

    /**
     * Only the value 2 picks the natural-person icon; 1 and any other value show the legal-person
     * icon. A stored 3, for example, shows the legal-person icon, and the switch then turns it
     * into 1.
     */
    private void updateServiceObjectIcon() {
        if (serviceObject == 2) {
            //自然人
            binding.personIcon.setImageResource(R.mipmap.lib_affairs_affair_person);
        } else {
            //法人
            binding.personIcon.setImageResource(R.mipmap.lib_affairs_affair_faren);
        }
    }

    private void loadDeptServices(boolean isRefresh, AffairClassifyBean serviceCode) {
        // The dept request puts the classify code in the fourth argument, leaves the ninth empty
        // and ends with true, while loadThemeServices swaps these. The fixed "5", "0" and "10" are
        // the same in both, and the whole classify bean is captured so that showDeptServices can
        // bind the more link to it.
        affairViewModel.loadAffairList(isRefresh,
                        "5",
                        areaCode,
                        serviceCode.getClassifyCode(),
                        "",
                        "0",
                        "10",
                        String.valueOf(serviceObject),
                        "", true)
                .observe(getViewLifecycleOwner(),
                        affairClassifyListBean -> showDeptServices(serviceCode, affairClassifyListBean));
    }

    private void loadThemeServices(boolean isRefresh, AffairClassifyBean serviceCode) {
        // Same call shape as loadDeptServices except that the classify code goes in the ninth
        // argument and the last flag is false; the result goes to showThemeServices with the same
        // bean.
        affairViewModel.loadAffairList(isRefresh,
                        "5",
                        areaCode,
                        "",
                        "",
                        "0",
                        "10",
                        String.valueOf(serviceObject),
                        serviceCode.getClassifyCode(), false)
                .observe(getViewLifecycleOwner(),
                        affairClassifyListBean -> showThemeServices(serviceCode, affairClassifyListBean));
    }

}
