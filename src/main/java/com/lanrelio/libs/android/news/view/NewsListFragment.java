/*
 * Shows one category's news as a banner carousel above a paged article list, with pull-to-refresh
 * and load-more. The category id arrives through the fragment arguments from newInstance and is
 * read in onViewCreated before the adapter is built. The view model is fetched and observed before
 * startLoading requests the banners and page one of the articles. Each request result comes back
 * through onBannersLoaded or handleArticles. The loading and refreshing flags, one cleared by each
 * callback, let updateEmptyState decide on the empty view only after both have answered.
 */
package com.lanrelio.libs.android.news.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alipay.deviceid.module.support.DimensionUtilsKt;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanrelio.libs.android.news.NewsServiceProvider;
import com.lanrelio.libs.android.news.R;
import com.lanrelio.libs.android.news.databinding.NewsFragmentNewsCategoryBinding;
import com.lanrelio.libs.android.news.repository.bean.NewsArticle;
import com.lanrelio.libs.android.news.repository.bean.NewsArticleResult;
import com.lanrelio.libs.android.news.repository.bean.NewsBanner;
import com.lanrelio.libs.android.news.repository.bean.NewsBannerResult;
import com.lanrelio.libs.android.news.view.adapter.NewsArticleAdapter;
import com.lanrelio.libs.android.news.viewmodel.NewsViewModel;
import com.lanrelio.libs.android.support.ktx.ViewModelProvidersHelper;
import com.lanrelio.libs.android.support.ui.widget.ItemDivider;

import valnetor.android.fragment.ViewPager2LazyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯列表Fragment
 */
public class NewsListFragment extends ViewPager2LazyFragment {

    /** 栏目ID */
    private String categoryId;

    /** 布局文件*/
    private NewsFragmentNewsCategoryBinding binding;

    /** banner数据源*/
    private NewsBannerResult bannerResult;

    /** 数据源*/
    private final List<NewsArticle> articles = new ArrayList<>();

    /** ViewModel */
    private NewsViewModel viewModel;

    /** 列表适配器 */
    private NewsArticleAdapter adapter;

