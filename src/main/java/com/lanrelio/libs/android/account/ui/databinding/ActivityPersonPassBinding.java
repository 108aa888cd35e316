/*
 * Declares typed handles for the account_activity_personpass layout. It holds three EditText
 * inputs named for the current, new and confirmed password, an ImageView for each, three
 * LinearLayout rows, an OK button, and an AppBarLayout with a MaterialToolbar. The constructor
 * only stores views that a concrete subclass has already found, so the parameter order is the
 * contract between the two. All static entry points resolve through ViewDataBinding with this one
 * layout id. The overloads without a component pass DataBindingUtil's default component.
 */
package com.lanrelio.libs.android.account.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.lanrelio.libs.android.account.ui.R;

public abstract class ActivityPersonPassBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText confirmPassInput;

  @NonNull
  public final EditText currentPassInput;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final LinearLayout usernameLayout;

  @NonNull
  public final LinearLayout userPassLayout;

  @NonNull
  public final EditText newPassInput;

  @NonNull
  public final ImageView currentPassToggle;

  @NonNull
  public final ImageView confirmPassToggle;

  @NonNull
  public final ImageView newPassToggle;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Twelve views arrive here. Three EditTexts, three ImageViews and three LinearLayouts share
   * types, so swapping two of the same type compiles but binds the wrong view.
   */
  protected ActivityPersonPassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, Button btnOk, EditText confirmPassInput, EditText currentPassInput,
      LinearLayout nameLayout, LinearLayout usernameLayout, LinearLayout userPassLayout,
      EditText newPassInput, ImageView currentPassToggle, ImageView confirmPassToggle,
      ImageView newPassToggle, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btnOk = btnOk;
    this.confirmPassInput = confirmPassInput;
    this.currentPassInput = currentPassInput;
    this.nameLayout = nameLayout;
    this.usernameLayout = usernameLayout;
    this.userPassLayout = userPassLayout;
    this.newPassInput = newPassInput;
    this.currentPassToggle = currentPassToggle;
    this.confirmPassToggle = confirmPassToggle;
    this.newPassToggle = newPassToggle;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityPersonPassBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated detached.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPersonPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPersonPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated root to root; false uses root only for layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.account_activity_personpass, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPersonPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.account_activity_personpass, null, false, component);
  }

  public static ActivityPersonPassBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonPassBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class the mapper builds for the view, and the result is cast
    // to this type.
    return (ActivityPersonPassBinding)bind(component, view, R.layout.account_activity_personpass);
  }
}
