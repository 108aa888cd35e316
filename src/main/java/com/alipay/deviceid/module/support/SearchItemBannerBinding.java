/*
 * Inflates search_item_banner, or wraps an existing view, and holds the looping banner, its page
 * indicator and the two caption texts. All four views are looked up by id in the constructor and
 * none is checked.
 */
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

/** View binding of search_item_banner: lbInformation the pages, tvBannerFrom the source, tvBannerDate date and city, vpIndicator the page dots. */
public final class SearchItemBannerBinding implements ViewBinding {
    private final View root;
    public final LoopBanner lbInformation;
    public final ViewPager2Indicator vpIndicator;
    public final TextView tvBannerFrom;
    public final TextView tvBannerDate;

    /**
     * Each findViewById answers null for an id missing from the tree, leaving that field null
     * until a caller uses it.
     */
    private SearchItemBannerBinding(View root) {
        this.root = root;
        lbInformation = root.findViewById(R.id.lb_information);
        vpIndicator = root.findViewById(R.id.vp_indicator);
        tvBannerFrom = root.findViewById(R.id.tv_banner_from);
        tvBannerDate = root.findViewById(R.id.tv_banner_date);
    }

    @NonNull
    public static SearchItemBannerBinding bind(@NonNull View root) {
        // Wraps a view inflated elsewhere with the same unchecked lookups.
        return new SearchItemBannerBinding(root);
    }

    @NonNull
    public static SearchItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchItemBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // Inflated detached so the parent's layout params still apply.
        View root = inflater.inflate(R.layout.search_item_banner, parent, false);
        // Only on attach, and then parent must be non-null; the one-argument inflate never
        // attaches.
        if (attach) parent.addView(root);
        return new SearchItemBannerBinding(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
