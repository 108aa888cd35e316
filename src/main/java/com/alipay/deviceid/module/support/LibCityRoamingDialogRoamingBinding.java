/*
 * Binds the dialog layout's root ConstraintLayout and six named children to typed fields: two
 * buttons, an inner layout, a title image, and message and title text. inflate builds the view
 * tree from the layout resource and hands it to bind. bind finds each child by id in a fixed order
 * and either builds the binding or throws, naming the first id it could not find. Callers keep the
 * returned object and reach views through its final fields or getRoot.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.lanrelio.libs.android.cityroaming.R;

public final class LibCityRoamingDialogRoamingBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnCancel;

    @NonNull
    public final MaterialButton btnConfirm;

    @NonNull
    public final ConstraintLayout clView;

    @NonNull
    public final ImageView ivImgTitle;

    @NonNull
    public final MaterialTextView tvMessage;

    @NonNull
    public final MaterialTextView tvTitle;

    /**
     * Private, so instances come only from bind, which has already checked that every view is
     * present.
     */
    private LibCityRoamingDialogRoamingBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnCancel,
            @NonNull MaterialButton btnConfirm,
            @NonNull ConstraintLayout clView,
            @NonNull ImageView ivImgTitle,
            @NonNull MaterialTextView tvMessage,
            @NonNull MaterialTextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.clView = clView;
        this.ivImgTitle = ivImgTitle;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root gets no layout params from a container and is not attached.
     */
    @NonNull
    public static LibCityRoamingDialogRoamingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LibCityRoamingDialogRoamingBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false because inflate returns the parent instead of the new root when it
        // attaches, and bind must receive the root. A given parent still supplies layout params.
        View root = inflater.inflate(R.layout.lib_city_roaming_dialog_roaming, parent, false);
        // Passing true with a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibCityRoamingDialogRoamingBinding bind(@NonNull View rootView) {
        // Set before each lookup, so when one fails it still holds the id that was missing.
        int id;
        // Any failed lookup breaks out to the error path below. Only when all six views are found
        // does the block return.
        missingId: {
            id = R.id.btn_cancel;
            MaterialButton btnCancel = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            MaterialButton btnConfirm = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.cl_view;
            ConstraintLayout clView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clView == null) {
                break missingId;
            }

            id = R.id.iv_img_title;
            ImageView ivImgTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivImgTitle == null) {
                break missingId;
            }

            id = R.id.tv_message;
            MaterialTextView tvMessage = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tv_title;
            MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
            return new LibCityRoamingDialogRoamingBinding((ConstraintLayout) rootView, btnCancel,
                    btnConfirm, clView, ivImgTitle, tvMessage, tvTitle);
        }
        // If btn_confirm is absent, for example, id is R.id.btn_confirm and the message ends with
        // that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
