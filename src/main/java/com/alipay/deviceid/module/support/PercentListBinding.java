package com.alipay.deviceid.module.support;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrelio.libs.android.serviceconverge.R;

import valnetor.android.support.widget.percentpaddingview.PercentPaddingView;

/**
 * Binding for a layout whose root is a PercentPaddingView holding one RecyclerView. Instances come
 * only from bind, which checks that the child exists.
 */
public final class PercentListBinding implements androidx.viewbinding.ViewBinding {
    @NonNull private final PercentPaddingView root;

    @NonNull public final RecyclerView recyclerView;

    @NonNull public static PercentListBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so on a miss the break leaves id naming the absent view
        // for the error message.
        missingId: {
            id = R.id.rv_list;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the inflated root is not a PercentPaddingView.
            return new PercentListBinding((PercentPaddingView) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull public static PercentListBinding inflate(@NonNull LayoutInflater inflater) {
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
    @NonNull public static PercentListBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so parent only supplies layout params. When attachToParent is
        // true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.lib_sc_style_c08, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private PercentListBinding(@NonNull PercentPaddingView root,
            @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public PercentPaddingView getRoot() {
        return root;
    }
}
