package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.lanrelio.libs.android.account.ui.R;

/**
 * Binding of the face login page that asks for the mobile (layout
 * account_login_ui_fragment_alipay_face_input_mobile): b the login button, c the mobile, d close,
 * e the welcome text.
 */
public final class AccountLoginUiFragmentAlipayFaceInputMobileBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout a;
    @NonNull
    public final AppCompatTextView b;
    @NonNull
    public final AppCompatEditText c;
    @NonNull
    public final AppCompatImageView d;
    @NonNull
    public final AppCompatTextView e;

    private AccountLoginUiFragmentAlipayFaceInputMobileBinding(@NonNull ConstraintLayout a, @NonNull AppCompatTextView b, @NonNull AppCompatEditText c,
            @NonNull AppCompatImageView d, @NonNull AppCompatTextView e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return a;
    }

    @NonNull
    public static AccountLoginUiFragmentAlipayFaceInputMobileBinding d(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.account_login_ui_fragment_alipay_face_input_mobile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return a(root);
    }

    @NonNull
    public static AccountLoginUiFragmentAlipayFaceInputMobileBinding a(@NonNull View rootView) {
        int id = R.id.btn_face_login;
        AppCompatTextView b = ViewBindings.findChildViewById(rootView, id);
        if (b != null) {
            id = R.id.et_phone;
            AppCompatEditText c = ViewBindings.findChildViewById(rootView, id);
            if (c != null) {
                id = R.id.iv_close;
                AppCompatImageView d = ViewBindings.findChildViewById(rootView, id);
                if (d != null) {
                    id = R.id.tv_welcome_hint;
                    AppCompatTextView e = ViewBindings.findChildViewById(rootView, id);
                    if (e != null) {
                        return new AccountLoginUiFragmentAlipayFaceInputMobileBinding((ConstraintLayout) rootView, b, c, d, e);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
