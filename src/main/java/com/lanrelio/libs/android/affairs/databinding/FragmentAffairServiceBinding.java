/*
 * Exposes the affairs service fragment layout's RecyclerView and builds bindings for that layout
 * through the default DataBindingComponent; each factory returns the concrete subclass for this
 * layout.
 */
package com.lanrelio.libs.android.affairs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrelio.libs.android.affairs.R;

/** Binding of lib_affairs_fragment_affair_service. */
public abstract class FragmentAffairServiceBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Called from the subclass once mapBindings has found the RecyclerView; the local field count
   * goes straight to ViewDataBinding.
   */
  protected FragmentAffairServiceBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentAffairServiceBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the view is not added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.lib_affairs_fragment_affair_service, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAffairServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's layout_* attributes are not applied.
    return inflateWithParent(inflater, null, false);
  }

  public static FragmentAffairServiceBinding bind(@NonNull View view) {
    return (FragmentAffairServiceBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.lib_affairs_fragment_affair_service);
  }
}
