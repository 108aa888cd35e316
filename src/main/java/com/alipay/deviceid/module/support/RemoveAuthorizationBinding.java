/*
 * Gives typed access to the twenty-four child views of the authorization-removal layout, rooted at
 * a ConstraintLayout. inflate builds the layout without attaching it, adds it to parent only when
 * asked, and then calls bind. bind looks up every id in a fixed sequence. It either constructs the
 * binding with all fields set or throws with the first id that was not found, so no field of a
 * constructed instance is null.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import valnetor.android.privacy.policy.R;

/**
 * 解除授权页面
 */
public final class RemoveAuthorizationBinding implements ViewBinding {
  /**
   * Returned through getRoot; the binding keeps no other state and does not track whether the root
   * is attached.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnRemoveAuth;

  @NonNull
  public final LinearLayout llAuth;

  @NonNull
  public final LinearLayout llAuthContent;

  @NonNull
  public final LinearLayout llContact;

  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final LinearLayout llPurpose;

  @NonNull
  public final LinearLayout llReceive;

  @NonNull
  public final LinearLayout llThree;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llTwo;

  @NonNull
  public final LinearLayout llValidity;

  @NonNull
  public final LinearLayout llWays;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tv2;

  @NonNull
  public final AppCompatTextView tv3;

  @NonNull
  public final AppCompatTextView tvAuthContent;

  @NonNull
  public final AppCompatTextView tvAuthTime;

  @NonNull
  public final AppCompatTextView tvContactMobile;

  @NonNull
  public final AppCompatTextView tvPurpose;

  @NonNull
  public final AppCompatTextView tvReceiveName;

  @NonNull
  public final AppCompatTextView tvRemoveTitle;

  @NonNull
  public final AppCompatTextView tvValidityTime;

  @NonNull
  public final AppCompatTextView tvWays;

  @NonNull
  public final View viewLine;

  /**
   * Private so instances come only from bind, which has already checked every argument against
   * null.
   */
  private RemoveAuthorizationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnRemoveAuth, @NonNull LinearLayout llAuth,
      @NonNull LinearLayout llAuthContent, @NonNull LinearLayout llContact,
      @NonNull LinearLayout llOne, @NonNull LinearLayout llPurpose, @NonNull LinearLayout llReceive,
      @NonNull LinearLayout llThree, @NonNull LinearLayout llTitle, @NonNull LinearLayout llTwo,
      @NonNull LinearLayout llValidity, @NonNull LinearLayout llWays, @NonNull AppCompatTextView tv1,
      @NonNull AppCompatTextView tv2, @NonNull AppCompatTextView tv3,
      @NonNull AppCompatTextView tvAuthContent, @NonNull AppCompatTextView tvAuthTime,
      @NonNull AppCompatTextView tvContactMobile, @NonNull AppCompatTextView tvPurpose,
      @NonNull AppCompatTextView tvReceiveName, @NonNull AppCompatTextView tvRemoveTitle,
      @NonNull AppCompatTextView tvValidityTime, @NonNull AppCompatTextView tvWays,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnRemoveAuth = btnRemoveAuth;
    this.llAuth = llAuth;
    this.llAuthContent = llAuthContent;
    this.llContact = llContact;
    this.llOne = llOne;
    this.llPurpose = llPurpose;
    this.llReceive = llReceive;
    this.llThree = llThree;
    this.llTitle = llTitle;
    this.llTwo = llTwo;
    this.llValidity = llValidity;
    this.llWays = llWays;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvAuthContent = tvAuthContent;
    this.tvAuthTime = tvAuthTime;
    this.tvContactMobile = tvContactMobile;
    this.tvPurpose = tvPurpose;
    this.tvReceiveName = tvReceiveName;
    this.tvRemoveTitle = tvRemoveTitle;
    this.tvValidityTime = tvValidityTime;
    this.tvWays = tvWays;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoveAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoveAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from parent
    // without adding the view to it.
    View root = inflater.inflate(R.layout.privacy_ui_activity_remove_authorization, parent, false);
    // parent may be null only when attachToParent is false; a true flag with a null parent makes
    // addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoveAuthorizationBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value is still readable after a break.
    int id;
    missingId:
    {
      id = R.id.btn_remove_auth;
      // View.findViewById searches rootView itself and all its descendants, and its generic result
      // type is taken from the assignment. A view of another type under this id therefore fails
      // with ClassCastException rather than yielding null. Lookups run in alphabetical order of id
      // name.
      AppCompatTextView btnRemoveAuth = rootView.findViewById(id);
      if (btnRemoveAuth == null) {
        break missingId;
      }

      // The eleven LinearLayout containers follow; each step overwrites id first so a failed
      // lookup reports its own id and stops the sequence.
      id = R.id.ll_auth;
      LinearLayout llAuth = rootView.findViewById(id);
      if (llAuth == null) {
        break missingId;
      }

      id = R.id.ll_auth_content;
      LinearLayout llAuthContent = rootView.findViewById(id);
      if (llAuthContent == null) {
        break missingId;
      }

      id = R.id.ll_contact;
      LinearLayout llContact = rootView.findViewById(id);
      if (llContact == null) {
        break missingId;
      }

      id = R.id.ll_one;
      LinearLayout llOne = rootView.findViewById(id);
      if (llOne == null) {
        break missingId;
      }

      id = R.id.ll_purpose;
      LinearLayout llPurpose = rootView.findViewById(id);
      if (llPurpose == null) {
        break missingId;
      }

      id = R.id.ll_receive;
      LinearLayout llReceive = rootView.findViewById(id);
      if (llReceive == null) {
        break missingId;
      }

      id = R.id.ll_three;
      LinearLayout llThree = rootView.findViewById(id);
      if (llThree == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ll_two;
      LinearLayout llTwo = rootView.findViewById(id);
      if (llTwo == null) {
        break missingId;
      }

      id = R.id.ll_validity;
      LinearLayout llValidity = rootView.findViewById(id);
      if (llValidity == null) {
        break missingId;
      }

      id = R.id.ll_ways;
      LinearLayout llWays = rootView.findViewById(id);
      if (llWays == null) {
        break missingId;
      }

      // tv1 to tv3 come before the named text views because their ids sort first.
      id = R.id.tv1;
      AppCompatTextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      AppCompatTextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      AppCompatTextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      // The eight tv_ text views follow, still in alphabetical id order.
      id = R.id.tv_auth_content;
      AppCompatTextView tvAuthContent = rootView.findViewById(id);
      if (tvAuthContent == null) {
        break missingId;
      }

      id = R.id.tv_auth_time;
      AppCompatTextView tvAuthTime = rootView.findViewById(id);
      if (tvAuthTime == null) {
        break missingId;
      }

      id = R.id.tv_contact_mobile;
      AppCompatTextView tvContactMobile = rootView.findViewById(id);
      if (tvContactMobile == null) {
        break missingId;
      }

      id = R.id.tv_purpose;
      AppCompatTextView tvPurpose = rootView.findViewById(id);
      if (tvPurpose == null) {
        break missingId;
      }

      id = R.id.tv_receive_name;
      AppCompatTextView tvReceiveName = rootView.findViewById(id);
      if (tvReceiveName == null) {
        break missingId;
      }

      id = R.id.tv_remove_title;
      AppCompatTextView tvRemoveTitle = rootView.findViewById(id);
      if (tvRemoveTitle == null) {
        break missingId;
      }

      id = R.id.tv_validity_time;
      AppCompatTextView tvValidityTime = rootView.findViewById(id);
      if (tvValidityTime == null) {
        break missingId;
      }

      id = R.id.tv_ways;
      AppCompatTextView tvWays = rootView.findViewById(id);
      if (tvWays == null) {
        break missingId;
      }

      // Fetched as a plain View, so any view type under this id satisfies the check.
      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeed; the cast requires the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new RemoveAuthorizationBinding((ConstraintLayout) rootView, btnRemoveAuth, llAuth,
          llAuthContent, llContact, llOne, llPurpose, llReceive, llThree, llTitle, llTwo,
          llValidity, llWays, tv1, tv2, tv3, tvAuthContent, tvAuthTime, tvContactMobile, tvPurpose,
          tvReceiveName, tvRemoveTitle, tvValidityTime, tvWays, viewLine);
    }
    // Only reached by a break, with id holding the first missing view. Example: if btn_remove_auth
    // resolves but ll_auth is absent, the break happens at ll_auth, no later ids are searched, and
    // the message names ll_auth's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
