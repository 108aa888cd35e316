/*
 * Binds a layout whose root view is itself a WeatherFlipper. bind casts that root and stores it as
 * both root and flipper, so the two fields always refer to the same object.
 */
package com.alipay.deviceid.module.support;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrelio.libs.android.serviceconverge.R;
import com.lanrelio.libs.android.serviceconverge.styles.cards.WeatherFlipper;

import java.util.Objects;

public final class WeatherFlipperBinding implements ViewBinding {
    @NonNull
    private final WeatherFlipper root;
    @NonNull
    public final WeatherFlipper flipper;

    private WeatherFlipperBinding(@NonNull final WeatherFlipper root, @NonNull final WeatherFlipper flipper) {
        this.root = root;
        this.flipper = flipper;
    }

    @Override
    @NonNull
    public WeatherFlipper getRoot() {
        return this.root;
    }

    @NonNull
    public static WeatherFlipperBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WeatherFlipperBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is false, so root stays the inflated flipper. parent must be non-null if
        // attachToParent is true.
        final View root = inflater.inflate(R.layout.lib_sc_style_a01, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WeatherFlipperBinding bind(@NonNull final View rootView) {
        // A null rootView fails here with a NullPointerException naming rootView. A view that is
        // not a WeatherFlipper fails at the cast below with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");

        final WeatherFlipper flipper = (WeatherFlipper) rootView;

        return new WeatherFlipperBinding(flipper, flipper);
    }
}
