/*
 * Fills an ActivityBstQuickLoginBinding from an inflated login help tree. mapBindings finds an
 * EToolbar, a help TextView, a CircleImageView and one more TextView by id, alongside the root,
 * and the private constructor hands them to the parent. With no variables or observed fields,
 * dirtyFlags only records a pending rebind. invalidateAll sets it and executeBindings clears it
 * under the object's lock.
 */
package com.lanrelio.libs.android.account.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.lanrelio.libs.android.account.ui.R;

public class LoginHelpBinding extends ActivityBstQuickLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    // Index of each view with an id in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Four ids take slots 1 to 4 and slot 0 is the root, giving the length 5 below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_help, 2);
        sViewsWithIds.put(R.id.user_pic, 3);
        sViewsWithIds.put(R.id.btnRegister4OtherLogin, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Begins at -1, so the binding reports pending work before the first rebind.
     */
    private long dirtyFlags = -1;

    public LoginHelpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LoginHelpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor: slot 4, cast to TextView, comes first, then the
        // EToolbar from 1, the TextView from 2 and the CircleImageView from 3.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (com.lanrelio.libs.android.base.view.EToolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (valnetor.android.advert.view.CircleImageView) bindings[3]
            );
        // Slot 0 is the ConstraintLayout root. Its tag is cleared, and setRootTag links this
        // binding to the root view.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and requests a rebind.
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
            // Any nonzero value, including -1, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and stores nothing, since the layout has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is cleared; there is no bound data to apply.
            this.dirtyFlags = 0;
        }
    }
}
