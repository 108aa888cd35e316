/*
 * Binds the views of a layout that has no data variables into the view fields declared by
 * MobileUpdateCurBinding. The public constructor calls mapBindings, which uses the id-to-slot
 * table to fill a nine-slot array from the root view. The private constructor then casts slots 1
 * to 8 into the superclass fields, keeps slot 0 as the root CoordinatorLayout and marks the
 * binding dirty. mDirtyFlags is guarded by synchronized(this) and is the only state: invalidateAll
 * sets it and requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.lanrelio.libs.android.account.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.lanrelio.libs.android.account.ui.R;

public class MobileCodeBinding extends MobileUpdateCurBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is the binding-array slot for that view id; slot 0 is kept for the root, so
        // the ids fill slots 1 to 8.
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.et_mobile_phone, 3);
        sViewsWithIds.put(R.id.et_mobile_code, 4);
        sViewsWithIds.put(R.id.iv_code_delete, 5);
        sViewsWithIds.put(R.id.tv_send_code, 6);
        sViewsWithIds.put(R.id.btn_next, 7);
        sViewsWithIds.put(R.id.tv_content, 8);
    }

    @NonNull
    private final CoordinatorLayout mRoot;

    /**
     * -1 has every bit set, so a new binding reports pending bindings until executeBindings runs
     * for the first time.
     */
    private long mDirtyFlags = -1L;


    public MobileCodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 9 is the root plus the eight ids in sViewsWithIds; there are no included
        // layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0x0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variableId is reported as set even though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so clearing the flag is all that is needed for
            // hasPendingBindings to return false.
            mDirtyFlags = 0x0L;
        }
    }
    private MobileCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the id stored at that slot, for example slot 7 is btn_next as a
        // MaterialButton; the 0 is the number of observed fields.
        super(
                bindingComponent,
                root,
                0,
                (com.google.android.material.appbar.AppBarLayout) bindings[1],
                (com.google.android.material.button.MaterialButton) bindings[7],
                (android.widget.EditText) bindings[4]
                , (android.widget.EditText) bindings[3]
                , (android.widget.ImageView) bindings[5]
                , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[6]
        );
        this.mRoot = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // The root's own tag is cleared, and setRootTag then attaches this binding to the root
        // view.
        this.mRoot.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first executeBindings.
        invalidateAll();
    }

}
