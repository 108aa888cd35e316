/*
 * Inflates one search-hint entry for the home search flipper and keeps the entry and its hint
 * text. It checks that the hint view exists and fails at inflate time instead of leaving a null
 * field.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrelio.libs.android.main.R;

/**
 * View binding of main_item_search_flipper, one entry of the home's search bar flipper: the
 * clickable entry and its text.
 */
public final class MainItemSearchFlipperBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View clickArea;

    @NonNull
    public final TextView tvSearchHint;

    private MainItemSearchFlipperBinding(@NonNull View rootView, @NonNull View clickArea, @NonNull TextView tvSearchHint) {
        this.rootView = rootView;
        this.clickArea = clickArea;
        this.tvSearchHint = tvSearchHint;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MainItemSearchFlipperBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.main_item_search_flipper, null, false);
        TextView text = ViewBindings.findChildViewById(root, R.id.tv_search_hint);
        if (text == null) {
            // The message carries the missing id's resource name, so the crash shows which layout
            // entry is absent.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.tv_search_hint)));
        }
        // The root is passed twice, because the whole entry serves as clickArea.
        return new MainItemSearchFlipperBinding(root, root, text);
    }
}
