/*
 * Connects this module's three data-binding layouts to their generated binding classes. A layout
 * resource id is first mapped to a local id from 1 to 3. The root view's tag is then checked
 * against the expected tag string, and the matching binding is built. getLayoutId runs the reverse
 * lookup from tag to resource id, and bindings from other modules are reached through the mappers
 * that collectDependencies returns.
 */
package com.lanrelio.libs.android.webcontainer.webapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import com.lanrelio.libs.android.webcontainer.webapp.databinding.ActivityWebappBindingImpl;
import com.lanrelio.libs.android.webcontainer.webapp.databinding.AboutWebappBindingImpl;
import com.lanrelio.libs.android.webcontainer.webapp.databinding.ItemWebappMenuBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means a
   * layout this mapper does not know.
   */
  private static final int LAYOUT_ID_ABOUT_WEBAPP = 1;

  private static final int LAYOUT_ID_WEBAPP = 2;

  private static final int LAYOUT_ID_WEBAPP_MENU = 3;

  private static final SparseIntArray LAYOUT_ID_MAP = new SparseIntArray(3);

  static {
    LAYOUT_ID_MAP.put(R.layout.webapp_activity_about_webapp, LAYOUT_ID_ABOUT_WEBAPP);
    LAYOUT_ID_MAP.put(R.layout.webapp_activity_webapp, LAYOUT_ID_WEBAPP);
    LAYOUT_ID_MAP.put(R.layout.webapp_item_webapp_menu, LAYOUT_ID_WEBAPP_MENU);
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
    // SparseArray.get yields null for any id outside the two registered entries.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = LAYOUT_ID_MAP.get(layoutId);
    // A non-positive local id means the layout belongs elsewhere, and the method falls through to
    // return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A tag is required because the tag string, not the layout id alone, picks the binding
      // class.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ID_ABOUT_WEBAPP: {
          if ("layout/webapp_activity_about_webapp_0".equals(tag)) {
            return new AboutWebappBindingImpl(component, view);
          }
          // A mapped layout whose root tag differs from the expected string is rejected rather
          // than bound to the wrong class.
          throw new IllegalArgumentException("The tag for webapp_activity_about_webapp is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_WEBAPP: {
          if ("layout/webapp_activity_webapp_0".equals(tag)) {
            return new ActivityWebappBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for webapp_activity_webapp is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_WEBAPP_MENU: {
          if ("layout/webapp_item_webapp_menu_0".equals(tag)) {
            return new ItemWebappMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for webapp_item_webapp_menu is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, the same not-found value that LAYOUT_ID_MAP uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_ID_MAP.get(layoutId);
    // After the first view's tag is checked, this variant returns null for every layout, mapped or
    // not.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/webapp_activity_about_webapp_0", R.layout.webapp_activity_about_webapp);
      sKeys.put("layout/webapp_activity_webapp_0", R.layout.webapp_activity_webapp);
      sKeys.put("layout/webapp_item_webapp_menu_0", R.layout.webapp_item_webapp_menu);
    }
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // convertBrIdToString resolves ids 0 and 1 to these names and any other id to null.
      sKeys.put(0, "_all");
      sKeys.put(1, "isLoading");
    }
  }
}
