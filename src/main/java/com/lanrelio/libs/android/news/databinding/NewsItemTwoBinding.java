/*
 * Gives typed access to the news_item_news_two layout. It holds a title, a source line and three
 * image views inside an inner constraint container. Static factories either inflate the layout or
 * bind an existing view. Each overload without a component forwards to a deprecated one after
 * fetching the default component from DataBindingUtil. Only the deprecated overloads name
 * R.layout.news_item_news_two, so a layout rename touches those two inflate paths and the
 * component-taking bind. A subclass supplies the six views through the protected constructor.
 */
package com.lanrelio.libs.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrelio.libs.android.news.R;
import com.lanrelio.libs.android.news.view.MediumBoldTextView;

public abstract class NewsItemTwoBinding extends ViewDataBinding {
  /**
   * The inner container that holds the three image views, so they can be shown or hidden as one
   * group.
   */
  @NonNull
  public final ConstraintLayout clImage;

  @NonNull
  public final ImageView ivNewsImageOne;

  @NonNull
  public final ImageView ivNewsImageThree;

  @NonNull
  public final ImageView ivNewsImageTwo;

  @NonNull
  public final TextView tvNewsSource;

  @NonNull
  public final MediumBoldTextView tvNewsTitle;

  /**
   * The image parameters come in the order one, three, two, not by number. Callers must pass them
   * in that order, or the images are assigned to the wrong fields.
   */
  protected NewsItemTwoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clImage, ImageView ivNewsImageOne, ImageView ivNewsImageThree,
      ImageView ivNewsImageTwo, TextView tvNewsSource, MediumBoldTextView tvNewsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clImage = clImage;
    this.ivNewsImageOne = ivNewsImageOne;
    this.ivNewsImageThree = ivNewsImageThree;
    this.ivNewsImageTwo = ivNewsImageTwo;
    this.tvNewsSource = tvNewsSource;
    this.tvNewsTitle = tvNewsTitle;
  }

  @NonNull
  public static NewsItemTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, through the deprecated overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsItemTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the caller adds the returned root to its container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.news_item_news_two, null, false, component);
  }

  @NonNull
  public static NewsItemTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A parent allows the XML layout params to be resolved. attachToRoot decides whether the view
    // is added to it immediately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsItemTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Fixes the layout resource for every inflate path of this class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.news_item_news_two, root, attachToRoot, component);
  }

  public static NewsItemTwoBinding bind(@NonNull View view) {
    // Reuses an already inflated view, such as one a list recycles, without inflating it again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsItemTwoBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns the binding for this layout id as a ViewDataBinding. The cast narrows it
    // to this class.
    return (NewsItemTwoBinding) bind(component, view, R.layout.news_item_news_two);
  }
}
