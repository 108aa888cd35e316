/*
 * Binds the five login-way text views found under a page's root, and keeps that root as its own.
 * There is no inflate, because the layout arrives as part of its page. bind looks up the ids in a
 * fixed order through one array and fails on the first missing view, so a built binding always has
 * every field set.
 */
package com.alipay.deviceid.module.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.lanrelio.libs.android.account.ui.R;

/**
 * The other login ways under each login page (layout account_login_ui_include_bottom_login_way,
 * included in the page): Alipay, SMS code, password, face and WeChat. Bound against the page's
 * root.
 */
public final class BottomLoginWayBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final AppCompatTextView tvLoginWayAlipay;
    @NonNull
    public final AppCompatTextView tvLoginWayCode;
    @NonNull
    public final AppCompatTextView tvLoginWayPassword;
    @NonNull
    public final AppCompatTextView tvLoginWayFace;
    /** The WeChat way (its callers hand it to the WeChat authorization). */
    @NonNull
    public final AppCompatTextView tvLoginWayWechat;

    private BottomLoginWayBinding(@NonNull View rootView, @NonNull AppCompatTextView tvLoginWayAlipay,
            @NonNull AppCompatTextView tvLoginWayCode, @NonNull AppCompatTextView tvLoginWayPassword,
            @NonNull AppCompatTextView tvLoginWayFace, @NonNull AppCompatTextView tvLoginWayWechat) {
        this.rootView = rootView;
        this.tvLoginWayAlipay = tvLoginWayAlipay;
        this.tvLoginWayCode = tvLoginWayCode;
        this.tvLoginWayPassword = tvLoginWayPassword;
        this.tvLoginWayFace = tvLoginWayFace;
        this.tvLoginWayWechat = tvLoginWayWechat;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomLoginWayBinding bind(@NonNull View rootView) {
        // The index order must match the constructor's parameters, from views[0] as
        // tv_login_way_alipay to views[4] as tv_login_way_wechat. Reordering one without the other
        // swaps fields.
        int[] ids = {R.id.tv_login_way_alipay, R.id.tv_login_way_code, R.id.tv_login_way_password,
                R.id.tv_login_way_face, R.id.tv_login_way_wechat};
        AppCompatTextView[] views = new AppCompatTextView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // Binding stops at the first gap: if tv_login_way_code (index 1) is missing, the
            // exception names it and indices 2 to 4 are never searched.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // Reached only after all five lookups succeeded.
        return new BottomLoginWayBinding(rootView, views[0], views[1], views[2], views[3], views[4]);
    }
}
