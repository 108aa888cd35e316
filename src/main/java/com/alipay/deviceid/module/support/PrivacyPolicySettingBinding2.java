/*
 * Binds the privacy_ui_adapter_privacy_policy_setting layout: a ConstraintLayout with a title, a
 * description, a switch image, a right icon and a divider. inflate and inflateInto create the view
 * and pass it to bind. bind looks up the five children in order and either builds the binding or
 * throws for the first one that is absent.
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

import valnetor.android.privacy.policy.R;

/**
 * 视图绑定类。
 *
 * <p>布局文件: {@code privacy_ui_adapter_privacy_policy_setting.xml}
 */
public final class PrivacyPolicySettingBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * 描述文本
     */
    @NonNull
    public final AppCompatTextView descText;
    /**
     * 开关视图
     */
    @NonNull
    public final AppCompatImageView switchView;
    /**
     * 标题文本
     */
    @NonNull
    public final AppCompatTextView titleText;
    /**
     * 右侧图标
     */
    @NonNull
    public final AppCompatImageView rightIcon;
    /**
     * 线视图
     */
    @NonNull
    public final View divider;

    /**
     * The parameter order here differs from the order of the field declarations. Callers must pass
     * views by position as listed in this constructor.
     */
    private PrivacyPolicySettingBinding2(@NonNull ConstraintLayout root,
            @NonNull AppCompatImageView rightIcon,
            @NonNull AppCompatImageView switchView,
            @NonNull AppCompatTextView descText,
            @NonNull AppCompatTextView titleText,
            @NonNull View divider) {
        this.root = root;
        this.rightIcon = rightIcon;
        this.switchView = switchView;
        this.descText = descText;
        this.titleText = titleText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PrivacyPolicySettingBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }

    @NonNull
    public static PrivacyPolicySettingBinding2 inflateInto(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the layout root, not parent, is returned for bind, while
        // parent still supplies layout params. parent must be non-null when attachToParent is
        // true.
        View view = inflater.inflate(R.layout.privacy_ui_adapter_privacy_policy_setting, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PrivacyPolicySettingBinding2 bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.ic_right;
            // View.findViewById also checks rootView itself, not only its descendants, so a root
            // carrying ic_right would match.
            AppCompatImageView rightIcon = rootView.findViewById(id);
            if (rightIcon == null) {
                break missingId;
            }

            id = R.id.switchview;
            AppCompatImageView switchView = rootView.findViewById(id);
            if (switchView == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            AppCompatTextView descText = rootView.findViewById(id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.view_line;
            // divider is typed as plain View, so any widget with id view_line satisfies this
            // lookup.
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed. The cast requires the root to be a
            // ConstraintLayout.
            return new PrivacyPolicySettingBinding2((ConstraintLayout) rootView, rightIcon, switchView,
                    descText, titleText, divider);
        }
        // id still holds the lookup that broke out of the block. For example, if tv_desc is
        // missing, the message names tv_desc and tv_title is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
