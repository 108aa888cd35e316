/*
 * Locates the seven wizard views by id in an inflated ConstraintLayout tree and passes them to the
 * abstract parent's constructor. sViewsWithIds assigns slots 1 to 7, mapBindings returns an
 * 8-element array with the root in slot 0, and the private constructor casts each slot in
 * parameter order. No variables are bound, so mDirtyFlags alone records whether a pass is pending,
 * and executeBindings only clears it.
 */
package com.lanrelio.libs.android.account.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.lanrelio.libs.android.account.ui.R;

public class SecuritySettingsWizardContentBinding extends SecuritySettingsWizardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot table for mapBindings, with slot 0 left for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_locus_title, 1);
        sViewsWithIds.put(R.id.tv_setting_skip, 2);
        sViewsWithIds.put(R.id.view_line, 3);
        sViewsWithIds.put(R.id.iv_safe_setting, 4);
        sViewsWithIds.put(R.id.tv_setting_content, 5);
        sViewsWithIds.put(R.id.tv_setting_content2, 6);
        sViewsWithIds.put(R.id.tv_go_setting, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout mRootView;

    public SecuritySettingsWizardContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 8 is the seven id slots plus the root slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SecuritySettingsWizardContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent's parameters, not slot numbers: bindings[4], iv_safe_setting,
        // is passed first as ivSafeSetting.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            );
        this.mRootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag and calling setRootTag leaves this binding attached to the root view
        // for later lookup.
        this.mRootView.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is accepted and nothing is stored.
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
            // Clearing the flag ends the pass; hasPendingBindings stays false until invalidateAll
            // runs again.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
