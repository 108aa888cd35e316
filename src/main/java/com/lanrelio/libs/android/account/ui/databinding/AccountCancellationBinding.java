/*
 * Declares the typed view handles for the main_activity_account_cancellation layout and the static
 * calls that inflate it or attach to an existing view tree. The short inflate and bind overloads
 * fill in DataBindingUtil.getDefaultComponent() and forward to their deprecated twins. Those twins
 * pass the layout id to ViewDataBinding, which returns a concrete subclass, since this class is
 * abstract. That subclass hands every view to the protected constructor, so the public final
 * fields are set once construction returns and never change.
 */
package com.lanrelio.libs.android.account.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class AccountCancellationBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final com.google.android.material.button.MaterialButton nextButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView cancelIcon;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView cancelRecyclerView;
    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView aggressText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView aggressmentText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tipsText;

    /**
     * _localFieldCount goes straight to ViewDataBinding; AccountCancellationBindingImpl passes 0.
     * Argument order must match the assignments below. aggressText, aggressmentText and tipsText
     * are all AppCompatTextView, so swapping two of them still compiles but wires the wrong view
     * to the field.
     */
    protected AccountCancellationBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.appbar.AppBarLayout appBar, com.google.android.material.button.MaterialButton nextButton, androidx.constraintlayout.widget.ConstraintLayout contentLayout, androidx.appcompat.widget.AppCompatImageView cancelIcon, androidx.recyclerview.widget.RecyclerView cancelRecyclerView, com.google.android.material.appbar.MaterialToolbar toolbar, androidx.appcompat.widget.AppCompatTextView aggressText, androidx.appcompat.widget.AppCompatTextView aggressmentText, androidx.appcompat.widget.AppCompatTextView tipsText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.nextButton = nextButton;
        this.contentLayout = contentLayout;
        this.cancelIcon = cancelIcon;
        this.cancelRecyclerView = cancelRecyclerView;
        this.toolbar = toolbar;
        this.aggressText = aggressText;
        this.aggressmentText = aggressmentText;
        this.tipsText = tipsText;
    }

    /**
     * With no parent, the root element's layout params are not resolved against a container; use
     * the three-argument overload when a parent's params matter.
     */
    @NonNull
    public static AccountCancellationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AccountCancellationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null root with attachToRoot false leaves the new tree detached; the caller adds
        // binding.getRoot() wherever it belongs.
        return ViewDataBinding.<AccountCancellationBinding>inflateInternal(inflater, com.lanrelio.libs.android.account.ui.R.layout.main_activity_account_cancellation, null, false, bindingComponent);
    }

    /**
     * root supplies layout params for the inflated root view; when attachToRoot is true the tree
     * is also added to root.
     */
    @NonNull
    public static AccountCancellationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AccountCancellationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<AccountCancellationBinding>inflateInternal(inflater, com.lanrelio.libs.android.account.ui.R.layout.main_activity_account_cancellation, root, attachToRoot, bindingComponent);
    }

    /**
     * Wraps a view tree that is already inflated instead of creating a new one; the view must be
     * the root of main_activity_account_cancellation.
     */
    @NonNull
    public static AccountCancellationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AccountCancellationBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // ViewDataBinding.bind returns the base type, so the cast is needed; the layout id tells
        // the library which binding to build for the view.
        return (AccountCancellationBinding)bind(bindingComponent, view, com.lanrelio.libs.android.account.ui.R.layout.main_activity_account_cancellation);
    }
}
