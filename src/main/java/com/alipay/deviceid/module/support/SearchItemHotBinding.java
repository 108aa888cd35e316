/*
 * Gives direct field access to the icon and text of one search_item_hot entry, both looked up once
 * in the private constructor.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import valnetor.android.search.R;

/** View binding of search_item_hot: ivHotIcon the icon, tvHotContent the word. */
public final class SearchItemHotBinding implements ViewBinding {
    private final View root;
    public final AppCompatImageView ivHotIcon;
    public final AppCompatTextView tvHotContent;

    private SearchItemHotBinding(View root) {
        this.root = root;
        ivHotIcon = root.findViewById(R.id.iv_hot_icon);
        tvHotContent = root.findViewById(R.id.tv_hot_content);
    }

    @NonNull
    public static SearchItemHotBinding bind(@NonNull View root) {
        return new SearchItemHotBinding(root);
    }

    @NonNull
    public static SearchItemHotBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout_ attributes are not turned into layout params
        // until something adds the view to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchItemHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // Attaching is left to the following addView, so attach true with a null parent throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.search_item_hot, parent, false);
        if (attach) parent.addView(root);
        return new SearchItemHotBinding(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
