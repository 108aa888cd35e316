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

import com.alipay.deviceid.module.support.u50;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrelio.libs.android.news.R;
import com.lanrelio.libs.android.support.ui.widget.loopbanner.LoopBanner;

public class NewsFragmentNewsCategoryBindingImpl extends NewsFragmentNewsCategoryBinding {

    @Nullable
    private static final ViewDataBinding.i sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // nsv takes slot 1 and cl takes slot 2. Together with root slot 0 and the other six ids,
        // the array size is 9.
        sViewsWithIds.put(R.id.nsv, 1);
        sViewsWithIds.put(R.id.cl, 2);
        sViewsWithIds.put(R.id.ll_banner, 3);
        sViewsWithIds.put(R.id.loop_banner, 4);
        sViewsWithIds.put(R.id.rv_news, 5);
        sViewsWithIds.put(R.id.ll_empty, 6);
        sViewsWithIds.put(R.id.iv_empty, 7);
        sViewsWithIds.put(R.id.tv_empty_prompt, 8);
    }

    public NewsFragmentNewsCategoryBindingImpl(@Nullable u50 bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.O0(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private NewsFragmentNewsCategoryBindingImpl(u50 bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order: constraintLayout is slot 2, and refreshLayout,
        // the root, is slot 0.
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
        // Clears the root layout tag, so a second getDataBinder call on this root would throw.
        this.refreshLayout.setTag(null);
        p1(root);
        L0();
    }

    @Override
    public boolean J0() {
        // The long is read under the lock because plain long access is not guaranteed to be
        // atomic.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void L0() {
        synchronized(this) {
            // A dirty value of 1 marks a pending rebind. It starts as all ones, and c0 resets it
            // to 0.
            mDirtyFlags = 0x1L;
        }
        d1();
    }

    // non-zero while a rebind is pending
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean I1(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean Q0(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void c0() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
