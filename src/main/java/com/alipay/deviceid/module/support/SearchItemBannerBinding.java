package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.lanrelio.libs.android.support.ui.widget.loopbanner.LoopBanner;
import valnetor.android.search.view.ViewPager2Indicator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import valnetor.android.search.R;

/** View binding of search_item_banner: b the pages, c the source, d date and city, e the page dots. */
public final class SearchItemBannerBinding implements ViewBinding {
    private final View root;
    public final LoopBanner b;
    public final ViewPager2Indicator e;
    public final TextView c;
    public final TextView d;

    private SearchItemBannerBinding(View root) {
        this.root = root;
        b = root.findViewById(R.id.lb_information);
        e = root.findViewById(R.id.vp_indicator);
        c = root.findViewById(R.id.tv_banner_from);
        d = root.findViewById(R.id.tv_banner_date);
    }

    @NonNull
    public static SearchItemBannerBinding bind(@NonNull View root) {
        return new SearchItemBannerBinding(root);
    }

    @NonNull
    public static SearchItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchItemBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.search_item_banner, parent, false);
        if (attach) parent.addView(root);
        return new SearchItemBannerBinding(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
