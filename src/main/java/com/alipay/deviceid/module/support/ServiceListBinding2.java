/*
 * Binds a ConstraintLayout holding a constraint Group, a RecyclerView list of services and a
 * StyleTitleView title. inflate creates the layout and passes its root to bind. bind looks up the
 * three children in order and builds the object only if all exist. Otherwise it throws with the
 * name of the first missing one.
 */
package com.alipay.deviceid.module.support;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrelio.libs.android.serviceconverge.R;

import valnetor.android.serviceconverge.widget.styletitleview.StyleTitleView;

public final class ServiceListBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Group contentGroup;

    @NonNull
    public final RecyclerView serviceList;

    @NonNull
    public final StyleTitleView titleView;

    private ServiceListBinding2(@NonNull ConstraintLayout rootView, @NonNull Group contentGroup,
            @NonNull RecyclerView serviceList, @NonNull StyleTitleView titleView) {
        this.rootView = rootView;
        this.contentGroup = contentGroup;
        this.serviceList = serviceList;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ServiceListBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ServiceListBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given for layout params only. Attachment happens below via addView, which
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.lib_sc_style_h01, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ServiceListBinding2 bind(@NonNull View rootView) {
        // Reassigned before each lookup, so after a break it still holds the ID that was not
        // found. For example, it holds the list ID when the group exists but the list does not.
        int id;
        missingId: {
            id = R.id.group_all_views;
            Group contentGroup = ViewBindings.findChildViewById(rootView, id);
            if (contentGroup == null) {
                break missingId;
            }

            id = R.id.rv_service_list;
            RecyclerView serviceList = ViewBindings.findChildViewById(rootView, id);
            if (serviceList == null) {
                break missingId;
            }

            id = R.id.stv;
            StyleTitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new ServiceListBinding2((ConstraintLayout) rootView, contentGroup, serviceList,
                    titleView);
        }
        // Builds the message from the resource name, in package:type/entry form, rather than the
        // raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
