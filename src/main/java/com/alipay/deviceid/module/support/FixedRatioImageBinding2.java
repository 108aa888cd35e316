/*
 * Binds the lib_sc_style_dd1_item layout, whose root is a FixedRatioView holding one ImageView.
 * inflate and inflateInto build the view and pass it to bind, which finds the image child and
 * wraps both. bind can also wrap a view that was inflated elsewhere.
 */
package com.alipay.deviceid.module.support;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrelio.libs.android.serviceconverge.R;

import valnetor.android.support.widget.fixedratioview.FixedRatioView;

/**
 * 视图绑定类。
 *
 * <p>布局文件: {@code lib_sc_style_dd1_item.xml}
 */
public final class FixedRatioImageBinding2 implements ViewBinding {
    @NonNull
    private final FixedRatioView root;

    /**
     * 图片视图
     */
    @NonNull
    public final ImageView image;

    private FixedRatioImageBinding2(@NonNull FixedRatioView root, @NonNull ImageView image) {
        this.root = root;
        this.image = image;
    }

    @Override
    @NonNull
    public FixedRatioView getRoot() {
        return root;
    }

    @NonNull
    public static FixedRatioImageBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }

    @NonNull
    public static FixedRatioImageBinding2 inflateInto(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout params while still returning
        // the layout's own root, which bind needs. Attaching is done afterwards through addView,
        // so parent must be non-null whenever attachToParent is true.
        View view = inflater.inflate(R.layout.lib_sc_style_dd1_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FixedRatioImageBinding2 bind(@NonNull View rootView) {
        int id = R.id.iv_image;
        // findChildViewById searches only the descendants of rootView. If iv_image is missing, a
        // NullPointerException naming that resource is thrown.
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the layout root to be a FixedRatioView; any other root throws
        // ClassCastException.
        return new FixedRatioImageBinding2((FixedRatioView) rootView, image);
    }
}
