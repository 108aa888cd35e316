package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrelio.libs.android.serviceconverge.R;

import java.util.Objects;

/**
 * The layout's root view is itself the TextView, so there is no child lookup and nothing can be
 * reported missing.
 */
public final class TextViewBinding implements androidx.viewbinding.ViewBinding {
    @NonNull private final TextView root;

    @NonNull public final TextView textView;

    @NonNull public static TextViewBinding bind(@NonNull View rootView) {
        // Fails with a message naming rootView before the cast. A non-TextView root still throws
        // ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
        TextView textView = (TextView) rootView;
        // root and textView are the same object. Either field reaches the same view.
        return new TextViewBinding((TextView) rootView, textView);
    }

    @NonNull public static TextViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    /**
     * Inflates the layout and adds it to {@link android.view.ViewGroup} {@param parent}.
     *
     * @param inflater the {@link android.view.LayoutInflater} instance.
     * @param parent the parent layout that the inflated layout can be added to.
     * @param attachToParent whether or not the inflated layout should be added to the parent.
     * @return the bound binding instance.
     */
    @NonNull public static TextViewBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so parent only supplies layout params. attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.lib_sc_style_j03, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private TextViewBinding(@NonNull TextView root, @NonNull TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return root;
    }
}
