/*
 * Binds AffairAreaBean rows to a RecyclerView, inflating one data-binding item per row that shows
 * the area name. A tap goes through onAreaClick, which writes the name and the code into
 * AffairAreaPreferences before it hands the result back. Both the list and the activity are final
 * and set once in the constructor. To show a different list, the host must build a new adapter or
 * change the same list object.
 */
package com.lanrelio.libs.android.affairs.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.deviceid.module.support.AffairAreaPreferences;
import com.lanrelio.libs.android.affairs.R;
import com.lanrelio.libs.android.affairs.bean.AffairAreaBean;
import com.lanrelio.libs.android.affairs.databinding.ItemAffairLocationAddressBinding;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Lists selectable areas. Tapping one stores it through AffairAreaPreferences, returns its code to the hosting
 * activity and closes that activity.
 */
public class AffairAreaAdapter extends RecyclerView.Adapter<AffairAreaAdapter.AffairAreaViewHolder> {

    private final List<AffairAreaBean> areas;
    private final Activity activity;

    public AffairAreaAdapter(Activity activity, List<AffairAreaBean> areas) {
        this.activity = activity;
        this.areas = areas;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView asks for no rows instead of calling
        // size on null.
        return areas == null ? 0 : areas.size();
    }

    @Override
    public void onBindViewHolder(@NotNull AffairAreaViewHolder holder, int position) {
        AffairAreaBean areaBean = areas.get(position);
        // A null entry returns before anything is set, so a recycled holder keeps the text and
        // click listener it had from its earlier bind.
        if (areaBean == null) return;

        holder.binding.textView.setText(areaBean.getName());

        holder.binding.textView.setOnClickListener(view -> {
            onAreaClick(areaBean, view);
        });
    }

    private void onAreaClick(AffairAreaBean areaBean, View view) {
        // Without an activity the tap is ignored, so nothing is stored, no result is set and
        // nothing finishes.
        if (activity == null) return;
        // Name and code are both saved before finish, so later reads of AffairAreaPreferences see
        // the chosen area. The code is also returned to the caller with RESULT_OK under the "code"
        // extra.
        AffairAreaPreferences.setAreaName(areaBean.getName(), activity);
        AffairAreaPreferences.setAreaCode(areaBean.getAreaCode(), activity);
        Intent intent = new Intent();
        intent.putExtra("code", areaBean.getAreaCode());
        activity.setResult(android.app.Activity.RESULT_OK, intent);
        activity.finish();
    }

    @NotNull
    @Override
    public AffairAreaAdapter.AffairAreaViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        ItemAffairLocationAddressBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.lib_affairs_item_affair_location_address, parent, false);
        return new AffairAreaViewHolder(binding);
    }

    class AffairAreaViewHolder extends RecyclerView.ViewHolder {

        private final ItemAffairLocationAddressBinding binding;

        AffairAreaViewHolder(ItemAffairLocationAddressBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
