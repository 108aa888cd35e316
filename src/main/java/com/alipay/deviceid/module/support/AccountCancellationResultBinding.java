/*
 * Inflates the cancellation result layout with no parent and looks up its six child views once, in
 * the private constructor, keeping them as final fields next to the LinearLayout root. inflate is
 * the only way to get an instance, and getRoot hands that root back for the caller to place.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import valnetor.android.unregister.R;

/**
 * Binds unregister_activity_account_cancellation_result, the cancellation's result page: the
 * status icon, title and message, the primary action and the re-apply button.
 */
public final class AccountCancellationResultBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivLeft;
    @NonNull
    public final ImageView ivStatus;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvMessage;
    @NonNull
    public final Button btnPrimary;
    @NonNull
    public final Button btnApplyOne;

    /**
     * The cast requires the layout's top element to be a LinearLayout, and each child is found by
     * its id only here, so the fields keep pointing at the views of this one inflation.
     */
    private AccountCancellationResultBinding(@NonNull View root) {
        this.rootView = (LinearLayout) root;
        this.ivLeft = root.findViewById(R.id.iv_left);
        this.ivStatus = root.findViewById(R.id.iv_status);
        this.tvTitle = root.findViewById(R.id.tv_title);
        this.tvMessage = root.findViewById(R.id.tv_message);
        this.btnPrimary = root.findViewById(R.id.btn_primary);
        this.btnApplyOne = root.findViewById(R.id.btn_apply_one);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountCancellationResultBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed and attachToRoot is false, so the root is not added anywhere and its
        // XML layout parameters are not resolved against a parent; placing the returned view is up
        // to the caller.
        return new AccountCancellationResultBinding(
                inflater.inflate(R.layout.unregister_activity_account_cancellation_result, null, false));
    }
}
