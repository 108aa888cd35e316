package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.lanrelio.libs.android.base.view.EToolbar;
import com.lanrelio.libs.android.main.R;

/**
 * View binding of R.layout.main_activity_used_system_permissions: b the list, c the toolbar,
 * d the intro text.
 */
public final class jb1 implements ViewBinding {
    private final LinearLayout rootView;
    public final RecyclerView b;
    public final EToolbar c;
    public final TextView d;

    private jb1(LinearLayout rootView, RecyclerView b, EToolbar c, TextView d) {
        this.rootView = rootView;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static jb1 c(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.main_activity_used_system_permissions, null, false);
        return new jb1((LinearLayout) root, root.findViewById(R.id.rv_permissions), root.findViewById(R.id.toolbar), root.findViewById(R.id.tv_intro));
    }
}
