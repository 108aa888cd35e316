/*
 * Lists service shortcut entries, each with a label and a Glide-loaded image, inside
 * AiChatAdapter's service-list rows. A tap on a row hands its entry to the Kotlin Function1 passed
 * to the constructor, which AiChatAdapter wires to openServiceJump. The class is final and
 * package-private, so only code in this package creates it, and its list is held by reference
 * rather than copied.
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
import com.bratetra.ui.databinding.ChatContentListSubmoduleBinding;
import com.lanrelio.mobile.ai.main.meta.AirobotTalkRequestMeta;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class ServiceJumpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Fixed at construction; the Unit it returns is not used.
     */
    public final Function1<AirobotTalkRequestMeta.ServiceJumpListBean, Unit> listener;
    public List<AirobotTalkRequestMeta.ServiceJumpListBean> serviceJumps;

    public ServiceJumpAdapter(
            Context context,
            List<AirobotTalkRequestMeta.ServiceJumpListBean> serviceJumps,
            Function1<AirobotTalkRequestMeta.ServiceJumpListBean, Unit> jumpListener
    ) {
        this.context = context;
        this.serviceJumps = serviceJumps;
        this.listener = jumpListener;
    }

    /**
     * Reads the entry at the bind-time position and passes it on; null serves as the Unit return
     * because no caller reads it.
     */
    private Unit onJumpClick(int position, View v) {
        AirobotTalkRequestMeta.ServiceJumpListBean serviceJumpListBean = serviceJumps.get(position);
        listener.invoke(serviceJumpListBean);
        return null;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return serviceJumps == null ? 0 : serviceJumps.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null entry gets its text and image cleared in this bind, and its row gets no click handler.
        if (serviceJumps.get(position) != null) {
            ((ServiceJumpHolder) holder).binding.actionContent.setText(serviceJumps.get(position).getImageWord());
            // Glide.with on the image view ties the request to that view, and into replaces
            // whatever load the reused view had before.
            com.bumptech.glide.Glide.with(((ServiceJumpHolder) holder).binding.actionImage)
                    .load(serviceJumps.get(position).getImageUrl()).into(((ServiceJumpHolder) holder).binding.actionImage);
            ((ServiceJumpHolder) holder).binding.root.setOnClickListener(it -> onJumpClick(position, it));
        } else {
            ((ServiceJumpHolder) holder).binding.actionContent.setText(null);
            // Clearing cancels any pending load for the reused view and removes its image.
            com.bumptech.glide.Glide.with(((ServiceJumpHolder) holder).binding.actionImage)
                    .clear(((ServiceJumpHolder) holder).binding.actionImage);
            ((ServiceJumpHolder) holder).binding.root.setOnClickListener(null);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ChatContentListSubmoduleBinding binding = (ChatContentListSubmoduleBinding)
                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_airobot_chat_content_list_submodule, parent, false);
        return new ServiceJumpAdapter.ServiceJumpHolder(binding);
    }

    /**
     * Static, so a holder keeps no reference to its adapter.
     */
    public static class ServiceJumpHolder extends RecyclerView.ViewHolder {
        public ChatContentListSubmoduleBinding binding;

        public ServiceJumpHolder(ChatContentListSubmoduleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
