/*
 * Binds the face-login mobile-entry layout, either by inflating it (inflate) or by wrapping an
 * already inflated root (bind), and inflate always finishes through bind. bind looks up the four
 * required children in a fixed order and stops at the first one that is absent, so a binding
 * exists only when every field is non-null. The private constructor just stores the views it is
 * given, and getRoot returns the ConstraintLayout root.
 */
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
 * account_login_ui_fragment_alipay_face_input_mobile): the login button, the mobile, close and the
 * welcome text.
 */
public final class AccountLoginUiFragmentAlipayFaceInputMobileBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView btnFaceLogin;
    @NonNull
    public final AppCompatEditText etPhone;
    @NonNull
    public final AppCompatImageView ivClose;
    @NonNull
    public final AppCompatTextView tvWelcomeHint;

    private AccountLoginUiFragmentAlipayFaceInputMobileBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btnFaceLogin, @NonNull AppCompatEditText etPhone,
            @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvWelcomeHint) {
        this.rootView = rootView;
        this.btnFaceLogin = btnFaceLogin;
        this.etPhone = etPhone;
        this.ivClose = ivClose;
        this.tvWelcomeHint = tvWelcomeHint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountLoginUiFragmentAlipayFaceInputMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater build the root's layout
        // parameters from the parent without adding it. The view is added only when attachToParent
        // is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.account_login_ui_fragment_alipay_face_input_mobile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountLoginUiFragmentAlipayFaceInputMobileBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that, when the chain breaks, it holds the id of
        // the first missing view. For example, if btn_face_login and et_phone are found but
        // iv_close is not, id is R.id.iv_close and tv_welcome_hint is never looked up.
        int id = R.id.btn_face_login;
        AppCompatTextView btnFaceLogin = ViewBindings.findChildViewById(rootView, id);
        if (btnFaceLogin != null) {
            id = R.id.et_phone;
            AppCompatEditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone != null) {
                id = R.id.iv_close;
                AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
                if (ivClose != null) {
                    id = R.id.tv_welcome_hint;
                    AppCompatTextView tvWelcomeHint = ViewBindings.findChildViewById(rootView, id);
                    if (tvWelcomeHint != null) {
                        // The cast requires the root element to be a ConstraintLayout, and it runs
                        // only after all four children were found.
                        return new AccountLoginUiFragmentAlipayFaceInputMobileBinding((ConstraintLayout) rootView, btnFaceLogin, etPhone, ivClose, tvWelcomeHint);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message carries getResourceName's
        // package:type/entry form of the missing id.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
