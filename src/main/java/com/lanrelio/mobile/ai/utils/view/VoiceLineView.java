package com.lanrelio.mobile.ai.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The voice level line shown while the assistant listens (include_chat's lv_voice). Nothing calls
 * members of its own, so it is a plain view.
 */
public class VoiceLineView extends View {

    public VoiceLineView(Context context) {
        super(context);
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
