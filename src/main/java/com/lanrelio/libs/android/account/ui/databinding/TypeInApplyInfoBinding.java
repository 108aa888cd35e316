/*
 * Declares the views of the account_activity_typein_applyinfo layout, which include two text
 * inputs with clear icons, three buttons, an image, several texts, a barrier and a nested header
 * binding. The views arrive through the constructor and are kept in final public fields. The
 * static factories inflate or bind the layout through ViewDataBinding and cast the result to this
 * type. Overloads without a component fetch DataBindingUtil's default component and delegate to
 * the deprecated overloads, so all paths use the same layout id.
 */
package com.lanrelio.libs.android.account.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.alipay.deviceid.module.support.AccountHeaderBinding;
import com.lanrelio.libs.android.account.ui.R;

public abstract class TypeInApplyInfoBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Barrier; it positions other views and draws nothing itself.
   */
  @NonNull
  public final Barrier barrierButtonTop;

  @NonNull
  public final Button btnCapture;

  @NonNull
  public final Button btnExample;

  @NonNull
  public final Button btnSubmitApply;

  /**
   * This is the layout's root view: the implementation fills it from slot 0, the slot mapBindings
   * reserves for the root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final EditText etIdCard;

  @NonNull
  public final EditText etRealName;

  /**
   * This field holds a binding for the included header, not a view, so the header's own views are
   * reached through it.
   */
  @NonNull
  public final AccountHeaderBinding includeApplyInfoHeader;

  @NonNull
  public final ImageView ivClearIdcard;

  @NonNull
  public final ImageView ivClearRealname;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvApplyInfoIdcard;

  @NonNull
  public final TextView tvApplyInfoName;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvSafeHint;

  @NonNull
  public final TextView tvSubtitleApplyinfo;

  @NonNull
  public final TextView tvSubtitleByApplyInfo;

  /**
   * Typed as a plain View because nothing more specific is needed from it.
   */
  @NonNull
  public final View view1;

  /**
   * Subclasses must pass views in exactly this parameter order, which is not the order the views
   * appear in the layout. Each field is final and set once.
   */
  protected TypeInApplyInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierButtonTop, Button btnCapture, Button btnExample, Button btnSubmitApply,
      ConstraintLayout rootLayout, EditText etIdCard, EditText etRealName,
      AccountHeaderBinding includeApplyInfoHeader, ImageView ivClearIdcard,
      ImageView ivClearRealname, ImageView ivImg, TextView tvApplyInfoIdcard,
      TextView tvApplyInfoName, TextView tvIntroduce, TextView tvSafeHint,
      TextView tvSubtitleApplyinfo, TextView tvSubtitleByApplyInfo, View view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierButtonTop = barrierButtonTop;
    this.btnCapture = btnCapture;
    this.btnExample = btnExample;
    this.btnSubmitApply = btnSubmitApply;
    this.rootLayout = rootLayout;
    this.etIdCard = etIdCard;
    this.etRealName = etRealName;
    this.includeApplyInfoHeader = includeApplyInfoHeader;
    this.ivClearIdcard = ivClearIdcard;
    this.ivClearRealname = ivClearRealname;
    this.ivImg = ivImg;
    this.tvApplyInfoIdcard = tvApplyInfoIdcard;
    this.tvApplyInfoName = tvApplyInfoName;
    this.tvIntroduce = tvIntroduce;
    this.tvSafeHint = tvSafeHint;
    this.tvSubtitleApplyinfo = tvSubtitleApplyinfo;
    this.tvSubtitleByApplyInfo = tvSubtitleByApplyInfo;
    this.view1 = view1;
  }

  @NonNull
  public static TypeInApplyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the tree is detached and gets no container layout params.
    return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TypeInApplyInfoBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the inflated view joins root; with false, root
    // only supplies layout params.
    return inflateWithParentAndComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TypeInApplyInfoBinding inflateWithParentAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (TypeInApplyInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.account_activity_typein_applyinfo, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TypeInApplyInfoBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the two-argument inflate but with a caller-chosen component.
    return (TypeInApplyInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.account_activity_typein_applyinfo, null, false, component);
  }

  /**
   * The view must be the root of account_activity_typein_applyinfo. The component comes from
   * DataBindingUtil.getDefaultComponent().
   */
  public static TypeInApplyInfoBinding bind(@NonNull View view) {
    return bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TypeInApplyInfoBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast throws if the view is already bound to a different binding type.
    return (TypeInApplyInfoBinding)ViewDataBinding.bind(component, view, R.layout.account_activity_typein_applyinfo);
  }
}
