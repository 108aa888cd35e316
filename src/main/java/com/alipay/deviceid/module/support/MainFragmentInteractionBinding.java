package com.alipay.deviceid.module.support;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanrelio.libs.android.main.R;
import com.lanrelio.libs.android.main.view.MyWebView;

/**
 * View binding of R.layout.main_fragment_interaction: e the top card's icon, i its name, m its
 * text, f its button; k the bottom card's name, g the bottom card; n the page.
 */
public final class MainFragmentInteractionBinding implements ViewBinding {
    private final View root;
    public final ImageView e;
    public final View f;
    public final Card g;
    public final TextView i;
    public final TextView k;
    public final TextView m;
    public final MyWebView n;

    private MainFragmentInteractionBinding(View root) {
        this.root = root;
        e = root.findViewById(R.id.iv_interaction_top);
        f = root.findViewById(R.id.btn_interaction_top);
        g = new Card(root.findViewById(R.id.interaction_bottom_card));
        i = root.findViewById(R.id.tv_interaction_top_name);
        k = root.findViewById(R.id.tv_interaction_bottom_name);
        m = root.findViewById(R.id.tv_interaction_top_text);
        n = root.findViewById(R.id.interaction_web);
    }

    @NonNull
    public static MainFragmentInteractionBinding a(@NonNull View root) {
        return new MainFragmentInteractionBinding(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /** The bottom card: F its icon, G its button, K its text. */
    public static final class Card implements ViewBinding {
        private final View root;
        public final ImageView F;
        public final View G;
        public final TextView K;

        Card(View root) {
            this.root = root;
            F = root.findViewById(R.id.iv_interaction_bottom);
            G = root.findViewById(R.id.btn_interaction_bottom);
            K = root.findViewById(R.id.tv_interaction_bottom_text);
        }

        @NonNull
        @Override
        public View getRoot() {
            return root;
        }
    }
}
