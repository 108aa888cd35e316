/*
 * Renders one settings row from an inflated layout: optional leading icon, title, description, a
 * right-hand label with background, a trailing arrow, and a switch inflated from a ViewStub on
 * first use. The constructor looks up the child views first, then applies styled attributes
 * through the public setters. Each installed row click handler ends in handleItemClick. Without a
 * visible switch it forwards to the stored click listener; otherwise setSwitchCheckedWithCallback
 * flips the switch. That method applies and reports the change at once, or with a pre-change
 * listener disables the row until that listener's callback reaches applySwitchResult.
 */
package com.lanrelio.libs.android.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.lanrelio.libs.android.base.R;

import org.jetbrains.annotations.NotNull;

public class PreferenceItemView extends FrameLayout {


    @SuppressWarnings("FieldCanBeLocal")
    private int mTitleColor;
    @SuppressWarnings("FieldCanBeLocal")
    private int mRightTitleColor;
    @SuppressWarnings("FieldCanBeLocal")
    private int mDescriptionColor;

    private CharSequence mRightTitle;

    /**
     * Null until setSwitchVisible(true) inflates the stub; setSwitchStateInternal makes it visible
     * before touching it.
     */
    private SwitchView switchView;
    private TextView rightTitleView;
    private TextView titleView;
    private ImageView prefIconView;
    private TextView descriptionView;
    private ImageView arrowView;

    private View.OnClickListener mOnClickListener;
    private OnSwitchChangedListener mSwitchChangedListener;
    /**
     * When set, switch changes wait for this listener's approval instead of applying at once.
     */
    private OnSwitchPreChangeListener mSwitchPreListener;

    public PreferenceItemView(Context context) {
        this(context, null);
    }

