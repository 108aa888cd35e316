package com.alipay.deviceid.module.support;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** A list row held through its data binding ({@link #binding}). */
public class DataBindingViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {

  @NonNull
  public final B binding;

  public DataBindingViewHolder(@NonNull B binding) {
    super(binding.getRoot());
    this.binding = binding;
  }
}
