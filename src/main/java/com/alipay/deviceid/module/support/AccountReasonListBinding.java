/*
 * Holds typed references to the views of the account reason list layout. inflate and
 * inflateAndAttach create the view tree and then call bind. bind looks up five required children
 * by id and wraps them together with the root. Because bind is the only path to the constructor,
 * every instance has all five views; if one is missing, bind throws an exception that names the
 * missing id.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import valnetor.android.unregister.R;

public final class AccountReasonListBinding implements ViewBinding {
    
    /**
     * Returned by getRoot. bind casts the given view to ConstraintLayout, so the layout's top view
     * must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    
    @NonNull
    public final Button btnNext;

    
    @NonNull
    public final ConstraintLayout clTitle;

    
    @NonNull
    public final AppCompatImageView ivLeft;

    
    @NonNull
    public final RecyclerView rvList;

    
    @NonNull
    public final AppCompatTextView tvReason;

    private AccountReasonListBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
                                     @NonNull ConstraintLayout clTitle, @NonNull AppCompatImageView ivLeft,
                                     @NonNull RecyclerView rvList, @NonNull AppCompatTextView tvReason) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.clTitle = clTitle;
        this.ivLeft = ivLeft;
        this.rvList = rvList;
        this.tvReason = tvReason;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    
    @NonNull
    public static AccountReasonListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the view stays detached and gets no layout params from a container.
        return inflateAndAttach(inflater, null, false);
    }

    
    @NonNull
    public static AccountReasonListBinding inflateAndAttach(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and then adding the view by hand means the returned
        // view is the layout root, not parent. parent must be non-null whenever attachToParent is
        // true.
        View rootView = inflater.inflate(R.layout.unregister_activity_account_reason_list, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static AccountReasonListBinding bind(@NonNull View rootView) {
        
        
        // id is set before each lookup. After a break out of the labelled block, it holds the id
        // of the first view that was not found.
        int id;
        missingId:
        {
            id = R.id.btn_next;
            Button btnNext = rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.cl_title;
            ConstraintLayout clTitle = rootView.findViewById(id);
            if (clTitle == null) {
                break missingId;
            }

            id = R.id.iv_left;
            AppCompatImageView ivLeft = rootView.findViewById(id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = rootView.findViewById(id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.tv_reason;
            AppCompatTextView tvReason = rootView.findViewById(id);
            if (tvReason == null) {
                break missingId;
            }

            return new AccountReasonListBinding((ConstraintLayout) rootView, btnNext, clTitle, ivLeft,
                    rvList, tvReason);
        }
        // Only reached through a break. The message carries the resource name of that id, so a
        // layout without the next button reports the btn_next resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
