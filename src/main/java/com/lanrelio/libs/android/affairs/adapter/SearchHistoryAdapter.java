/*
 * Shows saved search strings as plain text rows and reports the tapped string to an
 * OnHistoryClickListener. The listener can be set through setOnHistoryClickListener or by
 * assigning the public field directly, because both write the same reference, which is read when a
 * row is tapped.
 */
package com.lanrelio.libs.android.affairs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrelio.libs.android.affairs.R;
import com.lanrelio.libs.android.affairs.databinding.ItemAffairSearchHistoryBinding;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.SearchHistoryViewHolder> {

    private final List<String> items;
    /**
     * Public, so callers can assign it without the setter. Either way, onItemClick sees the latest
     * value.
     */
    public SearchHistoryAdapter.OnHistoryClickListener listener;
    private final Context context;

    public SearchHistoryAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NotNull SearchHistoryViewHolder holder, int position) {
        // Unlike the other adapters in this package, entries are not null-checked before binding.
        // The string goes to setText as it is.
        holder.binding.textView.setText(items.get(position));

        holder.binding.textView.setOnClickListener(view -> {
            // The lambda captures the position from bind time. onItemClick then reads items at
            // that index when the row is tapped, so it returns whatever the list holds there at
            // that moment.
            onItemClick(position, view);
        });
    }

    private void onItemClick(int position, View view) {
        // With no listener set, the tap is ignored.
        if (listener != null) {
            listener.onClick(items.get(position));
        }
    }

    @NotNull
    @Override
    public SearchHistoryAdapter.SearchHistoryViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        ItemAffairSearchHistoryBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.lib_affairs_item_affair_search_history, parent, false);
        return new SearchHistoryViewHolder(binding);
    }

    class SearchHistoryViewHolder extends RecyclerView.ViewHolder {

        private final ItemAffairSearchHistoryBinding binding;

        SearchHistoryViewHolder(ItemAffairSearchHistoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public void setOnHistoryClickListener(SearchHistoryAdapter.OnHistoryClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the history text stored at the tapped row's position.
     */
    public interface OnHistoryClickListener {
        void onClick(String content);
    }
}
