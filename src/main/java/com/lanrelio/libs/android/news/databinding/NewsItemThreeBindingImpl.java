/*
 * Binds a two-view item layout: the title, with id tv_news_title, and the source, with id
 * tv_news_source. Construction maps those ids into an array whose slot 0 is the root. The views go
 * to the NewsItemThreeBinding fields, and the binding is marked dirty. It declares no variables,
 * so executing bindings does nothing but clear the dirty flag under the instance lock.
 */
package com.lanrelio.libs.android.news.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.lanrelio.libs.android.news.R;
import com.lanrelio.libs.android.news.view.MediumBoldTextView;

public class NewsItemThreeBindingImpl extends NewsItemThreeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers start at 1 because mapBindings puts the root layout at index 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_news_title, 1);
        sViewsWithIds.put(R.id.tv_news_source, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public NewsItemThreeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 3 covers the root plus the two mapped ids. Adding a view id means raising this
        // count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NewsItemThreeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the source first and then the title. So slot 2 (source) is passed
        // before slot 1 (title), the reverse of their slot order.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (MediumBoldTextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Drops the root's layout tag once the mapping step no longer needs it.
        this.rootLayout.setTag(null);
        // Ties this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // Replaces the field's initial all-bits value with the single dirty bit and schedules a
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables, one bit is enough to say a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock so it agrees with concurrent calls to invalidateAll and
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every call is accepted as handled and the value is
        // ignored.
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
            // Nothing is bound to the views, so this only resets the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