    /**
     * Cleared only when banners arrive and refreshing only when articles arrive, so together they
     * hold back the empty view until both requests of a load have answered.
     */
    private boolean loading = false;
    private boolean refreshing = false;
    /**
     * One-based page of the article request in flight; reset to 1 on refresh, raised on load-more
     * and lowered again when a load-more returns no data.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = NewsFragmentNewsCategoryBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void onVisible() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            // Falls back to an empty id when the key is absent, so the adapter and requests
            // receive a non-null value.
            categoryId = getArguments().getString("id","");
        }

        // The order matters: observeViewModel assigns viewModel, which startLoading dereferences
        // right away, and setupRecyclerView must follow argument parsing because the adapter
        // captures categoryId.
        setupRecyclerView();
        observeViewModel();
        startLoading();
        initEmptyHook();
    }

    private void initEmptyHook() {

    }

    private static String nullToEmpty(@Nullable String s) {
        return s == null ? "" : s;
    }

    @Nullable
    private NewsServiceProvider.NewsArticleData toBannerItem(@Nullable NewsBanner banner) {
        if (banner == null) {
            return null;
        }
        List<String> images = new ArrayList<>();
        // The list always holds exactly one entry, an empty string when the banner has no image.
        images.add(nullToEmpty(banner.getImages()));
        return new NewsServiceProvider.NewsArticleData(
                nullToEmpty(categoryId),
                nullToEmpty(banner.getArticle_id()),
                nullToEmpty(banner.get_doc_title()),
                nullToEmpty(banner.getDetail_addr()),
                images,
                nullToEmpty(banner.getLabel_name()),
                nullToEmpty(banner.getSummary()),
                banner.isHas_link()
        );
    }


    private View createBannerView(@NonNull Context context, @NonNull NewsServiceProvider.NewsArticleData item) {

        // 将布局文件转换成View对象
        View view = LayoutInflater.from(context).inflate(R.layout.news_banner_view, null);

        ImageView ivBanner = view.findViewById(R.id.iv_banner);
        TextView tvBannerTitle = view.findViewById(R.id.tv_banner_title);
        TextView tvBannerType = view.findViewById(R.id.tv_banner_type);

        tvBannerTitle.setText(item.title);
        tvBannerType.setText(item.label);

        RoundedCorners roundedCorners = new RoundedCorners(DimensionUtilsKt.dpToPx(context, 2));
        CenterCrop transformation = new CenterCrop();

        // 将两个变换效果配置到请求选项中
        RequestOptions options = new RequestOptions()
                .transform(transformation, roundedCorners);
        // Guards against an empty image list; an empty string is then handed to Glide.
        String image = item.images.size() > 0 ? item.images.get(0) : "";
        Glide.with(ivBanner)
                .load(image)
                .apply(options).into(ivBanner);

        ivBanner.setOnClickListener(v -> onBannerClick(item,v));

        return view;
    }

    /**
     * Stores the id under the key that onViewCreated reads back.
     */
    public static Fragment newInstance(String id) {
        Fragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupRecyclerView() {

        binding.rvNews.addItemDecoration(new ItemDivider.Builder(requireContext())
                .setEnabled(false)
                .setBackgroundColor(Color.WHITE)
                .setDividerColorRes(R.color.news_color_separator)
                .setInsetStart(16.0F)
                .setInsetEnd(16.0F)
                .setSize(0.8f)
                .build());

        binding.rvNews.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NewsArticleAdapter(categoryId,articles);
        binding.rvNews.setAdapter(adapter);
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // A refresh restarts from page one and raises both flags, so the empty view is
                // re-evaluated only after the new banner and article results arrive.
                page = 1;
                loading = true;
                refreshing = true;
                viewModel.loadBanner(categoryId);
                viewModel.loadArticles(categoryId, page);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // Only articles are reloaded here and the flags are left untouched; handleArticles
                // appends the result because page is above 1.
                page++;
                viewModel.loadArticles(categoryId, page);
            }
        });
    }

    private void startLoading() {
        loading = true;
        refreshing = true;
        viewModel.loadBanner(categoryId);
        viewModel.loadArticles(categoryId, page);
    }

    private static void onBannerClick(NewsServiceProvider.NewsArticleData item , View view) {
        // 防止重复点击，800ms后恢复
        view.setClickable(false);
        // The provider opens the article; clicks are blocked until the delayed enableClick runs on
        // the view's handler.
        NewsServiceProvider.get().openNewsArticle(item);
        view.postDelayed(() -> enableClick(view), 800L);
    }

    private static void enableClick(View view) {
        view.setClickable(true);
    }

    private void observeViewModel() {
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // are registered again if it is recreated.
        viewModel = ViewModelProvidersHelper.of(this).get(NewsViewModel.class);
        viewModel.getBannerData().observe(getViewLifecycleOwner(), this::onBannersLoaded);
        viewModel.getArticlesData().observe(getViewLifecycleOwner(), this::handleArticles);
    }

    private void handleArticles(NewsArticleResult result) {
        refreshing = false;
        if (result != null && result.getData() != null) {
            // Page one replaces the list and later pages append to it. The total decides whether
            // more can be loaded: with a total of 25 and 10 items per page, pages one and two
            // finish normally, and after page three holds 25 items the layout is told there is no
            // more data.
            if (page == 1) {
                articles.clear();
                articles.addAll(result.getData());
                if (result.getTotal() > articles.size()) {
                    binding.refreshLayout.finishRefresh();
                } else {
                    binding.refreshLayout.finishRefreshWithNoMoreData();
                }
            } else {
                articles.addAll(result.getData());
                if (result.getTotal() > articles.size()) {
                    binding.refreshLayout.finishLoadMore();
                } else {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
            // The whole list is rebound because page one may replace every item.
            adapter.notifyDataSetChanged();
        } else {
            if (page == 1) {
                binding.refreshLayout.finishRefresh();
            } else {
                // Rolls the counter back so the next load-more asks for the same page again.
                page--;
                binding.refreshLayout.finishLoadMore();
            }
        }
        updateEmptyState();
    }


    private void onBannersLoaded(NewsBannerResult result) {
        loading = false;
        if (result != null) {
            bannerResult = result;
            refreshBanners();
        }
        updateEmptyState();
    }

    private void updateEmptyState() {
        // Leaves visibility unchanged while either request is pending; once both are done, the
        // empty view shows only when there are neither articles nor banners.
        if (!refreshing && !loading) {
            if ((articles == null || articles.size() <= 0)
                    && (bannerResult == null || bannerResult.getData() == null || bannerResult.getData().size() <= 0)) {
                binding.llEmpty.setVisibility(View.VISIBLE);
            } else {
                binding.llEmpty.setVisibility(View.GONE);
            }
        }
    }

    private void refreshBanners(){
        // Old banner views are removed before the new data is checked, so an empty result leaves
        // no stale pages behind.
        binding.loopBanner.removeAllViews();
        // bannerResult is non-null here because the only caller assigns it from a non-null result
        // just before.
        List<NewsBanner> data = bannerResult.getData();
        if (data == null || data.size() == 0) {
            binding.llBanner.setVisibility(View.GONE);
            return;
        }
        binding.llBanner.setVisibility(View.VISIBLE);
        List<NewsServiceProvider.NewsArticleData> datas = new ArrayList<>();
        for (NewsBanner banner : data) {
            NewsServiceProvider.NewsArticleData item = toBannerItem(banner);
            if (item == null) {
                continue;
            }
            datas.add(item);
        }
        // The carousel settings are applied again on every refresh, before the new data list and
        // its view factory are handed over.
        binding.loopBanner.setDataFillCount(0);
        binding.loopBanner.setNextDelayed(3000L);
        binding.loopBanner.setPageMargin(30);
        binding.loopBanner.setDataList(datas, this::createBannerItem);
    }

    private View createBannerItem(Context context, int i, NewsServiceProvider.NewsArticleData item) {
        return createBannerView(context, item);
    }
}
