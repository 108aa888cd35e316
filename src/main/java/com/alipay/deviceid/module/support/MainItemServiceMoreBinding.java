/*
 * Inflates one row of a more-services list together with its title text. The parent provides
 * LayoutParams during inflation and receives the row only when attachToParent is true.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.lanrelio.libs.android.main.R;

/**
 * View binding of R.layout.main_item_service_more (a row of the service card's "more" popup).
 */
public final class MainItemServiceMoreBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvTitle;

    private MainItemServiceMoreBinding(View rootView, TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MainItemServiceMoreBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the return value stays the row itself, which the binding wraps.
        View root = inflater.inflate(R.layout.main_item_service_more, parent, false);
        if (attachToParent) parent.addView(root);
        // tvTitle is null if the layout lacks that id.
        return new MainItemServiceMoreBinding(root, root.findViewById(R.id.tv_title));
    }
}
