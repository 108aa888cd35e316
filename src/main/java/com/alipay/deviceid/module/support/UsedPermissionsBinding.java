/*
 * Binds the main_activity_used_system_permissions layout, with a ConstraintLayout root, to its
 * list, toolbar and tips text. bind looks up the three ids in order through
 * ViewBindings.findChildViewById and throws with the resource name of the first missing one.
 * inflate builds the layout and delegates to bind.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrelio.libs.android.base.view.EToolbar;
import com.lanrelio.libs.android.main.R;

public final class UsedPermissionsBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Layout root, returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by R.id.rv_list.
     */
    @NonNull
    public final RecyclerView recyclerList;

    /**
     * Found by R.id.toolbar and cast to EToolbar.
     */
    @NonNull
    public final EToolbar toolbar;

    /**
     * Found by R.id.tv_tips.
     */
    @NonNull
    public final TextView tipsText;

    private UsedPermissionsBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerList, @NonNull EToolbar toolbar,
            @NonNull TextView tipsText) {
        this.rootView = rootView;
        this.recyclerList = recyclerList;
        this.toolbar = toolbar;
        this.tipsText = tipsText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UsedPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's layout_ attributes yield no LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UsedPermissionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root, while parent still
        // supplies LayoutParams.
        View root = inflater.inflate(R.layout.main_activity_used_system_permissions, parent, false);
        // attachToParent true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: if rv_list and toolbar resolve but tv_tips does not, the exception text ends with
     * the resource name of R.id.tv_tips.
     */
    @NonNull
    public static UsedPermissionsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.rv_list;
            RecyclerView recyclerList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recyclerList == null) {
                break missingId;
            }

            id = R.id.toolbar;
            EToolbar toolbar = (EToolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tipsText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tipsText == null) {
                break missingId;
            }

            // The root cast throws ClassCastException unless the layout root is a
            // ConstraintLayout.
            return new UsedPermissionsBinding((ConstraintLayout) rootView, recyclerList, toolbar,
                    tipsText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
