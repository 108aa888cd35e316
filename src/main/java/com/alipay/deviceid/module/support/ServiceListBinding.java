/*
 * Binds a service section whose ConstraintLayout root holds a RecyclerView and a styled title
 * view, both required. inflate creates the root unattached, optionally adds it to a parent and
 * hands it to bind. bind resolves the list first, then the title, and returns a binding only when
 * both are found.
 */
package com.alipay.deviceid.module.support;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrelio.libs.android.serviceconverge.R;

import valnetor.android.serviceconverge.widget.styletitleview.StyleTitleView;

public final class ServiceListBinding implements ViewBinding
{
	@NonNull

	public final RecyclerView serviceList;
	@NonNull

	public final StyleTitleView titleView;
	@NonNull
	private final ConstraintLayout rootView;

	private ServiceListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView serviceList, @NonNull StyleTitleView titleView)
	{
		this.rootView = rootView;
		this.serviceList = serviceList;
		this.titleView = titleView;
	}

	@Override
	public @NonNull ConstraintLayout getRoot()
	{
		return rootView;
	}

	public static @NonNull ServiceListBinding inflate(@NonNull LayoutInflater inflater)
	{
		return inflate(inflater, null, false);
	}

	public static @NonNull ServiceListBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent)
	{
		// The parent is used for layout parameters; with attachToParent true it must be non-null.
		View root2 = inflater.inflate(R.layout.lib_sc_style_d03, parent, false);
		if (attachToParent)
		{
			parent.addView(root2);
		}
		return bind(root2);
	}

	public static @NonNull ServiceListBinding bind(@NonNull View rootView)
	{
		int id;

		id = R.id.rv_service_shangxin;
		RecyclerView serviceList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
		if (serviceList != null)
		{
			// id is reassigned before each lookup, so a missing title makes the exit below report
			// R.id.stv.
			id = R.id.stv;
			StyleTitleView titleView = (StyleTitleView) ViewBindings.findChildViewById(rootView, id);
			if (titleView != null)
			{
				// rootView must be a ConstraintLayout for this cast.
				return new ServiceListBinding((ConstraintLayout) rootView, serviceList, titleView);
			}
		}

		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
