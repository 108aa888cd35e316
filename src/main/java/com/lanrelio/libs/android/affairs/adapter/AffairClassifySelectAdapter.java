/*
 * Shows AffairClassifyBean entries as tappable titles and passes the tapped bean to the one
 * OnClassifySelectListener set through setOnClassifyListener. Unlike the area list, it stores
 * nothing and finishes nothing itself, so what a selection does is decided entirely by the
 * listener. The activity passed in is kept in a field.
 */
package com.lanrelio.libs.android.affairs.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrelio.libs.android.affairs.R;
import com.lanrelio.libs.android.affairs.bean.AffairClassifyBean;
import com.lanrelio.libs.android.affairs.databinding.AffairSelectItemBinding;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AffairClassifySelectAdapter extends RecyclerView.Adapter<AffairClassifySelectAdapter.AffairClassifySelectViewHolder> {

    private final Activity activity;
    private final List<AffairClassifyBean> items;
    /**
     * Optional and replaceable. onItemClick reads it when the row is tapped, not when it is bound,
     * so a listener set after the rows appear still receives taps.
     */
    private OnClassifySelectListener listener;

    public AffairClassifySelectAdapter(Activity activity, List<AffairClassifyBean> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NotNull AffairClassifySelectViewHolder holder, int position) {
        AffairClassifyBean classifyBean = items.get(position);
        // A null entry is skipped, so the recycled row keeps its previous title and click handler.
        if (classifyBean == null) return;

        holder.binding.title.setText(classifyBean.getClassifyName());

        // The listener goes on the whole container, so a tap anywhere in the row counts, not only
        // on the title text.
        holder.binding.container.setOnClickListener(view -> {
            onItemClick(classifyBean, view);
        });
    }

    private void onItemClick(AffairClassifyBean classifyBean, View view) {
        // With no listener registered, a tap has no effect.
        if (listener != null) {
            listener.onClassifySelected(classifyBean);
        }
    }

    @NotNull
    @Override
    public AffairClassifySelectViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        AffairSelectItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.lib_affairs_adapter_affair_select_item, parent, false);
        return new AffairClassifySelectViewHolder(binding);
    }

    public void setOnClassifyListener(OnClassifySelectListener listener) {
        this.listener = listener;
    }

    class AffairClassifySelectViewHolder extends RecyclerView.ViewHolder {

        private final AffairSelectItemBinding binding;

        AffairClassifySelectViewHolder(AffairSelectItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Called with the bean bound to the tapped row, which is never null because null entries get
     * no click handler from this adapter.
     */
    public interface OnClassifySelectListener {
        void onClassifySelected(AffairClassifyBean classifyBean);
    }
}
