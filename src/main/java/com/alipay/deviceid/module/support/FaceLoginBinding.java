/*
 * Holds typed references to the six views of the face-login layout, so callers skip repeated
 * lookups. Either inflate adds the layout's content straight into a required parent and binds
 * against that parent, or bind is called on an existing view tree. bind looks up each id under the
 * root in a fixed order. It either returns a binding with every public field set or throws with
 * the first id it could not find, so no field of a constructed instance is null.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;

import com.lanrelio.libs.android.account.ui.R;

import java.util.Objects;

public final class FaceLoginBinding implements ViewBinding{@NonNull() private final View rootView;

@NonNull() public final AppCompatTextView btnFaceLogin;

@NonNull() public final LinearLayout llFaceLogin;

@NonNull() public final AppCompatTextView tvChangeMobile;

@NonNull() public final AppCompatTextView tvFaceOtherLogin;

@NonNull() public final AppCompatTextView tvLastTimeMobile;

@NonNull() public final AppCompatTextView tvMobile;

/**
 * Private, so instances come only from bind, which has already null-checked every argument.
 */
private FaceLoginBinding(@NonNull() View rootView,@NonNull() AppCompatTextView btnFaceLogin,@NonNull() LinearLayout llFaceLogin,@NonNull() AppCompatTextView tvChangeMobile,@NonNull() AppCompatTextView tvFaceOtherLogin,@NonNull() AppCompatTextView tvLastTimeMobile,@NonNull() AppCompatTextView tvMobile) {
							 this.rootView = rootView;

							 this.btnFaceLogin = btnFaceLogin;

							 this.llFaceLogin = llFaceLogin;

							 this.tvChangeMobile = tvChangeMobile;

							 this.tvFaceOtherLogin = tvFaceOtherLogin;

							 this.tvLastTimeMobile = tvLastTimeMobile;

							 this.tvMobile = tvMobile;

							 }

	/**
	 * The root is whatever view was passed to bind; after inflate this is the caller's parent
	 * container, not a newly created child.
	 */
	@Override() @NonNull() public View getRoot(){return rootView;
}

/**
 * parent is required because the layout is inflated into it rather than as a standalone view; a
 * null parent fails here with a NullPointerException whose message is "parent".
 */
@NonNull() public static FaceLoginBinding inflate(@NonNull() LayoutInflater inflater,@NonNull() ViewGroup parent){Objects.requireNonNull(parent , "parent");
							 // With a non-null parent the two-argument inflate attaches the new
							 // content to parent; its returned view is not used.
							 inflater . inflate ( R.layout.account_login_ui_layout_face_login , parent ) ;
							 // Binding against parent makes the caller's container the binding's
							 // root, so the lookups in bind search under that container.
							 return bind(parent);
							 }

	/**
	 * id is assigned before every lookup, so when a lookup returns null and control breaks out of
	 * the labeled block, id still holds the missing resource. Example: if btn_face_login and
	 * ll_face_login resolve but tv_change_mobile does not, the break leaves id at
	 * R.id.tv_change_mobile and the later ids are never searched.
	 */
	@NonNull() public static FaceLoginBinding bind(@NonNull() View rootView) { int id; missingId:{id = R.id.btn_face_login;
													 AppCompatTextView btnFaceLogin= (AppCompatTextView) ViewBindings.findChildViewById(rootView , id); if((btnFaceLogin==null)){ break missingId;
													 }
													 id = R.id.ll_face_login;
													 LinearLayout llFaceLogin= (LinearLayout) ViewBindings.findChildViewById(rootView , id); if((llFaceLogin==null)){ break missingId;
													 }
													 id = R.id.tv_change_mobile;
													 AppCompatTextView tvChangeMobile= (AppCompatTextView) ViewBindings.findChildViewById(rootView , id); if((tvChangeMobile==null)){ break missingId;
													 }
													 id = R.id.tv_face_other_login;
													 AppCompatTextView tvFaceOtherLogin= (AppCompatTextView) ViewBindings.findChildViewById(rootView , id); if((tvFaceOtherLogin==null)){ break missingId;
													 }
													 id = R.id.tv_last_time_mobile;
													 AppCompatTextView tvLastTimeMobile= (AppCompatTextView) ViewBindings.findChildViewById(rootView , id); if((tvLastTimeMobile==null)){ break missingId;
													 }
													 id = R.id.tv_mobile;
													 AppCompatTextView tvMobile= (AppCompatTextView) ViewBindings.findChildViewById(rootView , id); if((tvMobile==null)){ break missingId;
													 }
													 return (new FaceLoginBinding( rootView ,btnFaceLogin ,llFaceLogin ,tvChangeMobile ,tvFaceOtherLogin ,tvLastTimeMobile ,tvMobile));

													 }
													 // Reached only through a break; getResourceName
													 // turns the numeric id into its full resource name
													 // for the exception message.
													 String missingId = rootView.getResources().getResourceName(id);
													 throw new NullPointerException(("Missing required view with ID: ".concat(missingId)));
													 }
													 }
