/*
 * Feeds an expandable list of search results. Each group is an AffairAllSearchBean, and its list
 * supplies the child rows. Group headers show the group name and an optional more link that
 * reports the group position to an OnMoreClickListener. Child rows show the item name (highlighted
 * against the keyword when one is set), the implementing organisation and the stored area name,
 * and open the item through AffairNavigator on click. Views are recycled through convertView, so
 * every bind resets text, visibility and listeners.
 */
package com.alipay.deviceid.module.support;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.lanrelio.libs.android.affairs.R;
import com.lanrelio.libs.android.affairs.affair.AffairNavigator;
import com.lanrelio.libs.android.affairs.bean.AffairAllSearchBean;
import com.lanrelio.libs.android.affairs.bean.AffairClassifyDetialBean;
import com.lanrelio.libs.android.affairs.utils.HighlightTextBuilder;

import java.util.List;

public class SearchResultAdapter extends BaseExpandableListAdapter {

    public interface OnMoreClickListener {
        void onMoreClick(int position);
    }

    private final Context context;

    /**
     * Kept by reference as passed in. It may be null, in which case getGroupCount returns 0.
     */
    private final List<AffairAllSearchBean> groups;

    /**
     * Set by setKeyword and read at each child bind, so a change appears only after the rows
     * rebind.
     */
    private String keyword;

    /**
     * Optional; while it is null, clicks on the more link do nothing.
     */
    private OnMoreClickListener moreListener;

    public SearchResultAdapter(Context context, List<AffairAllSearchBean> groups) {
        this.groups = groups;
        this.context = context;
    }

    private static void openDetail(AffairClassifyDetialBean it, View v) {
        AffairNavigator.INSTANCE.openAffair(it);
    }

    private void notifyMore(int i, View v) {
        OnMoreClickListener listener = this.moreListener;
        if (listener != null) {
            listener.onMoreClick(i);
        }
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Reads the group's list with no null checks, so here each group and its list must be
        // non-null.
        return groups.get(groupPosition).getList().size();
    }

    @Override
    public AffairAllSearchBean getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public AffairClassifyDetialBean getChild(int groupPosition, int childPosition) {
        // Returns null when the group or its list is null; list elements are cast to
        // AffairClassifyDetialBean.
        if (groups.get(groupPosition) == null
                || groups.get(groupPosition).getList() == null) {
            return null;
        }
        return (AffairClassifyDetialBean) groups.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so ids shift when the data changes.
        // For example, child 0 of group 2 and child 0 of group 3 both have id 0.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        View convertView2;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            int i = R.layout.lib_affairs_item_affair_search_total_num;
            // Inflated with a null root, so the layout's own root layout params are not applied.
            convertView2 = inflater.inflate(i, null);
        } else {
            convertView2 = convertView;
        }
        AffairAllSearchBean group = getGroup(groupPosition);
        TextView tvTotal = (TextView) convertView2.findViewById(R.id.tv_type);
        tvTotal.setText(group.getName());

        TextView tvMore = (TextView) convertView2.findViewById(R.id.tv_more);
        tvMore.setVisibility(group.isShowMore() ? View.VISIBLE : View.GONE);
        // The listener is replaced on every bind, so a recycled header reports its current group
        // position rather than the one it was built for.
        tvMore.setOnClickListener(__ -> notifyMore(groupPosition, __));
        return convertView2;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        View convertView2;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            int i = R.layout.lib_affairs_item_affair_search_content;
            convertView2 = inflater.inflate(i, null);
        } else {
            convertView2 = convertView;
        }
        AffairClassifyDetialBean affairBean = getChild(groupPosition, childPosition);
        TextView tvTitle = (TextView) convertView2.findViewById(R.id.title);
        TextView tvContent = (TextView) convertView2.findViewById(R.id.content);
        TextView tvAddress = (TextView) convertView2.findViewById(R.id.address);
        View view = convertView2;
        // A null or empty keyword shows the plain item name. Otherwise the name goes through
        // HighlightTextBuilder with markAll(keyword) and the lib_affairs_bule_track color.
        if (!TextUtils.isEmpty(keyword)) {
            tvTitle.setText(new HighlightTextBuilder(context, affairBean.getItemName())
                        .markAll(keyword)
                        .foregroundColor(R.color.lib_affairs_bule_track));
        } else {
            tvTitle.setText(affairBean.getItemName());
        }
        // The area name is read from preferences on every child bind, so all rows show the same
        // current area.
        String address = AffairAreaPreferences.getAreaName(context);
        tvContent.setText(affairBean.getImplementOrgName());
        tvAddress.setText(address);
        // Reassigned on each bind so a recycled row opens the bean it now shows. The click goes
        // through DebouncedClickListener.wrap before reaching openDetail.
        view.setOnClickListener(DebouncedClickListener.wrap(it -> openDetail(affairBean, it)));
        return convertView2;
    }

    public void setMoreListener(OnMoreClickListener moreListener) {
        this.moreListener = moreListener;
    }

    public void setKeyword(String str) {
        this.keyword = str;
    }
}
