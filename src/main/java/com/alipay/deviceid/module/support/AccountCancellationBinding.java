/*
 * Gives typed access to the ten views of the layout unregister_activity_account_cancellation: a
 * button, a title container, two images, two lists and four text views. inflate inflates that
 * layout and hands the root to bind, and bind can also be called on a root view that already
 * exists. bind looks up each view in a fixed order and throws at the first one that is absent, so
 * a returned binding never holds a null field. getRoot exposes the top-level ConstraintLayout so
 * callers can set it as the content view.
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

public final class AccountCancellationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button nextButton;

    @NonNull
    public final ConstraintLayout titleLayout;

    @NonNull
    public final AppCompatImageView bannerImage;

    @NonNull
    public final AppCompatImageView leftImage;

    @NonNull
    public final RecyclerView cancelList;

    @NonNull
    public final RecyclerView cancelListOne;

    @NonNull
    public final AppCompatTextView aggressText;

    @NonNull
    public final AppCompatTextView aggressmentText;

    @NonNull
    public final AppCompatTextView tipsText;

    @NonNull
    public final AppCompatTextView tipsOneText;

    /**
     * Private and reached only from bind. Every field is final and assigned exactly once, so the
     * view references stay fixed for the life of the binding.
     */
    private AccountCancellationBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button nextButton, @NonNull ConstraintLayout titleLayout,
            @NonNull AppCompatImageView bannerImage, @NonNull AppCompatImageView leftImage,
            @NonNull RecyclerView cancelList, @NonNull RecyclerView cancelListOne,
            @NonNull AppCompatTextView aggressText, @NonNull AppCompatTextView aggressmentText,
            @NonNull AppCompatTextView tipsText, @NonNull AppCompatTextView tipsOneText) {
        this.rootView = rootView;
        this.nextButton = nextButton;
        this.titleLayout = titleLayout;
        this.bannerImage = bannerImage;
        this.leftImage = leftImage;
        this.cancelList = cancelList;
        this.cancelListOne = cancelListOne;
        this.aggressText = aggressText;
        this.aggressmentText = aggressmentText;
        this.tipsText = tipsText;
        this.tipsOneText = tipsOneText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
        return rootView;
    }

    @NonNull
    public static AccountCancellationBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: no container supplies layout parameters, and the root is not added
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountCancellationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, because attaching would make inflate return the
        // parent instead of the new root that bind needs. The view is then attached with addView
        // when requested. attachToParent true requires a non-null parent, and the parent also
        // supplies the root's layout parameters.
        View root = inflater.inflate(R.layout.unregister_activity_account_cancellation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountCancellationBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // The lookups run in declared order, from btn_next to tv_tips_one. Only the first absent
        // view is reported: if both iv_banner and tv_tips are missing, the exception names
        // iv_banner. findViewById searches the root itself as well as its descendants.
        missingId: {
            id = R.id.btn_next;
            // The cast to android.widget.Button accepts Button subclasses too, such as an
            // AppCompat or Material button the inflater substitutes.
            Button nextButton = (Button) rootView.findViewById(id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.cl_title;
            ConstraintLayout titleLayout = (ConstraintLayout) rootView.findViewById(id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.iv_banner;
            AppCompatImageView bannerImage = (AppCompatImageView) rootView.findViewById(id);
            if (bannerImage == null) {
                break missingId;
            }

            id = R.id.iv_left;
            AppCompatImageView leftImage = (AppCompatImageView) rootView.findViewById(id);
            if (leftImage == null) {
                break missingId;
            }

            // rv_cancel and rv_cancel_one are separate lists, and each one must be present for the
            // binding to be built.
            id = R.id.rv_cancel;
            RecyclerView cancelList = (RecyclerView) rootView.findViewById(id);
            if (cancelList == null) {
                break missingId;
            }

            id = R.id.rv_cancel_one;
            RecyclerView cancelListOne = (RecyclerView) rootView.findViewById(id);
            if (cancelListOne == null) {
                break missingId;
            }

            id = R.id.tv_aggress;
            AppCompatTextView aggressText = (AppCompatTextView) rootView.findViewById(id);
            if (aggressText == null) {
                break missingId;
            }

            id = R.id.tv_aggressment;
            AppCompatTextView aggressmentText = (AppCompatTextView) rootView.findViewById(id);
            if (aggressmentText == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            AppCompatTextView tipsText = (AppCompatTextView) rootView.findViewById(id);
            if (tipsText == null) {
                break missingId;
            }

            id = R.id.tv_tips_one;
            AppCompatTextView tipsOneText = (AppCompatTextView) rootView.findViewById(id);
            if (tipsOneText == null) {
                break missingId;
            }

            // Casting the root to ConstraintLayout fails with ClassCastException if bind is given
            // a root from a different layout type.
            return new AccountCancellationBinding((ConstraintLayout) rootView, nextButton, titleLayout,
                    bannerImage, leftImage, cancelList, cancelListOne, aggressText, aggressmentText,
                    tipsText, tipsOneText);
        }
        // getResourceName turns the numeric id into "package:id/name" text. Example: a missing
        // tv_aggress gives "Missing required view with ID: <package>:id/tv_aggress".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
