/*
 * Binds the views of a phone login layout whose root is a view supplied by the caller. inflate
 * adds the layout's contents straight into parent and then binds parent itself. bind needs four
 * children: a login text, a phone edit field, a container and an alternate login text. It throws
 * with the name of the first id it cannot find.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;

import com.lanrelio.libs.android.account.ui.R;

import java.util.Objects;

public final class FaceInputMobileLoginBinding implements ViewBinding {
    /**
     * The view passed to bind. After inflate this is the caller's parent container, not a view
     * created from the layout.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final AppCompatTextView btnFaceInputLogin;
    @NonNull
    public final AppCompatEditText etPhone;
    @NonNull
    public final LinearLayout llFaceInputLogin;
    @NonNull
    public final AppCompatTextView tvFaceInputOtherLogin;

    private FaceInputMobileLoginBinding(@NonNull final View rootView, @NonNull final AppCompatTextView btnFaceInputLogin, @NonNull final AppCompatEditText etPhone, @NonNull final LinearLayout llFaceInputLogin, @NonNull final AppCompatTextView tvFaceInputOtherLogin) {
        this.rootView = rootView;
        this.btnFaceInputLogin = btnFaceInputLogin;
        this.etPhone = etPhone;
        this.llFaceInputLogin = llFaceInputLogin;
        this.tvFaceInputOtherLogin = tvFaceInputOtherLogin;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FaceInputMobileLoginBinding inflate(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup parent) {
        // The layout is added into parent, so a null parent fails here at once with a
        // NullPointerException whose message is "parent".
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches the inflated views to parent, and bind then searches
        // parent's children for the ids.
        inflater.inflate(R.layout.account_login_ui_layout_face_input_mobile_login, parent);
        return bind(parent);
    }

    @NonNull
    public static FaceInputMobileLoginBinding bind(@NonNull final View rootView) {
        // id is reassigned before each of the four lookups, so the error below names the first
        // view that is absent.
        int id = R.id.btn_face_input_login;
        final AppCompatTextView btnFaceInputLogin = ViewBindings.findChildViewById(rootView, id);
        if (btnFaceInputLogin != null) {
            id = R.id.et_phone;
            final AppCompatEditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone != null) {
                id = R.id.ll_face_input_login;
                final LinearLayout llFaceInputLogin = ViewBindings.findChildViewById(rootView, id);
                if (llFaceInputLogin != null) {
                    id = R.id.tv_face_input_other_login;
                    final AppCompatTextView tvFaceInputOtherLogin = ViewBindings.findChildViewById(rootView, id);
                    if (tvFaceInputOtherLogin != null) {
                        return new FaceInputMobileLoginBinding(rootView, btnFaceInputLogin, etPhone, llFaceInputLogin, tvFaceInputOtherLogin);
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
