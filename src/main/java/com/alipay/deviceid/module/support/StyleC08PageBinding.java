/*
 * Binds a page layout whose root is a PercentPaddingView containing one required RecyclerView.
 * inflate creates the tree, and bind resolves the list by ID, throwing if it is missing. The
 * binding then exposes the list and root directly.
 */
package com.alipay.deviceid.module.support;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrelio.libs.android.serviceconverge.R;

/**
 * Binding class for Layout lib_sc_style_c08_page.xml
 */
public final class StyleC08PageBinding implements ViewBinding {

	@NonNull
	private final valnetor.android.support.widget.percentpaddingview.PercentPaddingView rootView;

	/**
	 * IdField rv_list
	 */
	@NonNull
	public final RecyclerView list;

	private StyleC08PageBinding(
			@NonNull valnetor.android.support.widget.percentpaddingview.PercentPaddingView rootView,
			@NonNull RecyclerView list
	) {
		this.rootView = rootView;
		this.list = list;
	}

	@Override
	@NonNull
	public valnetor.android.support.widget.percentpaddingview.PercentPaddingView getRoot() {
		return rootView;
	}

	@NonNull
	public static StyleC08PageBinding bind(@NonNull View rootView) {
		final String missingId;
		int id;

		id = R.id.rv_list;
		// A missing list stops binding with a NullPointerException that names the ID's resource
		// rather than its number.
		RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
		if (list == null) {
			missingId = rootView.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}

		// The root must be a PercentPaddingView. Any other root type makes this cast throw
		// ClassCastException.
		return new StyleC08PageBinding(
				(valnetor.android.support.widget.percentpaddingview.PercentPaddingView) rootView,
				list
		);
	}

	@NonNull
	public static StyleC08PageBinding inflate(@NonNull LayoutInflater inflater) {
		// No parent is given, so the view is neither attached nor given parent layout params.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static StyleC08PageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating without attaching returns the page root itself, which is what bind expects to
		// receive.
		View rootView = inflater.inflate(R.layout.lib_sc_style_c08_page, parent, false);
		if (attachToParent) {
			parent.addView(rootView);
		}
		return bind(rootView);
	}
}
