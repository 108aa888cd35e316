/*
 * Binds the mobile verification code input layout. bind resolves six required child views by ID
 * under a ConstraintLayout root, and the inflate overloads inflate the layout and pass its root to
 * bind. Each lookup throws on the first missing view, so a returned binding always has every field
 * set.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.lanrelio.libs.android.account.ui.R;

/**
 * Binding class for Layout account_login_ui_fragment_verification_code_input_mobile.xml
 */
public final class VerificationCodeInputMobileBinding implements ViewBinding {

	@NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout rootView;

	/**
	 * IdField btn_send_code
	 */
	@NonNull
	public final androidx.appcompat.widget.AppCompatTextView sendCodeButton;

	/**
	 * IdField et_phone
	 */
	@NonNull
	public final androidx.appcompat.widget.AppCompatEditText phoneInput;

	/**
	 * IdField iv_close
	 */
	@NonNull
	public final androidx.appcompat.widget.AppCompatImageView closeIcon;

	/**
	 * IdField tv_code_hint
	 */
	@NonNull
	public final androidx.appcompat.widget.AppCompatTextView codeHint;

	/**
	 * IdField view_phone
	 */
	@NonNull
	public final View phoneView;

	/**
	 * IdField view_place
	 */
	@NonNull
	public final View placeholderView;

	private VerificationCodeInputMobileBinding(
			@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
			@NonNull androidx.appcompat.widget.AppCompatTextView sendCodeButton,
			@NonNull androidx.appcompat.widget.AppCompatEditText phoneInput,
			@NonNull androidx.appcompat.widget.AppCompatImageView closeIcon,
			@NonNull androidx.appcompat.widget.AppCompatTextView codeHint,
			@NonNull View phoneView,
			@NonNull View placeholderView
	) {
		this.rootView = rootView;
		this.sendCodeButton = sendCodeButton;
		this.phoneInput = phoneInput;
		this.closeIcon = closeIcon;
		this.codeHint = codeHint;
		this.phoneView = phoneView;
		this.placeholderView = placeholderView;
	}

	@Override
	@NonNull
	public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static VerificationCodeInputMobileBinding bind(@NonNull View rootView) {
		// missingId is final yet assigned in several branches. This compiles because each branch
		// throws right after assigning it, so at most one assignment runs.
		final String missingId;
		int id;

		// Views are resolved in field order. The first missing one ends binding, and the views
		// after it are never looked up.
		id = R.id.btn_send_code;
		// The cast assumes the layout declares this ID as an AppCompatTextView. Another widget
		// class would throw ClassCastException here.
		androidx.appcompat.widget.AppCompatTextView sendCodeButton = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
		if (sendCodeButton == null) {
			// getResourceName yields the readable resource name for this ID, so the error
			// identifies the view rather than a bare number.
			missingId = rootView.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}

		id = R.id.et_phone;
		androidx.appcompat.widget.AppCompatEditText phoneInput = (androidx.appcompat.widget.AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
		if (phoneInput == null) {
			missingId = rootView.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}

		id = R.id.iv_close;
		androidx.appcompat.widget.AppCompatImageView closeIcon = (androidx.appcompat.widget.AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
		if (closeIcon == null) {
			missingId = rootView.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}

		id = R.id.tv_code_hint;
		androidx.appcompat.widget.AppCompatTextView codeHint = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
		if (codeHint == null) {
			missingId = rootView.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}

		id = R.id.view_phone;
		// phoneView and placeholderView are kept as plain View, so no cast is needed and any
		// widget type is accepted.
		View phoneView = ViewBindings.findChildViewById(rootView, id);
		if (phoneView == null) {
			missingId = rootView.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}

		id = R.id.view_place;
		View placeholderView = ViewBindings.findChildViewById(rootView, id);
		if (placeholderView == null) {
			missingId = rootView.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}

		// The root is cast to ConstraintLayout, so a layout with a different root type fails here.
		return new VerificationCodeInputMobileBinding(
				(androidx.constraintlayout.widget.ConstraintLayout) rootView,
				sendCodeButton,
				phoneInput,
				closeIcon,
				codeHint,
				phoneView,
				placeholderView
		);
	}

	@NonNull
	public static VerificationCodeInputMobileBinding inflate(@NonNull LayoutInflater inflater) {
		// Delegates with a null parent and no attachment, so the root gets no parent layout
		// params.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static VerificationCodeInputMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflation never attaches, so it returns the layout root itself. Adding it to the parent
		// afterwards still lets bind work on that root.
		View rootView = inflater.inflate(R.layout.account_login_ui_fragment_verification_code_input_mobile, parent, false);
		// When attachToParent is true, parent must be non-null, because addView is called on it.
		if (attachToParent) {
			parent.addView(rootView);
		}
		return bind(rootView);
	}
}
