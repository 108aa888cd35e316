/*
 * Binds the three views of the login layout to typed fields after checking that each one exists.
 * bind looks up each child by resource id in a fixed order and stops at the first miss, reporting
 * that id's resource name. inflate adds the layout directly into the given parent and binds
 * against that parent, so getRoot returns the parent itself.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;

import com.lanrelio.libs.android.account.ui.R;

import java.util.Objects;

public final class AlipayLoginBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    public final @NonNull AppCompatTextView btnAlipayLogin;

    public final @NonNull LinearLayout llAlipayLogin;

    public final @NonNull AppCompatTextView tvAlipayOtherLogin;

    private AlipayLoginBinding(
        @NonNull View rootView,
        @NonNull AppCompatTextView btnAlipayLogin,
        @NonNull LinearLayout llAlipayLogin,
        @NonNull AppCompatTextView tvAlipayOtherLogin
    ) {
        this.rootView = rootView;
        this.btnAlipayLogin = btnAlipayLogin;
        this.llAlipayLogin = llAlipayLogin;
        this.tvAlipayOtherLogin = tvAlipayOtherLogin;
    }

    @Override
    public @NonNull View getRoot() {
        return this.rootView;
    }

    /**
     * Checks btn_alipay_login, then ll_alipay_login, then tv_alipay_other_login. id always holds
     * the last id tried, so the exception names the first view that was absent.
     */
    public static @NonNull AlipayLoginBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.btn_alipay_login;
            AppCompatTextView btnAlipayLogin = ViewBindings.findChildViewById(view, id);
            if (btnAlipayLogin != null) {
                id = R.id.ll_alipay_login;
                LinearLayout llAlipayLogin = ViewBindings.findChildViewById(view, id);
                if (llAlipayLogin != null) {
                    id = R.id.tv_alipay_other_login;
                    AppCompatTextView tvAlipayOtherLogin = ViewBindings.findChildViewById(view, id);
                    if (tvAlipayOtherLogin != null) {
                        return new AlipayLoginBinding(view, btnAlipayLogin, llAlipayLogin, tvAlipayOtherLogin);
                    }
                }
            }
            // Reached only when some lookup returned null; leaving the block leads to the throw
            // below.
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static @NonNull AlipayLoginBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches the inflated views to parent, so the children are
        // searched under parent and parent becomes the binding's root.
        inflater.inflate(R.layout.account_login_ui_layout_alipay_login, parent);
        return bind(parent);
    }
}
