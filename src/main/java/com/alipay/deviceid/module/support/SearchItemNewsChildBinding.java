/*
 * Holds the views of a search_item_news_child row: a title, a picture block with its own source
 * and date, a second source and date inside the block for rows without a picture, and a divider.
 * The constructor resolves all twelve views by id once, so filling a row is plain field access.
 */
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

/** View binding of search_item_news_child: flNewsImage the picture part, ivNewsImage the picture, ivNewsVideo the video mark, llNewsImageInfo the picture row's texts, llNewsText the texts, llNewsNoImage the row without picture, tvNewsSource2/tvNewsSource the source, tvNewsDate/tvNewsDate2 the date, tvNewsTitle the title, viewNewsLine the divider. */
public final class SearchItemNewsChildBinding implements ViewBinding {
    private final View root;
    public final TextView tvNewsTitle;
    public final LinearLayout llNewsText;
    public final FrameLayout flNewsImage;
    public final AppCompatImageView ivNewsImage;
    public final AppCompatImageView ivNewsVideo;
    public final LinearLayout llNewsImageInfo;
    /**
     * tvNewsSource and tvNewsDate sit with the picture block; tvNewsSource2 and tvNewsDate2 are
     * separate views in llNewsNoImage, so setting one pair leaves the other unchanged.
     */
    public final TextView tvNewsSource;
    public final TextView tvNewsDate;
    public final LinearLayout llNewsNoImage;
    public final TextView tvNewsSource2;
    public final TextView tvNewsDate2;
    /**
     * Typed as plain View, so any view class under view_news_line satisfies the lookup.
     */
    public final View viewNewsLine;

    private SearchItemNewsChildBinding(View root) {
        this.root = root;
        // Each lookup returns null for an id the layout lacks; no field is checked here.
        tvNewsTitle = root.findViewById(R.id.tv_news_title);
        llNewsText = root.findViewById(R.id.ll_news_text);
        flNewsImage = root.findViewById(R.id.fl_news_image);
        ivNewsImage = root.findViewById(R.id.iv_news_image);
        ivNewsVideo = root.findViewById(R.id.iv_news_video);
        llNewsImageInfo = root.findViewById(R.id.ll_news_image_info);
        tvNewsSource = root.findViewById(R.id.tv_news_source);
        tvNewsDate = root.findViewById(R.id.tv_news_date);
        llNewsNoImage = root.findViewById(R.id.ll_news_no_image);
        tvNewsSource2 = root.findViewById(R.id.tv_news_source2);
        tvNewsDate2 = root.findViewById(R.id.tv_news_date2);
        viewNewsLine = root.findViewById(R.id.view_news_line);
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
        // Passing false keeps attaching in one place, the addView below, which throws on a null
        // parent when attach is true.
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
