/*
 * Binds a banner layout whose ConstraintLayout root holds four required children: a page
 * indicator, a constraint Group, a looping banner and a Space. inflate creates the layout
 * unattached, optionally adds it to the given parent, then hands the root to bind. bind resolves
 * each child by id in a fixed order and returns a binding only when all four are present;
 * otherwise it throws.
 */
package com.alipay.deviceid.module.support;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.lanrelio.libs.android.serviceconverge.R;
import com.lanrelio.libs.android.support.ui.widget.loopbanner.LoopBanner;

import valnetor.android.serviceconverge.widget.viewpagerindicator.ViewPagerIndicator;

public final class BannerBinding implements ViewBinding
{
	@NonNull

	public final ViewPagerIndicator indicator;
	@NonNull

	public final Group groupAllViews;
	@NonNull

	public final LoopBanner banner;
	@NonNull

	public final Space spacer;
	@NonNull
	private final ConstraintLayout rootView;

	/**
	 * The constructor is private, so instances come only from bind, which has already checked that
	 * every field is non-null.
	 */
	private BannerBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPagerIndicator indicator, @NonNull Group groupAllViews, @NonNull LoopBanner banner, @NonNull Space spacer)
	{
		this.rootView = rootView;
		this.indicator = indicator;
		this.groupAllViews = groupAllViews;
		this.banner = banner;
		this.spacer = spacer;
	}

	@Override
	public @NonNull ConstraintLayout getRoot()
  {
		return rootView;
	}

	public static @NonNull BannerBinding inflate(@NonNull LayoutInflater inflater)
  {
		return inflate(inflater, null, false);
	}

	public static @NonNull BannerBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent)
  {
		// Passing parent with attach set to false lets the inflater derive layout parameters from
		// it. parent must be non-null when attachToParent is true, because addView is then called
		// on it.
		View root2 = inflater.inflate(R.layout.lib_sc_style_c01, parent, false);
		if (attachToParent)
     {
			parent.addView(root2);
		}
		return bind(root2);
	}

	public static @NonNull BannerBinding bind(@NonNull View rootView)
  {
		int id;

		// id is overwritten before each lookup, so when one fails the shared exit below reports
		// that child's id. For example, a missing loop banner leaves id at R.id.loop_banner.
		id = R.id.banner_indicator;
		ViewPagerIndicator indicator = (ViewPagerIndicator) ViewBindings.findChildViewById(rootView, id);
		if (indicator != null)
     {
			id = R.id.group_all_views;
			Group groupAllViews = (Group) ViewBindings.findChildViewById(rootView, id);
			if (groupAllViews != null)
       {
				id = R.id.loop_banner;
				LoopBanner banner = (LoopBanner) ViewBindings.findChildViewById(rootView, id);
				if (banner != null)
         {
					id = R.id.space_banner_indicator_top;
					Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
					if (spacer != null)
           {
						// rootView must be a ConstraintLayout, or this cast throws.
						return new BannerBinding((ConstraintLayout) rootView, indicator, groupAllViews, banner, spacer);
					}
				}
			}
		}

		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
