/*
 * Lists guide strings in a RecyclerView, inflating the same layout for every row and setting each
 * row's text from the list at its position. The list is held by reference, so edits to it appear
 * only after the host notifies the adapter.
 */
package com.bratetra.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.ui.R;
import com.bratetra.ui.databinding.GuideInfoBinding;

import java.util.ArrayList;

public class GuideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<String> guideTexts;
    public GuideClickListener listener;

    public GuideAdapter(Context context, ArrayList<String> guideTexts) {
        this.context = context;
        this.guideTexts = guideTexts;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return guideTexts == null ? 0 : guideTexts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((GuideHolder) holder).binding.guideInfo.setText(guideTexts.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is ignored; every row uses the guide layout.
        GuideInfoBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_airobot_guide_info, parent, false);
        return new GuideHolder(binding);
    }

    public void setClickListener(GuideClickListener listener) {
        this.listener = listener;
    }

    public class GuideHolder extends RecyclerView.ViewHolder {
        public GuideInfoBinding binding;

        public GuideHolder(GuideInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Receives a guide string as the selected option.
     */
    public interface GuideClickListener {
        void onGuideSelected(String option);
    }
}
