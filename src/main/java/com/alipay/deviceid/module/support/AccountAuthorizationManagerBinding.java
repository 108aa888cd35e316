/*
 * Gives typed access to the views of the layout privacy_ui_activity_account_authorization_manager.
 * A binding comes either from inflate, which inflates that layout and passes its root to bind, or
 * from bind on a root view that already exists. bind resolves four required descendant views and
 * throws if any is absent, so every binding it returns holds non-null views. getRoot returns the
 * top-level ConstraintLayout, which callers use as the content view or add to a container.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import valnetor.android.privacy.policy.R;

public final class AccountAuthorizationManagerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView noImageView;

    @NonNull
    public final ConstraintLayout dataLayout;

    @NonNull
    public final ConstraintLayout noDataLayout;

    @NonNull
    public final RecyclerView listView;

    /**
     * Private, so every instance comes from bind, which has already checked each view for null
     * before calling this constructor.
     */
    private AccountAuthorizationManagerBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView noImageView, @NonNull ConstraintLayout dataLayout,
            @NonNull ConstraintLayout noDataLayout, @NonNull RecyclerView listView) {
        this.rootView = rootView;
        this.noImageView = noImageView;
        this.dataLayout = dataLayout;
        this.noDataLayout = noDataLayout;
        this.listView = listView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountAuthorizationManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountAuthorizationManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed to the inflater as false, and the view is added by hand
        // afterwards. This is because LayoutInflater returns the parent, not the inflated root,
        // when it attaches, and bind needs the root. The parent is still used to build the root's
        // layout parameters. Passing attachToParent as true requires a non-null parent.
        View root = inflater.inflate(R.layout.privacy_ui_activity_account_authorization_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountAuthorizationManagerBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Control reaches the end of this labeled block only through a break, so the code after
        // the block runs only on failure; on success, bind returns from inside the block.
        // findViewById also matches the root view itself, not just its descendants.
        missingId: {
            id = R.id.iv_no_image;
            AppCompatImageView noImageView = (AppCompatImageView) rootView.findViewById(id);
            if (noImageView == null) {
                break missingId;
            }

            id = R.id.ll_data;
            ConstraintLayout dataLayout = (ConstraintLayout) rootView.findViewById(id);
            if (dataLayout == null) {
                break missingId;
            }

            id = R.id.ll_no_data;
            ConstraintLayout noDataLayout = (ConstraintLayout) rootView.findViewById(id);
            if (noDataLayout == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView listView = (RecyclerView) rootView.findViewById(id);
            if (listView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so bind expects a view inflated from this
            // layout and throws ClassCastException for any other root type.
            return new AccountAuthorizationManagerBinding((ConstraintLayout) rootView, noImageView,
                    dataLayout, noDataLayout, listView);
        }
        // Example: if ll_data is absent, id still equals R.id.ll_data here, and the message reads
        // "Missing required view with ID: <package>:id/ll_data".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
