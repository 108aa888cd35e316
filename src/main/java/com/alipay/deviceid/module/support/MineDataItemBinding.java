package com.alipay.deviceid.module.support;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrelio.libs.android.main.R;

/**
 * 我的数据项
 */
public final class MineDataItemBinding implements ViewBinding {
  /**
   * Holds typed references to the views of main_mine_my_data_item so callers avoid repeated
   * lookups. Instances come only from bind, which checks that every view exists.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTitle;

  private MineDataItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivEye, @NonNull RelativeLayout containerLayout, @NonNull TextView tvNum,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivEye = ivEye;
    this.containerLayout = containerLayout;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link MineDataItemBinding} without a parent.
   * @param inflater The {@link LayoutInflater} instance from parent for inflation.
   * @return Inflated {@link MineDataItemBinding}.
   */
  @NonNull
  public static MineDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttach(inflater, null, false);
  }

  /**
   * Inflates {@link MineDataItemBinding} as root view and optionally attaches to its parent(only
   * on inflation/binding phase) or not.
   * @param inflater The {@link LayoutInflater} instance from parent for inflation.
   * @param parent The parent of inflated view.
   * @param attachToRoot If true, the inflated view will be attached to its parent.
   * @return Inflated {@link MineDataItemBinding}.
   */
  @NonNull
  public static MineDataItemBinding inflateAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The inflate call never attaches, so the parent still supplies layout params. Adding to the
    // parent is a separate step. If attachToRoot is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.main_mine_my_data_item, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds Aapt generated {@link MineDataItemBinding} from inflated view to Java representation of
   * that view.
   * @param rootView The inflated view.
   * @throws NullPointerException If any mandatory views can't be found.
   * @return Java representation of inflated view.
   */
  @NonNull
  public static MineDataItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so a break leaves id naming the first missing view.
    // The error message reports that view.
    missingId:
    {
      id = R.id.iv_bg;
      ImageView ivBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      ImageView ivEye = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      // The root view is the container. A layout whose root is not a RelativeLayout fails here
      // with ClassCastException.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.tv_num;
      TextView tvNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MineDataItemBinding((RelativeLayout) rootView, ivBg, ivEye, containerLayout, tvNum,
          tvTitle);
    }
    // The resource name makes the failure readable, for example a name ending in iv_eye rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
