/*
 * Binds an item layout with a ConstraintLayout root and one required image view. The inflate
 * overloads produce the root and pass it to bind, which resolves the image by ID or throws with
 * the missing resource name.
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
 * Binding class for Layout lib_sc_style_d09_item.xml
 */
public final class StyleD09ItemBinding implements ViewBinding {

	@NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout rootView;

	/**
	 * IdField iv_image
	 */
	@NonNull
	public final ImageView imageView;

	private StyleD09ItemBinding(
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
	public static StyleD09ItemBinding bind(@NonNull View rootView) {
		final String missingId;
		int id;

		id = R.id.iv_image;
		// Only descendants of this root are searched. A null result means the layout lacks the ID,
		// which is treated as fatal.
		ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
		if (imageView == null) {
			missingId = rootView.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}

		// The root cast assumes the layout's top element is a ConstraintLayout. Otherwise
		// ClassCastException is thrown here.
		return new StyleD09ItemBinding(
				(androidx.constraintlayout.widget.ConstraintLayout) rootView,
				imageView
		);
	}

	@NonNull
	public static StyleD09ItemBinding inflate(@NonNull LayoutInflater inflater) {
		// Equivalent to inflating with a null parent and no attachment.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static StyleD09ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Attachment happens only after inflation, so bind always works on the item root rather
		// than on the parent group.
		View rootView = inflater.inflate(R.layout.lib_sc_style_d09_item, parent, false);
		if (attachToParent) {
			parent.addView(rootView);
		}
		return bind(rootView);
	}
}
