/*
 * Binds include_chat, a layout with no variables. It locates the four views, hands them to
 * IncludeChatBinding and tracks a single dirty flag. invalidateAll sets the flag to 0x1 and
 * schedules a pass, executeBindings resets it to 0 without changing any view, and
 * hasPendingBindings simply tests it.
 */
package com.bratetra.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.bratetra.ui.R;

public class IncludeChatBindingImpl extends IncludeChatBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 for the ids plus the root at slot 0 account for the 4-slot array passed to
        // mapBindings.
        sViewsWithIds.put(R.id.lv_voice, 1);
        sViewsWithIds.put(R.id.iv_soft_key, 2);
        sViewsWithIds.put(R.id.iv_voice_mike, 3);
    }

    // Methods
    public IncludeChatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IncludeChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the root ConstraintLayout from slot 0 is also a public superclass field, so it is
        // passed up instead of being kept privately.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.lanrelio.mobile.ai.utils.view.VoiceLineView) bindings[1]
            );
        // Clears the tag that inflation left on the root before setRootTag stores this binding
        // there.
        this.constraintRoot.setTag(null);
        setRootTag(root);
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
