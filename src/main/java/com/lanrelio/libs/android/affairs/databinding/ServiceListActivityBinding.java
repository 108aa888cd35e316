/*
 * Concrete binding for the affair-select screen layout. It maps eight views by id, covering the
 * toolbar frame and title, the back button, the swipe layout with its header, list and footer, and
 * the empty-department text, plus the root LinearLayout, into a nine-slot array. The constructor
 * passes these to AffairSelectActivityBinding. With no variables or observed fields, dirtyFlags
 * only marks a pending pass. invalidateAll sets 0x1 and executeBindings resets it to 0.
 */
package com.lanrelio.libs.android.affairs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.lanrelio.libs.android.affairs.R;

public class ServiceListActivityBinding extends AffairSelectActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The root takes slot 0 and these ids take slots 1 through 8, giving the array size of 9
        // used in mapBindings.
        sViewsWithIds.put(R.id.fl_toolbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.srl_service_list, 4);
        sViewsWithIds.put(R.id.swipe_refresh_header, 5);
        sViewsWithIds.put(R.id.swipe_target, 6);
        sViewsWithIds.put(R.id.swipe_load_more_footer, 7);
        sViewsWithIds.put(R.id.tv_empty_dept, 8);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ServiceListActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ServiceListActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, the view with id toolbar in slot 2 becomes toolbarTitle, and swipe_target
        // in slot 6 becomes targetList. Arguments follow the parent's parameter order, not slot
        // order.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (com.aspsine.swipetoloadlayout.SwipeToLoadLayout) bindings[4]
            , (com.lanrelio.libs.android.affairs.view.refresh.DefaultLoadMoreFooterView) bindings[7]
            , (com.lanrelio.libs.android.affairs.view.refresh.DefaultRefreshHeaderView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            );
        // The root is kept only here because the parent class exposes no field for it.
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapping read from the root, so setRootTag can store this binding in
        // its place.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // After one executeBindings pass the flag returns to 0, and hasPendingBindings
                // then reports false.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
