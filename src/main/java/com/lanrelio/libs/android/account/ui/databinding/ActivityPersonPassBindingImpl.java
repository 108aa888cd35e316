/*
 * Concrete binding for account_activity_personpass: it finds the twelve views of the layout and
 * passes them to the abstract parent. mapBindings fills a 13-slot array, with the
 * CoordinatorLayout root read from slot 0 and each id from sViewsWithIds in its mapped slot. The
 * private constructor casts the slots into the parent's parameter order. With no variables or
 * observed fields, mDirtyFlags only tracks whether a rebind is still pending between invalidateAll
 * and executeBindings.
 */
package com.lanrelio.libs.android.account.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.lanrelio.libs.android.account.ui.R;

public class ActivityPersonPassBindingImpl extends ActivityPersonPassBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // view ids mapped to their slot in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 12 follow the order of this table, but the constructor below reorders them.
        // For example, slot 12 (btnOk) becomes the second parent argument and slot 10
        // (confirmpass) the third.
        sViewsWithIds.put(R.id.appabr, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.ll_userpass, 3);
        sViewsWithIds.put(R.id.curpass, 4);
        sViewsWithIds.put(R.id.password_show, 5);
        sViewsWithIds.put(R.id.ll_name, 6);
        sViewsWithIds.put(R.id.newpass, 7);
        sViewsWithIds.put(R.id.password_show_new, 8);
        sViewsWithIds.put(R.id.ll_username, 9);
        sViewsWithIds.put(R.id.confirmpass, 10);
        sViewsWithIds.put(R.id.password_show_again, 11);
        sViewsWithIds.put(R.id.btnOk, 12);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

    /**
     * -1 sets every bit, so the binding counts as dirty before its first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityPersonPassBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: index 0 for the root plus the twelve ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityPersonPassBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 local fields means no observable is registered, matching onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (android.widget.Button) bindings[12]
            , (EditText) bindings[10]
            , (EditText) bindings[4]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[3]
            , (EditText) bindings[7]
            , (ImageView) bindings[5]
            , (ImageView) bindings[11]
            , (ImageView) bindings[8]
            , (MaterialToolbar) bindings[2]
            );
        this.rootView = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Removes the root's mapping tag. setRootTag then links the root view to this binding.
        this.rootView.setTag(null);

        setRootTag(root);
        // Schedules the first executeBindings right after construction.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock pairs with the writes in invalidateAll and executeBindings, so the long flag is
        // read whole across threads.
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
            // Clearing the flag is the whole binding pass; hasPendingBindings then reports false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
