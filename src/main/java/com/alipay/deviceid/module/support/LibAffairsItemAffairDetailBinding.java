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
 * View binding of layout lib_affairs_item_affair_detail (an affair row): the row [c], the
 * implementing department [d] and the affair's name [e]; [d(inflater, parent, attach)] inflates it.
 */
public final class LibAffairsItemAffairDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout c;

    @NonNull
    public final TextView d;

    @NonNull
    public final TextView e;

    private LibAffairsItemAffairDetailBinding(@NonNull LinearLayout c, @NonNull TextView d, @NonNull TextView e) {
        this.c = c;
        this.d = d;
        this.e = e;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return c;
    }

    @NonNull
    public static LibAffairsItemAffairDetailBinding d(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.lib_affairs_item_affair_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        TextView org = ViewBindings.findChildViewById(root, R.id.tv_org_name);
        TextView name = ViewBindings.findChildViewById(root, R.id.tv_item_name);
        if (org == null || name == null) {
            throw new NullPointerException("Missing required view in lib_affairs_item_affair_detail");
        }
        return new LibAffairsItemAffairDetailBinding((LinearLayout) root, org, name);
    }
}
