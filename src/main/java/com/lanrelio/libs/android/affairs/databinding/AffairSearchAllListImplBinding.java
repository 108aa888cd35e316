/*
 * Concrete binding for the search-all list layout. The static tables tell mapBindings where the
 * included empty-result layout and the view with id swipe_target sit in a three-slot array, and
 * the constructor hands those slots to the parent class. A single long, dirtyFlags, locked by
 * synchronized(this), records pending work. invalidateAll sets it to 0x2, a change reported for
 * the included binding ORs in 0x1, and executeBindings resets it to 0 and then flushes the
 * included binding. The layout declares no variables, so setVariable keeps nothing.
 */
package com.lanrelio.libs.android.affairs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;
import com.lanrelio.libs.android.affairs.R;

public class AffairSearchAllListImplBinding extends AffairSearchAllListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root. The include placed on the root maps to slot 1 using the empty-result
        // item layout, and swipe_target maps to slot 2, which gives an array of 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"lib_affairs_item_search_result_empty"}, new int[]{1}, new int[]{R.layout.lib_affairs_item_search_result_empty});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_target, 2);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public AffairSearchAllListImplBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AffairSearchAllListImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves field slot 0, and onFieldChange routes that slot to the
        // included binding.
        super(bindingComponent, root, 1
            , (com.lanrelio.libs.android.affairs.databinding.SearchResultEmptyItemBinding) bindings[1]
            , (android.widget.ExpandableListView) bindings[2]
            );
        // Registers this binding as the container of the included one, so the child's rebind
        // requests are handled through this binding's pass.
        setContainedBinding(this.searchResultEmpty);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so a later bind on the same root reuses it instead
        // of mapping the views again.
        setRootTag(root);
        // Starting fully invalidated makes the first frame run executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so hasPendingBindings stays true until both bindings
        // have run.
        this.searchResultEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // This check sits outside the lock because the included binding guards its own flags.
        if (searchResultEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The only slot is 0, the included binding, so any other localFieldId falls through and
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onIncludedChanged((com.lanrelio.libs.android.affairs.databinding.SearchResultEmptyItemBinding) object, fieldId);
        }
        return false;
    }
    // marks the included empty-result layout as changed
    private boolean onIncludedChanged(com.lanrelio.libs.android.affairs.databinding.SearchResultEmptyItemBinding Included, int fieldId) {
        // Only field id 0 (BR._all) marks a change. Any other id returns false and schedules no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // Runs the included layout's pending bindings within this pass. This binding has no
        // expressions of its own to evaluate.
        ViewDataBinding.executeBindingsOn(searchResultEmpty);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

@Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included binding observes the same lifecycle as this one.
        this.searchResultEmpty.setLifecycleOwner(lifecycleOwner);
    }
}
