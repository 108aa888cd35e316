/*
 * Holds typed references to one reason row's views, so the list's code can read and set them
 * directly. inflate is the only way to build it: it inflates the row, adds it to the parent if
 * asked, and looks up the five children by id.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import valnetor.android.unregister.R;

/**
 * Binds unregister_item_logoff_reason, one reason of the cancellation's reason list: the
 * selection mark, the reason, clReason the explanation box (its text and its length).
 */
public final class UnregisterItemLogoffReasonBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout clReason;
    @NonNull
    public final EditText etReason;
    @NonNull
    public final ImageView ivSelect;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvReason;

    private UnregisterItemLogoffReasonBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clReason, @NonNull EditText etReason,
            @NonNull ImageView ivSelect, @NonNull TextView tvCount, @NonNull TextView tvReason) {
        this.rootView = rootView;
        this.clReason = clReason;
        this.etReason = etReason;
        this.ivSelect = ivSelect;
        this.tvCount = tvCount;
        this.tvReason = tvReason;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UnregisterItemLogoffReasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; the row is added here instead. That way root is
        // the row layout and not the parent, which the cast below depends on.
        View root = inflater.inflate(R.layout.unregister_item_logoff_reason, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is cast to LinearLayout, so the layout's top element must be one; the children
        // are looked up only inside this row.
        return new UnregisterItemLogoffReasonBinding((LinearLayout) root, root.findViewById(R.id.cl_reason), root.findViewById(R.id.et_reason),
                root.findViewById(R.id.iv_select), root.findViewById(R.id.tv_count), root.findViewById(R.id.tv_reason));
    }
}
