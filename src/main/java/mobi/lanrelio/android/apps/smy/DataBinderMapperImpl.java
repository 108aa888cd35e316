/*
 * Answers data-binding lookups for this module. collectDependencies returns fifteen other mappers,
 * convertBrIdToString turns a bindable-property id into its name from a fixed table of fourteen
 * entries, and getLayoutId maps a tag to a layout id. Both getDataBinder overloads check for a
 * view tag only for layouts listed in tagRequired, and they return null in every case. Because
 * tagRequired and the layout table are empty, every layout id and tag resolves to 0 here.
 */
package mobi.lanrelio.android.apps.smy;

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
   * Holds layout ids whose root view must carry a tag. SparseIntArray.get returns 0 for a missing
   * key, so with no entries the tag checks below never throw.
   */
  private static final SparseIntArray tagRequired = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 15 matches the number of mappers added below, and the list keeps the
    // order in which they are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(15);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bratetra.ui.DataBinderMapperImpl());
    result.add(new com.lanrelio.certification.DataBinderMapperImpl());
    result.add(new com.lanrelio.libs.android.account.ui.DataBinderMapperImpl());
    result.add(new com.lanrelio.libs.android.affairs.DataBinderMapperImpl());
    result.add(new com.lanrelio.libs.android.base.DataBinderMapperImpl());
    result.add(new com.lanrelio.libs.android.certification.DataBinderMapperImpl());
    result.add(new com.lanrelio.libs.android.main.DataBinderMapperImpl());
    result.add(new com.lanrelio.libs.android.news.DataBinderMapperImpl());
    result.add(new com.lanrelio.libs.android.scancode.DataBinderMapperImpl());
    result.add(new com.lanrelio.libs.android.sharesdk.DataBinderMapperImpl());
    result.add(new com.lanrelio.libs.android.webcontainer.webapp.DataBinderMapperImpl());
    result.add(new com.lanrelio.libs.android.webcontainer.webbrowser.DataBinderMapperImpl());
    result.add(new com.lanrelio.mobile.ai.DataBinderMapperImpl());
    result.add(new valnetor.android.app.base.privacy.DataBinderMapperImpl());
    return result;
  }
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside the table, e.g. 14 or -1, so callers can
    // receive null.
    String tmpVal = BrIdMap.brNames.get(localId);
    return tmpVal;
  }
  @Override
  public ViewDataBinding getDataBinder(
      DataBindingComponent bindingComponent, View view, int layoutId) {
    // A positive value marks a layout that needs its tag. 0 means the layout is not listed.
    int localizedLayoutId = tagRequired.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(
      DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which avoids an out-of-bounds
    // access.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = tagRequired.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map lookup, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class BrIdMap {
    /**
     * Index 0 holds "_all", and ids 1 to 13 name bindable properties in alphabetical order.
     */
    static final SparseArray<String> brNames = new SparseArray<String>(14);
    static {
      brNames.put(0, "_all");
      brNames.put(1, "countdownEnabled");
      brNames.put(2, "countdownText");
      brNames.put(3, "deleteIdNumShow");
      brNames.put(4, "deleteRealNameShow");
      brNames.put(5, "headerUrl");
      brNames.put(6, "idCard");
      brNames.put(7, "isLoading");
      brNames.put(8, "isVerifyMode");
      brNames.put(9, "realName");
      brNames.put(10, "title");
      brNames.put(11, "visibleMobileNumClean");
      brNames.put(12, "visibleProgressBar");
      brNames.put(13, "visibleSmsCodeClean");
    }
  }

  private static class LayoutIdMap {
    /**
     * The map is empty, so getLayoutId returns 0 for every non-null tag.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
