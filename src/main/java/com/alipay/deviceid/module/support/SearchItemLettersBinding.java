/*
 * Binds the search_item_letters section layout used by SearchLettersViewHolder, which sets the
 * title and icon and gives the list its manager and adapter. Icon, title and list are resolved
 * once by id in the constructor.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import valnetor.android.search.R;

/** View binding of search_item_letters: ivSectionIcon the icon, tvSectionTitle the title, rcvSection the letters. */
public final class SearchItemLettersBinding implements ViewBinding {
    private final View root;
    public final ImageView ivSectionIcon;
    public final TextView tvSectionTitle;
    /**
     * SearchLettersViewHolder replaces this list's layout manager and adapter on each bind, so
     * nothing set on it carries over between results.
     */
    public final RecyclerView rcvSection;

    private SearchItemLettersBinding(View root) {
        this.root = root;
        ivSectionIcon = root.findViewById(R.id.iv_section_icon);
        tvSectionTitle = root.findViewById(R.id.tv_section_title);
        // These ids match those of the facilities section binding; each lookup returns null if the
        // id is absent.
        rcvSection = root.findViewById(R.id.rcv_section);
    }

    @NonNull
    public static SearchItemLettersBinding bind(@NonNull View root) {
        return new SearchItemLettersBinding(root);
    }

    @NonNull
    public static SearchItemLettersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchItemLettersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.search_item_letters, parent, false);
        if (attach) parent.addView(root);
        return new SearchItemLettersBinding(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
