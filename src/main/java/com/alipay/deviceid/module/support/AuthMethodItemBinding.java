package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.lanrelio.certification.R;

/**
 * Holds typed references to the views of cf_item_auth_method. Instances come only from bind, which
 * requires every view to exist.
 */
public final class AuthMethodItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivAngle;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvMethodExplain;

  @NonNull
  public final TextView tvMethodTitle;

  private AuthMethodItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivAngle, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llContainer, @NonNull TextView tvMethodExplain,
      @NonNull TextView tvMethodTitle) {
    this.rootView = rootView;
    this.ivAngle = ivAngle;
    this.ivIcon = ivIcon;
    this.llContainer = llContainer;
    this.tvMethodExplain = tvMethodExplain;
    this.tvMethodTitle = tvMethodTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link AuthMethodItemBinding} without a parent.
   * @param inflater The {@link LayoutInflater} instance from parent for inflation.
   * @return Inflated {@link AuthMethodItemBinding}.
   */
  @NonNull
  public static AuthMethodItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttach(inflater, null, false);
  }

  /**
   * Inflates {@link AuthMethodItemBinding} as root view and optionally attaches to its parent(only
   * on inflation/binding phase) or not.
   * @param inflater The {@link LayoutInflater} instance from parent for inflation.
   * @param parent The parent of inflated view.
   * @param attachToRoot If true, the inflated view will be attached to its parent.
   * @return Inflated {@link AuthMethodItemBinding}.
   */
  @NonNull
  public static AuthMethodItemBinding inflateAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The inflate call never attaches, so the parent still supplies layout params. Attaching is
    // done separately. attachToRoot true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.cf_item_auth_method, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds Aapt generated {@link AuthMethodItemBinding} from inflated view to Java representation of
   * that view.
   * @param rootView The inflated view.
   * @throws NullPointerException If any mandatory views can't be found.
   * @return Java representation of inflated view.
   */
  @NonNull
  public static AuthMethodItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view for the
    // error message.
    missingId:
    {
      id = R.id.iv_angle;
      AppCompatImageView ivAngle = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAngle == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The layout id ll binds to the llContainer field. Renaming either side must keep this
      // mapping.
      id = R.id.ll;
      LinearLayout llContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_method_explain;
      TextView tvMethodExplain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMethodExplain == null) {
        break missingId;
      }

      id = R.id.tv_method_title;
      TextView tvMethodTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMethodTitle == null) {
        break missingId;
      }

      // The root view must be a RelativeLayout. Any other root type fails here with
      // ClassCastException.
      return new AuthMethodItemBinding((RelativeLayout) rootView, ivAngle, ivIcon, llContainer,
          tvMethodExplain, tvMethodTitle);
    }
    // Converts the missing id to its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
