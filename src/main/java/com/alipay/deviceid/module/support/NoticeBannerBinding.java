/*
 * Binds a notice strip whose ConstraintLayout root holds two ImageViews and an auto-scrolling
 * notice view, all required. inflate creates the root unattached, optionally adds it to a parent
 * and calls bind. bind looks up each child by id in order and returns a binding only if all three
 * exist; otherwise it throws with the missing id's resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanrelio.libs.android.serviceconverge.R;
import com.lanrelio.libs.android.serviceconverge.view.AutoScrollNoticeView;

public final class NoticeBannerBinding implements ViewBinding
{
	@NonNull

	public final ImageView image;
	@NonNull

	public final ImageView moreIcon;
	@NonNull

	public final AutoScrollNoticeView notice;
	@NonNull
	private final ConstraintLayout rootView;

	private NoticeBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image, @NonNull ImageView moreIcon, @NonNull AutoScrollNoticeView notice)
	{
		this.rootView = rootView;
		this.image = image;
		this.moreIcon = moreIcon;
		this.notice = notice;
	}

	@Override
	public @NonNull ConstraintLayout getRoot()
	{
		return rootView;
	}

	public static @NonNull NoticeBannerBinding inflate(@NonNull LayoutInflater inflater)
	{
		return inflate(inflater, null, false);
	}

	public static @NonNull NoticeBannerBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent)
	{
		// The parent only informs layout parameters. attachToParent true requires a non-null
		// parent, since addView is then called on it.
		View root2 = inflater.inflate(R.layout.lib_sc_style_n07, parent, false);
		if (attachToParent)
		{
			parent.addView(root2);
		}
		return bind(root2);
	}

	public static @NonNull NoticeBannerBinding bind(@NonNull View rootView)
	{
		int id;

		// id tracks the current lookup. If the more icon is missing, the message names
		// R.id.iv_more rather than the image id.
		id = R.id.iv_image;
		ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
		if (image != null)
		{
			id = R.id.iv_more;
			ImageView moreIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (moreIcon != null)
			{
				id = R.id.scroll_notice;
				AutoScrollNoticeView notice = (AutoScrollNoticeView) ViewBindings.findChildViewById(rootView, id);
				if (notice != null)
				{
					// Requires rootView to be a ConstraintLayout.
					return new NoticeBannerBinding((ConstraintLayout) rootView, image, moreIcon, notice);
				}
			}
		}

		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
