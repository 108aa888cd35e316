package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import valnetor.android.search.R;

/** View binding of search_item_weather: f the background, k city, l temperature, m weather, n date, o the day's range, p source; j/r/q/d the next hour, b/t/s/e the one after; u the divider. */
public final class oc2 implements ViewBinding {
    private final View root;
    public final AppCompatImageView f;
    public final TextView k;
    public final TextView l;
    public final TextView m;
    public final TextView n;
    public final TextView o;
    public final View u;
    public final LinearLayout j;
    public final TextView r;
    public final TextView q;
    public final AppCompatImageView d;
    public final LinearLayout b;
    public final TextView t;
    public final TextView s;
    public final AppCompatImageView e;
    public final TextView p;

    private oc2(View root) {
        this.root = root;
        f = root.findViewById(R.id.iv_weather_bg);
        k = root.findViewById(R.id.tv_weather_city);
        l = root.findViewById(R.id.tv_weather_temp);
        m = root.findViewById(R.id.tv_weather_now);
        n = root.findViewById(R.id.tv_weather_date);
        o = root.findViewById(R.id.tv_weather_range);
        u = root.findViewById(R.id.view_weather_line);
        j = root.findViewById(R.id.ll_next);
        r = root.findViewById(R.id.tv_next_temp);
        q = root.findViewById(R.id.tv_next_hour);
        d = root.findViewById(R.id.iv_next_icon);
        b = root.findViewById(R.id.ll_next_two);
        t = root.findViewById(R.id.tv_next_two_temp);
        s = root.findViewById(R.id.tv_next_two_hour);
        e = root.findViewById(R.id.iv_next_two_icon);
        p = root.findViewById(R.id.tv_weather_from);
    }

    @NonNull
    public static oc2 a(@NonNull View root) {
        return new oc2(root);
    }

    @NonNull
    public static oc2 c(@NonNull LayoutInflater inflater) {
        return d(inflater, null, false);
    }

    @NonNull
    public static oc2 d(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.search_item_weather, parent, false);
        if (attach) parent.addView(root);
        return new oc2(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
