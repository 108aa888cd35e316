/*
 * Builds the forget password binding from an inflated tree: mapBindings fills a 14-slot array
 * using a table that gives thirteen view ids slots 1 to 13, the private constructor casts each
 * slot into a parent field, and slot 0 holds the CoordinatorLayout root. The dirty-flag methods
 * form a rebind cycle with no expressions: invalidateAll marks the binding dirty and schedules a
 * rebind, executeBindings clears the mark, and hasPendingBindings reports it.
 */
package com.lanrelio.libs.android.account.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.lanrelio.libs.android.account.ui.R;

public class ActivityForgetPwdBindingImpl extends ActivityForgetPwdBinding {
    /**
     * Null since no included layout needs its own binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final CoordinatorLayout mboundView0;

    private long mDirtyFlags;

    static  {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.et_username, 3);
        sViewsWithIds.put(R.id.iv_clear_username, 4);
        sViewsWithIds.put(R.id.view_line, 5);
        // Example: et_auth_code takes slot 6, which the constructor casts to EditText and passes
        // as etAuthCode.
        sViewsWithIds.put(R.id.et_auth_code, 6);
        sViewsWithIds.put(R.id.iv_clear_auth, 7);
        sViewsWithIds.put(R.id.view_line2, 8);
        sViewsWithIds.put(R.id.iv_auth_code, 9);
        sViewsWithIds.put(R.id.tv_image_valid_code_tips, 10);
        sViewsWithIds.put(R.id.view_line4, 11);
        sViewsWithIds.put(R.id.tv_safe_hint, 12);
        sViewsWithIds.put(R.id.btnNext_forgetPwd, 13);
    }

    public ActivityForgetPwdBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 14 counts the root slot plus the thirteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityForgetPwdBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The three line views, slots 5, 8 and 11, are passed as plain View.
        super(bindingComponent, root, 0, (AppBarLayout)bindings[1], (Button)bindings[13], (EditText)bindings[6], (EditText)bindings[3], (ImageView)bindings[9], (ImageView)bindings[7], (ImageView)bindings[4], (MaterialToolbar)bindings[2], (TextView)bindings[10], (TextView)bindings[12], (View)bindings[5], (View)bindings[8], (View)bindings[11]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (CoordinatorLayout)bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending, so hasPendingBindings is true until executeBindings clears the
        // flags.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (this.mDirtyFlags != 0L);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Returns true for any id and keeps nothing; this binding holds no variables to set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * No field is observed, so no change ever asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
