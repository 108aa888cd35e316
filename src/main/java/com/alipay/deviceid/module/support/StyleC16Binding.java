/*
 * Binds lib_sc_style_c16, a ConstraintLayout with two Guidelines, a refresh icon and label, two
 * LinearLayout line containers and a StyleTitleView. inflate creates the tree and delegates to
 * bind, which resolves seven ids one after another. It returns a binding only when all are found
 * and otherwise throws a NullPointerException for the first absent one, so later ids are never
 * checked after a failure.
 */
package com.alipay.deviceid.module.support;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.lanrelio.libs.android.serviceconverge.R;

import valnetor.android.serviceconverge.widget.styletitleview.StyleTitleView;

public final class StyleC16Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Guidelines are ConstraintLayout helpers that position content and draw nothing, yet they still
   * must be present for bind to succeed.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView refreshIcon;

  @NonNull
  public final LinearLayout firstLineContainer;

  @NonNull
  public final LinearLayout secondLineContainer;

  @NonNull
  public final StyleTitleView titleView;

  @NonNull
  public final TextView refreshText;

  /**
   * Eight references are stored as is; the constructor performs no checks because bind has already
   * rejected nulls.
   */
  private StyleC16Binding(@NonNull ConstraintLayout root, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull ImageView refreshIcon,
      @NonNull LinearLayout firstLineContainer, @NonNull LinearLayout secondLineContainer,
      @NonNull StyleTitleView titleView, @NonNull TextView refreshText) {
    this.root = root;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.refreshIcon = refreshIcon;
    this.firstLineContainer = firstLineContainer;
    this.secondLineContainer = secondLineContainer;
    this.titleView = titleView;
    this.refreshText = refreshText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static StyleC16Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no LayoutParams from its XML, so the caller
    // supplies them when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StyleC16Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets its LayoutParams type be used without
    // adding the view twice.
    View root = inflater.inflate(R.layout.lib_sc_style_c16, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StyleC16Binding bind(@NonNull View rootView) {
    // Example: if only line_container_second is absent, the first four lookups succeed, id is left
    // at that id, and the message names it.
    int id;
    missingId: {
      id = R.id.guideline_content_end;
      // A view of another type under this id makes the cast throw ClassCastException instead.
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_content_start;
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView refreshIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (refreshIcon == null) {
        break missingId;
      }

      id = R.id.line_container_first;
      LinearLayout firstLineContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstLineContainer == null) {
        break missingId;
      }

      id = R.id.line_container_second;
      LinearLayout secondLineContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondLineContainer == null) {
        break missingId;
      }

      id = R.id.stv;
      StyleTitleView titleView = (StyleTitleView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView refreshText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (refreshText == null) {
        break missingId;
      }

      return new StyleC16Binding((ConstraintLayout) rootView, guidelineEnd, guidelineStart,
          refreshIcon, firstLineContainer, secondLineContainer, titleView, refreshText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
