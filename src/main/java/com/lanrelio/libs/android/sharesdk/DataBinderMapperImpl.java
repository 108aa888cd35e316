/*
 * Maps the two share layouts to their binding classes for the data binding runtime. getLayoutId
 * turns a root view's tag string into a layout resource id, and getDataBinder turns that id into a
 * binding. Before building ShareItemMyServiceBindingImpl or SharePopAdapterItemBindingImpl,
 * getDataBinder checks the view's tag again. Layouts not listed here produce null or 0, and
 * collectDependencies supplies the mapper from the base adapters library. The lookup tables live
 * in static holder classes.
 */
package com.lanrelio.libs.android.sharesdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import com.lanrelio.libs.android.sharesdk.databinding.ShareItemMyServiceBindingImpl;
import com.lanrelio.libs.android.sharesdk.databinding.SharePopAdapterItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ID_SHARE_ITEM_MY_SERVICE = 1;

  private static final int LAYOUT_ID_SHARE_POP_ADAPTER_ITEM = 2;

  /**
   * Maps R.layout ids to the local constants 1 and 2. SparseIntArray.get returns 0 for an absent
   * key, which is why both getDataBinder overloads test for a value above 0.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(2);

  static {
    layoutIds.put(R.layout.share_item_my_service, LAYOUT_ID_SHARE_ITEM_MY_SERVICE);
    layoutIds.put(R.layout.share_pop_adapter_item, LAYOUT_ID_SHARE_POP_ADAPTER_ITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The single dependency is the mapper from the data binding base adapters library, so the list
    // is sized for one entry.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, mapping to "_all". Any other id gets null from SparseArray.get.
    return BrIdHolder.brNames.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int localLayoutId) {
    // For example, R.layout.share_pop_adapter_item gives 2 and enters the switch, while an
    // unregistered layout gives 0 and falls through to return null.
    int localizedLayoutId = layoutIds.get(localLayoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ID_SHARE_ITEM_MY_SERVICE: {
          // The tag must be exactly the layout tag string with the _0 suffix. Any other tag means
          // the view did not come from this layout, so an IllegalArgumentException is thrown
          // instead of binding the wrong views.
          if ("layout/share_item_my_service_0".equals(tag)) {
            return new ShareItemMyServiceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for share_item_my_service is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_SHARE_POP_ADAPTER_ITEM: {
          if ("layout/share_pop_adapter_item_0".equals(tag)) {
            return new SharePopAdapterItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for share_pop_adapter_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unregistered tag returns 0, meaning the tag belongs to none of this module's
    // layouts.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagHolder.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int localLayoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked. A registered layout with a tag still reaches return
    // null, because no case builds a binding from a view array.
    int localizedLayoutId = layoutIds.get(localLayoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The JVM initialises a nested holder class on first access, so each table is built only when a
   * lookup first needs it.
   */
  private static class BrIdHolder {
    static final SparseArray<String> brNames = new SparseArray<String>(1);
    static {
      brNames.put(0, "_all");
    }
  }

  private static class LayoutTagHolder {
    static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(2);
    static {
      layoutIdsByTag.put("layout/share_item_my_service_0", R.layout.share_item_my_service);
      layoutIdsByTag.put("layout/share_pop_adapter_item_0", R.layout.share_pop_adapter_item);
    }
  }
}
