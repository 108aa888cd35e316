/*
 * Builds the concrete binding for the home fragment layout. The constructor finds the views by
 * slot, wraps the stub in a ViewStubProxy linked back to this binding, stores the binding on the
 * root and marks it dirty. A rebind clears the dirty flag and, once the stub has been inflated,
 * also runs the stub layout's own binding in the same pass.
 */
package com.lanrelio.libs.android.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.lanrelio.libs.android.main.R;

public class HomeFragmentBindingImpl extends HomeFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids take slots 1 to 6 after the root in slot 0, which is why mapBindings gets an
        // array length of 7.
        sViewsWithIds.put(R.id.srl_service_list, 1);
        sViewsWithIds.put(R.id.refresh_header, 2);
        sViewsWithIds.put(R.id.rv_service_list, 3);
        sViewsWithIds.put(R.id.fl_title_bar, 4);
        sViewsWithIds.put(R.id.service_call, 5);
        sViewsWithIds.put(R.id.stub_no_data, 6);
    }
    @NonNull
    private final FrameLayout rootLayout2;
    // non-zero while bindings are pending
    private long dirtyFlags = -1;
    public HomeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow slot numbers, not field order. The title bar is slot 4, the refresh
        // layout slot 1, the button slot 5, and the stub in slot 6 is wrapped before it is passed.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (com.lanrelio.libs.android.main.view.refresh.DefaultRefreshHeader) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.lanrelio.libs.android.base.utils.DragFloatActionButton) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[6])
            );
        // Keeps the root FrameLayout from slot 0 in this class, since it is not passed to the
        // parent constructor.
        this.rootLayout2 = (FrameLayout) bindings[0];
        this.rootLayout2.setTag(null);
        // Links the proxy to this binding, so a binding made when the stub inflates is tied to
        // this one.
        this.stubNoData.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any call marks the whole layout dirty and schedules a rebind.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // the layout inflated from the stub is bound together with this one
        if (stubNoData.getBinding() != null) {
            // getBinding stays null until the stub inflates; after that, the stub binding's
            // pending work runs synchronously within this pass.
            ViewDataBinding.executeBindingsOn(stubNoData.getBinding());
        }
    }

}
