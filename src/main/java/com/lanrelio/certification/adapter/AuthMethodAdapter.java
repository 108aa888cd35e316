/*
 * Renders each verification method as a list row with a title, a subtitle, a remote icon and an
 * optional corner badge. Rows are recycled through a ViewHolder kept in the view's tag. Items are
 * read from the list the caller passes in, so changes the caller makes to that list appear after
 * notifyDataSetChanged.
 */
package com.lanrelio.certification.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.lanrelio.certification.R;
import com.lanrelio.lib.android.certification.repository.bean.RealType;

import java.util.ArrayList;

public class AuthMethodAdapter extends ArrayAdapter<RealType> {

    /**
     * The same list object handed to the ArrayAdapter super constructor, so the item count and
     * getView read from one source.
     */
    private ArrayList<RealType> realTypes;

    private Context context;

    public AuthMethodAdapter(Context context, ArrayList<RealType> realTypes) {
        // Resource id 0 is never used for inflation, because getView inflates cf_item_auth_method
        // itself.
        super(context, 0, realTypes);
        this.context = context;
        this.realTypes = realTypes;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = View.inflate(context,R.layout.cf_item_auth_method, null);
            viewHolder.tvTitle = convertView.findViewById(R.id.tv_method_title);
            viewHolder.ivIcon = convertView.findViewById(R.id.iv_icon);
            viewHolder.ivAngle = convertView.findViewById(R.id.iv_angle);
            viewHolder.tvExplain = convertView.findViewById(R.id.tv_method_explain);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        RealType realType = realTypes.get(position);
        // Every branch sets the badge visibility, which matters because a recycled row may still
        // show the badge of its previous item; angle type "3" or an empty value hides it.
        if (!TextUtils.isEmpty(realType.getAngleType())) {
            switch (realType.getAngleType()) {
                case "1":
                    viewHolder.ivAngle.setImageResource(R.drawable.ic_cf_ic_m_new);
                    viewHolder.ivAngle.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    viewHolder.ivAngle.setImageResource(R.drawable.ic_cf_ic_m_recommend);
                    viewHolder.ivAngle.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    viewHolder.ivAngle.setImageResource(R.drawable.ic_cf_ic_m_cert);
                    viewHolder.ivAngle.setVisibility(View.VISIBLE);
                    break;
                case "5":
                    viewHolder.ivAngle.setImageResource(R.drawable.cf_ic_m_face);
                    viewHolder.ivAngle.setVisibility(View.VISIBLE);
                    break;
                default:
                    viewHolder.ivAngle.setVisibility(View.GONE);
                    break;
            }
        } else {
            viewHolder.ivAngle.setVisibility(View.GONE);
        }
        viewHolder.tvTitle.setText(realType.getTitle());

        // load the method icon, falling back to the default icon
        int defaultIcon = R.drawable.cf_icon_method_default;
        // Glide ties the request to the icon view, so a recycled row's earlier load is replaced; a
        // null or failing URL shows the default icon.
        Glide.with(viewHolder.ivIcon).load(realType.getImageUrl()).placeholder(defaultIcon).error(defaultIcon).into(viewHolder.ivIcon);

        viewHolder.tvExplain.setText(realType.getSubtitle());
        return convertView;
    }

    /**
     * Holds the four child views found once at inflation, so rebinding a recycled row skips
     * findViewById.
     */
    static class ViewHolder{
        TextView tvTitle;
        TextView tvExplain;
        ImageView ivIcon;
        ImageView ivAngle;
    }
}
