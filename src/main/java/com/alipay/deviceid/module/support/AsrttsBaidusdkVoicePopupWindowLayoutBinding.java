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
 * View binding of asrtts_baidusdk_voice_popup_window_layout, the speech popup: b the result
 * animation, c the assistant icon, d its text, e the tip, f the tip's label, g the close button,
 * h the listening animation, i the starter's text and j the starter (tap to speak again).
 */
public final class AsrttsBaidusdkVoicePopupWindowLayoutBinding {
    private final ConstraintLayout root;
    public final LottieAnimationView b;
    public final ImageView c;
    public final TextView d;
    public final TextView e;
    public final View f;
    public final View g;
    public final ImageView h;
    public final TextView i;
    public final View j;

    private AsrttsBaidusdkVoicePopupWindowLayoutBinding(ConstraintLayout root) {
        this.root = root;
        b = root.findViewById(R.id.animation_view);
        c = root.findViewById(R.id.assistant_icon);
        d = root.findViewById(R.id.assistant_text);
        e = root.findViewById(R.id.assistant_tip);
        f = root.findViewById(R.id.assistant_tip_label);
        g = root.findViewById(R.id.close);
        h = root.findViewById(R.id.iv_speech);
        i = root.findViewById(R.id.starter_tip);
        j = root.findViewById(R.id.starter);
    }

    @NonNull
    public static AsrttsBaidusdkVoicePopupWindowLayoutBinding b(@NonNull LayoutInflater inflater) {
        return new AsrttsBaidusdkVoicePopupWindowLayoutBinding((ConstraintLayout) inflater.inflate(R.layout.asrtts_baidusdk_voice_popup_window_layout, null, false));
    }

    @NonNull
    public View a() {
        return root;
    }
}
