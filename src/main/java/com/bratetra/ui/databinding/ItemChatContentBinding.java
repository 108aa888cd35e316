/*
 * Provides typed access to the item_chat_content layout's RecyclerView and TextView, plus static
 * factories for it. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.item_chat_content, and each bind overload ends in ViewDataBinding.bind with the same
 * id. The default component is filled in wherever none is given. Subclasses must locate both views
 * and pass them to the constructor.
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

public abstract class ItemChatContentBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvContent;

    @NonNull
    public final android.widget.TextView tvContent;

    /**
     * The two arguments are stored as given; their types differ, so a swapped order would not
     * compile.
     */
    protected ItemChatContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rvContent
        , android.widget.TextView tvContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvContent = rvContent;
        this.tvContent = tvContent;
    }

    @NonNull
    public static ItemChatContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent supplies layout params and receives the inflated view only when attachToRoot
        // is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemChatContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, leaving the placement of getRoot() to the
        // caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemChatContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemChatContentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_content, null, false, component);
    }
    @NonNull
    @Deprecated
    public static ItemChatContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every non-deprecated inflate ends here; the cast relies on inflateInternal building the
        // binding for item_chat_content.
        return (ItemChatContentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_content, root, attachToRoot, component);
    }
    public static ItemChatContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemChatContentBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of an item_chat_content layout, since the lookup
        // uses that layout id.
        return (ItemChatContentBinding)ViewDataBinding.bind(component, view, R.layout.item_chat_content);
    }
}
