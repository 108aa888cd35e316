/*
 * Maps this module's six layout resources to their binding classes for the data binding library. A
 * layout id is first turned into a private code through LAYOUT_CODES. The root view's tag is then
 * checked against the expected "layout/<name>_0" string before the matching binding is built.
 * getLayoutId runs the reverse lookup from tag to layout id through LayoutIdMap, and
 * convertBrIdToString names variable ids through BrIdMap. Lookups this mapper does not handle are
 * left to the mappers returned by collectDependencies.
 */
package com.lanrelio.libs.android.news;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import com.lanrelio.libs.android.news.databinding.NewsBannerViewBindingImpl;
import com.lanrelio.libs.android.news.databinding.NewsFragmentNewsBindingImpl;
import com.lanrelio.libs.android.news.databinding.NewsFragmentNewsCategoryBindingImpl;
import com.lanrelio.libs.android.news.databinding.NewsItemOneBindingImpl;
import com.lanrelio.libs.android.news.databinding.NewsItemThreeBindingImpl;
import com.lanrelio.libs.android.news.databinding.NewsItemTwoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes start at 1 because SparseIntArray.get yields 0 for a missing key, and getDataBinder
   * treats 0 as a layout this mapper does not own.
   */
  private static final int LAYOUT_NEWSBANNERVIEW = 1;

  private static final int LAYOUT_NEWSFRAGMENTNEWS = 2;

  private static final int LAYOUT_NEWSFRAGMENTNEWSCATEGORY = 3;

  private static final int LAYOUT_NEWSITEMNEWSONE = 4;

  private static final int LAYOUT_NEWSITEMNEWSTHREE = 5;

  private static final int LAYOUT_NEWSITEMNEWSTWO = 6;

  /**
   * Maps a layout resource id to its private code. There are six entries, one per code constant
   * above, and the initial capacity matches that count.
   */
  private static final SparseIntArray LAYOUT_CODES = new SparseIntArray(6);

  static {
    LAYOUT_CODES.put(R.layout.news_banner_view, LAYOUT_NEWSBANNERVIEW);
    LAYOUT_CODES.put(R.layout.news_fragment_news, LAYOUT_NEWSFRAGMENTNEWS);
    LAYOUT_CODES.put(R.layout.news_fragment_news_category, LAYOUT_NEWSFRAGMENTNEWSCATEGORY);
    LAYOUT_CODES.put(R.layout.news_item_news_one, LAYOUT_NEWSITEMNEWSONE);
    LAYOUT_CODES.put(R.layout.news_item_news_three, LAYOUT_NEWSITEMNEWSTHREE);
    LAYOUT_CODES.put(R.layout.news_item_news_two, LAYOUT_NEWSITEMNEWSTWO);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Returns exactly one dependency, the base adapters mapper, so lookups it handles are
    // delegated there.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id not in LAYOUT_CODES this is 0, the test below fails and null is returned,
    // leaving the id to other mappers. Example: R.layout.news_item_news_two gives 6 and reaches
    // the last case.
    int localizedLayoutId = LAYOUT_CODES.get(layoutId);
    if(localizedLayoutId > 0) {
      // The binding is chosen by comparing the tag with the expected layout string, so the tag is
      // required. A null tag throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_NEWSBANNERVIEW: {
          // Only the exact tag "layout/news_banner_view_0" passes. Any other non-null tag throws
          // IllegalArgumentException naming the tag received, and every case below follows the
          // same pattern.
          if ("layout/news_banner_view_0".equals(tag)) {
            return new NewsBannerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_banner_view is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSFRAGMENTNEWS: {
          if ("layout/news_fragment_news_0".equals(tag)) {
            return new NewsFragmentNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_fragment_news is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSFRAGMENTNEWSCATEGORY: {
          if ("layout/news_fragment_news_category_0".equals(tag)) {
            return new NewsFragmentNewsCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_fragment_news_category is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSITEMNEWSONE: {
          if ("layout/news_item_news_one_0".equals(tag)) {
            return new NewsItemOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_item_news_one is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSITEMNEWSTHREE: {
          if ("layout/news_item_news_three_0".equals(tag)) {
            return new NewsItemThreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_item_news_three is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSITEMNEWSTWO: {
          if ("layout/news_item_news_two_0".equals(tag)) {
            return new NewsItemTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_item_news_two is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids this mapper does not know.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_CODES.get(layoutId);
    // For a mapped layout the first root must carry a tag, but no binding is built even then and
    // null is returned; no case here handles several roots.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is mapped, to "_all"; any other id gets null from SparseArray.get.
    String tmpVal = BrIdMap.BR_NAMES.get(localId);
    return tmpVal;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.LAYOUT_ID_BY_TAG.get(tag);
    // Unboxing happens only after the null check, so a missing key returns 0 instead of throwing.
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class BrIdMap {
    static final SparseArray<String> BR_NAMES = new SparseArray<String>(1);

    static {
      BR_NAMES.put(0, "_all");
    }
  }

  private static class LayoutIdMap {
    /**
     * Each "layout/<name>_0" tag tested in getDataBinder maps back to its layout resource id,
     * covering the same six layouts as LAYOUT_CODES.
     */
    static final HashMap<String, Integer> LAYOUT_ID_BY_TAG = new HashMap<String, Integer>(6);

    static {
      LAYOUT_ID_BY_TAG.put("layout/news_banner_view_0", R.layout.news_banner_view);
      LAYOUT_ID_BY_TAG.put("layout/news_fragment_news_0", R.layout.news_fragment_news);
      LAYOUT_ID_BY_TAG.put("layout/news_fragment_news_category_0", R.layout.news_fragment_news_category);
      LAYOUT_ID_BY_TAG.put("layout/news_item_news_one_0", R.layout.news_item_news_one);
      LAYOUT_ID_BY_TAG.put("layout/news_item_news_three_0", R.layout.news_item_news_three);
      LAYOUT_ID_BY_TAG.put("layout/news_item_news_two_0", R.layout.news_item_news_two);
    }
  }
}
