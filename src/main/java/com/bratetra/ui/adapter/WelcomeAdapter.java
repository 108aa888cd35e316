/*
 * Lists welcome strings as tappable rows; tapping one reports its text to the WelcomeClickListener
 * set through setClickListener. onBindViewHolder sets each row's text and a click handler that
 * holds the bind-time position, and onWelcomeItemClick looks the string up at that position.
 */
package com.bratetra.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.ui.R;
import com.bratetra.ui.databinding.ItemAirobotWelcomeInfoBinding;

import java.util.ArrayList;

public class WelcomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<String> welcomeTexts;
    public WelcomeClickListener listener;

    public WelcomeAdapter(Context context, ArrayList<String> welcomeTexts) {
        this.context = context;
        this.welcomeTexts = welcomeTexts;
    }

    /**
     * Without a listener, the tap is ignored.
     */
    private void onWelcomeItemClick(int position, View v) {
        if (this.listener == null) {
            return;
        }
        // Reads the current list at the captured position, so the reported text is whatever that
        // index holds at tap time.
        listener.onWelcomeSelected(welcomeTexts.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return welcomeTexts == null ? 0 : welcomeTexts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((WelcomeHolder) holder).binding.tvWelcome.setText(welcomeTexts.get(position));
        ((WelcomeHolder) holder).binding.tvWelcome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onWelcomeItemClick(position, v);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the welcome layout, whatever the view type.
        ItemAirobotWelcomeInfoBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_airobot_welcom_info, parent, false);
        return new WelcomeHolder(binding);
    }

    public void setClickListener(WelcomeClickListener listener) {
        this.listener = listener;
    }

    public class WelcomeHolder extends RecyclerView.ViewHolder {
        public ItemAirobotWelcomeInfoBinding binding;

        public WelcomeHolder(ItemAirobotWelcomeInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


    /**
     * Receives the tapped welcome text.
     */
    public interface WelcomeClickListener {
        void onWelcomeSelected(String option);
    }
}
