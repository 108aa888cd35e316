/*
 * Gives typed access to the news_item_news_three layout, which has a source text view and a title
 * view. It offers inflate and bind factories that either create the view tree or attach to an
 * existing one. Every overload without a component argument fetches the default component from
 * DataBindingUtil and forwards to its deprecated counterpart. That counterpart names the layout
 * resource, so the resource id appears only in those paths.
 */
package com.lanrelio.libs.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrelio.libs.android.news.R;
import com.lanrelio.libs.android.news.view.MediumBoldTextView;

public abstract class NewsItemThreeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvNewsSource;

  @NonNull
  public final MediumBoldTextView tvNewsTitle;

  /**
   * Subclasses look the two views up from the root and pass them here. The fields are final, so
   * they are set once per binding.
   */
  protected NewsItemThreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvNewsSource, MediumBoldTextView tvNewsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNewsSource = tvNewsSource;
    this.tvNewsTitle = tvNewsTitle;
  }

  @NonNull
  public static NewsItemThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsItemThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the caller must add the returned root view to a
    // container itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.news_item_news_three, null, false, component);
  }

  @NonNull
  public static NewsItemThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the parent lets layout params from the XML apply. With attachToRoot true, the
    // inflated root is added to that parent at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsItemThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.news_item_news_three, root, attachToRoot, component);
  }

  public static NewsItemThreeBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, such as a recycled item, instead of inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsItemThreeBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves the binding class for this layout id and returns it as a
    // ViewDataBinding, so the cast narrows it to this type.
    return (NewsItemThreeBinding) bind(component, view, R.layout.news_item_news_three);
  }
}
