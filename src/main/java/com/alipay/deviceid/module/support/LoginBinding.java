/*
 * Binds a login screen layout rooted in a ConstraintLayout. It holds a text view used as the login
 * button, close and app icons, app-name and welcome texts, and a plain placeholder View. The
 * inflate overloads both end in bind, which checks the six children in order and builds the object
 * only if every one is present.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.lanrelio.libs.android.account.ui.R;

public final class LoginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView loginButton;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final AppCompatImageView appIcon;

    @NonNull
    public final AppCompatTextView appNameText;

    @NonNull
    public final AppCompatTextView welcomeText;

    /**
     * Typed as the base View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View placeholderView;

    private LoginBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView loginButton,
            @NonNull AppCompatImageView closeIcon, @NonNull AppCompatImageView appIcon,
            @NonNull AppCompatTextView appNameText, @NonNull AppCompatTextView welcomeText,
            @NonNull View placeholderView) {
        this.rootView = rootView;
        this.loginButton = loginButton;
        this.closeIcon = closeIcon;
        this.appIcon = appIcon;
        this.appNameText = appNameText;
        this.welcomeText = welcomeText;
        this.placeholderView = placeholderView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with the parent for layout params but not attached. addView below attaches it
        // only when asked, and in that case the parent must not be null.
        View root = inflater.inflate(R.layout.account_login_ui_alipay_login_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up, so that after a break it identifies the first
        // missing child.
        int id;
        // Each failed lookup breaks out of this block to the error path, so a later view is never
        // searched once an earlier one is missing. For example, with the close icon absent, id
        // stays at the close icon ID and the app icon is never checked.
        missingId: {
            id = R.id.btn_alipay_login;
            AppCompatTextView loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            AppCompatImageView appIcon = ViewBindings.findChildViewById(rootView, id);
            if (appIcon == null) {
                break missingId;
            }

            id = R.id.tv_app_name;
            AppCompatTextView appNameText = ViewBindings.findChildViewById(rootView, id);
            if (appNameText == null) {
                break missingId;
            }

            id = R.id.tv_welcome_hint;
            AppCompatTextView welcomeText = ViewBindings.findChildViewById(rootView, id);
            if (welcomeText == null) {
                break missingId;
            }

            id = R.id.view_place;
            View placeholderView = ViewBindings.findChildViewById(rootView, id);
            if (placeholderView == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if it is not a ConstraintLayout.
            return new LoginBinding((ConstraintLayout) rootView, loginButton, closeIcon, appIcon,
                    appNameText, welcomeText, placeholderView);
        }
        // Converts the stored ID into its package:type/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
