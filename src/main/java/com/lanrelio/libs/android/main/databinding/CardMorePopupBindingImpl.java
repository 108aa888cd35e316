/*
 * Builds the concrete binding for the card popup layout. The constructor finds the views in the
 * inflated tree, hands them to the parent class, stores this binding on the root and marks it
 * dirty. There are no variables or watched fields, so a rebind only clears the dirty flag.
 * hasPendingBindings is therefore true from construction until the first executeBindings.
 */
package com.lanrelio.libs.android.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.lanrelio.libs.android.main.R;

public class CardMorePopupBindingImpl extends CardMorePopupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id maps to its slot in the array that mapBindings fills. Slot 0 holds the
        // root, so the ids take slots 1 to 3 and the array length below is 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_triangle, 1);
        sViewsWithIds.put(R.id.ll_recycle, 2);
        sViewsWithIds.put(R.id.recycle, 3);
    }
    // non-zero while bindings are pending
    private long dirtyFlags = -1;
    public CardMorePopupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CardMorePopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero watched fields. Slot 0, the root, becomes rootLayout, and the other slots follow
        // the order of the parent's fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (com.lanrelio.libs.android.main.utils.MaxHeightRecyclerView) bindings[3]
            );
        // Clears the root's tag and then stores this binding on root, so a later lookup from that
        // view returns this object.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Reset under the same lock that hasPendingBindings reads. For example, the flag is 1
            // after invalidateAll, then 0 here, and hasPendingBindings turns false.
            this.dirtyFlags = 0;
        }
    }

}
