/*
 * ArrayAdapter that lists reset-password methods, with a title, a subtitle and a Glide-loaded icon
 * on each row. Rows are inflated once and then reused through a ViewHolder kept in the view's tag.
 * A type 1 method with empty content gets a subtitle built from a format string and the
 * maskedMobile passed to the constructor, while every other method shows its own content.
 */
package com.alipay.deviceid.module.support;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanrelio.libs.android.account.ui.R;
import com.lanrelio.libs.android.account.viewmodel.ResetPasswordMethod;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ResetPasswordMethodAdapter extends ArrayAdapter<ResetPasswordMethod> {

  private final List<ResetPasswordMethod> items;
  private final String maskedMobile;

  public ResetPasswordMethodAdapter(@NonNull Context context,
      @NonNull List<ResetPasswordMethod> items, String maskedMobile) {
    super(context, 0, items);
    this.items = items;
    this.maskedMobile = maskedMobile;
  }

  @Override
  public int getCount() {
    // Counts the stored list directly, and reports zero when that list is null.
    return items == null ? 0 : items.size();
  }

  @NotNull
  @Override
  public View getView(int position, View convertView, @NotNull ViewGroup parent) {
    Context context = parent.getContext();
    final View view;
    final ViewHolder holder;
    // Inflates only when no recycled row is offered; on reuse, the holder read from the tag skips
    // the findViewById lookups.
    if (convertView == null) {
      view = View.inflate(context, R.layout.account_item_findpwd_method, null);
      holder = new ViewHolder(view);
      view.setTag(holder);
    } else {
      view = convertView;
      holder = (ViewHolder) view.getTag();
    }

    final ResetPasswordMethod item = items.get(position);
    final String content;
    // For example, a type 1 item with null or empty content shows the formatted subtitle, while a
    // type 2 item with empty content shows that empty text.
    if ((item.type == 1) && TextUtils.isEmpty(item.content)) {
      content = String.format(context.getResources().getString(R.string.account_find_pwd_by_mobile_subtitle), maskedMobile);
    } else {
      content = item.content;
    }
    holder.titleView.setText(item.title);
    holder.contentView.setText(content);
    // The same default drawable serves as the placeholder while loading and as the image when the
    // load fails.
    com.bumptech.glide.Glide.with(holder.iconView)
            .load(item.icon)
            .placeholder(R.drawable.account_icon_findpwd_method_default)
            .error(R.drawable.account_icon_findpwd_method_default)
            .into(holder.iconView);
    return view;
  }

  public static class ViewHolder {

    public final TextView titleView;
    public final TextView contentView;
    public final ImageView iconView;

    /**
     * Looks up the three row views once per inflated row, so the layout must contain these ids or
     * the fields stay null.
     */
    public ViewHolder(@NotNull View view) {
      this.titleView = view.findViewById(R.id.tv_method_title);
      this.contentView = view.findViewById(R.id.tv_method_content);
      this.iconView = view.findViewById(R.id.iv_icon);
    }
  }
}
