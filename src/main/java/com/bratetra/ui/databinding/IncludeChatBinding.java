/*
 * Exposes the four views of the include_chat layout, among them a VoiceLineView, plus static
 * factories that inflate the layout or attach to an existing view. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.include_chat. The shorter
 * overloads fill in the default component, and the one-argument inflate also uses a null parent
 * and no attaching.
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

public abstract class IncludeChatBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;

    @NonNull
    public final android.widget.ImageView ivSoftKey;

    @NonNull
    public final android.widget.ImageView ivVoiceMike;

    /**
     * A custom view type from another package; the subclass casts its slot to this type, so a
     * different view there throws ClassCastException at runtime.
     */
    @NonNull
    public final com.lanrelio.mobile.ai.utils.view.VoiceLineView lvVoice;

    /**
     * Fields are assigned in parameter order. ivSoftKey and ivVoiceMike share a type, so swapping
     * them would compile without any warning.
     */
    protected IncludeChatBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout constraintRoot
        , android.widget.ImageView ivSoftKey
        , android.widget.ImageView ivVoiceMike
        , com.lanrelio.mobile.ai.utils.view.VoiceLineView lvVoice
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintRoot = constraintRoot;
        this.ivSoftKey = ivSoftKey;
        this.ivVoiceMike = ivVoiceMike;
        this.lvVoice = lvVoice;
    }

    @NonNull
    public static IncludeChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the parent supplies layout params and receives the view only
        // when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (IncludeChatBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_chat, null, false, component);
    }
    @NonNull
    @Deprecated
    public static IncludeChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both non-deprecated inflate overloads end here, and the cast relies on inflateInternal
        // building the binding for include_chat.
        return (IncludeChatBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_chat, root, attachToRoot, component);
    }
    public static IncludeChatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IncludeChatBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of an include_chat layout, since the binding is
        // looked up for that layout id.
        return (IncludeChatBinding)ViewDataBinding.bind(component, view, R.layout.include_chat);
    }
}
