/*
 * Binds the lib_sc_style_a03 layout, a ConstraintLayout root with a weather image, a description
 * text and a background view. inflate and inflateInto create the view and hand it to bind. bind
 * resolves the three children in order and either returns the binding or throws, naming the first
 * child not found.
 */
package com.alipay.deviceid.module.support;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanrelio.libs.android.serviceconverge.R;

/**
 * 视图绑定类。
 * <p>
 * 布局文件: <code>lib_sc_style_a03.xml</code>
 */
public final class WeatherCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /** 卡片背景视图。 */
    @NonNull
    public final View background;
    /** 天气图标。 */
    @NonNull
    public final ImageView image;
    /** 天气描述文字。 */
    @NonNull
    public final TextView weatherDesc;

    /**
     * Parameter order is image, weatherDesc, background, which differs from the order of the field
     * declarations.
     */
    private WeatherCardBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView image,
            @NonNull TextView weatherDesc,
            @NonNull View background
    ) {
        this.root = root;
        this.image = image;
        this.weatherDesc = weatherDesc;
        this.background = background;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static WeatherCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }

    @NonNull
    public static WeatherCardBinding inflateInto(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false so that bind receives the layout root rather than parent. When
        // attachToParent is true, parent must be non-null for addView.
        View view = inflater.inflate(R.layout.lib_sc_style_a03, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static WeatherCardBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookups stop at the first miss. For example, if iv_image is present but
            // tv_weather_desc is not, id stays at R.id.tv_weather_desc for the message and
            // view_background is never searched.
            id = R.id.iv_image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.tv_weather_desc;
            TextView weatherDesc = ViewBindings.findChildViewById(rootView, id);
            if (weatherDesc == null) {
                break missingId;
            }

            id = R.id.view_background;
            View background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed. The cast requires the root to be a
            // ConstraintLayout.
            return new WeatherCardBinding((ConstraintLayout) rootView, image, weatherDesc, background);
        }

        // Converts the failing id to its resource name so the exception says which child the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
