/*
 * Binds the city card item layout. bind looks up the image view and the name view under a root
 * view and fails fast if either is missing. The inflate overloads create the root from the layout
 * and hand it to bind. The resulting binding keeps direct references, so callers skip repeated
 * lookups.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.lanrelio.libs.android.cityroaming.R;

/**
 * Binding class for Layout lib_city_roaming_item_city_card.xml
 */
public final class CityCardItemBinding implements ViewBinding {

	@NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout rootView;

	/**
	 * IdField iv_city_card
	 */
	@NonNull
	public final ImageView cityCardImage;

	/**
	 * IdField tv_city_name
	 */
	@NonNull
	public final MaterialTextView cityNameText;

	private CityCardItemBinding(
			@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
			@NonNull ImageView cityCardImage,
			@NonNull MaterialTextView cityNameText
	) {
		this.rootView = rootView;
		this.cityCardImage = cityCardImage;
		this.cityNameText = cityNameText;
	}

	@Override
	@NonNull
	public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static CityCardItemBinding bind(@NonNull View rootView) {
		final String missingId;
		int id;

		// Lookups run in field order. The first missing ID stops binding, and the later view is
		// never searched for.
		id = R.id.iv_city_card;
		ImageView cityCardImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
		if (cityCardImage == null) {
			// getResourceName turns the numeric ID into its readable resource name for the
			// exception message.
			missingId = rootView.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}

		id = R.id.tv_city_name;
		MaterialTextView cityNameText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
		if (cityNameText == null) {
			missingId = rootView.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}

		// The root is cast to ConstraintLayout, so a layout whose root is another type fails here
		// with ClassCastException.
		return new CityCardItemBinding(
				(androidx.constraintlayout.widget.ConstraintLayout) rootView,
				cityCardImage,
				cityNameText
		);
	}

	@NonNull
	public static CityCardItemBinding inflate(@NonNull LayoutInflater inflater) {
		// With no parent, the inflated root gets no parent layout params and is not attached
		// anywhere.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static CityCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflation always passes false for attaching, so it returns the layout root itself rather
		// than the parent. The root is added to the parent afterwards only when requested, and
		// bind still receives the root.
		View rootView = inflater.inflate(R.layout.lib_city_roaming_item_city_card, parent, false);
		if (attachToParent) {
			parent.addView(rootView);
		}
		return bind(rootView);
	}
}
