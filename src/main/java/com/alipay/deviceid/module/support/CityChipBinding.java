/*
 * Binds a one-view layout whose root is itself a MaterialTextView, so the root and the chip field
 * hold the same view. inflate inflates lib_city_roaming_item_city_chip and passes the result to
 * bind, which does no child lookups.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textview.MaterialTextView;
import com.lanrelio.libs.android.cityroaming.R;

public final class CityChipBinding implements ViewBinding {
    @NonNull
    private final MaterialTextView rootView;

    @NonNull
    public final MaterialTextView chip;

    private CityChipBinding(@NonNull MaterialTextView rootView, @NonNull MaterialTextView chip) {
        this.rootView = rootView;
        this.chip = chip;
    }

    @Override
    @NonNull
    public MaterialTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static CityChipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CityChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so that the returned view is the chip itself; it is then
        // attached by hand only when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.lib_city_roaming_item_city_chip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CityChipBinding bind(@NonNull View rootView) {
        // The only check is for a null root. The cast below throws ClassCastException if the root
        // is not a MaterialTextView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        MaterialTextView chip = (MaterialTextView) rootView;

        // The same object is passed as both root and chip.
        return new CityChipBinding((MaterialTextView) rootView, chip);
    }
}
