/*
 * A LinearLayout that draws its own hint text over an AppCompatEditText child through a helper of
 * type AccountViewModel. When an edit text is added, its hint colors, text size, typeface and
 * gravity are copied to the helper, and the hint is shown only while the text is empty. Each
 * layout pass gives the helper the edit text's content area in this layout's coordinates. Drawable
 * state changes are forwarded to the helper, and it draws after the children on every draw.
 */
package valnetor.android.search.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class AutoHintLayout extends LinearLayout {

    /**
     * Re-entry guard for drawableStateChanged.
     */
    private boolean drawingState;
    private AppCompatEditText editText;
    private AccountViewModel hintHelper;

    public AutoHintLayout(Context context) {
        this(context, null);
    }

    public AutoHintLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip their own drawing by default; clearing this ensures the draw override
        // below runs and paints the hint.
        setWillNotDraw(false);
        hintHelper = new AccountViewModel(this, new TextHintState());
    }

    private void setEditText(AppCompatEditText editText) {
        this.editText = editText;
        // Style is copied once when the edit text is attached; later changes to its size or
        // typeface do not reach the helper.
        hintHelper.setHintColors(editText.getHintTextColors());
        hintHelper.setTextSize(this.editText.getTextSize());
        hintHelper.setTypeface(this.editText.getTypeface());
        hintHelper.setGravity(this.editText.getGravity());
        // Limits input to a single line and shows a search action key.
        this.editText.setMaxLines(1);
        this.editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        this.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String _txt = AutoHintLayout.this.editText.getText().toString();
                // The hint shows only for empty text, so typing hides it and clearing the text
                // brings it back.
                if (TextUtils.isEmpty(_txt)) {
                    hintHelper.setHintVisible(true);
                } else {
                    hintHelper.setHintVisible(false);
                }
            }
        });
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // XML inflation and the shorter addView overloads all end here, so an AppCompatEditText
        // declared in XML is picked up; if several are added, the last becomes the target and each
        // one gets its own watcher.
        super.addView(child, index, params);
        if (child instanceof AppCompatEditText) {
            setEditText((AppCompatEditText) child);
        }
    }

    /**
     * Bounds of the descendant in this layout's coordinates, including the offsets of any parents
     * in between.
     */
    void getDescendantRect(View descendant, Rect out) {
        out.set(0, 0, descendant.getWidth(), descendant.getHeight());
        offsetDescendantRectToMyCoords(descendant, out);
    }

    public void setHint(String hint, boolean anim) {
        hintHelper.setHint(hint, anim);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (editText != null) {
            Rect rect = new Rect();
            getDescendantRect(editText, rect);
            // Uses the content box inside the compound padding (padding plus compound drawables);
            // for example, an edit text at left 16 with compound padding 24 gives a hint left of
            // 40.
            int left = rect.left + editText.getCompoundPaddingLeft();
            int right = rect.right - editText.getCompoundPaddingRight();

            int top = rect.top + editText.getCompoundPaddingTop();
            int bottom = rect.bottom - editText.getCompoundPaddingBottom();
            hintHelper.setLayoutBounds(left, top, right, bottom);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Drawn after super.draw, so the hint sits on top of the children.
        hintHelper.draw(canvas);
    }

    @Override
    protected void drawableStateChanged() {
        // If forwarding the state leads back into this method, the flag makes the nested call
        // return at once.
        if (drawingState) {
            return;
        }
        drawingState = true;
        super.drawableStateChanged();
        hintHelper.setDrawableState(getDrawableState());
        drawingState = false;
    }

    public String getHint() {
        return hintHelper.getHint();
    }
}
