/*
 * Gives typed access to the views of layout lib_sc_style_a02, either by inflating it or by
 * wrapping a root that already exists. Both inflate overloads end in bind. bind looks up the
 * flipper by id and, if it is absent, throws with that id's resource name. The root is cast to
 * FrameLayout, so a root of another type throws ClassCastException.
 */
package com.lanrelio.libs.android.serviceconverge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanrelio.libs.android.serviceconverge.R;
import com.lanrelio.libs.android.serviceconverge.styles.cards.ScrollableInfoFlipper;

/**
 * View binding of layout lib_sc_style_a02.
 */
public final class LibScStyleA02Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ScrollableInfoFlipper flipper;

    private LibScStyleA02Binding(@NonNull FrameLayout rootView, @NonNull ScrollableInfoFlipper flipper) {
        this.rootView = rootView;
        this.flipper = flipper;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibScStyleA02Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and attaches nothing, so the layout_ attributes on the root do
        // not become layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LibScStyleA02Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached, so the parent's layout params are still built from the XML and
        // bind receives the layout's own root. The view is then added by hand, which requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.lib_sc_style_a02, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibScStyleA02Binding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets the failed lookup jump to the single throw below, with id still
        // holding the id that was not found.
        missingId: {
            id = R.id.flipper;
            ScrollableInfoFlipper flipper = ViewBindings.findChildViewById(rootView, id);
            if (flipper == null) {
                break missingId;
            }
            return new LibScStyleA02Binding((FrameLayout) rootView, flipper);
        }
        // getResourceName gives the full package:type/name form of the id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
