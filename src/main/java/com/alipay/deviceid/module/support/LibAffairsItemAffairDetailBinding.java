/*
 * Inflates an affair row and holds its department text and affair-name text. Unlike the per-id
 * bind methods, a missing view raises one fixed message that does not say which of the two is
 * absent.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanrelio.libs.android.affairs.R;

/**
 * View binding of layout lib_affairs_item_affair_detail (an affair row): the implementing
 * department and the affair's name.
 */
public final class LibAffairsItemAffairDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvOrgName;

    @NonNull
    public final TextView tvItemName;

    private LibAffairsItemAffairDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOrgName, @NonNull TextView tvItemName) {
        this.rootView = rootView;
        this.tvOrgName = tvOrgName;
        this.tvItemName = tvItemName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibAffairsItemAffairDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.lib_affairs_item_affair_detail, parent, false);
        // The row is added to parent before the lookups, so when a view is missing the exception
        // is thrown with the row already attached.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both lookups run before either is checked; findChildViewById searches below root and
        // yields null when no view has the id.
        TextView org = ViewBindings.findChildViewById(root, R.id.tv_org_name);
        TextView name = ViewBindings.findChildViewById(root, R.id.tv_item_name);
        if (org == null || name == null) {
            throw new NullPointerException("Missing required view in lib_affairs_item_affair_detail");
        }
        // The cast needs the layout's root to be a LinearLayout.
        return new LibAffairsItemAffairDetailBinding((LinearLayout) root, org, name);
    }
}