    public PreferenceItemView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.preferenceItemViewStyle);
    }

    public PreferenceItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Must come before reading attributes, because the setters below write into the child
        // views it looks up.
        initViews();

        // A defStyleRes of 0 means values come only from the XML attrs and the theme's
        // preferenceItemViewStyle.
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.PreferenceItemView,
                defStyleAttr,
                0);

        // The leading icon stays hidden unless pref_icon supplies a drawable.
        Drawable prefIcon = ta.getDrawable(R.styleable.PreferenceItemView_pref_icon);
        if (prefIcon != null) {
            setPrefIcon(prefIcon);
            prefIconView.setVisibility(VISIBLE);
        } else {
            prefIconView.setVisibility(GONE);
        }

        // Absent or empty text leaves the layout's own title text in place.
        CharSequence title = ta.getText(R.styleable.PreferenceItemView_android_text);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        // Colors and sizes are applied only when the attribute is present, leaving the layout's
        // defaults otherwise.
        if (ta.hasValue(R.styleable.PreferenceItemView_android_textColor)) {
            setTitleColor(ta.getColor(R.styleable.PreferenceItemView_android_textColor, 61440));
        }

        if (ta.hasValue(R.styleable.PreferenceItemView_android_textSize)) {
            // getDimensionPixelSize already returns pixels, so COMPLEX_UNIT_PX stops a second
            // scaling; 14sp at scale 2.0 arrives as 28px and is applied as is.
            setTitleTextSizeInternal(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(R.styleable.PreferenceItemView_android_textSize, 15));
        }

        // The right label is shown only when a background is given; right text alone does not make
        // it visible.
        Drawable rightTitleBg = ta.getDrawable(R.styleable.PreferenceItemView_pref_title_right_bg);
        if (rightTitleBg != null) {
            setRightBg(rightTitleBg);
            rightTitleView.setVisibility(VISIBLE);
        } else {
            rightTitleView.setVisibility(GONE);
        }

        CharSequence rightTitle = ta.getText(R.styleable.PreferenceItemView_pref_title_right_text);
        if (!TextUtils.isEmpty(rightTitle)) {
            setRightTitle(rightTitle);
        }

        if (ta.hasValue(R.styleable.PreferenceItemView_pref_title_right_color)) {
            setRightTitleColor(ta.getColor(R.styleable.PreferenceItemView_pref_title_right_color, 61440));
        }

        if (ta.hasValue(R.styleable.PreferenceItemView_pref_title_right_size)) {
            setRightTitleTextSizeInternal(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(R.styleable.PreferenceItemView_pref_title_right_size, 12));
        }

        CharSequence description = ta.getText(R.styleable.PreferenceItemView_pref_description_text);
        if (!TextUtils.isEmpty(description)) {
            setDescription(description);
        }

        if (ta.hasValue(R.styleable.PreferenceItemView_pref_description_text_color)) {
            setDescriptionColor(ta.getColor(R.styleable.PreferenceItemView_pref_description_text_color, 61440));
        }

        if (ta.hasValue(R.styleable.PreferenceItemView_pref_description_text_size)) {
            setDescriptionTextSizeInternal(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(R.styleable.PreferenceItemView_pref_description_text_size, 15));
        }

        // Defaults to false, so the switch stub stays uninflated unless requested.
        boolean switchVisible = ta.getBoolean(R.styleable.PreferenceItemView_pref_switch_visible, false);
        setSwitchVisible(switchVisible);

        // A missing pref_ic_arrow yields null, which setArrowIcon replaces with the grey right
        // arrow.
        Drawable arrow = ta.getDrawable(R.styleable.PreferenceItemView_pref_ic_arrow);
        setArrowIcon(arrow);

        boolean arrowVisible = ta.getBoolean(R.styleable.PreferenceItemView_pref_ic_arrow_visible, true);
        setArrowIconVisible(arrowVisible);

        ta.recycle();
    }

    /**
     * Re-enables the row and switch that were disabled while waiting. The final state is
     * applyResult ? preChecked : the switch's current state, so a refused change keeps it. The
     * changed listener receives that final state.
     */
    private void applySwitchResult(boolean preChecked, boolean applyResult) {
        setClickable(true);
        switchView.setEnabled(true);
        applyResult = applyResult ? preChecked : switchView.isOpened();
        switchView.toggleSwitch(applyResult);

        if (mSwitchChangedListener != null) {
            mSwitchChangedListener.onSwitchChanged(applyResult);
        }
    }

    /**
     * Without a visible switch the row acts as a plain button and passes this view to the stored
     * listener; with one, the stored listener is skipped and the tap flips the switch.
     */
    private void handleItemClick() {
        if (!isSwitchVisible()) {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(this);
            }
            return;
        }
        //noinspection ConstantConditions
        final boolean curChecked = isSwitchChecked();
        // Requests the opposite of the current state; a pre-change listener may still refuse it.
        setSwitchCheckedWithCallback(!curChecked);
    }

    /**
     * Inflates into this FrameLayout and installs onBaseClick, so row clicks reach handleItemClick
     * before any listener setter is called.
     */
    private void initViews() {
        View.inflate(getContext(), R.layout.base_view_preference_item_layout, this);

        setFocusable(true);
        super.setOnClickListener(this::onBaseClick);

        prefIconView = findViewById(R.id.iv_pref_icon);
        rightTitleView = findViewById(R.id.tv_title_right);
        titleView = findViewById(R.id.tv_pref_title);
        descriptionView = findViewById(R.id.tv_description_text);
        arrowView = findViewById(R.id.iv_arrow);
    }

    /**
     * This and the three delegates below each forward straight to handleItemClick, so which one is
     * installed does not change click handling.
     */
    private void onBaseClick(View v) {
        handleItemClick();
    }

    private void onItemClickDelegate(View v) {
        handleItemClick();
    }

    private void onSwitchClickDelegate(View v) {
        handleItemClick();
    }

    private void onSwitchPreClickDelegate(View v) {
        handleItemClick();
    }

    /**
     * These internal size setters take an explicit unit so the constructor can pass pixel values;
     * the public ones take sp.
     */
    private void setDescriptionTextSizeInternal(int unit, float size) {
        if (descriptionView != null) {
            descriptionView.setTextSize(unit, size);
        }
    }

    private void setRightTitleTextSizeInternal(int unit, float size) {
        if (rightTitleView != null) {
            rightTitleView.setTextSize(unit, size);
        }
    }

    private void setTitleTextSizeInternal(int unit, float size) {
        if (titleView != null) {
            titleView.setTextSize(unit, size);
        }
    }

    /**
     * 设置 switch 开启、关闭状态。
     * 触发回调时，按照点击逻辑处理。
     */
    private void setSwitchCheckedWithCallback(boolean newChecked) {
        // Does nothing when the switch was never inflated.
        if (switchView == null) {
            return;
        }
        // Without a pre-change listener the new state is applied and reported at once.
        if (mSwitchPreListener == null) {
            switchView.toggleSwitch(newChecked);
            if (mSwitchChangedListener != null) {
                mSwitchChangedListener.onSwitchChanged(newChecked);
            }
        } else {
            // 在回调结果返回之前禁用点击。
            setClickable(false);
            switchView.setEnabled(false);
            // The callback can arrive later; until it does the row and switch stay disabled, and
            // its argument reaches applySwitchResult as applyResult, with newChecked captured
            // here.
            mSwitchPreListener.onSwitchPreChange(newChecked, (tryLater) -> applySwitchResult(newChecked, tryLater));
        }
    }

    public boolean isArrowIconVisible() {
        return arrowView.getVisibility() == VISIBLE;
    }

    /**
     * False while the switch has never been inflated.
     */
    public boolean isSwitchChecked() {
        return switchView != null && switchView.isOpened();
    }

    public boolean isSwitchVisible() {
        return switchView != null && switchView.getVisibility() == VISIBLE;
    }

    /**
     * A null drawable restores the default grey right arrow.
     */
    public void setArrowIcon(Drawable arrow) {
        if (arrow != null) {
            arrowView.setImageDrawable(arrow);
        } else {
            arrowView.setImageResource(R.drawable.base_ic_right_grey_500_24dp);
        }
    }

    public void setArrowIcon(@DrawableRes int resId) {
        setArrowIcon(getResources().getDrawable(resId));
    }

    @SuppressWarnings("SameParameterValue")
    public void setArrowIconVisible(boolean visible) {
        arrowView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setDescription(@StringRes int resId) {
        setDescription(getResources().getString(resId));
    }

    public void setDescription(CharSequence description) {
        if (descriptionView != null) {
            descriptionView.setText(description);
        }
    }

    public void setDescriptionColor(@ColorInt int descriptionColor) {
        mDescriptionColor = descriptionColor;
        if (descriptionView != null) {
            descriptionView.setTextColor(descriptionColor);
        }
    }

    public void setDescriptionTextSize(@Dimension(unit = Dimension.SP) float size) {
        if (descriptionView != null) {
            descriptionView.setTextSize(size);
        }
    }

    /**
     * Stores the listener and reinstalls a delegate so clicks still go through handleItemClick;
     * the listener runs only while no switch is visible.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        mOnClickListener = l;
        super.setOnClickListener(this::onItemClickDelegate);
    }

    /**
     * Also resets the row click delegate; this listener hears each applied state, from taps,
     * setSwitchState, applySwitchResult and setSwitchStateInternal.
     */
    @SuppressWarnings("SameParameterValue")
    public void setOnSwitchChangedListener(OnSwitchChangedListener l) {
        mSwitchChangedListener = l;
        super.setOnClickListener(this::onSwitchClickDelegate);
    }

    /**
     * While set, taps and setSwitchState ask this listener first and wait for its
     * SwitchPreChangeCallback.
     */
    @SuppressWarnings("SameParameterValue")
    public void setOnSwitchPreChangeListener(OnSwitchPreChangeListener l) {
        mSwitchPreListener = l;
        super.setOnClickListener(this::onSwitchPreClickDelegate);
    }

    /**
     * Always shows the icon view, even for a null drawable.
     */
    public void setPrefIcon(Drawable prefIcon) {
        if (prefIconView != null) {
            prefIconView.setVisibility(VISIBLE);
            prefIconView.setImageDrawable(prefIcon);
        }
    }

    /**
     * A null background clears it and hides the label whatever its text.
     */
    public void setRightBg(Drawable rightBg) {
        if (rightBg != null) {
            rightTitleView.setBackground(rightBg);
            rightTitleView.setVisibility(VISIBLE);
        } else {
            rightTitleView.setBackground(null);
            rightTitleView.setVisibility(GONE);
        }
    }

    public void setRightBg(@DrawableRes int resId) {
        setRightBg(getResources().getDrawable(resId));
    }

    public void setRightTitle(@StringRes int resId) {
        setRightTitle(getResources().getString(resId));
    }

    /**
     * Sets the text only; visibility is governed by setRightBg.
     */
    public void setRightTitle(CharSequence s) {
        mRightTitle = s;
        if (rightTitleView != null) {
            rightTitleView.setText(s);
        }
    }

    public void setRightTitleColor(@ColorInt int rightTitleColor) {
        mRightTitleColor = rightTitleColor;
        if (rightTitleView != null) {
            rightTitleView.setTextColor(rightTitleColor);
        }
    }

    public void setRightTitleTextSize(@Dimension(unit = Dimension.SP) float size) {
        if (rightTitleView != null) {
            rightTitleView.setTextSize(size);
        }
    }

    /**
     * 设置 switch 开启、关闭状态，启用点击回调。
     * 触发回调时，按照点击逻辑处理。
     * 相关回调将总被调用。
     *
     * @param checked - 是否开启
     */
    public void setSwitchState(boolean checked) {
        // Shows the switch, inflating it if needed, then takes the same path as a tap, including
        // the pre-change listener.
        setSwitchVisible(true);
        setSwitchCheckedWithCallback(checked);
    }

    /**
     * 设置 switch 开启、关闭状态，不启用点击回调。
     * 相关回调将总被调用。
     *
     * @param checked - 是否开启
     */
    public void setSwitchStateImmediate(boolean checked) {
        // Bypasses the pre-change listener and the animation, but the changed listener still
        // receives checked.
        setSwitchStateInternal(checked, false);
    }

    public void setSwitchVisible(boolean visible) {
        if (visible) {
            if (switchView == null) {
                ((ViewStub) findViewById(R.id.sv_stub_view)).inflate();
                switchView = findViewById(R.id.switchview);
                // Taps on the switch itself route through setSwitchCheckedWithCallback, so they
                // need the same pre-change approval as row clicks.
                switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                    @Override
                    public void toggleToOn(SwitchView view) {
                        setSwitchCheckedWithCallback(true);
                    }

                    @Override
                    public void toggleToOff(SwitchView view) {
                        setSwitchCheckedWithCallback(false);
                    }
                });
            }
            switchView.setVisibility(VISIBLE);
            switchView.setEnabled(true);
        } else {
            if (switchView != null) {
                switchView.setVisibility(GONE);
                // Hiding also disables the switch; isSwitchVisible then reports false and row taps
                // go to the click listener.
                switchView.setEnabled(false);
            }
        }
    }

    public void setTitle(@StringRes int resId) {
        setTitle(getResources().getString(resId));
    }

    public void setTitle(CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setTitleColor(@ColorInt int titleColor) {
        mTitleColor = titleColor;
        if (titleView != null) {
            titleView.setTextColor(titleColor);
        }
    }

    public void setTitleTextSize(@Dimension(unit = Dimension.SP) float size) {
        if (titleView != null) {
            titleView.setTextSize(size);
        }
    }

    /**
     * withAnimation selects toggleSwitch, otherwise setOpened; either way the pre-change listener
     * is bypassed and the changed listener is told.
     */
    public void setSwitchStateInternal(boolean checked, boolean withAnimation) {
        setSwitchVisible(true);
        if (withAnimation) {
            switchView.toggleSwitch(checked);
        } else {
            switchView.setOpened(checked);
        }
        if (mSwitchChangedListener != null) {
            mSwitchChangedListener.onSwitchChanged(checked);
        }
    }

    public interface OnSwitchChangedListener {
        void onSwitchChanged(boolean nowChecked);
    }

    /**
     * Implementations call callback.onResult: true applies newChecked, false keeps the switch's
     * current state; until then the row and switch stay disabled.
     */
    public interface OnSwitchPreChangeListener {
        void onSwitchPreChange(boolean newChecked, @NotNull SwitchPreChangeCallback callback);
    }

    public interface SwitchPreChangeCallback {
        void onResult(boolean applyResult);
    }
}
