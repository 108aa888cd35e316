/*
 * Gives typed access to the views of layout lib_sc_style_n05: a visibility Group, a
 * StyleTitleView, a news RecyclerView and a more-news Button under a ConstraintLayout root. Both
 * inflate overloads pass the freshly inflated root to bind. bind resolves the four children in a
 * fixed order and returns a binding only when every one exists. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.lanrelio.libs.android.serviceconverge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanrelio.libs.android.serviceconverge.R;
import valnetor.android.serviceconverge.widget.styletitleview.StyleTitleView;

/**
 * View binding of layout lib_sc_style_n05.
 */
public final class LibScStyleN05Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Group groupVisibility;

    @NonNull
    public final StyleTitleView stv;

    @NonNull
    public final RecyclerView rvNews;

    @NonNull
    public final Button btnMoreNews;

    private LibScStyleN05Binding(@NonNull ConstraintLayout rootView, @NonNull Group groupVisibility, @NonNull StyleTitleView stv, @NonNull RecyclerView rvNews, @NonNull Button btnMoreNews) {
        this.rootView = rootView;
        this.groupVisibility = groupVisibility;
        this.stv = stv;
        this.rvNews = rvNews;
        this.btnMoreNews = btnMoreNews;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibScStyleN05Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LibScStyleN05Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; with attachToParent true the root is added
        // through parent.addView, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.lib_sc_style_n05, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibScStyleN05Binding bind(@NonNull View rootView) {
        int id;
        // Lookups run in declaration order, and any null breaks out of this block. Because id is
        // reassigned before each lookup, it holds the failing id; for example, if only
        // btn_more_news is absent, the three earlier checks pass and the error names
        // btn_more_news.
        missingId: {
            id = R.id.group_visibility;
            Group groupVisibility = ViewBindings.findChildViewById(rootView, id);
            if (groupVisibility == null) {
                break missingId;
            }
            id = R.id.stv;
            StyleTitleView stv = ViewBindings.findChildViewById(rootView, id);
            if (stv == null) {
                break missingId;
            }
            id = R.id.rv_news;
            RecyclerView rvNews = ViewBindings.findChildViewById(rootView, id);
            if (rvNews == null) {
                break missingId;
            }
            id = R.id.btn_more_news;
            Button btnMoreNews = ViewBindings.findChildViewById(rootView, id);
            if (btnMoreNews == null) {
                break missingId;
            }
            // The root view is cast unchecked, so a root that is not a ConstraintLayout ends in
            // ClassCastException instead of the missing-view error.
            return new LibScStyleN05Binding((ConstraintLayout) rootView, groupVisibility, stv, rvNews, btnMoreNews);
        }
        // This is reached only through a break, so id always refers to a view that was looked up
        // and returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
