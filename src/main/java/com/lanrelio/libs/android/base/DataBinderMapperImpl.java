/*
 * Maps this module's three layouts to their generated data-binding classes. A static table turns
 * each layout resource id into a local case number 1 to 3, and getDataBinder uses it to pick a
 * binding after checking that the root view's tag is the expected "layout/<name>_0" string. A
 * missing or mismatched tag throws, and a layout not in the table returns null. getLayoutId goes
 * the other way, from tag string to layout resource id, through LayoutIds. collectDependencies
 * returns the base-adapters mapper as the single dependency.
 */
package com.lanrelio.libs.android.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import com.lanrelio.libs.android.base.databinding.BaseDialogPricacyTop2BindingImpl;
import com.lanrelio.libs.android.base.databinding.BaseDialogPricacyTopBindingImpl;
import com.lanrelio.libs.android.base.databinding.BaseDialogPrivacyShowBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_PRICACY_TOP = 1;

  private static final int TAG = 2;

  private static final int scope = 3;

  /**
   * Keys are layout resource ids and values are the case numbers used in getDataBinder.
   * SparseIntArray.get returns 0 for an absent key, so the case numbers must stay above 0.
   */
  private static final SparseIntArray apiLazy = new SparseIntArray(3);

  static {
    apiLazy.put(R.layout.base_dialog_pricacy_top, LAYOUT_PRICACY_TOP);
    apiLazy.put(R.layout.base_dialog_pricacy_top_2, TAG);
    apiLazy.put(R.layout.base_dialog_privacy_show, scope);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name. SparseArray.get returns null for any other id.
    String localizedName = AccountViewModel.names.get(localId);
    return localizedName;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
                                       int layoutId) {
    // A layout id from another module is not in the table, so it gets 0, skips the block and
    // returns null.
    int localizedLayoutId = apiLazy.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is how the binding confirms the inflated view really came from the expected
      // layout. A null tag means the view was not inflated through data binding.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_PRICACY_TOP: {
          if("layout/base_dialog_pricacy_top_0".equals(tag)) {
            return new BaseDialogPricacyTopBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for base_dialog_pricacy_top is invalid. Received: " + tag);
        }
        case  TAG: {
          if("layout/base_dialog_pricacy_top_2_0".equals(tag)) {
            return new BaseDialogPricacyTop2BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for base_dialog_pricacy_top_2 is invalid. Received: " + tag);
        }
        case  scope: {
          if("layout/base_dialog_privacy_show_0".equals(tag)) {
            return new BaseDialogPrivacyShowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for base_dialog_privacy_show is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A tag not in the map, such as one from another module's layout, gives 0 rather than null.
    Integer tmpVal = LayoutIds.ids.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
                                       int layoutId) {
    // In this array form, only the first view's tag is examined. A missing tag throws, and every
    // other path returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = apiLazy.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  private static class LayoutIds {
    /**
     * Holds the same three tag strings that getDataBinder compares against. A new layout has to be
     * added here and to apiLazy together.
     */
    static final HashMap<String,Integer> ids = new HashMap<String,Integer>(3);

    static {
      ids.put("layout/base_dialog_pricacy_top_0", R.layout.base_dialog_pricacy_top);
      ids.put("layout/base_dialog_pricacy_top_2_0", R.layout.base_dialog_pricacy_top_2);
      ids.put("layout/base_dialog_privacy_show_0", R.layout.base_dialog_privacy_show);
    }
  }

  private static class AccountViewModel {
    static final SparseArray<String> names = new SparseArray<String>(1);

    static {
      // Id 0 is the entry that convertBrIdToString can resolve.
      names.put(0, "_all");
    }
  }
}
