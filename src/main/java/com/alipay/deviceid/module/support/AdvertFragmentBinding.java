/*
 * Gives typed access to the views of the advert_fragment_advert layout. Both inflate overloads
 * inflate that layout and pass its root to bind. bind looks up ten required child views by id,
 * stopping at the first one that is missing, then builds the binding from the views it found.
 * Every field is final and set once in the private constructor, so a binding always points at the
 * hierarchy it was bound to.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import valnetor.android.advert.R;
import valnetor.android.advert.view.AliBoldTextView;
import valnetor.android.advert.view.CircleImageView;

public final class AdvertFragmentBinding implements ViewBinding {

	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final ConstraintLayout adEnterLayout;

	/**
	 * This view is not looked up by id: bind stores the root view here, so it is the same object
	 * that getRoot returns.
	 */
	@NonNull
	public final ConstraintLayout welcomeLayout;

	@NonNull
	public final View frameHeaderView;

	@NonNull
	public final View imgWelcomeBottomView;

	@NonNull
	public final ImageView welcomeImage;

	@NonNull
	public final CircleImageView avatarImage;

	@NonNull
	public final LinearLayout birthdayLayout;

	@NonNull
	public final AppCompatTextView adDescText;

	@NonNull
	public final AliBoldTextView birthDescText;

	@NonNull
	public final TextView countdownText;

	@NonNull
	public final AliBoldTextView nameText;

	private AdvertFragmentBinding(@NonNull ConstraintLayout rootView,
			@NonNull ConstraintLayout clAdEnter, @NonNull ConstraintLayout flWelcome,
			@NonNull View frameHeader, @NonNull View imgWelcomeBottom,
			@NonNull ImageView ivImgWelcome, @NonNull CircleImageView ivUserAvatar,
			@NonNull LinearLayout llBirthday, @NonNull AppCompatTextView tvAdDesc,
			@NonNull AliBoldTextView tvBirthDesc, @NonNull TextView tvCountdown,
			@NonNull AliBoldTextView tvName) {
		this.rootView = rootView;
		this.adEnterLayout = clAdEnter;
		this.welcomeLayout = flWelcome;
		this.frameHeaderView = frameHeader;
		this.imgWelcomeBottomView = imgWelcomeBottom;
		this.welcomeImage = ivImgWelcome;
		this.avatarImage = ivUserAvatar;
		this.birthdayLayout = llBirthday;
		this.adDescText = tvAdDesc;
		this.birthDescText = tvBirthDesc;
		this.countdownText = tvCountdown;
		this.nameText = tvName;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static AdvertFragmentBinding bind(@NonNull View rootView) {
		// Declared outside the labeled block so that, after a break, it still holds the id of the
		// lookup that just failed.
		int id;
		// Lookups run in order and break out on the first null, so later ids are never checked and
		// the error names only the first missing view.
		missingId:
		{
			id = R.id.cl_ad_enter;
			ConstraintLayout clAdEnter = rootView.findViewById(id);
			if (clAdEnter == null) {
				break missingId;
			}

			id = R.id.frame_header;
			View frameHeader = rootView.findViewById(id);
			if (frameHeader == null) {
				break missingId;
			}

			id = R.id.img_welcome_bottom;
			View imgWelcomeBottom = rootView.findViewById(id);
			if (imgWelcomeBottom == null) {
				break missingId;
			}

			id = R.id.iv_img_welcome;
			ImageView ivImgWelcome = rootView.findViewById(id);
			if (ivImgWelcome == null) {
				break missingId;
			}

			id = R.id.iv_user_avatar;
			CircleImageView ivUserAvatar = rootView.findViewById(id);
			if (ivUserAvatar == null) {
				break missingId;
			}

			id = R.id.ll_birthday;
			LinearLayout llBirthday = rootView.findViewById(id);
			if (llBirthday == null) {
				break missingId;
			}

			id = R.id.tv_ad_desc;
			AppCompatTextView tvAdDesc = rootView.findViewById(id);
			if (tvAdDesc == null) {
				break missingId;
			}

			id = R.id.tv_birth_desc;
			AliBoldTextView tvBirthDesc = rootView.findViewById(id);
			if (tvBirthDesc == null) {
				break missingId;
			}

			id = R.id.tv_countdown;
			TextView tvCountdown = rootView.findViewById(id);
			if (tvCountdown == null) {
				break missingId;
			}

			id = R.id.tv_name;
			AliBoldTextView tvName = rootView.findViewById(id);
			if (tvName == null) {
				break missingId;
			}

			// The cast throws ClassCastException if the layout's top element is not a
			// ConstraintLayout. The same root is passed a second time to fill welcomeLayout.
			return new AdvertFragmentBinding((ConstraintLayout) rootView, clAdEnter,
					(ConstraintLayout) rootView, frameHeader, imgWelcomeBottom, ivImgWelcome,
					ivUserAvatar, llBirthday, tvAdDesc, tvBirthDesc, tvCountdown, tvName);
		}
		// getResourceName returns the package:type/entry form, so a missing iv_user_avatar yields
		// a message ending in id/iv_user_avatar rather than a raw integer.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static AdvertFragmentBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static AdvertFragmentBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The layout is always inflated unattached, so the returned view is the layout root that
		// bind needs rather than the parent. A given parent still supplies the layout params.
		View root = inflater.inflate(R.layout.advert_fragment_advert, parent, false);
		// When attachToParent is true the caller must pass a non-null parent, because it is
		// dereferenced here.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
