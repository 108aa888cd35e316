/*
 * Holds typed references to the views of the activity_question_list layout: an expandable list, a
 * title text and a nested head binding. Static inflate and bind methods create it, and each
 * overload without a component argument forwards to its twin with DataBindingUtil's default
 * component. ActivityQuestionListBindingImpl supplies the views through the protected constructor,
 * which assigns each final field once.
 */
package com.bratetra.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratetra.ui.R;

/**
 * 问题列表.
 */
public abstract class ActivityQuestionListBinding extends ViewDataBinding {

  @NonNull
  public final ExpandableListView questionListView;

  @NonNull
  public final com.bratetra.ui.databinding.IncludeHeadBinding includeHead;

  @NonNull
  public final TextView tvQuestionTitle;

  /**
   * ActivityQuestionListBindingImpl passes a local field count of 1, for the single nested head
   * binding.
   */
  protected ActivityQuestionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandableListView questionListView, com.bratetra.ui.databinding.IncludeHeadBinding includeHead,
      TextView tvQuestionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questionListView = questionListView;
    this.includeHead = includeHead;
    this.tvQuestionTitle = tvQuestionTitle;
  }

  @NonNull
  public static ActivityQuestionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQuestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree comes back detached, because the parent is null and attachToParent is false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_question_list, null, false, component);
  }

  @NonNull
  public static ActivityQuestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQuestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_question_list, parent, attachToParent, component);
  }

  public static ActivityQuestionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuestionListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an activity_question_list tree.
    return (ActivityQuestionListBinding) ViewDataBinding.bind(component, view, R.layout.activity_question_list);
  }
}
