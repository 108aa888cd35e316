package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import valnetor.android.search.R;

/**
 * Binding for the associate item layout. Children are found with findViewById, and both the icon
 * and the name view are required.
 */
public final class AssociateItemBinding implements androidx.viewbinding.ViewBinding {

  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView nameView;

  /**
   * Throws NullPointerException naming the first missing id, or ClassCastException if the root is
   * not a ConstraintLayout.
   */
  @NonNull
  public static AssociateItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the absent view. The icon is
    // checked first, so it is the one reported if both are missing.
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      // findViewById's generic return is cast to the declared type. A view with this id but
      // another class throws ClassCastException.
      AppCompatTextView nameView = rootView.findViewById(id);
      if (nameView == null) {
        break missingId;
      }

      return new AssociateItemBinding((ConstraintLayout) rootView, icon, nameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AssociateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not resolved against any container.
    return inflateAttached(inflater, null, false);
  }

  /**
   * Inflates the layout and adds it to {@link android.view.ViewGroup} {@param parent}.
   *
   * @param inflater the {@link android.view.LayoutInflater} instance.
   * @param parent the parent layout that the inflated layout can be added to.
   * @param attachToParent whether or not the inflated layout should be added to the parent.
   * @return the inflated binding.
   */
  @NonNull
  public static AssociateItemBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so parent only supplies layout params. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.search_item_associate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private AssociateItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView tvName) {
    this.root = rootView;
    this.icon = ivIcon;
    this.nameView = tvName;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
