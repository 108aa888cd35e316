/*
 * Finds the agreement line's check image, its two link texts and their row under a given root
 * view, and fails at once when any of them is absent. bind is the only entry point; the private
 * constructor just stores the four views and the root it was given.
 */
package com.alipay.deviceid.module.support;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.lanrelio.libs.android.account.ui.R;

/**
 * The agreement line under each login page (layout account_login_ui_include_agreement, included in
 * the page): its check box and the user agreement and privacy policy links. Bound against the
 * page's root.
 */
public final class LayoutAgreementBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final AppCompatImageView ivAgreementCheck;
    @NonNull
    public final AppCompatTextView tvUserAgreement;
    @NonNull
    public final AppCompatTextView tvPrivacyPolicy;
    @NonNull
    public final LinearLayout llAgreements;

    private LayoutAgreementBinding(@NonNull View rootView, @NonNull AppCompatImageView ivAgreementCheck,
            @NonNull AppCompatTextView tvUserAgreement, @NonNull AppCompatTextView tvPrivacyPolicy,
            @NonNull LinearLayout llAgreements) {
        this.rootView = rootView;
        this.ivAgreementCheck = ivAgreementCheck;
        this.tvUserAgreement = tvUserAgreement;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.llAgreements = llAgreements;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAgreementBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so when a lookup fails the exception names the
        // first missing view; views after it are never searched.
        int id = R.id.iv_agreement_check;
        // findChildViewById looks among the root's descendants, not at the root itself, and
        // returns null when none matches.
        AppCompatImageView ivAgreementCheck = ViewBindings.findChildViewById(rootView, id);
        if (ivAgreementCheck != null) {
            id = R.id.tv_user_agreement;
            AppCompatTextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvUserAgreement != null) {
                id = R.id.tv_privacy_policy;
                AppCompatTextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
                if (tvPrivacyPolicy != null) {
                    id = R.id.ll_agreements;
                    LinearLayout llAgreements = ViewBindings.findChildViewById(rootView, id);
                    if (llAgreements != null) {
                        return new LayoutAgreementBinding(rootView, ivAgreementCheck, tvUserAgreement, tvPrivacyPolicy, llAgreements);
                    }
                }
            }
        }
        // getResourceName gives the full resource name, such as package:id/tv_privacy_policy when
        // only the privacy link is missing.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
