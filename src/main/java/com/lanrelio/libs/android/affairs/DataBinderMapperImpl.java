/*
 * Maps the affairs module's layout resources to their binding classes for the data binding
 * library. A layout resource id is first turned into a local number 1..16 through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then checks the root view's tag against the exact
 * string expected for that layout before it constructs the binding. getLayoutId goes the other
 * way, from a tag string to a resource id, through InnerLayoutIdLookup. The two tables and the
 * switch must therefore list the same sixteen layouts with matching tag strings;
 * collectDependencies adds the base-adapters mapper, and convertBrIdToString resolves binding ids
 * to names.
 */
package com.lanrelio.libs.android.affairs;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import com.lanrelio.libs.android.affairs.databinding.AffairAppointmentBindingImpl;
import com.lanrelio.libs.android.affairs.databinding.AffairLocationBindingImpl;
import com.lanrelio.libs.android.affairs.databinding.AffairSearchAllListImplBinding;
import com.lanrelio.libs.android.affairs.databinding.AffairSearchTotalNumBindingImpl;
import com.lanrelio.libs.android.affairs.databinding.AffairServiceListBindingImpl;
import com.lanrelio.libs.android.affairs.databinding.AffairTitleItemBinding;
import com.lanrelio.libs.android.affairs.databinding.AffairTopServiceBindingImpl;
import com.lanrelio.libs.android.affairs.databinding.FragmentAffairServiceBindingImpl;
import com.lanrelio.libs.android.affairs.databinding.ItemAffairLocation1BindingImpl;
import com.lanrelio.libs.android.affairs.databinding.ItemAffairLocation2BindingImpl;
import com.lanrelio.libs.android.affairs.databinding.ItemAffairLocationAddressBindingImpl;
import com.lanrelio.libs.android.affairs.databinding.ItemAffairSearchContentBindingImpl;
import com.lanrelio.libs.android.affairs.databinding.ItemAffairSearchHistoryBindingImpl;
import com.lanrelio.libs.android.affairs.databinding.SearchActivityBinding;
import com.lanrelio.libs.android.affairs.databinding.SearchResultHintBinding;
import com.lanrelio.libs.android.affairs.databinding.ServiceListActivityBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every lookup reads static tables that are filled when the class or its
 * nested holders first load.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as a layout outside this module.
   */
  private static final int LAYOUT_AFFAIRAPPOINTMENT = 1;

  private static final int LAYOUT_AFFAIRLOCATION = 2;

  private static final int LAYOUT_AFFAIRSEARCH = 3;

  private static final int LAYOUT_AFFAIRSELECT = 4;

  private static final int LAYOUT_AFFAIRSELECTITEM = 5;

  private static final int LAYOUT_AFFAIRSEARCHALLLIST = 6;

  private static final int LAYOUT_AFFAIRSEARCHOTHERLIST = 7;

  private static final int LAYOUT_AFFAIRSERVICE = 8;

  private static final int LAYOUT_AFFAIRLOCATION1ITEM = 9;

  private static final int LAYOUT_AFFAIRLOCATION2ITEM = 10;

  private static final int LAYOUT_AFFAIRLOCATIONADDRESSITEM = 11;

  private static final int LAYOUT_AFFAIRSEARCHCONTENTITEM = 12;

  private static final int LAYOUT_AFFAIRSEARCHHISTORYITEM = 13;

  private static final int LAYOUT_AFFAIRSEARCHTOTALNUMITEM = 14;

  private static final int LAYOUT_AFFAIRTOPSERVICEITEM = 15;

  private static final int LAYOUT_SEARCHRESULTEMPTYITEM = 16;

  /**
   * Keys are R.layout ids and values are the local constants; the capacity matches the sixteen
   * entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Each put pairs one layout with its constant. A new layout also needs a case in getDataBinder
    // and a tag entry in InnerLayoutIdLookup, otherwise its lookup falls out of the switch and
    // returns null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanrelio.libs.android.affairs.R.layout.lib_affairs_activity_affair_appointment, LAYOUT_AFFAIRAPPOINTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanrelio.libs.android.affairs.R.layout.lib_affairs_activity_affair_location, LAYOUT_AFFAIRLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanrelio.libs.android.affairs.R.layout.lib_affairs_activity_affair_search, LAYOUT_AFFAIRSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanrelio.libs.android.affairs.R.layout.lib_affairs_activity_affair_select, LAYOUT_AFFAIRSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanrelio.libs.android.affairs.R.layout.lib_affairs_adapter_affair_select_item, LAYOUT_AFFAIRSELECTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanrelio.libs.android.affairs.R.layout.lib_affairs_fragment_affair_search_all_list, LAYOUT_AFFAIRSEARCHALLLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanrelio.libs.android.affairs.R.layout.lib_affairs_fragment_affair_search_other_list, LAYOUT_AFFAIRSEARCHOTHERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanrelio.libs.android.affairs.R.layout.lib_affairs_fragment_affair_service, LAYOUT_AFFAIRSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanrelio.libs.android.affairs.R.layout.lib_affairs_item_affair_location1, LAYOUT_AFFAIRLOCATION1ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanrelio.libs.android.affairs.R.layout.lib_affairs_item_affair_location2, LAYOUT_AFFAIRLOCATION2ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanrelio.libs.android.affairs.R.layout.lib_affairs_item_affair_location_address, LAYOUT_AFFAIRLOCATIONADDRESSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanrelio.libs.android.affairs.R.layout.lib_affairs_item_affair_search_content, LAYOUT_AFFAIRSEARCHCONTENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanrelio.libs.android.affairs.R.layout.lib_affairs_item_affair_search_history, LAYOUT_AFFAIRSEARCHHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanrelio.libs.android.affairs.R.layout.lib_affairs_item_affair_search_total_num, LAYOUT_AFFAIRSEARCHTOTALNUMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanrelio.libs.android.affairs.R.layout.lib_affairs_item_affair_top_service, LAYOUT_AFFAIRTOPSERVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanrelio.libs.android.affairs.R.layout.lib_affairs_item_search_result_empty, LAYOUT_SEARCHRESULTEMPTYITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Makes the data binding library also consult the androidx base-adapters mapper alongside this
    // one; the list's capacity of one fits this single entry.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An unknown layout id yields 0, which skips straight to the final null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose view has no tag throws a RuntimeException rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_AFFAIRAPPOINTMENT: {
          // The tag must equal this literal under equals; any other tag, even with the right
          // layout id, throws an IllegalArgumentException that names the layout and the tag
          // received.
          if ("layout/lib_affairs_activity_affair_appointment_0".equals(tag)) {
            return new AffairAppointmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lib_affairs_activity_affair_appointment is invalid. Received: " + tag);
        }
        case  LAYOUT_AFFAIRLOCATION: {
          if ("layout/lib_affairs_activity_affair_location_0".equals(tag)) {
            return new AffairLocationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lib_affairs_activity_affair_location is invalid. Received: " + tag);
        }
        case  LAYOUT_AFFAIRSEARCH: {
          if ("layout/lib_affairs_activity_affair_search_0".equals(tag)) {
            // Binding class names do not always follow the layout names: the search activity
            // layout builds SearchActivityBinding.
            return new SearchActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lib_affairs_activity_affair_search is invalid. Received: " + tag);
        }
        case  LAYOUT_AFFAIRSELECT: {
          if ("layout/lib_affairs_activity_affair_select_0".equals(tag)) {
            // The select activity layout builds ServiceListActivityBinding.
            return new ServiceListActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lib_affairs_activity_affair_select is invalid. Received: " + tag);
        }
        case  LAYOUT_AFFAIRSELECTITEM: {
          if ("layout/lib_affairs_adapter_affair_select_item_0".equals(tag)) {
            // The select adapter item layout builds AffairTitleItemBinding.
            return new AffairTitleItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lib_affairs_adapter_affair_select_item is invalid. Received: " + tag);
        }
        case  LAYOUT_AFFAIRSEARCHALLLIST: {
          if ("layout/lib_affairs_fragment_affair_search_all_list_0".equals(tag)) {
            // The all-results list layout builds AffairSearchAllListImplBinding.
            return new AffairSearchAllListImplBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lib_affairs_fragment_affair_search_all_list is invalid. Received: " + tag);
        }
        case  LAYOUT_AFFAIRSEARCHOTHERLIST: {
          if ("layout/lib_affairs_fragment_affair_search_other_list_0".equals(tag)) {
            // The other-results list layout builds AffairServiceListBindingImpl, not a class named
            // after the search list.
            return new AffairServiceListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lib_affairs_fragment_affair_search_other_list is invalid. Received: " + tag);
        }
        case  LAYOUT_AFFAIRSERVICE: {
          if ("layout/lib_affairs_fragment_affair_service_0".equals(tag)) {
            // The service fragment layout builds FragmentAffairServiceBindingImpl.
            return new FragmentAffairServiceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lib_affairs_fragment_affair_service is invalid. Received: " + tag);
        }
        case  LAYOUT_AFFAIRLOCATION1ITEM: {
          if ("layout/lib_affairs_item_affair_location1_0".equals(tag)) {
            return new ItemAffairLocation1BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lib_affairs_item_affair_location1 is invalid. Received: " + tag);
        }
        case  LAYOUT_AFFAIRLOCATION2ITEM: {
          if ("layout/lib_affairs_item_affair_location2_0".equals(tag)) {
            return new ItemAffairLocation2BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lib_affairs_item_affair_location2 is invalid. Received: " + tag);
        }
        case  LAYOUT_AFFAIRLOCATIONADDRESSITEM: {
          if ("layout/lib_affairs_item_affair_location_address_0".equals(tag)) {
            // The location address item layout builds ItemAffairLocationAddressBindingImpl.
            return new ItemAffairLocationAddressBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lib_affairs_item_affair_location_address is invalid. Received: " + tag);
        }
        case  LAYOUT_AFFAIRSEARCHCONTENTITEM: {
          if ("layout/lib_affairs_item_affair_search_content_0".equals(tag)) {
            return new ItemAffairSearchContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lib_affairs_item_affair_search_content is invalid. Received: " + tag);
        }
        case  LAYOUT_AFFAIRSEARCHHISTORYITEM: {
          if ("layout/lib_affairs_item_affair_search_history_0".equals(tag)) {
            return new ItemAffairSearchHistoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lib_affairs_item_affair_search_history is invalid. Received: " + tag);
        }
        case  LAYOUT_AFFAIRSEARCHTOTALNUMITEM: {
          if ("layout/lib_affairs_item_affair_search_total_num_0".equals(tag)) {
            // The total-count item layout builds AffairSearchTotalNumBindingImpl.
            return new AffairSearchTotalNumBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lib_affairs_item_affair_search_total_num is invalid. Received: " + tag);
        }
        case  LAYOUT_AFFAIRTOPSERVICEITEM: {
          if ("layout/lib_affairs_item_affair_top_service_0".equals(tag)) {
            return new AffairTopServiceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lib_affairs_item_affair_top_service is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHRESULTEMPTYITEM: {
          if ("layout/lib_affairs_item_search_result_empty_0".equals(tag)) {
            // The empty search result item builds SearchResultHintBinding.
            return new SearchResultHintBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lib_affairs_item_search_result_empty is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that are not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Overload for layouts with several root views; a null or empty array returns null before any
    // lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; a null tag on a known layout throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so every call that passes the tag check returns null; none of the
      // sixteen layouts is built from several roots here.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null or unknown tags give 0; for example, "layout/lib_affairs_item_affair_location1_0" gives
    // R.layout.lib_affairs_item_affair_location1.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check keeps a missing key from failing when the Integer is unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, as "_all"; for any other id, SparseArray.get returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Nested holder, so this table is built on the first call to convertBrIdToString rather than
   * when the mapper loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the reverse table: keys are the tag strings that getDataBinder checks, and values
   * are the layout resource ids, sixteen entries in all.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      // Keys must match the literals in getDataBinder character for character, or getLayoutId and
      // getDataBinder will disagree on which tags are valid.
      sKeys.put("layout/lib_affairs_activity_affair_appointment_0", com.lanrelio.libs.android.affairs.R.layout.lib_affairs_activity_affair_appointment);
      sKeys.put("layout/lib_affairs_activity_affair_location_0", com.lanrelio.libs.android.affairs.R.layout.lib_affairs_activity_affair_location);
      sKeys.put("layout/lib_affairs_activity_affair_search_0", com.lanrelio.libs.android.affairs.R.layout.lib_affairs_activity_affair_search);
      sKeys.put("layout/lib_affairs_activity_affair_select_0", com.lanrelio.libs.android.affairs.R.layout.lib_affairs_activity_affair_select);
      sKeys.put("layout/lib_affairs_adapter_affair_select_item_0", com.lanrelio.libs.android.affairs.R.layout.lib_affairs_adapter_affair_select_item);
      sKeys.put("layout/lib_affairs_fragment_affair_search_all_list_0", com.lanrelio.libs.android.affairs.R.layout.lib_affairs_fragment_affair_search_all_list);
      sKeys.put("layout/lib_affairs_fragment_affair_search_other_list_0", com.lanrelio.libs.android.affairs.R.layout.lib_affairs_fragment_affair_search_other_list);
      sKeys.put("layout/lib_affairs_fragment_affair_service_0", com.lanrelio.libs.android.affairs.R.layout.lib_affairs_fragment_affair_service);
      sKeys.put("layout/lib_affairs_item_affair_location1_0", com.lanrelio.libs.android.affairs.R.layout.lib_affairs_item_affair_location1);
      sKeys.put("layout/lib_affairs_item_affair_location2_0", com.lanrelio.libs.android.affairs.R.layout.lib_affairs_item_affair_location2);
      sKeys.put("layout/lib_affairs_item_affair_location_address_0", com.lanrelio.libs.android.affairs.R.layout.lib_affairs_item_affair_location_address);
      sKeys.put("layout/lib_affairs_item_affair_search_content_0", com.lanrelio.libs.android.affairs.R.layout.lib_affairs_item_affair_search_content);
      sKeys.put("layout/lib_affairs_item_affair_search_history_0", com.lanrelio.libs.android.affairs.R.layout.lib_affairs_item_affair_search_history);
      sKeys.put("layout/lib_affairs_item_affair_search_total_num_0", com.lanrelio.libs.android.affairs.R.layout.lib_affairs_item_affair_search_total_num);
      sKeys.put("layout/lib_affairs_item_affair_top_service_0", com.lanrelio.libs.android.affairs.R.layout.lib_affairs_item_affair_top_service);
      sKeys.put("layout/lib_affairs_item_search_result_empty_0", com.lanrelio.libs.android.affairs.R.layout.lib_affairs_item_search_result_empty);
    }
  }
}
