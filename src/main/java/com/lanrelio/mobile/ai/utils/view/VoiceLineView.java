package com.lanrelio.mobile.ai.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The voice level line shown while the assistant listens (include_chat's lv_voice): a bar as wide
 * as the last volume (0-100) the recognizer reported.
 */
public class VoiceLineView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int volume;

    public VoiceLineView(Context context) {
        super(context);
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(100, volume));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.parseColor("#0882F3"));
        float width = getWidth() * Math.max(volume, 2) / 100f;
        float left = (getWidth() - width) / 2f;
        canvas.drawRect(left, getHeight() / 2f - 2, left + width, getHeight() / 2f + 2, paint);
    }
}
