/*
 * Inflates the lib_sc_style_d09 layout and looks up a Group, a RecyclerView and a StyleTitleView
 * inside it. It then wraps them with the root, which is cast to ConstraintLayout. The bind method
 * is the single place that resolves views, and inflate and inflateAttached both end in it. If any
 * lookup fails, bind throws a NullPointerException that names the first missing resource id.
 */
package com.alipay.deviceid.module.support;

import androidx.viewbinding.ViewBindings;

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

public final class StyleTitleListBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Holds the inflated layout root that getRoot returns.
     */
    @NonNull private final ConstraintLayout root;

    @NonNull public final Group group;

    @NonNull public final RecyclerView recyclerView;

    @NonNull public final StyleTitleView styleTitleView;

    /**
     * The labeled block lets any failed lookup jump to the shared error path. The id is assigned
     * before each search, so after a break it still names the view that was not found.
     */
    @NonNull public static StyleTitleListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The views are looked up in order: group, then list, then title view. If more than
            // one is missing, the error reports the earliest in that order.
            id = R.id.group_all_views;
            Group group = (Group) ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.stv;
            StyleTitleView styleTitleView = (StyleTitleView) ViewBindings.findChildViewById(rootView, id);
            if (styleTitleView == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout, or this cast throws ClassCastException
            // before any binding is returned.
            return new StyleTitleListBinding((ConstraintLayout) rootView, group, recyclerView, styleTitleView);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull public static StyleTitleListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the root to a view
        // tree itself.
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
    @NonNull public static StyleTitleListBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so the inflater never adds the view. The parent, when
        // given, only supplies layout parameters.
        View root = inflater.inflate(R.layout.lib_sc_style_d09, parent, false);
        if (attachToParent) {
            // This adds the view explicitly, so attachToParent set to true with a null parent
            // throws a NullPointerException here.
            parent.addView(root);
        }
        // Binding happens after attaching, so a missing child view throws even though the root has
        // already been added to the parent.
        return bind(root);
    }

    private StyleTitleListBinding(@NonNull ConstraintLayout root, @NonNull Group group,
            @NonNull RecyclerView recyclerView, @NonNull StyleTitleView styleTitleView) {
        this.root = root;
        this.group = group;
        this.recyclerView = recyclerView;
        this.styleTitleView = styleTitleView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
