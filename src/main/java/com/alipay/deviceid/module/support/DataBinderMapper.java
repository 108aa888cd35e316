/*
 * Defines what a data-binding mapper supplies: a layout id for a layout tag, a name for a BR id,
 * and a ViewDataBinding built from one root view or an array of roots for a given layout id.
 * collectDependencies lets a mapper list further mappers, and the default lists none.
 */
package com.alipay.deviceid.module.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public abstract class DataBinderMapper {
    @NonNull
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int localId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View rootView, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View[] roots, int layoutId);
}
