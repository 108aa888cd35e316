/*
 * Binds a settings screen layout with a ConstraintLayout root and one required RecyclerView.
 * inflate and inflateAndAttach both build the tree and end in bind. bind finds the list by id,
 * throws naming that id if it is absent, and keeps the root for getRoot.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import valnetor.android.privacy.policy.R;

public final class PrivacyPolicySettingBinding implements ViewBinding {
    
    @NonNull
    private final ConstraintLayout rootView;

    
    @NonNull
    public final RecyclerView rvList;

    private PrivacyPolicySettingBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.rvList = rvList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    
    @NonNull
    public static PrivacyPolicySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the layout root keeps its own layout params and stays detached.
        return inflateAndAttach(inflater, null, false);
    }

    
    @NonNull
    public static PrivacyPolicySettingBinding inflateAndAttach(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so bind receives the layout root, not parent. A true
        // attachToParent requires a non-null parent.
        View rootView = inflater.inflate(R.layout.privacy_ui_activity_privacy_policy_setting, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static PrivacyPolicySettingBinding bind(@NonNull View rootView) {
        int id = R.id.rv_list;
        // View.findViewById also matches rootView itself, unlike the
        // ViewBindings.findChildViewById lookup, which searches only the children.
        RecyclerView rvList = rootView.findViewById(id);
        if (rvList == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: "
                    .concat(missingId));
        }

        return new PrivacyPolicySettingBinding((ConstraintLayout) rootView, rvList);
    }
}
