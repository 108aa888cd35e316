/*
 * Shows a list of CancelItemBean entries in a RecyclerView, one row per bean, each inflated from
 * main_cancel_item through data binding. The adapter reports the list size and wraps each inflated
 * binding in a holder. On each bind it hands the bean at that position to the holder, which writes
 * the title into secondaryText and the content into primaryText. Content may carry a '|' marker:
 * for beans flagged big the text after it turns bold, otherwise every '|' is dropped.
 */
package com.lanrelio.libs.android.account.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrelio.libs.android.account.ui.R;
import com.lanrelio.libs.android.account.ui.databinding.CancelItemBaseBinding;
import com.lanrelio.libs.android.account.ui.meta.CancelItemBean;
import com.lanrelio.libs.android.support.utils.LogUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CancelItemAdapter extends RecyclerView.Adapter<CancelItemAdapter.CancelItemViewHolder> {
    private Context context;
    /**
     * The list is held by reference, not copied. Count and bind both read it live, so edits show
     * once RecyclerView is told to rebind.
     */
    private List<CancelItemBean> cancelItems;

    public CancelItemAdapter(Context context, List<CancelItemBean> cancelItems) {
        this.context = context;
        this.cancelItems = cancelItems;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound and get() is never reached.
        return cancelItems == null ? 0 : cancelItems.size();
    }

    @Override
    public void onBindViewHolder(@NotNull CancelItemViewHolder holder, int position) {
        LogUtils.error("holder" + position);
        holder.bind(cancelItems.get(position));
    }

    @NotNull
    @Override
    public CancelItemViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself; the
        // parent's context is used so its theme applies.
        CancelItemBaseBinding cancelItemBaseBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.main_cancel_item, parent, false);
        return new CancelItemViewHolder(cancelItemBaseBinding);
    }

    static class CancelItemViewHolder extends RecyclerView.ViewHolder {
        private CancelItemBaseBinding binding;

        CancelItemViewHolder(CancelItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(@NotNull CancelItemBean bean) {

            binding.secondaryText.setText(bean.getTitle());
            // Content must not be null, since both branches call methods on it.
            String content = bean.getContent();
            // Example: content "Fee|10" shows as "Fee10" with "10" bold. indexOf finds only the
            // first '|', so any later '|' stays visible and bold.
            if (bean.isBig()) {
                // text from the '|' marker onwards is shown bold, the marker itself is removed
                int indexOf = content.indexOf("|");
                if (indexOf < 0) {
                    // no marker, so nothing is bold
                    binding.primaryText.setText(content);
                    return;
                }
               SpannableStringBuilder builder=new SpannableStringBuilder(content);
                builder.setSpan(new StyleSpan(Typeface.BOLD), indexOf, content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                binding.primaryText.setText(builder.replace(indexOf, indexOf+1, ""));

            } else {
                // Rows that are not big drop every '|', so "a|b|c" shows as "abc" in plain style.
                binding.primaryText.setText(content.replace("|", ""));
            }

        }
    }
}
