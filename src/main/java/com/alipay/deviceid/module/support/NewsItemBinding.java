/*
 * Binds the news item layout to typed fields for its image, source and title views. inflate loads
 * the layout without attaching it, adds it to the parent only on request, then hands the root to
 * bind. bind looks each child up by id and builds the binding, or throws naming the first id it
 * cannot find. The layout root must be a ConstraintLayout.
 */
package com.alipay.deviceid.module.support;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanrelio.libs.android.serviceconverge.R;

public final class NewsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNewsImage;

  @NonNull
  public final TextView tvNewsSource;

  @NonNull
  public final TextView tvNewsTitle;

  private NewsItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNewsImage,
      @NonNull TextView tvNewsSource, @NonNull TextView tvNewsTitle) {
    this.rootView = rootView;
    this.ivNewsImage = ivNewsImage;
    this.tvNewsSource = tvNewsSource;
    this.tvNewsTitle = tvNewsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes have no container to be resolved against
    // and are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false here so inflate returns the layout root itself, which bind needs; attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.lib_sc_style_n01_item01, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out with id still set to the view that was missing.
    missingId: {
      id = R.id.iv_news_image;
      ImageView ivNewsImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNewsImage == null) {
        break missingId;
      }

      id = R.id.tv_news_source;
      TextView tvNewsSource = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNewsSource == null) {
        break missingId;
      }

      id = R.id.tv_news_title;
      TextView tvNewsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new NewsItemBinding((ConstraintLayout) rootView, ivNewsImage, tvNewsSource,
          tvNewsTitle);
    }
    // getResourceName turns the numeric id into its entry name, so the message shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
