/*
 * Binds lib_sc_style_n03, a ConstraintLayout containing a more-news Button, a visibility Group, a
 * news RecyclerView, a StyleTitleView and a bottom shape view. Inflation goes through bind, which
 * resolves five ids in order. It builds the binding only if every lookup returns a view; the first
 * null ends the search with a NullPointerException naming that id.
 */
package com.alipay.deviceid.module.support;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrelio.libs.android.serviceconverge.R;

import valnetor.android.serviceconverge.widget.styletitleview.StyleTitleView;

public final class StyleN03Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button moreNewsButton;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references. It has to exist in
   * the layout like any other child, or bind throws.
   */
  @NonNull
  public final Group visibilityGroup;

  @NonNull
  public final RecyclerView newsList;

  @NonNull
  public final StyleTitleView titleView;

  /**
   * Typed as plain View because bind does not cast the stv_bottom_shape lookup.
   */
  @NonNull
  public final View bottomShape;

  private StyleN03Binding(@NonNull ConstraintLayout root, @NonNull Button moreNewsButton,
      @NonNull Group visibilityGroup, @NonNull RecyclerView newsList,
      @NonNull StyleTitleView titleView, @NonNull View bottomShape) {
    this.root = root;
    this.moreNewsButton = moreNewsButton;
    this.visibilityGroup = visibilityGroup;
    this.newsList = newsList;
    this.titleView = titleView;
    this.bottomShape = bottomShape;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * No parent is given, so no LayoutParams are derived from the root's XML attributes.
   */
  @NonNull
  public static StyleN03Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StyleN03Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lib_sc_style_n03, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StyleN03Binding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; breaking out leaves it at the failing id.
    int id;
    missingId: {
      id = R.id.btn_more_news;
      Button moreNewsButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (moreNewsButton == null) {
        break missingId;
      }

      id = R.id.group_visibility;
      Group visibilityGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (visibilityGroup == null) {
        break missingId;
      }

      id = R.id.rv_news;
      RecyclerView newsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (newsList == null) {
        break missingId;
      }

      id = R.id.stv;
      StyleTitleView titleView = (StyleTitleView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // stv_bottom_shape is checked last, so it is reported only when the four earlier views all
      // exist.
      id = R.id.stv_bottom_shape;
      View bottomShape = ViewBindings.findChildViewById(rootView, id);
      if (bottomShape == null) {
        break missingId;
      }

      return new StyleN03Binding((ConstraintLayout) rootView, moreNewsButton, visibilityGroup,
          newsList, titleView, bottomShape);
    }
    // For example, when btn_more_news is absent no other id is tried, and the message ends in
    // :id/btn_more_news.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
