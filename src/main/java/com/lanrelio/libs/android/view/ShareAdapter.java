/*
 * Shows share options in a RecyclerView, one item per ShareBean with its name and icon. Item taps
 * go to a SharePopup.ShareClickListener. Each bound item's click is mapped to a callback by its
 * name. The list is held by reference, so the owner's edits appear after a notify call.
 */
package com.lanrelio.libs.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrelio.libs.android.apiservice.bean.ShareKindEnum;
import com.lanrelio.libs.android.sharesdk.R;
import com.lanrelio.libs.android.sharesdk.databinding.SharePopAdapterItemBinding;
import com.lanrelio.libs.android.utils.ShareBean;

import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ShareViewHolder> {

    private Context context;
    private List<ShareBean> shareBeans;


    /**
     * This is set through setShareClickListener, possibly after construction. It must be non-null
     * before any item whose name matches a category is tapped.
     */
    private SharePopup.ShareClickListener shareClickListener;

    public ShareAdapter(Context context, List<ShareBean> shareBeans) {
        this.context = context;
        this.shareBeans = shareBeans;

    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return null == shareBeans ? 0 : shareBeans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ShareViewHolder holder, int i) {
        holder.binding.tvName.setText(shareBeans.get(i).getName());
        holder.binding.ivImage.setImageResource(shareBeans.get(i).getResourceId());
        // The lambda captures the bound position i. After notifyDataSetChanged, items are rebound,
        // so i follows the current list.
        holder.itemView.setOnClickListener(view -> handleItemClick(i, view));
    }

    private void handleItemClick(int i, View view) {
        // Each category is compared with the name, ignoring case, in a separate if. A name that
        // matches no category calls nothing.
        if (shareBeans.get(i).getName().equalsIgnoreCase(ShareKindEnum.WEIXIN.category)) {
            shareClickListener.onWeixinClick();
        }

        if (shareBeans.get(i).getName().equalsIgnoreCase(ShareKindEnum.WEIXINQ.category)) {
            shareClickListener.onWeixinCircleClick();
        }

        if (shareBeans.get(i).getName().equalsIgnoreCase(ShareKindEnum.QQ.category)) {
            shareClickListener.onQqClick();
        }

        if (shareBeans.get(i).getName().equalsIgnoreCase(ShareKindEnum.WEIBO.category)) {
            shareClickListener.onWeiboClick();
        }

        if (shareBeans.get(i).getName().equalsIgnoreCase(ShareKindEnum.FUZHILIANJIE.category)) {
            shareClickListener.onCopyLinkClick();

        }
    }

    @Override
    @NonNull
    public ShareViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself. The parent is
        // passed only to build layout params.
        SharePopAdapterItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.share_pop_adapter_item, viewGroup, false);
        ShareViewHolder vh = new ShareViewHolder(binding);
        return vh;
    }


    public void setShareClickListener(SharePopup.ShareClickListener listener) {
        this.shareClickListener = listener;
    }

    class ShareViewHolder extends RecyclerView.ViewHolder {

        private SharePopAdapterItemBinding binding;


        public ShareViewHolder(@NonNull SharePopAdapterItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }


    }
}
