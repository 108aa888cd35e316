/*
 * Renders shortcut tiles, each with an icon resource and a title. A tap goes to one of four
 * TopServiceListener callbacks, chosen by comparing the tile's title with four fixed strings. Taps
 * are wrapped by ThrottledClickListener.create. The titles come from the tile beans, so a tile
 * whose title matches none of the four strings produces no callback at all.
 */
package com.lanrelio.libs.android.affairs.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.deviceid.module.support.ThrottledClickListener;
import com.alipay.deviceid.module.support.AffairAreaPreferences;
import com.lanrelio.libs.android.affairs.R;
import com.lanrelio.libs.android.affairs.bean.AffariServiceTopBean;
import com.lanrelio.libs.android.affairs.databinding.AffairTopServiceBinding;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TopServiceAdapter extends RecyclerView.Adapter<TopServiceAdapter.TopServiceViewHolder> {

    private final Context context;
    private final List<AffariServiceTopBean> items;
    /**
     * Optional. It is read inside onTopServiceClick when a tile is tapped, so it can be set after
     * the tiles are bound.
     */
    private TopServiceListener listener;

    public TopServiceAdapter(Context context, List<AffariServiceTopBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NotNull TopServiceViewHolder holder, int position) {
        AffariServiceTopBean topBean = items.get(position);
        // getImageIcon is passed straight to setImageResource, so it must hold a drawable resource
        // id.
        holder.binding.ivIcon.setImageResource(topBean.getImageIcon());
        holder.binding.tvTitle.setText(topBean.getTitle());

        holder.binding.container.setOnClickListener(ThrottledClickListener.create(view -> {
            onTopServiceClick(topBean, view);
        }));
    }

    private void onTopServiceClick(AffariServiceTopBean topBean, View view) {
        // AffairAreaPreferences.getAreaCode and AffairAreaPreferences.getServiceObject run on every tap. They run before the title is checked, even when no
        // listener is set or no title matches.
        AffairAreaPreferences.getAreaCode(context);
        AffairAreaPreferences.getServiceObject(context);
        // The cast requires the adapter to be built with an Activity context. Any other Context
        // throws ClassCastException here on the first tap, before a title is compared.
        Activity activity = (Activity) context;
        // 以事务名称作为区分处理事件
        if ("办事指南".equals(topBean.getTitle())) {
            // Each branch checks the listener itself, so when none is set a matched title is
            // ignored without error.
            if (listener != null) {
                listener.onGuideClick();
            }
        } else if ("办事地图".equals(topBean.getTitle())) {
            if (listener != null) {
                listener.onMapClick();
            }
        } else if ("预约办事".equals(topBean.getTitle())) {
            if (listener != null) {
                listener.onAppointmentClick();
            }
        } else if ("我的办件".equals(topBean.getTitle())) {
            if (listener != null) {
                listener.onMyAffairsClick();
            }
        }
    }

    @NotNull
    @Override
    public TopServiceViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        AffairTopServiceBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.lib_affairs_item_affair_top_service, parent, false);
        return new TopServiceViewHolder(binding);
    }

    /**
     * Replaces any earlier listener. Only one receives the callbacks at a time.
     */
    public void setListener(TopServiceListener listener) {
        this.listener = listener;
    }

    class TopServiceViewHolder extends RecyclerView.ViewHolder {

        private final AffairTopServiceBinding binding;

        TopServiceViewHolder(AffairTopServiceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * One callback per recognised title. Which callback fires depends only on the tile's title
     * text, not on its position in the list.
     */
    public interface TopServiceListener {
        void onMapClick();
        void onMyAffairsClick();
        void onGuideClick();
        void onAppointmentClick();
    }
}
