/*
 * Binds to a view that already exists instead of inflating one: bind wraps the given root, and the
 * constructor finds in it the top card's icon, button, name and text, the bottom name and the web
 * view. The bottom card gets its own nested binding, Card, which looks up its icon, button and
 * text only inside that card's view. The caller keeps ownership of the root.
 */
package com.alipay.deviceid.module.support;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanrelio.libs.android.main.R;
import com.lanrelio.libs.android.main.view.MyWebView;

/**
 * View binding of R.layout.main_fragment_interaction: the top card's icon, name, text and button;
 * the bottom card's name and the bottom card; the page.
 */
public final class MainFragmentInteractionBinding implements ViewBinding {
    private final View root;
    public final ImageView ivInteractionTop;
    public final View btnInteractionTop;
    public final Card interactionBottomCard;
    public final TextView tvInteractionTopName;
    public final TextView tvInteractionBottomName;
    public final TextView tvInteractionTopText;
    public final MyWebView interactionWeb;

    private MainFragmentInteractionBinding(View root) {
        this.root = root;
        ivInteractionTop = root.findViewById(R.id.iv_interaction_top);
        btnInteractionTop = root.findViewById(R.id.btn_interaction_top);
        // The card view is found in the root first and then handed to Card, so the card's id has
        // to be present in the layout for Card to build.
        interactionBottomCard = new Card(root.findViewById(R.id.interaction_bottom_card));
        tvInteractionTopName = root.findViewById(R.id.tv_interaction_top_name);
        tvInteractionBottomName = root.findViewById(R.id.tv_interaction_bottom_name);
        tvInteractionTopText = root.findViewById(R.id.tv_interaction_top_text);
        interactionWeb = root.findViewById(R.id.interaction_web);
    }

    @NonNull
    public static MainFragmentInteractionBinding bind(@NonNull View root) {
        return new MainFragmentInteractionBinding(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /** The bottom card: its icon, button and text. */
    public static final class Card implements ViewBinding {
        private final View root;
        public final ImageView ivInteractionBottom;
        public final View btnInteractionBottom;
        public final TextView tvInteractionBottomText;

        /**
         * Package-private, so only the enclosing binding creates cards.
         */
        Card(View root) {
            this.root = root;
            // The search here starts at the card, so a matching id outside the card is not found.
            ivInteractionBottom = root.findViewById(R.id.iv_interaction_bottom);
            btnInteractionBottom = root.findViewById(R.id.btn_interaction_bottom);
            tvInteractionBottomText = root.findViewById(R.id.tv_interaction_bottom_text);
        }

        @NonNull
        @Override
        public View getRoot() {
            return root;
        }
    }
}
