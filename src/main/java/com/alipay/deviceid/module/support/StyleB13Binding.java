/*
 * Binds a layout whose root is a ConstraintLayout holding one required image view. inflate builds
 * the view tree and passes its root to bind. bind finds the image by ID and throws if it is
 * absent.
 */
package com.alipay.deviceid.module.support;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrelio.libs.android.serviceconverge.R;

/**
 * Binding class for Layout lib_sc_style_b13.xml
 */
public final class StyleB13Binding implements ViewBinding {

	@NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout rootView;

	/**
	 * IdField iv_image
	 */
	@NonNull
	public final ImageView imageView;

	private StyleB13Binding(
			@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
			@NonNull ImageView imageView
	) {
		this.rootView = rootView;
		this.imageView = imageView;
	}

	@Override
	@NonNull
	public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static StyleB13Binding bind(@NonNull View rootView) {
		final String missingId;
		int id;

		id = R.id.iv_image;
		// The search starts at the root. A null result turns the ID into its resource name for the
		// NullPointerException message.
		ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
		if (imageView == null) {
			missingId = rootView.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}

		// Casting the root fails with ClassCastException if the layout root is not a
		// ConstraintLayout.
		return new StyleB13Binding(
				(androidx.constraintlayout.widget.ConstraintLayout) rootView,
				imageView
		);
	}

	@NonNull
	public static StyleB13Binding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static StyleB13Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Passing false keeps the inflated root as the return value, so bind gets the root rather
		// than the parent.
		View rootView = inflater.inflate(R.layout.lib_sc_style_b13, parent, false);
		if (attachToParent) {
			// When attachToParent is true, parent must be non-null, because addView is called on
			// it.
			parent.addView(rootView);
		}
		return bind(rootView);
	}
}
