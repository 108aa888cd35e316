/*
 * Binds a place card whose root is a MaterialCardView holding three required TextViews: address,
 * navigate and title. inflate optionally attaches the root to a parent and calls bind. bind checks
 * each TextView by id and either returns the binding or throws naming the first missing id.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import valnetor.android.sdk.lbs.location.api.R;

public final class PoiCardBinding implements ViewBinding
{
	@NonNull

	public final MaterialCardView poiCard;
	@NonNull

	public final TextView address;
	@NonNull

	public final TextView navigate;
	@NonNull

	public final TextView title;
	@NonNull
	private final MaterialCardView rootView;

	private PoiCardBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView poiCard, @NonNull TextView address, @NonNull TextView navigate, @NonNull TextView title)
	{
		this.rootView = rootView;
		this.poiCard = poiCard;
		this.address = address;
		this.navigate = navigate;
		this.title = title;
	}

	@Override
	public @NonNull MaterialCardView getRoot()
	{
		return rootView;
	}

	public static @NonNull PoiCardBinding inflate(@NonNull LayoutInflater inflater)
	{
		return inflate(inflater, null, false);
	}

	public static @NonNull PoiCardBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent)
	{
		// attachToParent true requires a non-null parent.
		View root2 = inflater.inflate(R.layout.lbs_location_include_poi_card, parent, false);
		if (attachToParent)
		{
			parent.addView(root2);
		}
		return bind(root2);
	}

	public static @NonNull PoiCardBinding bind(@NonNull View rootView)
	{
		int id;
		// poiCard is the root itself, so poiCard and getRoot() return the same view. The cast
		// requires the root to be a MaterialCardView.
		MaterialCardView poiCard = (MaterialCardView) rootView;

		id = R.id.tv_address;
		// findViewById is used here, and it checks the root view itself as well as its
		// descendants.
		TextView address = (TextView) rootView.findViewById(id);
		if (address != null)
		{
			id = R.id.tv_navigate;
			TextView navigate = (TextView) rootView.findViewById(id);
			if (navigate != null)
			{
				id = R.id.tv_title;
				TextView title = (TextView) rootView.findViewById(id);
				if (title != null)
				{
					return new PoiCardBinding((MaterialCardView) rootView, poiCard, address, navigate, title);
				}
			}
		}

		// id still holds the lookup that returned null.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
