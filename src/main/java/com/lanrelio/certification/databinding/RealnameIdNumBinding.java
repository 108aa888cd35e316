/*
 * Holds typed references to the views of a layout for entering a real name and an ID number,
 * including custom edit fields and a number keyboard. It also holds two bindable flags,
 * realNameEnabled and idNumEnabled, that a subclass turns into view state. Instances come from the
 * inflate overloads, which build the layout, or from bind, which wraps a view already built from
 * it. View references are final and fixed at construction, while the two flags change only through
 * the abstract setters.
 */
package com.lanrelio.certification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrelio.certification.R;
import com.lanrelio.libs.android.base.view.XNumberKeyboardView;
import com.lanrelio.libs.android.base.widget.ChineseEditText;
import com.lanrelio.libs.android.base.widget.IdCardEditText;

public abstract class RealnameIdNumBinding extends ViewDataBinding {
  @NonNull
  public final Button submitButton;

  /**
   * A custom edit field type from the base library. Any layout built for this class must use these
   * exact classes at these positions, or the cast in the subclass constructor fails with
   * ClassCastException.
   */
  @NonNull
  public final IdCardEditText idNumEdit;

  @NonNull
  public final ChineseEditText realNameEdit;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView clearNameButton;

  @NonNull
  public final ImageView clearIdButton;

  @NonNull
  public final LinearLayout idCardLayout;

  @NonNull
  public final LinearLayout realNameLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final TextView ocrTipText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View realNameInputLine;

  @NonNull
  public final View idNumInputLine;

  /**
   * A custom number keyboard view from the base library, held like the other views so callers can
   * reach it without a lookup.
   */
  @NonNull
  public final XNumberKeyboardView keyboard;

  @NonNull
  public final View dividerLine;

  /**
   * Protected so that the subclass setter can store into it; false until setRealNameEnabled runs.
   */
  @Bindable
  protected boolean realNameEnabled;

  /**
   * Same as realNameEnabled, but for the ID number field; false until set.
   */
  @Bindable
  protected boolean idNumEnabled;

  /**
   * The subclass supplies views in this parameter order. Several parameters share a type (three
   * ImageViews, three TextViews and three plain Views), so a swapped pair would still compile; the
   * order must follow this declaration.
   */
  protected RealnameIdNumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, IdCardEditText idNumEdit, ChineseEditText realNameEdit,
      ImageView backButton, ImageView clearNameButton, ImageView clearIdButton,
      LinearLayout idCardLayout, LinearLayout realNameLayout, RelativeLayout headerLayout,
      TextView detailsText, TextView ocrTipText, TextView titleText, View realNameInputLine,
      View idNumInputLine, XNumberKeyboardView keyboard, View dividerLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.idNumEdit = idNumEdit;
    this.realNameEdit = realNameEdit;
    this.backButton = backButton;
    this.clearNameButton = clearNameButton;
    this.clearIdButton = clearIdButton;
    this.idCardLayout = idCardLayout;
    this.realNameLayout = realNameLayout;
    this.headerLayout = headerLayout;
    this.detailsText = detailsText;
    this.ocrTipText = ocrTipText;
    this.titleText = titleText;
    this.realNameInputLine = realNameInputLine;
    this.idNumInputLine = idNumInputLine;
    this.keyboard = keyboard;
    this.dividerLine = dividerLine;
  }

  /**
   * Returns the last value stored by setRealNameEnabled, not any state read from the views.
   */
  public boolean getRealNameEnabled() {
    return this.realNameEnabled;
  }

  public abstract void setRealNameEnabled(boolean realNameEnabled);

  public boolean getIdNumEnabled() {
    return this.idNumEnabled;
  }

  /**
   * Abstract: the concrete subclass stores the flag and decides which views it affects.
   */
  public abstract void setIdNumEnabled(boolean idNumEnabled);

  /**
   * When attachToRoot is true, the new view is added to root. Otherwise root, if given, only
   * supplies layout params.
   */
  @NonNull
  public static RealnameIdNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RealnameIdNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.cf_activity_input_realname_id_num, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view is detached.
   */
  @NonNull
  public static RealnameIdNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RealnameIdNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.cf_activity_input_realname_id_num, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default binding component.
   */
  public static RealnameIdNumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RealnameIdNumBinding bind(@NonNull View view, @Nullable Object component) {
    return (RealnameIdNumBinding)ViewDataBinding.bind(component, view, R.layout.cf_activity_input_realname_id_num);
  }
}
