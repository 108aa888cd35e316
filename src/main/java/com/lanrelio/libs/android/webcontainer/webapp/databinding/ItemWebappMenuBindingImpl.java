/*
 * Concrete menu-item binding in which the selected flag decides whether the root ConstraintLayout
 * accepts clicks. mDirtyFlags uses bit 0x1 for a change through setSelected and bit 0x2 for
 * invalidateAll, and either bit makes executeBindings recompute clickability from mSelected.
 * setVariable routes the BR.selected id to setSelected, so generic variable setting and direct
 * calls take the same path.
 */
package com.lanrelio.libs.android.webcontainer.webapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.alipay.deviceid.module.support.BR;
import androidx.databinding.DataBindingComponent;
import com.lanrelio.libs.android.webcontainer.webapp.R;

public class ItemWebappMenuBindingImpl extends ItemWebappMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * iv_menu_icon goes to slot 1 and itv_menu_name to slot 2; the root is slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_menu_icon, 1);
        sViewsWithIds.put(R.id.itv_menu_name, 2);
    }
    /**
     * Bit 0x1 means selected changed and bit 0x2 means full invalidation; the value is 0 once
     * executeBindings has run.
     */
    private long mDirtyFlags;
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;

    public ItemWebappMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root, the icon and the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemWebappMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] is the TextView and goes first, matching the parent's parameter order.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            );
        this.mDirtyFlags = -1L;
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass with bit 0x2, so the root takes its clickability from the
        // default mSelected of false, that is clickable, even if setSelected is never called.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Check if there are any pending rebindings that may be bound now
            {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Uses the invalidation bit 0x2, kept apart from the selected bit 0x1; executeBindings
            // tests both through the mask 0x3.
            mDirtyFlags = 2;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }
    @Override
    public void setSelected(boolean selected) {
        // The field is written before the flag, so the scheduled pass reads the new value.
        this.mSelected = selected;
        synchronized(this) {
            // OR keeps a pending 0x2 invalidation rather than overwriting it.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered for BR.selected on this binding; the view itself updates
        // only on the rebind.
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.selected == variableId) {
            // The value must be a non-null Boolean, or the unboxing cast throws.
            setSelected((boolean) variable);
        }
        else {
            // Unknown ids return false, so the caller can tell the variable was not applied.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a setSelected arriving during the pass sets a
            // fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean couldBeClickable = false;
        boolean mySelected = mSelected;
        // Example: after setSelected(true) the snapshot is 0x1, 0x1 & 0x3 is nonzero,
        // couldBeClickable becomes false and the root stops taking clicks; with a snapshot of 0
        // the view is not touched.
        if ((dirtyFlags & 0x3L) != 0) {
            // the root only takes clicks while the item is not selected
            couldBeClickable = ! mySelected;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mRootLayout.setClickable(couldBeClickable);
        }
    }
}
