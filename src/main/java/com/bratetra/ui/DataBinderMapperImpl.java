/*
 * Maps Android layout resource ids and root-view tags to the generated binding classes of 21
 * layouts, acting as a DataBinderMapper for the data binding library. Two lookups run in opposite
 * directions: getLayoutId turns a tag string into a layout resource id through
 * InnerLayoutIdLookup, and getDataBinder turns a layout resource id into a local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag before building the binding. Layouts
 * not listed here yield 0 or null, and collectDependencies supplies other mappers for the caller
 * to consult. All tables are static, filled once in static initializers and only read afterward,
 * so every instance shares them.
 */
package com.bratetra.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import com.bratetra.ui.databinding.ActivityAiMainBindingImpl;
import com.bratetra.ui.databinding.ActivityQuestionListBindingImpl;
import com.bratetra.ui.databinding.ActivitySmartMainBindingImpl;
import com.bratetra.ui.databinding.ActivitySmartServerBindingImpl;
import com.bratetra.ui.databinding.AirobotChatBinding;
import com.bratetra.ui.databinding.ChatContentListBindingImpl;
import com.bratetra.ui.databinding.ChatContentListSubmoduleBindingImpl;
import com.bratetra.ui.databinding.GoServiceBindingImpl;
import com.bratetra.ui.databinding.GuideInfoBindingImpl;
import com.bratetra.ui.databinding.IncludeChatBindingImpl;
import com.bratetra.ui.databinding.IncludeChatSelectBinding2;
import com.bratetra.ui.databinding.IncludeHeadBinding2;
import com.bratetra.ui.databinding.ItemAirobotChatContentAskBinding;
import com.bratetra.ui.databinding.ItemAirobotChatContentLinkBinding;
import com.bratetra.ui.databinding.ItemAirobotLinkContentBindingImpl;
import com.bratetra.ui.databinding.ItemAirobotTextContentListSubmoduleBindingImpl;
import com.bratetra.ui.databinding.ItemAirobotTextInfoEvaluateBindingImpl;
import com.bratetra.ui.databinding.ItemAirobotWelcomeInfoBindingImpl;
import com.bratetra.ui.databinding.ItemChatContentBinding2;
import com.bratetra.ui.databinding.ItemChatContentListBinding;
import com.bratetra.ui.databinding.ItemSmartBannerBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout appears in four places that must agree: a LAYOUT_ constant, an entry in
 * INTERNAL_LAYOUT_ID_LOOKUP, a tag entry in InnerLayoutIdLookup and a case in the first
 * getDataBinder.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants run from 1 to 21 with no gaps, and 0 is left unused on purpose:
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as a layout this
   * mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYAIMAIN = 1;

  private static final int LAYOUT_ACTIVITYQUESTIONLIST = 2;

  private static final int LAYOUT_ACTIVITYSMARTMAIN = 3;

  private static final int LAYOUT_ACTIVITYSMARTSERVER = 4;

  private static final int LAYOUT_INCLUDECHAT = 5;

  private static final int LAYOUT_INCLUDECHATSELECT = 6;

  private static final int LAYOUT_INCLUDEHEAD = 7;

  private static final int LAYOUT_ITEMAIROBOTCHATCONTENTASK = 8;

  private static final int LAYOUT_ITEMAIROBOTCHATCONTENTLINK = 9;

  private static final int LAYOUT_ITEMAIROBOTCHATCONTENTLIST = 10;

  private static final int LAYOUT_ITEMAIROBOTCHATCONTENTLISTSUBMODULE = 11;

  private static final int LAYOUT_ITEMAIROBOTGOSERVICE = 12;

  private static final int LAYOUT_ITEMAIROBOTGUIDEINFO = 13;

  private static final int LAYOUT_ITEMAIROBOTLINKCONTENT = 14;

  private static final int LAYOUT_ITEMAIROBOTTEXTCONTENTLISTSUBMODULE = 15;

  private static final int LAYOUT_ITEMAIROBOTTEXTINFO = 16;

  private static final int LAYOUT_ITEMAIROBOTTEXTINFOEVALUATE = 17;

  private static final int LAYOUT_ITEMAIROBOTWELCOMINFO = 18;

  private static final int LAYOUT_ITEMCHATCONTENT = 19;

  private static final int LAYOUT_ITEMCHATCONTENTLIST = 20;

  private static final int LAYOUT_ITEMSMARTBANNER = 21;

  /**
   * Keyed by R.layout resource id and valued by the constants above; the initial capacity of 21
   * matches the entry count, and the array grows if more entries are put.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // Each resource id should be put only once, because a second put with the same key silently
    // replaces the earlier constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ai_main, LAYOUT_ACTIVITYAIMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question_list, LAYOUT_ACTIVITYQUESTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_smart_main, LAYOUT_ACTIVITYSMARTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_smart_server, LAYOUT_ACTIVITYSMARTSERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_chat, LAYOUT_INCLUDECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_chat_select, LAYOUT_INCLUDECHATSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_head, LAYOUT_INCLUDEHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_airobot_chat_content_ask, LAYOUT_ITEMAIROBOTCHATCONTENTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_airobot_chat_content_link, LAYOUT_ITEMAIROBOTCHATCONTENTLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_airobot_chat_content_list, LAYOUT_ITEMAIROBOTCHATCONTENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_airobot_chat_content_list_submodule, LAYOUT_ITEMAIROBOTCHATCONTENTLISTSUBMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_airobot_go_service, LAYOUT_ITEMAIROBOTGOSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_airobot_guide_info, LAYOUT_ITEMAIROBOTGUIDEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_airobot_link_content, LAYOUT_ITEMAIROBOTLINKCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_airobot_text_content_list_submodule, LAYOUT_ITEMAIROBOTTEXTCONTENTLISTSUBMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_airobot_text_info, LAYOUT_ITEMAIROBOTTEXTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_airobot_text_info_evaluate, LAYOUT_ITEMAIROBOTTEXTINFOEVALUATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_airobot_welcom_info, LAYOUT_ITEMAIROBOTWELCOMINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_content, LAYOUT_ITEMCHATCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_content_list, LAYOUT_ITEMCHATCONTENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_smart_banner, LAYOUT_ITEMSMARTBANNER);
  }

  /**
   * Builds a new list on each call holding two other mappers, the library's base adapters mapper
   * and one from another package, so the caller can consult them for layouts this mapper answers
   * with null or 0.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lanrelio.mobile.ai.DataBinderMapperImpl());
    return result;
  }

  /**
   * Only id 0 has an entry, so any other id returns null, which is what SparseArray.get gives for
   * a missing key.
   */
  @Override
  public String convertBrIdToString(int id) {
    return BrIdLookup.BR_NAMES.get(id);
  }

  /**
   * Example: layoutId R.layout.include_head maps to 7, the switch reaches LAYOUT_INCLUDEHEAD, and
   * a root tagged "layout/include_head_0" gets a new IncludeHeadBinding2. An id missing from the
   * table maps to 0, skips the block and returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag on the root view names the layout file that was inflated; a layout listed here but
      // inflated into an untagged view is treated as an error instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string; any other tag for a listed id throws
      // IllegalArgumentException that names the expected layout and shows the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAIMAIN: {
          if("layout/activity_ai_main_0".equals(tag)) {
            return new ActivityAiMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ai_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUESTIONLIST: {
          if("layout/activity_question_list_0".equals(tag)) {
            return new ActivityQuestionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_question_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSMARTMAIN: {
          if("layout/activity_smart_main_0".equals(tag)) {
            return new ActivitySmartMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_smart_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSMARTSERVER: {
          if("layout/activity_smart_server_0".equals(tag)) {
            return new ActivitySmartServerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_smart_server is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDECHAT: {
          if("layout/include_chat_0".equals(tag)) {
            return new IncludeChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDECHATSELECT: {
          if("layout/include_chat_select_0".equals(tag)) {
            return new IncludeChatSelectBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for include_chat_select is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEHEAD: {
          if("layout/include_head_0".equals(tag)) {
            return new IncludeHeadBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for include_head is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAIROBOTCHATCONTENTASK: {
          if("layout/item_airobot_chat_content_ask_0".equals(tag)) {
            return new ItemAirobotChatContentAskBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_airobot_chat_content_ask is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAIROBOTCHATCONTENTLINK: {
          if("layout/item_airobot_chat_content_link_0".equals(tag)) {
            return new ItemAirobotChatContentLinkBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_airobot_chat_content_link is invalid. Received: " + tag);
        }
        // The binding class for this layout, and for several below, has a name that differs from
        // the layout's own, so this switch is the only place shown that pairs them; renaming a
        // binding class means updating its case here.
        case  LAYOUT_ITEMAIROBOTCHATCONTENTLIST: {
          if("layout/item_airobot_chat_content_list_0".equals(tag)) {
            return new ChatContentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_airobot_chat_content_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAIROBOTCHATCONTENTLISTSUBMODULE: {
          if("layout/item_airobot_chat_content_list_submodule_0".equals(tag)) {
            return new ChatContentListSubmoduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_airobot_chat_content_list_submodule is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAIROBOTGOSERVICE: {
          if("layout/item_airobot_go_service_0".equals(tag)) {
            return new GoServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_airobot_go_service is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAIROBOTGUIDEINFO: {
          if("layout/item_airobot_guide_info_0".equals(tag)) {
            return new GuideInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_airobot_guide_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAIROBOTLINKCONTENT: {
          if("layout/item_airobot_link_content_0".equals(tag)) {
            return new ItemAirobotLinkContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_airobot_link_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAIROBOTTEXTCONTENTLISTSUBMODULE: {
          if("layout/item_airobot_text_content_list_submodule_0".equals(tag)) {
            return new ItemAirobotTextContentListSubmoduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_airobot_text_content_list_submodule is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAIROBOTTEXTINFO: {
          if("layout/item_airobot_text_info_0".equals(tag)) {
            // This layout's binding is AirobotChatBinding, whose name does not follow the layout
            // name; keep this pairing in mind when searching for the class by layout.
            return new AirobotChatBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_airobot_text_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAIROBOTTEXTINFOEVALUATE: {
          if("layout/item_airobot_text_info_evaluate_0".equals(tag)) {
            return new ItemAirobotTextInfoEvaluateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_airobot_text_info_evaluate is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAIROBOTWELCOMINFO: {
          if("layout/item_airobot_welcom_info_0".equals(tag)) {
            return new ItemAirobotWelcomeInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_airobot_welcom_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATCONTENT: {
          if("layout/item_chat_content_0".equals(tag)) {
            return new ItemChatContentBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATCONTENTLIST: {
          if("layout/item_chat_content_list_0".equals(tag)) {
            return new ItemChatContentListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_content_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSMARTBANNER: {
          if("layout/item_smart_banner_0".equals(tag)) {
            return new ItemSmartBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_smart_banner is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is absent from INTERNAL_LAYOUT_ID_LOOKUP, because the table
    // holds only the values 1 to 21 and every one of those cases either returns or throws.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag such as "layout/item_smart_banner_0" to
   * R.layout.item_smart_banner; a null or unknown tag gives 0, the same value the other table uses
   * for an unknown layout.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown tag, and unboxing that null would throw
    // NullPointerException, so the check must come before the value is returned.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Handles a layout inflated into several root views and checks only the first view's tag; a
   * listed layout with an untagged first view throws, and every other path returns null, so this
   * overload builds no binding for any layout here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before views[0] is read, since reading it would otherwise
    // throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // As in the single-view overload, 0 from the lookup means the layout is not listed here and
    // skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Holder class whose static table is built when getLayoutId first touches sKeys, not when the
   * outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keyed by tag string and valued by R.layout resource id; the capacity of 21 matches the entry
     * count.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      // Keys must match the strings compared in the first getDataBinder character for character; a
      // mismatch in either place makes getLayoutId return 0 or getDataBinder throw for that
      // layout.
      sKeys.put("layout/activity_ai_main_0", R.layout.activity_ai_main);
      sKeys.put("layout/activity_question_list_0", R.layout.activity_question_list);
      sKeys.put("layout/activity_smart_main_0", R.layout.activity_smart_main);
      sKeys.put("layout/activity_smart_server_0", R.layout.activity_smart_server);
      sKeys.put("layout/include_chat_0", R.layout.include_chat);
      sKeys.put("layout/include_chat_select_0", R.layout.include_chat_select);
      sKeys.put("layout/include_head_0", R.layout.include_head);
      sKeys.put("layout/item_airobot_chat_content_ask_0", R.layout.item_airobot_chat_content_ask);
      sKeys.put("layout/item_airobot_chat_content_link_0", R.layout.item_airobot_chat_content_link);
      sKeys.put("layout/item_airobot_chat_content_list_0", R.layout.item_airobot_chat_content_list);
      sKeys.put("layout/item_airobot_chat_content_list_submodule_0", R.layout.item_airobot_chat_content_list_submodule);
      sKeys.put("layout/item_airobot_go_service_0", R.layout.item_airobot_go_service);
      sKeys.put("layout/item_airobot_guide_info_0", R.layout.item_airobot_guide_info);
      sKeys.put("layout/item_airobot_link_content_0", R.layout.item_airobot_link_content);
      sKeys.put("layout/item_airobot_text_content_list_submodule_0", R.layout.item_airobot_text_content_list_submodule);
      sKeys.put("layout/item_airobot_text_info_0", R.layout.item_airobot_text_info);
      sKeys.put("layout/item_airobot_text_info_evaluate_0", R.layout.item_airobot_text_info_evaluate);
      sKeys.put("layout/item_airobot_welcom_info_0", R.layout.item_airobot_welcom_info);
      sKeys.put("layout/item_chat_content_0", R.layout.item_chat_content);
      sKeys.put("layout/item_chat_content_list_0", R.layout.item_chat_content_list);
      sKeys.put("layout/item_smart_banner_0", R.layout.item_smart_banner);
    }
  }

  /**
   * Holds names for binding variable ids used by convertBrIdToString; only id 0 is present, mapped
   * to "_all".
   */
  private static class BrIdLookup {
    /**
     * The capacity of 1 matches the single entry put below.
     */
    static final SparseArray<String> BR_NAMES = new SparseArray<String>(1);

    static {
      BR_NAMES.put(0, "_all");
    }
  }
}
