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

import com.alipay.deviceid.module.support.u50;
import com.lanrelio.libs.android.news.R;

public class NewsBannerViewBindingImpl extends NewsBannerViewBinding {

    @Nullable
    private static final ViewDataBinding.i sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Values are slots in the bindings array. Slot 0 is the root, which makes the array size 5
        // below.
        sViewsWithIds.put(R.id.iv_banner, 1);
        sViewsWithIds.put(R.id.ll_banner, 2);
        sViewsWithIds.put(R.id.tv_banner_type, 3);
        sViewsWithIds.put(R.id.tv_banner_title, 4);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public NewsBannerViewBindingImpl(@Nullable u50 bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.O0(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NewsBannerViewBindingImpl(u50 bindingComponent, View root, Object[] bindings) {
        // The superclass takes title before type, so slot 4 (tv_banner_title) is passed ahead of
        // slot 3 (tv_banner_type).
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the layout tag, so calling getDataBinder again on this root would throw "view
        // must have a tag".
        this.mboundView0.setTag(null);
        p1(root);
        L0();
    }

    @Override
    public boolean J0() {
        // The long is read and written under this lock because plain long access is not guaranteed
        // to be atomic.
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
