/*
 * Binds a LinearLayout-rooted layout holding a PercentPaddingView, a RecyclerView and a
 * StyleTitleView to typed fields. inflate creates the layout without attaching it, adds it to
 * parent only on request, and then binds. bind resolves the three ids in a fixed order. It either
 * returns a binding with all fields set or throws with the first id it could not find; the root is
 * cast to LinearLayout.
 */
package com.alipay.deviceid.module.support;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrelio.libs.android.serviceconverge.R;

import valnetor.android.serviceconverge.widget.styletitleview.StyleTitleView;
import valnetor.android.support.widget.percentpaddingview.PercentPaddingView;

public final class PercentListBinding2 implements ViewBinding{@NonNull() private final LinearLayout rootView;

@NonNull() public final PercentPaddingView pdv;

@NonNull() public final RecyclerView rvList;

@NonNull() public final StyleTitleView stv;

/**
 * Private, so every instance comes from bind with all three views already found.
 */
private PercentListBinding2(@NonNull() LinearLayout rootView,@NonNull() PercentPaddingView pdv,@NonNull() RecyclerView rvList,@NonNull() StyleTitleView stv) {
							 this.rootView = rootView;

							 this.pdv = pdv;

							 this.rvList = rvList;

							 this.stv = stv;

							 }

	@Override() @NonNull() public LinearLayout getRoot(){return rootView;
}

/**
 * The result is detached; the caller must add getRoot() to a container.
 */
@NonNull() public static PercentListBinding2 inflate(@NonNull() LayoutInflater inflater){return inflate(inflater, null, false);
}

@NonNull() public static PercentListBinding2 inflate(@NonNull() LayoutInflater inflater,@Nullable() ViewGroup parent,boolean attachToParent) {
							 // attachToRoot is false so the inflater takes layout parameters from
							 // parent without adding the view to it.
							 View root = inflater.inflate(R.layout.lib_sc_style_c11, parent, false);
							 // A true attachToParent needs a non-null parent; otherwise addView
							 // throws a NullPointerException.
							 if(attachToParent){
							 parent.addView(root);
							 }
							 return bind(root);
							 }

	/**
	 * Lookups run pdv, rv_list, stv; id is set before each so that a break leaves the missing one
	 * in id for the message.
	 */
	@NonNull() public static PercentListBinding2 bind(@NonNull() View rootView) { int id; missingId:{id = R.id.pdv;
													 PercentPaddingView pdv= (PercentPaddingView) ViewBindings.findChildViewById(rootView , id); if((pdv==null)){ break missingId;
													 }
													 id = R.id.rv_list;
													 RecyclerView rvList= (RecyclerView) ViewBindings.findChildViewById(rootView , id); if((rvList==null)){ break missingId;
													 }
													 id = R.id.stv;
													 StyleTitleView stv= (StyleTitleView) ViewBindings.findChildViewById(rootView , id); if((stv==null)){ break missingId;
													 }
													 // Reached only when every lookup succeeded; a root
													 // that is not a LinearLayout makes this cast throw
													 // ClassCastException.
													 return (new PercentListBinding2((LinearLayout)  rootView ,pdv ,rvList ,stv));

													 }
													 String missingId = rootView.getResources().getResourceName(id);
													 throw new NullPointerException(("Missing required view with ID: ".concat(missingId)));
													 }
													 }
