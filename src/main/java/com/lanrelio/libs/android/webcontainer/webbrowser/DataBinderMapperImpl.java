/*
 * Data binding mapper for a module with no binding layouts of its own. Its tag and layout tables
 * are empty, so getLayoutId returns 0 for every tag and both getDataBinder overloads return null.
 * collectDependencies lists the base-adapters mapper and the base library mapper so data binding
 * also consults them.
 */
package com.lanrelio.libs.android.webcontainer.webbrowser;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Empty, so get returns the default 0 for every layout id and the tag checks below never fire.
   */
  private static final SparseIntArray viewTagLayoutIds;

  static {
    viewTagLayoutIds = new SparseIntArray(0);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lanrelio.libs.android.base.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, as "_all"; any other id gives null.
    String tmpVal = BrIdHolder.brNames.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A view for a registered layout must carry its layout tag, because the binder is chosen from
    // it.
    if (viewTagLayoutIds.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 means no layout is known for this tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdHolder.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Checked first so views[0] is never read from an empty array.
    if (views == null || views.length == 0) {
      return null;
    }
    if (viewTagLayoutIds.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Nested holder classes are initialized on first access, so the tables are built only when a
   * lookup needs them.
   */
  private static class LayoutIdHolder {static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);}

  private static class BrIdHolder {static final SparseArray<String> brNames = new SparseArray<String>(1);static {brNames.put(0, "_all");}}
}
