/*
 * Concrete binding for the method-list layout. mapBindings fills a five-slot array with the
 * ConstraintLayout root in slot 0 and four id'd views in slots 1 to 4, and the private constructor
 * passes those to UserAuthMethodBinding. The root is also kept here, because the superclass has no
 * field for it. No variables or observed fields exist, so invalidateAll only sets the flag to 1
 * and executeBindings only clears it.
 */
package com.lanrelio.certification.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.lanrelio.certification.R;

public class UserAuthMethodBindingImpl extends UserAuthMethodBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;
    /**
     * Holds the root view. The layout's root element must be a ConstraintLayout, or the cast in
     * the constructor fails.
     */
    private final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.fl_title_bar, 1);
        sparseIntArray.put(R.id.btn_view_back, 2);
        sparseIntArray.put(R.id.txtv_activitytitle, 3);
        // Slots 1 to 4; slot 0 is kept for the root.
        sparseIntArray.put(R.id.lv_method, 4);
    }

    public UserAuthMethodBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 5 slots: the root plus four ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, UserAuthMethodBindingImpl.includes, UserAuthMethodBindingImpl.viewsWithIds));
    }

    private UserAuthMethodBindingImpl(
            final DataBindingComponent component,
            final View rootView,
            final Object[] bindings
    ) {
        // Slots go in parameter order: slot 2 (R.id.btn_view_back) becomes backButton, slot 1
        // titleBarLayout, slot 4 methodList and slot 3 titleText.
        super(component, rootView, 0, (ImageView) bindings[2], (FrameLayout) bindings[1], (ListView) bindings[4], (TextView) bindings[3]);
        // Starts with every bit set; invalidateAll below then replaces this with 1.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's own tag; setRootTag then records the binding on rootView.
        this.rootLayout.setTag(null);
        this.setRootTag(rootView);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Reports every id as handled and stores nothing.
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are tracked, because localFieldCount is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the pending flag; no view is written.
            this.dirtyFlags = 0L;
        }
    }
}
