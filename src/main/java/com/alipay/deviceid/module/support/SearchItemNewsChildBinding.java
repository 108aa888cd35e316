package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import valnetor.android.search.R;

/** View binding of search_item_news_child: b the picture part, c the picture, d the video mark, e the picture row's texts, f the texts, g the row without picture, h/i the source, j/k the date, l the title, m the divider. */
public final class SearchItemNewsChildBinding implements ViewBinding {
    private final View root;
    public final TextView l;
    public final LinearLayout f;
    public final FrameLayout b;
    public final AppCompatImageView c;
    public final AppCompatImageView d;
    public final LinearLayout e;
    public final TextView i;
    public final TextView j;
    public final LinearLayout g;
    public final TextView h;
    public final TextView k;
    public final View m;

    private SearchItemNewsChildBinding(View root) {
        this.root = root;
        l = root.findViewById(R.id.tv_news_title);
        f = root.findViewById(R.id.ll_news_text);
        b = root.findViewById(R.id.fl_news_image);
        c = root.findViewById(R.id.iv_news_image);
        d = root.findViewById(R.id.iv_news_video);
        e = root.findViewById(R.id.ll_news_image_info);
        i = root.findViewById(R.id.tv_news_source);
        j = root.findViewById(R.id.tv_news_date);
        g = root.findViewById(R.id.ll_news_no_image);
        h = root.findViewById(R.id.tv_news_source2);
        k = root.findViewById(R.id.tv_news_date2);
        m = root.findViewById(R.id.view_news_line);
    }

    @NonNull
    public static SearchItemNewsChildBinding bind(@NonNull View root) {
        return new SearchItemNewsChildBinding(root);
    }

    @NonNull
    public static SearchItemNewsChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchItemNewsChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.search_item_news_child, parent, false);
        if (attach) parent.addView(root);
        return new SearchItemNewsChildBinding(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
