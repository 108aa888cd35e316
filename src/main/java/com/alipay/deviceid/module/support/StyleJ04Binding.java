/*
 * Binds a layout made of a ConstraintLayout root and one required image view. inflate turns the
 * layout into views and calls bind, which finds the image by ID and throws when it cannot.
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
 * Binding class for Layout lib_sc_style_j04.xml
 */
public final class StyleJ04Binding implements ViewBinding {

	@NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout rootView;

	/**
	 * IdField iv_image
	 */
	@NonNull
	public final ImageView imageView;

	private StyleJ04Binding(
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
	public static StyleJ04Binding bind(@NonNull View rootView) {
		final String missingId;
		int id;

		id = R.id.iv_image;
		// The lookup is done once, here. A null result is turned into a NullPointerException
		// carrying the ID's resource name.
		ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
		if (imageView == null) {
			missingId = rootView.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}

		// A root of any type other than ConstraintLayout causes a ClassCastException in this cast.
		return new StyleJ04Binding(
				(androidx.constraintlayout.widget.ConstraintLayout) rootView,
				imageView
		);
	}

	@NonNull
	public static StyleJ04Binding inflate(@NonNull LayoutInflater inflater) {
		// Delegates with no parent, so the new root is left detached and without parent layout
		// params.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static StyleJ04Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflation never attaches, so the returned view is the layout root. Attaching is done
		// separately below when requested.
		View rootView = inflater.inflate(R.layout.lib_sc_style_j04, parent, false);
		if (attachToParent) {
			parent.addView(rootView);
		}
		return bind(rootView);
	}
}
