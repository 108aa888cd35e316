/*
 * Gives typed access to nine parts of the account_e_activity_personinfo layout, among them a
 * CircleImageView avatar, icon and arrow images, label, value and hint texts, two divider views
 * and infoRow, which is itself an AccountHeaderBinding rather than a view, plus a bindable
 * nickname String. Reading nickname returns the stored field, while writing it goes through an
 * abstract setter that a subclass provides. Static inflate and bind overloads resolve to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id.
 */
package com.lanrelio.libs.android.account.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alipay.deviceid.module.support.AccountHeaderBinding;
import com.lanrelio.libs.android.account.ui.R;
import valnetor.android.advert.view.CircleImageView;

public abstract class ActivityPersonInfoBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView ivAvatar;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final AccountHeaderBinding infoRow;

    /**
     * May be null; the getter passes it back as stored.
     */
    @Bindable
    protected String nickname;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvValue;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerBottom;

    /**
     * The parameter order differs from the field declaration order, with infoRow second and the
     * dividers last, so a subclass must pass views in this order, not in the order the fields
     * appear above.
     */
    protected ActivityPersonInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CircleImageView ivAvatar, AccountHeaderBinding infoRow, ImageView ivArrow,
            ImageView ivIcon, TextView tvLabel, TextView tvValue, TextView tvHint, View dividerTop,
            View dividerBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.infoRow = infoRow;
        this.ivArrow = ivArrow;
        this.ivIcon = ivIcon;
        this.tvLabel = tvLabel;
        this.tvValue = tvValue;
        this.tvHint = tvHint;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }

    /**
     * Accepts null; the concrete binding decides how the value is stored and applied.
     */
    public abstract void setNickname(@Nullable String value);

    @Nullable
    public String getNickname() {
        return this.nickname;
    }

    /**
     * Default component; with attachToRoot false the parent only provides layout parameters.
     */
    @NonNull
    public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal inflates account_e_activity_personinfo and returns the binding made for it.
     */
    @Deprecated
    @NonNull
    public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityPersonInfoBinding>inflateInternal(inflater, R.layout.account_e_activity_personinfo, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityPersonInfoBinding>inflateInternal(inflater, R.layout.account_e_activity_personinfo, null, false, component);
    }

    public static ActivityPersonInfoBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the binding the library returns for view under this layout id.
     */
    @Deprecated
    public static ActivityPersonInfoBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityPersonInfoBinding)bind(component, view, R.layout.account_e_activity_personinfo);
    }
}
