/*
 * Turns a layout resource id and a root view into the binding class for one of this module's
 * twelve layouts. A layout id is first mapped through layoutCodes to a local code from 1 to 12,
 * and the view's tag must then equal "layout/<name>_0" before the matching binding is built.
 * getLayoutId goes the other way, from a tag string to a resource id, through LayoutIdHolder.
 * convertBrIdToString maps bindable ids to their names through BrIdHolder. collectDependencies
 * hands the data binding runtime the mappers of the other modules. Each table is filled once in a
 * static initializer and only read afterwards.
 */
package com.lanrelio.libs.android.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import com.lanrelio.libs.android.main.databinding.ActivityTestWeatherAlertBinding;
import com.lanrelio.libs.android.main.databinding.AboutBindingImpl;
import com.lanrelio.libs.android.main.databinding.CardMorePopupBindingImpl;
import com.lanrelio.libs.android.main.databinding.HomeFragmentBindingImpl;
import com.lanrelio.libs.android.main.databinding.InviteBindingImpl;
import com.lanrelio.libs.android.main.databinding.MaintenanceWebBindingImpl;
import com.lanrelio.libs.android.main.databinding.NewsEnterBindingImpl;
import com.lanrelio.libs.android.main.databinding.PostalSurveyItemBinding;
import com.lanrelio.libs.android.main.databinding.ScanResultBindingImpl;
import com.lanrelio.libs.android.main.databinding.ScreenShotBindingImpl;
import com.lanrelio.libs.android.main.databinding.SplashPagerBindingImpl;
import com.lanrelio.libs.android.main.databinding.WelcomeActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 always
   * means "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITY_TEST = 1;

  private static final int LAYOUT_ITEM_INTERACTION_LAYOUT = 2;

  private static final int LAYOUT_MAINACTIVITYABOUT = 3;

  private static final int LAYOUT_MAINACTIVITYINVITE = 4;

  private static final int LAYOUT_MAINACTIVITYMAINTENANCEWEB = 5;

  private static final int LAYOUT_MAINACTIVITYNEWSENTER = 6;

  private static final int LAYOUT_MAINACTIVITYSCANRESULT = 7;

  private static final int LAYOUT_MAINACTIVITYSCREENSHOT = 8;

  private static final int LAYOUT_MAINACTIVITYSPLASH = 9;

  private static final int LAYOUT_MAINACTIVITYWELCOME = 10;

  private static final int LAYOUT_MAINFRAGMENTHOME = 11;

  private static final int LAYOUT_POPUWINDOWSSHOWCARDMORE = 12;

  /**
   * Keys are R.layout ids and values are the local codes above. The capacity of 12 matches the
   * twelve entries put below.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(12);

  static {
    // A new layout needs an entry here, a case in getDataBinder and a tag entry in LayoutIdHolder,
    // or one of the three lookups will miss it.
    layoutCodes.put(R.layout.activity_test, LAYOUT_ACTIVITY_TEST);
    layoutCodes.put(R.layout.item_interaction_layout, LAYOUT_ITEM_INTERACTION_LAYOUT);
    layoutCodes.put(R.layout.main_activity_about, LAYOUT_MAINACTIVITYABOUT);
    layoutCodes.put(R.layout.main_activity_invite, LAYOUT_MAINACTIVITYINVITE);
    layoutCodes.put(R.layout.main_activity_maintenance_web, LAYOUT_MAINACTIVITYMAINTENANCEWEB);
    layoutCodes.put(R.layout.main_activity_news_enter, LAYOUT_MAINACTIVITYNEWSENTER);
    layoutCodes.put(R.layout.main_activity_scan_result, LAYOUT_MAINACTIVITYSCANRESULT);
    layoutCodes.put(R.layout.main_activity_screen_shot, LAYOUT_MAINACTIVITYSCREENSHOT);
    layoutCodes.put(R.layout.main_activity_splash, LAYOUT_MAINACTIVITYSPLASH);
    layoutCodes.put(R.layout.main_activity_welcome, LAYOUT_MAINACTIVITYWELCOME);
    layoutCodes.put(R.layout.main_fragment_home, LAYOUT_MAINFRAGMENTHOME);
    layoutCodes.put(R.layout.popuwindows_show_card_more, LAYOUT_POPUWINDOWSSHOWCARDMORE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 11 equals the number of mappers added below. Each call builds new mapper
    // instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bratetra.ui.DataBinderMapperImpl());
    result.add(new com.lanrelio.libs.android.affairs.DataBinderMapperImpl());
    result.add(new com.lanrelio.libs.android.base.DataBinderMapperImpl());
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
    // SparseArray.get returns null for an id that was never put, so only 0 ("_all") and 1
    // ("isLoading") yield a name.
    String tmpBR = BrIdHolder.brNames.get(localId);
    return tmpBR;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An unknown layoutId yields 0, which skips the whole block and ends in the null return.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Once the layout is known to belong to this module, a root view without a tag is an error
      // and throws, rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its "_0" tag. For example, R.layout.main_activity_about maps to
      // code 3, so the tag must be "layout/main_activity_about_0". Any other tag throws
      // IllegalArgumentException, and the message includes the tag that was received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITY_TEST: {
          if ("layout/activity_test_0".equals(tag)) {
            return new ActivityTestWeatherAlertBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_INTERACTION_LAYOUT: {
          if ("layout/item_interaction_layout_0".equals(tag)) {
            return new PostalSurveyItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_interaction_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYABOUT: {
          if ("layout/main_activity_about_0".equals(tag)) {
            return new AboutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYINVITE: {
          if ("layout/main_activity_invite_0".equals(tag)) {
            return new InviteBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_invite is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYMAINTENANCEWEB: {
          if ("layout/main_activity_maintenance_web_0".equals(tag)) {
            return new MaintenanceWebBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_maintenance_web is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYNEWSENTER: {
          if ("layout/main_activity_news_enter_0".equals(tag)) {
            return new NewsEnterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_news_enter is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYSCANRESULT: {
          if ("layout/main_activity_scan_result_0".equals(tag)) {
            return new ScanResultBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_scan_result is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYSCREENSHOT: {
          if ("layout/main_activity_screen_shot_0".equals(tag)) {
            return new ScreenShotBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_screen_shot is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYSPLASH: {
          if ("layout/main_activity_splash_0".equals(tag)) {
            return new SplashPagerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYWELCOME: {
          if ("layout/main_activity_welcome_0".equals(tag)) {
            return new WelcomeActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINFRAGMENTHOME: {
          if ("layout/main_fragment_home_0".equals(tag)) {
            return new HomeFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUWINDOWSSHOWCARDMORE: {
          if ("layout/popuwindows_show_card_more_0".equals(tag)) {
            return new CardMorePopupBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for popuwindows_show_card_more is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not one of the twelve layouts registered in layoutCodes.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, so callers cannot tell the two apart.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/main_fragment_home_0" gives R.layout.main_fragment_home. The null check
    // keeps a missing key from being unboxed.
    Integer tmpVal = LayoutIdHolder.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null. For a known layout, the first view must carry a tag or
    // the method throws. No binding is constructed here, so every call that does not throw returns
    // null.
    if(views != null && views.length != 0) {
      int localizedLayoutId = layoutCodes.get(layoutId);
      if(localizedLayoutId > 0) {
        final Object tag = views[0].getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
      }
    }
    return null;
  }

  /**
   * As a nested holder class, its map is built on the first access to layoutIdsByTag, which
   * happens in getLayoutId, and not when the mapper is loaded.
   */
  private static class LayoutIdHolder {
    final static HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(12);

    static {
      // These keys must be exactly the strings compared in getDataBinder, or a tag that passes one
      // lookup will fail the other.
      layoutIdsByTag.put("layout/activity_test_0", R.layout.activity_test);
      layoutIdsByTag.put("layout/item_interaction_layout_0", R.layout.item_interaction_layout);
      layoutIdsByTag.put("layout/main_activity_about_0", R.layout.main_activity_about);
      layoutIdsByTag.put("layout/main_activity_invite_0", R.layout.main_activity_invite);
      layoutIdsByTag.put("layout/main_activity_maintenance_web_0", R.layout.main_activity_maintenance_web);
      layoutIdsByTag.put("layout/main_activity_news_enter_0", R.layout.main_activity_news_enter);
      layoutIdsByTag.put("layout/main_activity_scan_result_0", R.layout.main_activity_scan_result);
      layoutIdsByTag.put("layout/main_activity_screen_shot_0", R.layout.main_activity_screen_shot);
      layoutIdsByTag.put("layout/main_activity_splash_0", R.layout.main_activity_splash);
      layoutIdsByTag.put("layout/main_activity_welcome_0", R.layout.main_activity_welcome);
      layoutIdsByTag.put("layout/main_fragment_home_0", R.layout.main_fragment_home);
      layoutIdsByTag.put("layout/popuwindows_show_card_more_0", R.layout.popuwindows_show_card_more);
    }
  }
  private static class BrIdHolder {
    /**
     * Capacity 2 matches the two ids put below.
     */
    final static SparseArray<String> brNames = new SparseArray<String>(2);

    static {
      brNames.put(0, "_all");
      brNames.put(1, "isLoading");
    }
  }
}
