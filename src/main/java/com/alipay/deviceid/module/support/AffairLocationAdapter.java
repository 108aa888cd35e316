/*
 * Expandable list adapter in which each location group has exactly one child row, and that row
 * shows the group's whole area list as a three-column grid. Group rows inflate a layout with a
 * text view for the area name. Child rows inflate a layout with a RecyclerView that gets a new
 * AffairAreaAdapter each time it is bound. Positions double as ids, and ids are declared unstable.
 */
package com.alipay.deviceid.module.support;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrelio.libs.android.affairs.R;
import com.lanrelio.libs.android.affairs.adapter.AffairAreaAdapter;
import com.lanrelio.libs.android.affairs.bean.AffairAreaBean;
import com.lanrelio.libs.android.affairs.bean.AffairLocationOneBean;

import java.util.List;

public class AffairLocationAdapter extends BaseExpandableListAdapter {

    private final List<AffairLocationOneBean> locations;
    private final Context context;

    /**
     * The raw List is stored unchecked; an element that is not an AffairLocationOneBean surfaces
     * as ClassCastException in getGroup.
     */
    public AffairLocationAdapter(Context context, List locations) {
        this.locations = locations;
        this.context = context;
    }

    @Override
    public AffairLocationOneBean getGroup(int groupPosition) {
        return locations.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public List<AffairAreaBean> getChild(int groupPosition, int childPosition) {
        // childPosition is ignored because each group has one child; a null group yields null, and
        // getChildView then leaves the grid untouched.
        if (locations.get(groupPosition) != null) {
            return locations.get(groupPosition).getList();
        }
        return null;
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView
            , ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
            // Inflated without a parent, so the item root's layout_ attributes are not applied; a
            // recycled convertView skips inflation entirely.
            convertView = mInflater.inflate(R.layout.lib_affairs_item_affair_location1, null);
        }
        TextView mTextView = convertView.findViewById(R.id.tv_address);
        AffairLocationOneBean BeanGroup = getGroup(groupPosition);
        if (BeanGroup != null) mTextView.setText(BeanGroup.getAreaName());

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater localInflater = LayoutInflater.from(parent.getContext());
            convertView = localInflater.inflate(R.layout.lib_affairs_item_affair_location2, null);
        }

        RecyclerView recyclerView = convertView.findViewById(R.id.tv_address);
        List<AffairAreaBean> BeanChild = getChild(groupPosition, childPosition);
        if (BeanChild != null){
            // context must be an Activity or this cast throws ClassCastException; a new adapter
            // and GridLayoutManager replace the previous ones on every bind, and seven areas give
            // grid rows of 3, 3 and 1.
            AffairAreaAdapter mAdapter = new AffairAreaAdapter((Activity) context, BeanChild);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            recyclerView.setAdapter(mAdapter);
        }
        return convertView;
    }

    @Override
    public int getGroupCount() {
        // A null list reports zero groups.
        return locations == null ? 0 : locations.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always one child per group; that child carries the group's full area list.
        return 1;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
