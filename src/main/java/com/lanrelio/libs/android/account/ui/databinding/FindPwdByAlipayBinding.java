/*
 * Declares fifteen typed view handles for the find-password layout and the static calls that
 * inflate it or bind an existing tree. The short overloads add
 * DataBindingUtil.getDefaultComponent() and defer to deprecated forms that pass the layout id to
 * ViewDataBinding. ViewDataBinding returns a concrete subclass, since this class is abstract, and
 * that subclass fills every final field through the protected constructor. Callers then read the
 * fields directly. The root ConstraintLayout is one of those public fields, so it can be reached
 * without going through getRoot().
 */
package com.lanrelio.libs.android.account.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alipay.deviceid.module.support.AccountHeaderBinding;
import com.lanrelio.libs.android.account.ui.R;

public abstract class FindPwdByAlipayBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button nextButton;
    /**
     * getRoot() only returns a View, while this field gives the root already typed as
     * ConstraintLayout.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * The two EditText fields are the only inputs exposed; reading and checking their text is left
     * to the caller.
     */
    @NonNull
    public final android.widget.EditText firstEdit;
    @NonNull
    public final android.widget.EditText secondEdit;
    /**
     * Stores the AccountHeaderBinding wrapper made from the included header view.
     */
    @NonNull
    public final AccountHeaderBinding clipHeadInclude;
    /**
     * Icons come in a numbered set of four, matched to constructor parameters by position, not by
     * type.
     */
    @NonNull
    public final android.widget.ImageView firstIcon;
    @NonNull
    public final android.widget.ImageView secondIcon;
    @NonNull
    public final android.widget.ImageView thirdIcon;
    @NonNull
    public final android.widget.ImageView fourthIcon;
    /**
     * Four labels, all TextView, numbered like the icons.
     */
    @NonNull
    public final android.widget.TextView firstLabel;
    @NonNull
    public final android.widget.TextView secondLabel;
    @NonNull
    public final android.widget.TextView thirdLabel;
    @NonNull
    public final android.widget.TextView fourthLabel;
    /**
     * The dividers are plain Views, so only View methods apply to them.
     */
    @NonNull
    public final android.view.View firstDivider;
    @NonNull
    public final android.view.View secondDivider;

    /**
     * Fifteen view arguments follow the three base arguments. Four ImageViews, four TextViews, two
     * EditTexts and two Views share types, so a swapped pair still compiles and silently wires the
     * wrong view. Keep the argument order in step with the assignments below.
     */
    protected FindPwdByAlipayBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button nextButton, androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.widget.EditText firstEdit, android.widget.EditText secondEdit, AccountHeaderBinding clipHeadInclude, android.widget.ImageView firstIcon, android.widget.ImageView secondIcon, android.widget.ImageView thirdIcon, android.widget.ImageView fourthIcon, android.widget.TextView firstLabel, android.widget.TextView secondLabel, android.widget.TextView thirdLabel, android.widget.TextView fourthLabel, android.view.View firstDivider, android.view.View secondDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nextButton = nextButton;
        this.rootLayout = rootLayout;
        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
        this.clipHeadInclude = clipHeadInclude;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
    }

    @NonNull
    public static FindPwdByAlipayBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FindPwdByAlipayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false creates the tree without adding it anywhere.
        return ViewDataBinding.<FindPwdByAlipayBinding>inflateInternal(inflater, R.layout.account_activity_findpwd_byalipay, null, false, bindingComponent);
    }

    @NonNull
    public static FindPwdByAlipayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root gives layout params; attachToRoot true also adds the tree to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FindPwdByAlipayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FindPwdByAlipayBinding>inflateInternal(inflater, R.layout.account_activity_findpwd_byalipay, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FindPwdByAlipayBinding bind(@NonNull View view) {
        // Wraps an already inflated view, which must be the root of this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FindPwdByAlipayBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The base bind returns ViewDataBinding, hence the cast; the layout id selects the binding
        // to build.
        return (FindPwdByAlipayBinding)bind(bindingComponent, view, R.layout.account_activity_findpwd_byalipay);
    }
}
