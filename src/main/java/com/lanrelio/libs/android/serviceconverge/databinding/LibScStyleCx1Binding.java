/*
 * Gives typed access to the views of layout lib_sc_style_cx1, a title view above a list, by
 * inflating the layout or by wrapping an existing root. bind looks up the title and then the list,
 * and throws with the resource name of the first one missing. The root is cast to LinearLayout, so
 * any other root type throws ClassCastException.
 */
package com.lanrelio.libs.android.serviceconverge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanrelio.libs.android.serviceconverge.R;
import valnetor.android.serviceconverge.widget.styletitleview.StyleTitleView;

/**
 * View binding of layout lib_sc_style_cx1.
 */
public final class LibScStyleCx1Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final StyleTitleView stv;

    @NonNull
    public final RecyclerView rvList;

    private LibScStyleCx1Binding(@NonNull LinearLayout rootView, @NonNull StyleTitleView stv, @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.stv = stv;
        this.rvList = rvList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibScStyleCx1Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attaches nothing, so the root's layout_ attributes are not
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LibScStyleCx1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is created detached and added to the parent afterwards when asked, so bind gets
        // the layout's root either way. parent must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.lib_sc_style_cx1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibScStyleCx1Binding bind(@NonNull View rootView) {
        int id;
        // stv is checked first, so if both views are missing the error names stv.
        missingId: {
            id = R.id.stv;
            StyleTitleView stv = ViewBindings.findChildViewById(rootView, id);
            if (stv == null) {
                break missingId;
            }
            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }
            return new LibScStyleCx1Binding((LinearLayout) rootView, stv, rvList);
        }
        // Reached only by a break, so id is the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
