/*
 * Turns an inflated news fragment root into its binding. mapBindings fills an array of nine views,
 * and the private constructor casts each slot to the type the parent expects. Slot 0 is the root,
 * and slots 1 to 8 follow the id order in sViewsWithIds. After construction the binding is
 * attached to the root and a first rebind is requested. The dirty flag, read and written under the
 * instance lock, is its only state.
 */
package com.lanrelio.libs.android.news.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import androidx.databinding.DataBindingComponent;
import com.google.android.material.tabs.TabLayout;
import com.lanrelio.libs.android.news.R;

public class NewsFragmentNewsBindingImpl extends NewsFragmentNewsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Example: btn_refresh takes slot 8, so bindings[8] becomes btnRefresh, the first view
        // argument. Reordering these numbers puts views in the wrong fields or fails the cast.
        sViewsWithIds.put(R.id.ll_news, 1);
        sViewsWithIds.put(R.id.fl_news, 2);
        sViewsWithIds.put(R.id.tb_news, 3);
        sViewsWithIds.put(R.id.vp_news, 4);
        sViewsWithIds.put(R.id.ll_empty, 5);
        sViewsWithIds.put(R.id.iv_empty, 6);
        sViewsWithIds.put(R.id.tv_empty_prompt, 7);
        sViewsWithIds.put(R.id.btn_refresh, 8);
    }

    public NewsFragmentNewsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus eight ids, with no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private NewsFragmentNewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[8]
            , (LinearLayout) bindings[0]
            , (FrameLayout) bindings[2]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[1]
            , (TabLayout) bindings[3]
            , (TextView) bindings[7]
            , (ViewPager) bindings[4]
            );
        // rootLayout is slot 0, the root; its layout tag is cleared once the mapper has used it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The binding starts with a rebind pending.
        invalidateAll();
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
        // Accepts and ignores any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so nothing is reported as changed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the pending flag only; no view is touched.
            mDirtyFlags = 0;
        }
    }
}
