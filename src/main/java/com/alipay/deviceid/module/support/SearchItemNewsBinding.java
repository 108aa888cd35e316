/*
 * Binds the four child views of the search_item_news layout to typed fields. The inflate overloads
 * inflate that layout and pass its root to bind, which finds iv_news_icon, ll_service_title,
 * rcv_news and tv_news_title with findViewById, in that order. If any is absent, bind throws a
 * NullPointerException naming the first missing id. Otherwise it returns a holder whose getRoot
 * gives the root as a ConstraintLayout.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import valnetor.android.search.R;

public final class SearchItemNewsBinding
        implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivNewsIcon;

    @NonNull
    public final LinearLayout llServiceTitle;

    /**
     * A RecyclerView nested in this layout, required like the other three children.
     */
    @NonNull
    public final RecyclerView rcvNews;

    @NonNull
    public final AppCompatTextView tvNewsTitle;

    private SearchItemNewsBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull AppCompatImageView ivNewsIcon,
                                  @NonNull LinearLayout llServiceTitle,
                                  @NonNull RecyclerView rcvNews,
                                  @NonNull AppCompatTextView tvNewsTitle) {
        this.rootView = rootView;
        this.ivNewsIcon = ivNewsIcon;
        this.llServiceTitle = llServiceTitle;
        this.rcvNews = rcvNews;
        this.tvNewsTitle = tvNewsTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static SearchItemNewsBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Inflating without attaching lets the parent supply layout params while bind still
        // receives the item root. An attaching inflate would return the parent instead.
        var root = inflater.inflate(R.layout.search_item_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchItemNewsBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId:
        {
            id = R.id.iv_news_icon;
            AppCompatImageView ivNewsIcon = rootView.findViewById(id);
            if (ivNewsIcon == null) {
                break missingId;
            }

            id = R.id.ll_service_title;
            LinearLayout llServiceTitle = rootView.findViewById(id);
            if (llServiceTitle == null) {
                break missingId;
            }

            id = R.id.rcv_news;
            RecyclerView rcvNews = rootView.findViewById(id);
            if (rcvNews == null) {
                break missingId;
            }

            id = R.id.tv_news_title;
            AppCompatTextView tvNewsTitle = rootView.findViewById(id);
            if (tvNewsTitle == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout, otherwise a
            // ClassCastException is thrown after all four lookups pass.
            return new SearchItemNewsBinding((ConstraintLayout) rootView, ivNewsIcon,
                    llServiceTitle, rcvNews, tvNewsTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
