/*
 * Concrete binding for account_fragment_mobile_update_new: it locates the layout's eight views and
 * hands them to the abstract parent. mapBindings fills a 9-slot array, with the CoordinatorLayout
 * root read from slot 0 and each id from sViewsWithIds in its slot. The private constructor casts
 * the slots into the parent's parameter order. Nothing is bound from variables, so mDirtyFlags
 * only records a pending rebind: invalidateAll sets it and executeBindings clears it.
 */
package com.lanrelio.libs.android.account.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.lanrelio.libs.android.account.ui.R;

public class FragmentMobileUpdateNewBindingImpl extends FragmentMobileUpdateNewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // view ids mapped to their slot in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The constructor reads these slots out of order: slot 8 (btn_next) is the second parent
        // argument and slot 5 (et_mobile_code) the third. A new id therefore needs both a slot
        // here and a cast below.
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.et_mobile_phone, 3);
        sViewsWithIds.put(R.id.iv_clear_mobile_phone, 4);
        sViewsWithIds.put(R.id.et_mobile_code, 5);
        sViewsWithIds.put(R.id.iv_code_delete, 6);
        sViewsWithIds.put(R.id.tv_send_code, 7);
        sViewsWithIds.put(R.id.btn_next, 8);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

    /**
     * -1 has every bit set, so the binding reads as dirty until its first pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentMobileUpdateNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is one root slot plus the eight mapped ids; a slot number of 9 or more would fall
        // outside the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentMobileUpdateNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, so no observable is tracked and onFieldChange has nothing to react to.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (MaterialButton) bindings[8]
            , (EditText) bindings[5]
            , (EditText) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[6]
            , (MaterialToolbar) bindings[2]
            , (TextView) bindings[7]
            );
        this.rootView = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // The root's mapping tag is cleared, and setRootTag then ties the root view to this
        // binding.
        this.rootView.setTag(null);

        setRootTag(root);
        // Requests the first binding pass as soon as the views are in place.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the lock that guards every write of mDirtyFlags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the flag completes the pass, so hasPendingBindings returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
