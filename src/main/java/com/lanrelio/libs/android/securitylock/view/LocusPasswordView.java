/*
 * Collects a swipe over a three-by-three grid of dots and passes the ordered dot indices to
 * whichever mode was set up last. Touch events add each dot the finger lands on, at most once per
 * gesture. Lifting the finger calls finishInput: in create mode it rejects the pattern or locks
 * the view, and in verify mode it checks the pattern and clears the grid. Until a setup method
 * runs, or after release, touches are ignored. onDraw reads the same selected list and finger
 * position to draw the dots and lines.
 */
package com.lanrelio.libs.android.securitylock.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码视图：3×3 的点阵，手指划过的点按顺序连成图案（点的序号 0~8，从左上角逐行计数）。
 * <p/>
 * 创建模式下，抬起手指时图案短于最少点数则回报过短并清空，否则交出 {@link Pattern} 并停住，
 * 直到 {@link Pattern#clear()}；验证模式下，每次抬起手指都交给校验函数，错误时剩余次数减一。
 */
public class LocusPasswordView extends View {

    public interface Verifier {
        boolean verify(@NonNull int[] points);
    }

    public interface OnVerified {
        /**
         * For example, with maxAttempts 3, two wrong patterns report (false, 2) and then (false,
         * 1).
         */
        void onVerified(boolean verified, int retryCount);
    }

    public interface OnTooShort {
        void onTooShort(int count);
    }

    public interface OnComplete {
        void onComplete(@NonNull Pattern pattern);
    }

    /** 一次输入完成的图案。 */
    public final class Pattern {
        /**
         * Not handed out directly; getPoints returns a copy so callers cannot change the stored
         * pattern.
         */
        private final int[] points;

        Pattern(int[] points) {
            this.points = points;
        }

        @NonNull
        public int[] getPoints() {
            return points.clone();
        }

        /** 清空视图上的图案，重新接受输入。 */
        public void clear() {
            // Clears the view, not this object; its points stay readable afterwards.
            reset();
        }
    }

    private static final int MODE_NONE = 0;
    private static final int MODE_CREATE = 1;
    private static final int MODE_VERIFY = 2;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot indices in the order they were touched; an index appears at most once per gesture.
     */
    private final List<Integer> selected = new ArrayList<>();
    private int mode = MODE_NONE;
    private int minPoints;
    private int retryCount;
    /**
     * Set once a long enough pattern is entered in create mode; while it is set, all touches are
     * refused until reset.
     */
    private boolean locked;
    /**
     * -1 means no finger is on the view, and onDraw then skips the line to the finger.
     */
    private float touchX = -1;
    private float touchY = -1;
    @Nullable
    private Verifier verifier;
    @Nullable
    private OnVerified onVerified;
    @Nullable
    private OnTooShort onTooShort;
    @Nullable
    private OnComplete onComplete;

    public LocusPasswordView(Context context) {
        this(context, null);
    }

    public LocusPasswordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        linePaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        linePaint.setStrokeWidth(6f);
    }

    /** 验证模式：最多尝试 maxAttempts 次，每次输入交给 verifier，结果连同剩余次数回报给 onVerified。 */
    public void setupVerifyMode(int maxAttempts, @NonNull Verifier verifier, @NonNull OnVerified onVerified) {
        this.mode = MODE_VERIFY;
        this.retryCount = maxAttempts;
        this.verifier = verifier;
        this.onVerified = onVerified;
        // Clears any earlier pattern and the lock, so a new mode starts from an empty grid.
        reset();
    }

    /** 创建模式：少于 minPoints 个点的图案回报给 onTooShort，其余交给 onComplete。 */
    public void setupCreateMode(int minPoints, @NonNull OnTooShort onTooShort, @NonNull OnComplete onComplete) {
        this.mode = MODE_CREATE;
        this.minPoints = minPoints;
        this.onTooShort = onTooShort;
        this.onComplete = onComplete;
        reset();
    }

    /** 释放回调，视图不再接受输入。 */
    public void release() {
        mode = MODE_NONE;
        verifier = null;
        onVerified = null;
        onTooShort = null;
        onComplete = null;
        reset();
    }

    /**
     * Called by both setup methods, release, Pattern.clear, a cancelled gesture and every verify
     * attempt; it redraws so the empty grid shows at once.
     */
    private void reset() {
        selected.clear();
        locked = false;
        touchX = touchY = -1;
        invalidate();
    }

    /**
     * Cells are square and sized by the shorter side. On a 300×450 view each cell is 100 and the
     * grid fills the top-left 300×300.
     */
    private float cell() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    /**
     * The column is index % 3; index 5 is column 2, with centre x 250 when cells are 100.
     */
    private float centerX(int index) {
        return (index % 3 + 0.5f) * cell();
    }

    /**
     * The row is index / 3; index 5 is row 1, with centre y 150 when cells are 100.
     */
    private float centerY(int index) {
        return (index / 3 + 0.5f) * cell();
    }

    /**
     * Returns the lowest index whose centre is within a third of a cell of the point, or -1.
     * Before layout the cell is 0, so nothing is hit.
     */
    private int hit(float x, float y) {
        float c = cell();
        if (c <= 0) {
            return -1;
        }
        for (int i = 0; i < 9; i++) {
            if (GeometryUtils.distance(x, y, centerX(i), centerY(i)) < c / 3) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on ACTION_DOWN means this view gets none of the rest of that gesture.
        if (mode == MODE_NONE || locked) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch starts a new pattern, and the fall-through then records the dot
                // under the finger.
                selected.clear();
                // fall through
            case MotionEvent.ACTION_MOVE:
                int index = hit(event.getX(), event.getY());
                // Only dots that a reported touch point lands on are added; a fast swipe whose
                // samples miss a dot in between does not add it.
                if (index >= 0 && !selected.contains(index)) {
                    selected.add(index);
                }
                touchX = event.getX();
                touchY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // Cleared before finishInput so the line to the finger is not drawn on the locked
                // or cleared grid.
                touchX = touchY = -1;
                finishInput();
                return true;
            // A cancelled gesture is dropped without calling any callback.
            case MotionEvent.ACTION_CANCEL:
                reset();
                return true;
            default:
                return true;
        }
    }

    private void finishInput() {
        // A touch that hit no dot leaves the view as it is, with no callback and no attempt spent.
        if (selected.isEmpty()) {
            return;
        }
        int[] points = new int[selected.size()];
        for (int i = 0; i < points.length; i++) {
            points[i] = selected.get(i);
        }
        if (mode == MODE_CREATE) {
            // With minPoints 4, a three-dot pattern is cleared and reported as 3, and a four-dot
            // pattern locks the view.
            if (points.length < minPoints) {
                reset();
                if (onTooShort != null) {
                    onTooShort.onTooShort(points.length);
                }
            } else {
                // Locked before the callback, so the pattern stays on screen until Pattern.clear,
                // a setup call or release.
                locked = true;
                invalidate();
                if (onComplete != null) {
                    onComplete.onComplete(new Pattern(points));
                }
            }
        } else if (mode == MODE_VERIFY && verifier != null) {
            // Only wrong answers cost an attempt. The grid is cleared before the callback either
            // way, so the callback can accept another attempt or call release.
            boolean verified = verifier.verify(points);
            if (!verified) {
                retryCount--;
            }
            reset();
            if (onVerified != null) {
                onVerified.onVerified(verified, retryCount);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float c = cell();
        for (int i = 0; i < 9; i++) {
            // Touched dots are drawn opaque with radius c/5 and the rest faint with c/8, that is
            // 20 and 12.5 when cells are 100.
            dotPaint.setAlpha(selected.contains(i) ? 255 : 90);
            canvas.drawCircle(centerX(i), centerY(i), selected.contains(i) ? c / 5 : c / 8, dotPaint);
        }
        // Joins consecutive touched dots in touch order.
        for (int i = 1; i < selected.size(); i++) {
            int a = selected.get(i - 1);
            int b = selected.get(i);
            canvas.drawLine(centerX(a), centerY(a), centerX(b), centerY(b), linePaint);
        }
        // touchX is -1 once the finger is up or the view has been reset, so this line is only
        // drawn mid-gesture.
        if (!selected.isEmpty() && touchX >= 0) {
            int last = selected.get(selected.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, linePaint);
        }
    }
}
