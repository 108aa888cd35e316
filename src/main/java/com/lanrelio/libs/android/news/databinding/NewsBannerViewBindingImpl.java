/*
 * Builds the banner binding from an inflated root by resolving its views into an array and handing
 * them to the parent constructor. sViewsWithIds gives each view id an array slot, and the root
 * takes slot 0. The public constructor runs mapBindings first, then the private one does the
 * casts. mDirtyFlags, guarded by the instance lock, records whether a rebind is pending; no
 * variables or observed fields feed it.
 */
package com.lanrelio.libs.android.news.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.lanrelio.libs.android.news.R;

public class NewsBannerViewBindingImpl extends NewsBannerViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must match the indexes cast in the private constructor. tv_banner_type is 3
        // and tv_banner_title is 4, so the parent's title argument reads bindings[4].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_banner, 1);
        sViewsWithIds.put(R.id.ll_banner, 2);
        sViewsWithIds.put(R.id.tv_banner_type, 3);
        sViewsWithIds.put(R.id.tv_banner_title, 4);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public NewsBannerViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 is slot 0 for the root plus the four ids above. sIncludes is null because no
        // included layouts are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NewsBannerViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // Slot 0 holds the root, kept here as the constraint layout.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the layout tag that DataBinderMapperImpl matched; setRootTag then attaches this
        // binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings through requestRebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flag is read under the same lock that invalidateAll and executeBindings use to write
        // it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A dirty value of 1 marks a pending rebind. It starts as all ones, and executeBindings resets it
            // to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // non-zero while a rebind is pending
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and returns true without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given zero observed fields, so no change is ever reported here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag; no view is updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
