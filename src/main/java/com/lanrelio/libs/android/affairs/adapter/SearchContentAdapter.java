/*
 * Shows search results as rows with a title, the implementing organisation and the stored area
 * name. When a keyword is set, the title is highlighted. Tapping a row opens the item through
 * AffairNavigator. The keyword from setKeyword and the area name from AffairAreaPreferences are
 * both read only inside onBindViewHolder. Rows already on screen therefore change only after the
 * caller notifies the adapter and they rebind.
 */
package com.lanrelio.libs.android.affairs.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.deviceid.module.support.ThrottledClickListener;
import com.alipay.deviceid.module.support.AffairAreaPreferences;
import com.lanrelio.libs.android.affairs.R;
import com.lanrelio.libs.android.affairs.affair.AffairNavigator;
import com.lanrelio.libs.android.affairs.bean.AffairClassifyDetialBean;
import com.lanrelio.libs.android.affairs.databinding.ItemAffairSearchContentBinding;
import com.lanrelio.libs.android.affairs.utils.HighlightTextBuilder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SearchContentAdapter extends RecyclerView.Adapter<SearchContentAdapter.SearchContentViewHolder> {

    private final Context context;
    private final List<AffairClassifyDetialBean> items;
    /**
     * Null or empty turns highlighting off, because onBindViewHolder checks it with
     * TextUtils.isEmpty. It starts as null, so new adapters show plain titles.
     */
    private String keyword;

    public SearchContentAdapter(Context context, List<AffairClassifyDetialBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NotNull SearchContentViewHolder holder, int position) {
        AffairClassifyDetialBean detialBean = items.get(position);
        // A null entry returns before any field is set, so a recycled row keeps its previous
        // title, texts and click handler.
        if (detialBean == null) return;

        // With a keyword, the title is highlighted using HighlightTextBuilder with the track
        // colour.
        if (!TextUtils.isEmpty(keyword)) {
            HighlightTextBuilder span = new HighlightTextBuilder(context, detialBean.getItemName())
                    .markAll(keyword)
                    .foregroundColor(R.color.lib_affairs_bule_track);
            holder.binding.title.setText(span);
        } else {
            // The plain branch also sets the text on every bind, which replaces a highlight left
            // on a recycled row from an earlier keyword.
            holder.binding.title.setText(detialBean.getItemName());
        }

        // Every row shows the same value from AffairAreaPreferences.getAreaName, not a field of the item.
        String regionCode = AffairAreaPreferences.getAreaName(context);

        holder.binding.content.setText(detialBean.getImplementOrgName());
        // The area text is the same for every row and is read once per bind, so a change stored in
        // preferences appears only on rows bound afterwards.
        holder.binding.address.setText(regionCode);

        // The click handler is wrapped by ThrottledClickListener.create before it is attached.
        holder.binding.root.setOnClickListener(ThrottledClickListener.create(view -> {
            openDetail(detialBean, view);
        }));
    }

    /**
     * Static and stateless. The view is ignored, and the bean goes unchanged to openAffair.
     */
    private static void openDetail(AffairClassifyDetialBean detialBean, View view) {
        // 处理办事详情view
        AffairNavigator.INSTANCE.openAffair(detialBean);
    }

    @NotNull
    @Override
    public SearchContentAdapter.SearchContentViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        ItemAffairSearchContentBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.lib_affairs_item_affair_search_content, parent, false);
        return new SearchContentViewHolder(binding);
    }

    /**
     * Affects only rows bound after the call. For example, setKeyword("x") followed by
     * notifyDataSetChanged() rebinds every visible title with highlighting, while setKeyword(null)
     * brings back plain titles on the next rebind.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    class SearchContentViewHolder extends RecyclerView.ViewHolder {

        private final ItemAffairSearchContentBinding binding;

        SearchContentViewHolder(ItemAffairSearchContentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
