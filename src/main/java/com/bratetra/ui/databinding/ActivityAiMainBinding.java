/*
 * Holds typed references to the views of the activity_ai_main layout and offers static factories
 * that either inflate that layout or wrap a view tree that is already inflated. Each factory
 * without a component argument forwards to its twin and passes DataBindingUtil's default
 * component. The fields are final and set once by the constructor, which ActivityAiMainBindingImpl
 * calls with the views it found in the tree. Two fields hold nested bindings for included layouts
 * rather than plain views, so callers reach the views inside those includes through them.
 */
package com.bratetra.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.ui.R;

/**
 * ai主页.
 */
public abstract class ActivityAiMainBinding extends ViewDataBinding {

  /**
   * The view with id cl_content; ActivityAiMainBindingImpl fills it from slot 5 of its bindings
   * array.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * The outermost view of the layout; ActivityAiMainBindingImpl fills it from slot 0.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final com.bratetra.ui.databinding.IncludeChatSelectBinding includeChatSelect;

  @NonNull
  public final com.bratetra.ui.databinding.IncludeHeadBinding includeHead;

  @NonNull
  public final ImageView ivGuideMain;

  @NonNull
  public final RecyclerView rvChatContent;

  @NonNull
  public final RecyclerView rvWelcome;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final TextView tvHello;

  @NonNull
  public final TextView tvAskMe;

  /**
   * _localFieldCount sizes the observable slots ViewDataBinding tracks; ActivityAiMainBindingImpl
   * passes 2, one for each nested binding.
   */
  protected ActivityAiMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout, ConstraintLayout rootLayout,
      com.bratetra.ui.databinding.IncludeChatSelectBinding includeChatSelect,
      com.bratetra.ui.databinding.IncludeHeadBinding includeHead, ImageView ivGuideMain,
      RecyclerView rvChatContent, RecyclerView rvWelcome, NestedScrollView svContent,
      TextView tvHello, TextView tvAskMe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.rootLayout = rootLayout;
    this.includeChatSelect = includeChatSelect;
    this.includeHead = includeHead;
    this.ivGuideMain = ivGuideMain;
    this.rvChatContent = rvChatContent;
    this.rvWelcome = rvWelcome;
    this.svContent = svContent;
    this.tvHello = tvHello;
    this.tvAskMe = tvAskMe;
  }

  @NonNull
  public static ActivityAiMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAiMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root is not attached to anything, and it gets no
    // layout params from a parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_ai_main, null, false, component);
  }

  @NonNull
  public static ActivityAiMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAiMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true the inflated tree is added to parent, so parent must not be null
    // in that case.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_ai_main, parent, attachToParent, component);
  }

  public static ActivityAiMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAiMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_ai_main tree; the root of another
    // layout would produce a different binding type and fail here.
    return (ActivityAiMainBinding) ViewDataBinding.bind(component, view, R.layout.activity_ai_main);
  }
}
