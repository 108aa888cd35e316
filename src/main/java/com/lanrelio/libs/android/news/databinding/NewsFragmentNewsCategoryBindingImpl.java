/*
 * Creates the category binding by resolving the layout's views into nine slots and casting each
 * one to the parent's parameter type. Slot 0 is the refresh layout at the root, and slots 1 to 8
 * come from sViewsWithIds. Construction clears the root's layout tag, links the binding to the
 * root and asks for a first rebind. mDirtyFlags, guarded by the instance lock, is the only mutable
 * state.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanrelio.libs.android.news.R;
import com.lanrelio.libs.android.support.ui.widget.loopbanner.LoopBanner;

public class NewsFragmentNewsCategoryBindingImpl extends NewsFragmentNewsCategoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Trace: nsv gets 1, so bindings[1] becomes nestedScrollView. cl gets 2 and becomes
        // constraintLayout, the first view argument. These numbers must stay aligned with the
        // casts below.
        sViewsWithIds.put(R.id.nsv, 1);
        sViewsWithIds.put(R.id.cl, 2);
        sViewsWithIds.put(R.id.ll_banner, 3);
        sViewsWithIds.put(R.id.loop_banner, 4);
        sViewsWithIds.put(R.id.rv_news, 5);
        sViewsWithIds.put(R.id.ll_empty, 6);
        sViewsWithIds.put(R.id.iv_empty, 7);
        sViewsWithIds.put(R.id.tv_empty_prompt, 8);
    }

    public NewsFragmentNewsCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine is the root plus the eight ids; sIncludes is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private NewsFragmentNewsCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[2]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[6]
            , (LoopBanner) bindings[4]
            , (NestedScrollView) bindings[1]
            , (RecyclerView) bindings[5]
            , (SmartRefreshLayout) bindings[0]
            , (TextView) bindings[8]
            );
        // Slot 0 is the root, so the tag cleared here is the layout marker that
        // DataBinderMapperImpl checked.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has run.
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
        // Returns true for any id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reports no change, since the parent was given zero observed fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding pass.
            mDirtyFlags = 0;
        }
    }
}
