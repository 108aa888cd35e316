/*
 * Fills an ActivityCardIdVerBinding from an inflated ID card verification tree. mapBindings
 * locates an EToolbar, a tip TextView, an EditText and a Button by id, plus the root, and the
 * private constructor passes them up. dirtyFlags only reports pending rebinds. invalidateAll sets
 * it and executeBindings clears it under the object's lock, since the layout has no variables or
 * observed fields.
 */
package com.lanrelio.libs.android.account.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.lanrelio.libs.android.account.ui.R;

public class IdCardVerifyBinding extends ActivityCardIdVerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    // Index of each view with an id in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Four ids fill slots 1 to 4 and slot 0 is the root, so mapBindings is given length 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_tip, 2);
        sViewsWithIds.put(R.id.et_idcard, 3);
        sViewsWithIds.put(R.id.btn_sure, 4);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Starts at -1, every bit set, so it counts as pending until the first executeBindings.
     */
    private long dirtyFlags = -1;

    public IdCardVerifyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IdCardVerifyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the views out of slot order: the Button from slot 4, the EditText from
        // 3, the EToolbar from 1, then the TextView from 2.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (com.lanrelio.libs.android.base.view.EToolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The root here is a LinearLayout; if the layout's root element changes type, this cast
        // fails at construction.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero, including the initial -1, means a rebind is still owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so the id and value are ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The reset is the entire rebind; nothing else needs updating.
            this.dirtyFlags = 0;
        }
    }
}
