/*
 * Binds a ConstraintLayout-rooted layout with a background view and a LoopBanner to typed fields.
 * inflate builds the layout, optionally attaches it, then calls bind. bind looks up both ids in
 * order and either returns a populated binding or throws with the first id that is missing.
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

import com.lanrelio.libs.android.serviceconverge.R;
import com.lanrelio.libs.android.support.ui.widget.loopbanner.LoopBanner;

public final class LoopBannerBinding2 implements ViewBinding{@NonNull() private final ConstraintLayout rootView;

@NonNull() public final View background;

@NonNull() public final LoopBanner loopBanner;

private LoopBannerBinding2(@NonNull() ConstraintLayout rootView,@NonNull() View background,@NonNull() LoopBanner loopBanner) {
							 this.rootView = rootView;

							 this.background = background;

							 this.loopBanner = loopBanner;

							 }

	@Override() @NonNull() public ConstraintLayout getRoot(){return rootView;
}

/**
 * The result is detached; the caller must attach getRoot() itself.
 */
@NonNull() public static LoopBannerBinding2 inflate(@NonNull() LayoutInflater inflater){return inflate(inflater, null, false);
}

@NonNull() public static LoopBannerBinding2 inflate(@NonNull() LayoutInflater inflater,@Nullable() ViewGroup parent,boolean attachToParent) {
							 // attachToRoot is false, so parent only supplies layout parameters
							 // here.
							 View root = inflater.inflate(R.layout.lib_sc_style_b17, parent, false);
							 // parent must be non-null when attachToParent is true, or addView
							 // throws a NullPointerException.
							 if(attachToParent){
							 parent.addView(root);
							 }
							 return bind(root);
							 }

	/**
	 * id is set before each lookup so a break leaves it pointing at the missing view, which the
	 * code after the block reports.
	 */
	@NonNull() public static LoopBannerBinding2 bind(@NonNull() View rootView) { int id; missingId:{id = R.id.bg;
													 // Fetched as a plain View without a cast, so any
													 // view type under this id is accepted.
													 View background= ViewBindings.findChildViewById(rootView , id); if((background==null)){ break missingId;
													 }
													 id = R.id.loop_banner;
													 LoopBanner loopBanner= (LoopBanner) ViewBindings.findChildViewById(rootView , id); if((loopBanner==null)){ break missingId;
													 }
													 // The cast throws ClassCastException if the bound
													 // root is not a ConstraintLayout.
													 return (new LoopBannerBinding2((ConstraintLayout)  rootView ,background ,loopBanner));

													 }
													 String missingId = rootView.getResources().getResourceName(id);
													 throw new NullPointerException(("Missing required view with ID: ".concat(missingId)));
													 }
													 }
