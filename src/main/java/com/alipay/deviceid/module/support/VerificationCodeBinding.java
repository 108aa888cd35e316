/*
 * Inflates the account_login_ui_fragment_send_verification_code layout and binds five required
 * children. These are a code input, a close icon and three text views, held under a
 * ConstraintLayout root. Both inflate paths route through bind, which either returns a binding
 * with every field non-null or throws a NullPointerException naming the first missing id. The
 * fields are public and final, so a binding always refers to the views found when it was created.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.lanrelio.libs.android.account.ui.R;

import valnetor.android.account.login.view.VerificationCodeInputView;

public final class VerificationCodeBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Holds the inflated root that getRoot returns, which is also the view searched for children.
     */
    @NonNull private final ConstraintLayout root;

    /**
     * Holds the custom input view found under et_send_code.
     */
    @NonNull public final VerificationCodeInputView codeInput;

    /**
     * Holds the close icon found under iv_close.
     */
    @NonNull public final AppCompatImageView closeIcon;

    /**
     * Holds the text view found under tv_send_code_again.
     */
    @NonNull public final TextView sendAgainView;

    /**
     * Holds the text view found under tv_send_code_tip.
     */
    @NonNull public final TextView tipView;

    /**
     * Holds the text view found under tv_send_code_tip_sub.
     */
    @NonNull public final TextView tipSubView;

    /**
     * The id variable is shared by all five lookups and is reassigned before each one. A break
     * from the labeled block therefore leaves it holding the id that was not found.
     */
    @NonNull public static VerificationCodeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The views are resolved in this order, so with both et_send_code and iv_close absent,
            // the message names et_send_code.
            id = R.id.et_send_code;
            VerificationCodeInputView codeInput = (VerificationCodeInputView) ViewBindings.findChildViewById(rootView, id);
            if (codeInput == null) {
                break missingId;
            }

            id = R.id.iv_close;
            // Each result is cast to its field type, so a view of another class under this id
            // throws ClassCastException instead of the missing-view error.
            AppCompatImageView closeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.tv_send_code_again;
            TextView sendAgainView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sendAgainView == null) {
                break missingId;
            }

            id = R.id.tv_send_code_tip;
            TextView tipView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tipView == null) {
                break missingId;
            }

            id = R.id.tv_send_code_tip_sub;
            TextView tipSubView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tipSubView == null) {
                break missingId;
            }

            // This is reached only when all five lookups succeed. The root cast requires the
            // inflated layout's top view to be a ConstraintLayout.
            return new VerificationCodeBinding((ConstraintLayout) rootView, codeInput, closeIcon,
                    sendAgainView, tipView, tipSubView);
        }
        // This is reached only through a break, so id is never an unassigned value here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull public static VerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attaching, so the returned root has no layout parameters from
        // a parent.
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
    @NonNull public static VerificationCodeBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent only supplies layout parameters, and attaching
        // is then decided by the flag below.
        View root = inflater.inflate(R.layout.account_login_ui_fragment_send_verification_code, parent, false);
        if (attachToParent) {
            // attachToParent set to true requires a non-null parent, or addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        // The root is already in the parent when bind runs, so a failed lookup leaves the view
        // attached while the call throws.
        return bind(root);
    }

    /**
     * The constructor is private, so instances come only from bind after every view has been
     * checked.
     */
    private VerificationCodeBinding(@NonNull ConstraintLayout root,
            @NonNull VerificationCodeInputView codeInput, @NonNull AppCompatImageView closeIcon,
            @NonNull TextView sendAgainView, @NonNull TextView tipView,
            @NonNull TextView tipSubView) {
        this.root = root;
        this.codeInput = codeInput;
        this.closeIcon = closeIcon;
        this.sendAgainView = sendAgainView;
        this.tipView = tipView;
        this.tipSubView = tipSubView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
