/*
 * Shows at most the first three AffairClassifyDetialBean entries. Each row shows the implementing
 * organisation and the item name, and a tapped row is opened through AffairNavigator. The row
 * layout and the binding are the same as in AffairDetailAdapter. Only the item count differs, and
 * it limits which entries are ever bound.
 */
package com.lanrelio.libs.android.affairs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.deviceid.module.support.LibAffairsItemAffairDetailBinding;
import com.alipay.deviceid.module.support.ThrottledClickListener;
import com.lanrelio.libs.android.affairs.affair.AffairNavigator;
import com.lanrelio.libs.android.affairs.bean.AffairClassifyDetialBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TopThreeAffairAdapter extends RecyclerView.Adapter<TopThreeAffairAdapter.TopThreeViewHolder> {

    private final List<AffairClassifyDetialBean> items;
    private final Context context;

    public TopThreeAffairAdapter(Context context, List<AffairClassifyDetialBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // Caps the count at three. A list of 5 gives 3 rows (positions 0 to 2), a list of 2 gives
        // 2, and null gives 0. RecyclerView asks only for positions below the count, so entries
        // after index 2 are never bound.
        return items == null ? 0 : items.size() > 3 ? 3 : items.size();
    }

    @Override
    public void onBindViewHolder(@NotNull TopThreeAffairAdapter.TopThreeViewHolder holder, int position) {
        AffairClassifyDetialBean detialBean = items.get(position);
        // A null entry is skipped, so a recycled row keeps its earlier texts and click handler.
        if (detialBean == null) return;

        holder.binding.tvOrgName.setText(detialBean.getImplementOrgName());
        holder.binding.tvItemName.setText(detialBean.getItemName());

        // The click handler is wrapped by ThrottledClickListener.create before it is attached.
        holder.binding.getRoot().setOnClickListener(ThrottledClickListener.create(view -> {
            openDetail(detialBean, view);
        }));
    }

    /**
     * Static because it uses no adapter state. The view is ignored, and only the bean reaches
     * openAffair.
     */
    private static void openDetail(AffairClassifyDetialBean detialBean, View view) {
        // 处理办事详情view
        AffairNavigator.INSTANCE.openAffair(detialBean);
    }

    @NotNull
    @Override
    public TopThreeAffairAdapter.TopThreeViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Inflating with the parent and false gives the row its layout params but leaves attaching
        // the view to RecyclerView.
        LibAffairsItemAffairDetailBinding binding = LibAffairsItemAffairDetailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TopThreeViewHolder(binding);
    }

    class TopThreeViewHolder extends RecyclerView.ViewHolder {

        private final LibAffairsItemAffairDetailBinding binding;

        TopThreeViewHolder(LibAffairsItemAffairDetailBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
