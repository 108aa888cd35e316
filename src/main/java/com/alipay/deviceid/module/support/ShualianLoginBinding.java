/*
 * Binds the account_login_ui_shualian_login_fragment layout: a ConstraintLayout root with a login
 * button, a close icon, welcome and login hint texts, a mobile text, a change-mobile text and a
 * placeholder view. inflate and inflateInto create the view and hand it to bind. bind resolves the
 * seven children in a fixed order and either builds the binding or throws, naming the first child
 * not found.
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

/**
 * 视图绑定类。
 * <p>
 * 布局文件: <code>account_login_ui_shualian_login_fragment.xml</code>
 */
public final class ShualianLoginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * 占位视图
     */
    @NonNull
    public final View placeView;
    /**
     * 刷脸登录按钮
     */
    @NonNull
    public final AppCompatTextView loginButton;
    /**
     * 关闭按钮
     */
    @NonNull
    public final AppCompatImageView closeIcon;
    /**
     * 更换手机号
     */
    @NonNull
    public final AppCompatTextView changeMobileText;
    /**
     * 登录提示文本
     */
    @NonNull
    public final AppCompatTextView loginHintText;
    /**
     * 手机号
     */
    @NonNull
    public final AppCompatTextView mobileText;
    /**
     * 欢迎提示文本
     */
    @NonNull
    public final AppCompatTextView welcomeHintText;

    /**
     * Parameter order differs from field order: placeView comes last here but is declared first
     * among the fields, so callers must follow this list.
     */
    private ShualianLoginBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView loginButton,
            @NonNull AppCompatImageView closeIcon, @NonNull AppCompatTextView changeMobileText,
            @NonNull AppCompatTextView loginHintText,
            @NonNull AppCompatTextView mobileText, @NonNull AppCompatTextView welcomeHintText,
            @NonNull View placeView) {
        this.root = root;
        this.loginButton = loginButton;
        this.closeIcon = closeIcon;
        this.changeMobileText = changeMobileText;
        this.loginHintText = loginHintText;
        this.mobileText = mobileText;
        this.welcomeHintText = welcomeHintText;
        this.placeView = placeView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ShualianLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflateInto with no parent, so the view gets no parent layout params and is not
        // attached.
        return inflateInto(inflater, null, false);
    }

    @NonNull
    public static ShualianLoginBinding inflateInto(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root that bind casts, not
        // parent.
        View view = inflater.inflate(R.layout.account_login_ui_shualian_login_fragment, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ShualianLoginBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so that, after a break, it names the lookup that failed.
        int id;
        missingId:
        {
            // Lookups stop at the first miss. For example, if btn_shualian_login and iv_close are
            // found but tv_change_mobile is not, the exception names tv_change_mobile and the last
            // four ids are never searched.
            id = R.id.btn_shualian_login;
            AppCompatTextView loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.tv_change_mobile;
            AppCompatTextView changeMobileText = ViewBindings.findChildViewById(rootView, id);
            if (changeMobileText == null) {
                break missingId;
            }

            id = R.id.tv_login_hint;
            AppCompatTextView loginHintText = ViewBindings.findChildViewById(rootView, id);
            if (loginHintText == null) {
                break missingId;
            }

            id = R.id.tv_mobile;
            AppCompatTextView mobileText = ViewBindings.findChildViewById(rootView, id);
            if (mobileText == null) {
                break missingId;
            }

            id = R.id.tv_welcome_hint;
            AppCompatTextView welcomeHintText = ViewBindings.findChildViewById(rootView, id);
            if (welcomeHintText == null) {
                break missingId;
            }

            // placeView is typed as plain View, so any widget with id view_place passes this
            // lookup.
            id = R.id.view_place;
            View placeView = ViewBindings.findChildViewById(rootView, id);
            if (placeView == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed. The cast requires a ConstraintLayout
            // root.
            return new ShualianLoginBinding((ConstraintLayout) rootView, loginButton, closeIcon,
                    changeMobileText, loginHintText, mobileText, welcomeHintText, placeView);
        }
        // getResourceName turns the failing id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
