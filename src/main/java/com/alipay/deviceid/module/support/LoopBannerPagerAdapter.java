package com.alipay.deviceid.module.support;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import valnetor.android.widget.loopbanner.BannerDataSource;
import valnetor.android.widget.loopbanner.BannerViewFactory;

/**
 * The loop banners' pager adapter: pages and their data come from the banner's data source, views
 * from its factory (given the pager page). Every change of the data makes all pages anew.
 */
public class LoopBannerPagerAdapter extends PagerAdapter {

    private final BannerDataSource dataSource;
    private final BannerViewFactory<Object> viewFactory;

    public LoopBannerPagerAdapter(@NonNull BannerDataSource dataSource, @NonNull BannerViewFactory<Object> viewFactory) {
        this.dataSource = dataSource;
        this.viewFactory = viewFactory;
    }

    @Override
    public int getCount() {
        return dataSource.getCount();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = viewFactory.createView(container.getContext(), position, dataSource.getItem(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
