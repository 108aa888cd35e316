/*
 * Holds the views of a search_item_service row: an icon, two alternative name blocks, one with a
 * description and one plain, a mask view with a status text, and a divider. The constructor
 * resolves all nine views by id once and sets nothing on them, so which block shows is left to the
 * caller.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import valnetor.android.search.R;

/** View binding of search_item_service: ivServiceIcon the icon, llServiceDesc the row with a description (tvServiceName name, tvServiceDesc description), llServicePlain the row without (tvServiceName2 name), viewServiceMask/tvServiceStatus the maintenance mark, viewServiceLine the divider. */
public final class SearchItemServiceBinding implements ViewBinding {
    private final View root;
    public final AppCompatImageView ivServiceIcon;
    public final LinearLayout llServiceDesc;
    public final TextView tvServiceName;
    public final TextView tvServiceDesc;
    public final LinearLayout llServicePlain;
    /**
     * A name view separate from tvServiceName, inside the plain block, so writing one name does
     * not change the other.
     */
    public final TextView tvServiceName2;
    /**
     * Plain View type: any view class under view_service_mask satisfies the lookup.
     */
    public final View viewServiceMask;
    public final TextView tvServiceStatus;
    public final View viewServiceLine;

    private SearchItemServiceBinding(View root) {
        this.root = root;
        ivServiceIcon = root.findViewById(R.id.iv_service_icon);
        llServiceDesc = root.findViewById(R.id.ll_service_desc);
        tvServiceName = root.findViewById(R.id.tv_service_name);
        tvServiceDesc = root.findViewById(R.id.tv_service_desc);
        llServicePlain = root.findViewById(R.id.ll_service_plain);
        tvServiceName2 = root.findViewById(R.id.tv_service_name2);
        // Lookups return null for ids the layout lacks, so a missing mask or status leaves only
        // that field null.
        viewServiceMask = root.findViewById(R.id.view_service_mask);
        tvServiceStatus = root.findViewById(R.id.tv_service_status);
        viewServiceLine = root.findViewById(R.id.view_service_line);
    }

    @NonNull
    public static SearchItemServiceBinding bind(@NonNull View root) {
        return new SearchItemServiceBinding(root);
    }

    @NonNull
    public static SearchItemServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchItemServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // attach true with a null parent throws in the following addView.
        View root = inflater.inflate(R.layout.search_item_service, parent, false);
        if (attach) parent.addView(root);
        return new SearchItemServiceBinding(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
