/*
 * Inflates the speech popup layout with no parent and resolves its nine child views once, in the
 * private constructor, keeping them as public final fields. getRoot exposes the ConstraintLayout
 * root only as a View.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import valnetor.android.sdk.asrtts.baidusdk.R;

/**
 * View binding of asrtts_baidusdk_voice_popup_window_layout, the speech popup: the result
 * animation, the assistant icon, its text, the tip and its label, the close button, the listening
 * animation (ivSpeech), the starter's text and the starter (tap to speak again).
 */
public final class AsrttsBaidusdkVoicePopupWindowLayoutBinding {
    /**
     * The root is typed as ConstraintLayout internally, but getRoot widens it to View.
     */
    private final ConstraintLayout root;
    public final LottieAnimationView animationView;
    public final ImageView assistantIcon;
    public final TextView assistantText;
    public final TextView assistantTip;
    /**
     * assistantTipLabel, close and starter are held as plain View, so any widget type in the
     * layout fits them; callers get only View methods unless they cast.
     */
    public final View assistantTipLabel;
    public final View close;
    public final ImageView ivSpeech;
    public final TextView starterTip;
    public final View starter;

    /**
     * Lookups happen once and the fields are final, so the binding always refers to the views of
     * the layout it inflated.
     */
    private AsrttsBaidusdkVoicePopupWindowLayoutBinding(ConstraintLayout root) {
        this.root = root;
        animationView = root.findViewById(R.id.animation_view);
        assistantIcon = root.findViewById(R.id.assistant_icon);
        assistantText = root.findViewById(R.id.assistant_text);
        assistantTip = root.findViewById(R.id.assistant_tip);
        assistantTipLabel = root.findViewById(R.id.assistant_tip_label);
        close = root.findViewById(R.id.close);
        ivSpeech = root.findViewById(R.id.iv_speech);
        starterTip = root.findViewById(R.id.starter_tip);
        starter = root.findViewById(R.id.starter);
    }

    @NonNull
    public static AsrttsBaidusdkVoicePopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The cast requires the layout's root element to be a ConstraintLayout. Because no parent
        // is passed, the caller decides where the root goes.
        return new AsrttsBaidusdkVoicePopupWindowLayoutBinding((ConstraintLayout) inflater.inflate(R.layout.asrtts_baidusdk_voice_popup_window_layout, null, false));
    }

    @NonNull
    public View getRoot() {
        return root;
    }
}
