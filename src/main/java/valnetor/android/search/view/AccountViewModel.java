package valnetor.android.search.view;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

/**
 * Draws the hint of an {@link AutoHintLayout} over its search box: a changed hint scrolls up into
 * place when animated, and the hint hides while the box holds text.
 */
class AccountViewModel {
    private final View view;
    private final TextHintState state;
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private ColorStateList hintColors;
    private int gravity = Gravity.START | Gravity.CENTER_VERTICAL;
    private int left, top, right, bottom;
    private ValueAnimator animator;

    AccountViewModel(View view, TextHintState state) {
        this.view = view;
        this.state = state;
    }

    void setHintColors(ColorStateList colors) {
        hintColors = colors;
        view.invalidate();
    }

    void setTextSize(float size) {
        paint.setTextSize(size);
    }

    void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    void setGravity(int gravity) {
        this.gravity = gravity;
    }

    void setHintVisible(boolean visible) {
        state.visible = visible;
        view.invalidate();
    }

    void setHint(String hint, boolean anim) {
        if (animator != null) animator.cancel();
        state.previous = state.current;
        state.current = hint == null ? "" : hint;
        state.fraction = 1f;
        if (anim && !TextUtils.isEmpty(state.previous)) {
            animator = ValueAnimator.ofFloat(0f, 1f).setDuration(300);
            animator.addUpdateListener(a -> {
                state.fraction = (float) a.getAnimatedValue();
                view.invalidate();
            });
            animator.start();
        }
        view.invalidate();
    }

    String getHint() {
        return state.current;
    }

    void setLayoutBounds(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    void setDrawableState(int[] drawableState) {
        view.invalidate();
    }

    void draw(Canvas canvas) {
        if (!state.visible || bottom <= top) return;
        int color = hintColors == null ? 0xFF999999 : hintColors.getColorForState(view.getDrawableState(), hintColors.getDefaultColor());
        paint.setColor(color);
        float height = bottom - top;
        float baseline = top + (height - paint.descent() - paint.ascent()) / 2f;
        // The hint starts where the box's text would: at its start, or centred for a centred box.
        String current = ellipsize(state.current);
        float x = (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL
                ? left + (right - left - paint.measureText(current)) / 2f : left;
        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        if (state.fraction < 1f) {
            paint.setAlpha((int) (Color.alpha(color) * (1f - state.fraction)));
            canvas.drawText(ellipsize(state.previous), x, baseline - height * state.fraction, paint);
            paint.setColor(color);
        }
        paint.setAlpha((int) (Color.alpha(color) * state.fraction));
        canvas.drawText(current, x, baseline + height * (1f - state.fraction), paint);
        canvas.restore();
    }

    private String ellipsize(String text) {
        return TextUtils.ellipsize(text, paint, Math.max(0, right - left), TextUtils.TruncateAt.END).toString();
    }
}
