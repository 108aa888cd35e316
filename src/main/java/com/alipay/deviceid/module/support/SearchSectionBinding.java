/*
 * Wraps the search_item_service_section layout, whose icon, title text and result list are
 * resolved once in the constructor. The field names differ from the ids: iconImage is
 * iv_section_image, titleText tv_section_text and resultList rcv_section_list.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import valnetor.android.search.R;

/** View binding of search_item_service_section: the services section: its icon, title and list. */
public final class SearchSectionBinding implements ViewBinding {
    private final View root;
    public final AppCompatImageView iconImage;
    public final AppCompatTextView titleText;
    public final RecyclerView resultList;

    private SearchSectionBinding(View root) {
        this.root = root;
        // These ids differ from the iv_section_icon and tv_section_title ids of the letters and
        // facilities layouts, so those bindings cannot wrap this layout.
        iconImage = root.findViewById(R.id.iv_section_image);
        titleText = root.findViewById(R.id.tv_section_text);
        resultList = root.findViewById(R.id.rcv_section_list);
    }

    @NonNull
    public static SearchSectionBinding bind(@NonNull View root) {
        return new SearchSectionBinding(root);
    }

    @NonNull
    public static SearchSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // Attaching waits for the addView below; attach true requires a parent.
        View root = inflater.inflate(R.layout.search_item_service_section, parent, false);
        if (attach) parent.addView(root);
        return new SearchSectionBinding(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
