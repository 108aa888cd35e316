/*
 * Binds the service category item layout. It inflates the layout, finds a background view, a
 * selected-light view and a title TextView among the root's children, and keeps them with the root
 * FrameLayout. inflate never attaches during inflation; it adds the root to the parent itself when
 * asked, then calls bind. bind throws a NullPointerException naming the first id it cannot find.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.lanrelio.libs.android.main.R;

public final class ServiceCategoryItemBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View background;

    @NonNull
    public final View selectedLightView;

    @NonNull
    public final TextView titleView;

    private ServiceCategoryItemBinding(@NonNull FrameLayout rootView, @NonNull View background,
            @NonNull View selectedLightView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.background = background;
        this.selectedLightView = selectedLightView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ServiceCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent true with a null parent fails at addView, so a parent is required in
     * that case.
     */
    @NonNull
    public static ServiceCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_item_service_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups go through ViewBindings.findChildViewById, which searches the root's children rather
     * than the root itself. The labeled block keeps id at the lookup that failed; for example, a
     * missing R.id.selected_light is the name reported. The root must be a FrameLayout and the
     * third view a TextView, or a cast fails.
     */
    @NonNull
    public static ServiceCategoryItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.background;
            View background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.selected_light;
            View selectedLightView = ViewBindings.findChildViewById(rootView, id);
            if (selectedLightView == null) {
                break missingId;
            }

            id = R.id.tv_service_category;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            return new ServiceCategoryItemBinding((FrameLayout) rootView, background,
                    selectedLightView, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
