/*
 * Binds a ConstraintLayout-rooted layout holding a Group, a RecyclerView and a StyleTitleView to
 * typed fields. inflate creates the layout, optionally attaches it, and then delegates to bind.
 * bind resolves each child id in a fixed order and throws with the first one that is absent. The
 * root given to bind must be a ConstraintLayout, because it is cast before the binding is
 * constructed.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrelio.libs.android.serviceconverge.R;

import valnetor.android.serviceconverge.widget.styletitleview.StyleTitleView;

public final class GroupedListBinding implements ViewBinding{@NonNull() private final ConstraintLayout rootView;

@NonNull() public final Group allViews;

@NonNull() public final RecyclerView rvList;

@NonNull() public final StyleTitleView stv;

/**
 * Private, so instances come only from bind after all three children were found.
 */
private GroupedListBinding(@NonNull() ConstraintLayout rootView,@NonNull() Group allViews,@NonNull() RecyclerView rvList,@NonNull() StyleTitleView stv) {
							 this.rootView = rootView;

							 this.allViews = allViews;

							 this.rvList = rvList;

							 this.stv = stv;

							 }

	@Override() @NonNull() public ConstraintLayout getRoot(){return rootView;
}

/**
 * The result is detached; the caller must add getRoot() to a container itself.
 */
@NonNull() public static GroupedListBinding inflate(@NonNull() LayoutInflater inflater){return inflate(inflater, null, false);
}

@NonNull() public static GroupedListBinding inflate(@NonNull() LayoutInflater inflater,@Nullable() ViewGroup parent,boolean attachToParent) {
							 // attachToRoot is false here, so parent only supplies layout
							 // parameters; attaching happens separately below.
							 View root = inflater.inflate(R.layout.lib_sc_style_d12, parent, false);
							 // When attachToParent is true, parent must be non-null, or addView
							 // throws a NullPointerException.
							 if(attachToParent){
							 parent.addView(root);
							 }
							 return bind(root);
							 }

	/**
	 * id is updated before each lookup, so after a break it names the first child that was not
	 * found; later ids are not searched.
	 */
	@NonNull() public static GroupedListBinding bind(@NonNull() View rootView) { int id; missingId:{id = R.id.group_all_views;
													 Group allViews= (Group) ViewBindings.findChildViewById(rootView , id); if((allViews==null)){ break missingId;
													 }
													 id = R.id.rv_list;
													 RecyclerView rvList= (RecyclerView) ViewBindings.findChildViewById(rootView , id); if((rvList==null)){ break missingId;
													 }
													 id = R.id.stv;
													 StyleTitleView stv= (StyleTitleView) ViewBindings.findChildViewById(rootView , id); if((stv==null)){ break missingId;
													 }
													 // Reached only when all three lookups succeed; the
													 // cast throws ClassCastException if the bound root
													 // is not a ConstraintLayout.
													 return (new GroupedListBinding((ConstraintLayout)  rootView ,allViews ,rvList ,stv));

													 }
													 // Converts the missing numeric id into its resource
													 // name so the exception message is readable.
													 String missingId = rootView.getResources().getResourceName(id);
													 throw new NullPointerException(("Missing required view with ID: ".concat(missingId)));
													 }
													 }
