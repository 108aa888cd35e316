/*
 * Binds the search result list layout, an included empty-result binding plus a swipe-to-load list,
 * with no variables of its own, so its only work is keeping the include bound. Dirty state is a
 * bit mask held under this object's lock: 0x1 marks a change on local field 0, 0x2 a full
 * invalidation, and executeBindings clears both and then rebinds the include.
 */
package com.lanrelio.libs.android.affairs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lanrelio.libs.android.affairs.R;
import com.lanrelio.libs.android.affairs.view.refresh.DefaultLoadMoreFooterView;
import com.lanrelio.libs.android.affairs.view.refresh.DefaultRefreshHeaderView;

/** Binding of lib_affairs_fragment_affair_search_other_list, with the empty-result include. */
public class AffairServiceListBindingImpl extends AffairSearchOtherListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // At root index 0 the empty-result layout is included, and its binding lands in slot 1.
    sIncludes.setIncludes(0, new String[]{"lib_affairs_item_search_result_empty"}, new int[]{1},
        new int[]{R.layout.lib_affairs_item_search_result_empty});
    // Maps ids to slots 2 to 7; the private constructor casts the same slot numbers, so both must
    // change together.
    sViewsWithIds.put(R.id.container, 2);
    sViewsWithIds.put(R.id.empty_text, 3);
    sViewsWithIds.put(R.id.swipe_layout, 4);
    sViewsWithIds.put(R.id.swipe_refresh_header, 5);
    sViewsWithIds.put(R.id.swipe_target, 6);
    sViewsWithIds.put(R.id.swipe_load_more_footer, 7);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public AffairServiceListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 slots: the root at 0, the include at 1, the ids at 2 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private AffairServiceListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (SearchResultEmptyItemBinding) bindings[1]
        , (LinearLayout) bindings[2]
        , (SwipeToLoadLayout) bindings[4]
        , (DefaultLoadMoreFooterView) bindings[7]
        , (DefaultRefreshHeaderView) bindings[5]
        , (RecyclerView) bindings[6]
        , (TextView) bindings[3]);
    // Makes this binding the include's container, so the include's rebind requests go through this
    // binding.
    setContainedBinding(this.searchResultEmpty);
    ((RelativeLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The include is invalidated as well, since these flags cover none of its views.
      mDirtyFlags = 0x2L;
    }
    searchResultEmpty.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return searchResultEmpty.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId == 0) {
      synchronized (this) {
        // Returning true makes the framework schedule a rebind.
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Cleared under the lock before binding, so a change that arrives mid-bind sets fresh bits
      // for another pass.
      mDirtyFlags = 0;
    }
    executeBindingsOn(searchResultEmpty);
  }
}
