/*
 * Shows one message's answer options as tappable text rows inside AiChatAdapter's text-answer
 * rows, where a new instance is built on each bind. onBindViewHolder sets each row's text and
 * click handler, and onOptionItemClick reads the option at the bound position and hands the string
 * to the OptionClickListener, which AiChatAdapter forwards as a question.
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
import com.bratetra.ui.databinding.ItemAirobotTextContentListSubmoduleBinding;

import java.util.List;

public class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<String> options;
    private OptionClickListener listener;

    public OptionAdapter(Context context, List<String> options) {
        this.context = context;
        this.options = options;
    }

    /**
     * Looks up the option at the bind-time position; a listener must be set before a tap, or the
     * call throws NullPointerException.
     */
    private void onOptionItemClick(int position, View v) {
        listener.onOptionSelected(options.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return options == null ? 0 : options.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null entry clears the text and removes the click handler, so a reused row keeps
        // neither from an earlier option.
        if (options.get(position) != null) {
            ((OptionHolder) holder).binding.tvTextContent.setText(options.get(position));
            ((OptionHolder) holder).binding.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOptionItemClick(position, v);
                }
            });
        } else {
            ((OptionHolder) holder).binding.tvTextContent.setText(null);
            ((OptionHolder) holder).binding.rootLayout.setOnClickListener(null);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, whatever the view type.
        ItemAirobotTextContentListSubmoduleBinding binding = (ItemAirobotTextContentListSubmoduleBinding)
                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_airobot_text_content_list_submodule, parent, false);
        return new OptionHolder(binding);
    }

    public void setOptionClickListener(OptionClickListener listener) {
        this.listener = listener;
    }

    public class OptionHolder extends RecyclerView.ViewHolder {
        public ItemAirobotTextContentListSubmoduleBinding binding;

        public OptionHolder(ItemAirobotTextContentListSubmoduleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Called with the tapped option's text.
     */
    public interface OptionClickListener {
        void onOptionSelected(String option);
    }

}
