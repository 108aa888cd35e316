/*
 * Feeds a RecyclerView with rows built from a list of CancelItemBean, one row per item showing its
 * title and content. onCreateViewHolder inflates a view binding for each new row and wraps it in
 * CancelItemViewHolder. onBindViewHolder then passes the item at the bound position to that
 * holder, which writes it into the row's two text views.
 */
package valnetor.android.unregister.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.deviceid.module.support.UnregisterCancelItemBinding;

import com.lanrelio.libs.android.account.ui.meta.CancelItemBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CancelItemAdapter extends RecyclerView.Adapter<CancelItemAdapter.CancelItemViewHolder> {

  private Context context;
  private List<CancelItemBean> items;

  public CancelItemAdapter(Context context, List<CancelItemBean> items) {
    this.context = context;
    this.items = items;
  }

  @Override
  public int getItemCount() {
    // A null list counts as empty, so onBindViewHolder is never asked to read a position from a
    // null list.
    return items == null ? 0 : items.size();
  }

  @Override
  public void onBindViewHolder(@NotNull CancelItemViewHolder holder, int position) {
    holder.setItem(items.get(position));
  }

  @NotNull
  @Override
  public CancelItemViewHolder onCreateViewHolder(@NotNull ViewGroup parent,
      int viewType) {
    // attachToParent is false because RecyclerView adds the row view itself. viewType is ignored
    // because every row uses the same layout.
    UnregisterCancelItemBinding binding = UnregisterCancelItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    return new CancelItemViewHolder(binding);
  }

  static class CancelItemViewHolder extends RecyclerView.ViewHolder {

    private UnregisterCancelItemBinding binding;

    CancelItemViewHolder(UnregisterCancelItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    void setItem(@NotNull CancelItemBean item) {
      binding.titleText.setText(item.getTitle());
      String content = item.getContent();
      binding.contentText.setText(content);
    }
  }
}
