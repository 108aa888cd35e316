/*
 * Fills the security settings binding from an inflated tree. mapBindings places the root and ten
 * id-bearing views in an eleven-slot array, and the private constructor reorders them to fit the
 * parent's parameters. dirtyFlags is the only state. invalidateAll sets it, hasPendingBindings
 * tests it, and executeBindings clears it, each under the object's lock, since the layout declares
 * no variables or observed fields.
 */
package com.lanrelio.libs.android.account.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.lanrelio.libs.android.account.ui.R;

public class SecuritySettingsBindingImpl extends SecuritySettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    // Index of each view with an id in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ten ids take slots 1 to 10 and slot 0 is the root, hence length 11 in mapBindings below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.nsv_content, 3);
        sViewsWithIds.put(R.id.item_locus_switch, 4);
        sViewsWithIds.put(R.id.item_locus_update, 5);
        sViewsWithIds.put(R.id.item_fingerprint_switch, 6);
        sViewsWithIds.put(R.id.item_mobile_bind, 7);
        sViewsWithIds.put(R.id.item_account_password, 8);
        sViewsWithIds.put(R.id.item_mobile_update, 9);
        sViewsWithIds.put(R.id.item_account_delete, 10);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    /**
     * Starts at -1, every bit set, so the binding counts as pending before the first rebind.
     */
    private long dirtyFlags = -1;

    public SecuritySettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SecuritySettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the rows in name order, so the seven items are read from slots 10, 8,
        // 6, 4, 5, 7 and 9. The scroll view then comes from slot 3 and the toolbar from slot 2.
        // Adding an id means updating both the map and this list.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (valnetor.android.widget.preferenceitem.PreferenceItem) bindings[10]
            , (valnetor.android.widget.preferenceitem.PreferenceItem) bindings[8]
            , (valnetor.android.widget.preferenceitem.PreferenceItem) bindings[6]
            , (valnetor.android.widget.preferenceitem.PreferenceItem) bindings[4]
            , (valnetor.android.widget.preferenceitem.PreferenceItem) bindings[5]
            , (valnetor.android.widget.preferenceitem.PreferenceItem) bindings[7]
            , (valnetor.android.widget.preferenceitem.PreferenceItem) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
            );
        // Slot 0 is the CoordinatorLayout root. After its tag is cleared, setRootTag ties this
        // binding to the root view.
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the dirty bit and schedules a rebind, so the constructor ends with a pending
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock guards dirtyFlags against a set and a clear on different threads.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero, including the starting -1, means a rebind is still owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist; any id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag completes the rebind; the views need no updates.
            this.dirtyFlags = 0;
        }
    }
}
