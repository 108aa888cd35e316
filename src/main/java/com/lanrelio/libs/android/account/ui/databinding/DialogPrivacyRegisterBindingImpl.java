/*
 * Builds the privacy register dialog binding: mapBindings fills a 7-slot array from a table giving
 * six view ids slots 1 to 6, and the private constructor casts each slot into a parent field. Slot
 * 0, the root, becomes rootLayout rather than a private field. The layout has no expressions, so
 * the dirty-flag methods just mark, report and clear a pending rebind.
 */
package com.lanrelio.libs.android.account.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.lanrelio.libs.android.account.ui.R;

public class DialogPrivacyRegisterBindingImpl extends DialogPrivacyRegisterBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;

    static  {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Example: scroll_content takes slot 1, which is cast to ScrollView and passed as
        // scrollContent.
        sViewsWithIds.put(R.id.scroll_content, 1);
        sViewsWithIds.put(R.id.ll_content, 2);
        sViewsWithIds.put(R.id.tv_content1, 3);
        sViewsWithIds.put(R.id.tv_content2, 4);
        sViewsWithIds.put(R.id.tv_unagree, 5);
        sViewsWithIds.put(R.id.tv_agree, 6);
    }

    public DialogPrivacyRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogPrivacyRegisterBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // bindings[0] is the root and lands in rootLayout, so the next line clears its tag through
        // that field.
        super(bindingComponent, root, 0, (LinearLayout)bindings[2], (LinearLayout)bindings[0], (ScrollView)bindings[1], (TextView)bindings[6], (TextView)bindings[3], (TextView)bindings[4], (TextView)bindings[5]);
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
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
     * Any id is accepted and ignored; this binding holds no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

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
