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

/** View binding of search_item_service: b the icon, e the row with a description (j name, g description), f the row without (k name), h/i the maintenance mark, l the divider. */
public final class SearchItemServiceBinding implements ViewBinding {
    private final View root;
    public final AppCompatImageView b;
    public final LinearLayout e;
    public final TextView j;
    public final TextView g;
    public final LinearLayout f;
    public final TextView k;
    public final View h;
    public final TextView i;
    public final View l;

    private SearchItemServiceBinding(View root) {
        this.root = root;
        b = root.findViewById(R.id.iv_service_icon);
        e = root.findViewById(R.id.ll_service_desc);
        j = root.findViewById(R.id.tv_service_name);
        g = root.findViewById(R.id.tv_service_desc);
        f = root.findViewById(R.id.ll_service_plain);
        k = root.findViewById(R.id.tv_service_name2);
        h = root.findViewById(R.id.view_service_mask);
        i = root.findViewById(R.id.tv_service_status);
        l = root.findViewById(R.id.view_service_line);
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
