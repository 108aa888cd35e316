/*
 * Gives typed access to the include_chat_select layout, which nests an include_chat layout whose
 * binding is held as includeChat, alongside an input field, an icon and a title. The static
 * inflate and bind overloads all resolve to R.layout.include_chat_select. The shorter ones supply
 * the default component and, where it is absent, a null parent with attachToRoot false.
 */
package com.bratetra.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratetra.ui.R;

public abstract class IncludeChatSelectBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;

    @NonNull
    public final android.widget.EditText etInput;

    /**
     * A child binding rather than a view, so the nested views are reached through it, e.g.
     * includeChat.ivSoftKey; the subclass supplies the instance.
     */
    @NonNull
    public final IncludeChatBinding includeChat;

    @NonNull
    public final android.widget.ImageView ivSelectIcon;

    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Assigns the five references in parameter order; beyond them, the class keeps only what
     * ViewDataBinding receives.
     */
    protected IncludeChatSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout constraintRoot
        , android.widget.EditText etInput
        , com.bratetra.ui.databinding.IncludeChatBinding includeChat
        , android.widget.ImageView ivSelectIcon
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintRoot = constraintRoot;
        this.etInput = etInput;
        this.includeChat = includeChat;
        this.ivSelectIcon = ivSelectIcon;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static IncludeChatSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Defaults the component so callers don't need to pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeChatSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeChatSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Fixes the parent to null and attachToRoot to false, so the returned root is not placed
        // in any hierarchy.
        return (IncludeChatSelectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_chat_select, null, false, component);
    }
    @NonNull
    @Deprecated
    public static IncludeChatSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated layout is added to root; the cast relies on
        // inflateInternal building the include_chat_select binding.
        return (IncludeChatSelectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_chat_select, root, attachToRoot, component);
    }
    public static IncludeChatSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IncludeChatSelectBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of an include_chat_select layout, since the lookup
        // uses that layout id.
        return (IncludeChatSelectBinding)ViewDataBinding.bind(component, view, R.layout.include_chat_select);
    }
}
