/*
 * A settings row view that inflates a fixed layout of icon, title, subtitle, description, an
 * IOSSwitch and a trailing arrow, then fills those views from styled attributes. The text and icon
 * setters hide their views when they are empty. The switch and arrow setters share one spacer that
 * shows while either of them is visible. Every click, whether wired in the constructor or through
 * the public listener setters, ends in handleClick: with the switch hidden it calls the stored
 * click listener, and otherwise it toggles the switch. Switch changes pass through an optional
 * pre-change listener, which must answer through a callback before the value is applied and the
 * changed listener is told.
 */
package valnetor.android.widget.preferenceitem;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;

import androidx.core.widget.ImageViewCompat;

import valnetor.android.widget.iosswitch.IOSSwitch;

/**
 * The caller's click listener is kept in a field rather than installed on the view, so the
 * internal handler stays the one the framework calls.
 */
public final class PreferenceItem extends FrameLayout {

    private final AppCompatTextView descriptionView;
    private final AppCompatImageView iconView;
    private final AppCompatImageView arrowView;
    private final Space switchSpace;
    private final IOSSwitch switchView;
    private final AppCompatTextView subtitleView;
    private final AppCompatTextView titleView;

    /**
     * Holds the listener passed to setOnClickListener. It is invoked only while the switch is
     * hidden, because a visible switch turns clicks into toggles.
     */
    private OnClickListener clickListener;

    /**
     * The answer to a pre-change request: true applies the requested value and false leaves the
     * switch as it is. Both answers re-enable the row.
     */
    public interface SwitchResultCallback {
        void onResult(boolean allowed);
    }

    /**
     * Asked before a toggle takes effect. The row and the switch stay disabled until
     * callback.onResult runs.
     */
    public interface OnSwitchPreChangeListener {
        void onPreCheckedChange(boolean checked, @NonNull SwitchResultCallback callback);
    }

    /**
     * Told the final checked value after a direct toggle, after a confirmed or refused pre-change,
     * or after a call to setSwitchCheckedWithAnimation.
     */
    public interface OnSwitchChangedListener {
        void onCheckedChanged(boolean checked);
    }

    private OnSwitchPreChangeListener switchPreChangeListener = null;
    private OnSwitchChangedListener switchChangedListener = null;

    public PreferenceItem(@NonNull Context context) {
        this(context, null);
    }

    public PreferenceItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Defaults the style attribute, so a theme can restyle every row through it.
        this(context, attrs, R.attr.preferenceitemStyle);
    }

    public PreferenceItem(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyle) {
        this(context, attrs, defStyle, R.style.Widget_PreferenceItem);
    }

    public PreferenceItem(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyle, @StyleRes int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);

        setFocusable(true);
        // Installs the internal handler directly on super, because the override below would only
        // store it as the caller's listener.
        super.setOnClickListener(this::onItemClick);

        View view = View.inflate(getContext(), R.layout.preferenceitem_layout, this);
        iconView = ViewCompat.requireViewById(view, R.id.pref_icon);
        titleView = ViewCompat.requireViewById(view, R.id.pref_title);
        subtitleView = ViewCompat.requireViewById(view, R.id.pref_subtitle);
        descriptionView = ViewCompat.requireViewById(view, R.id.pref_description);
        switchSpace = ViewCompat.requireViewById(view, R.id.pref_space_switch);
        switchView = ViewCompat.requireViewById(view, R.id.pref_switch);
        arrowView = ViewCompat.requireViewById(view, R.id.pref_arrow);
        // Changes started on the switch itself are routed into the same confirmation path as row
        // clicks, so the pre-change listener sees both.
        switchView.setOnCheckedPreChangeListener(this::onSwitchCheckedPreChange);

        final int[] idx = R.styleable.PreferenceItem;
        final TypedArray a = context.obtainStyledAttributes(attrs, idx, defStyle, defStyleRes);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // saveAttributeDataForStyleable exists only from API 29, so older releases skip this
            // call.
            saveAttributeDataForStyleable(context, idx, attrs, a, defStyle, defStyleRes);
        }

        // PreferenceItem_preferenceitem_icon
        setIcon(a.getDrawable(R.styleable.PreferenceItem_preferenceitem_icon));

        // PreferenceItem_preferenceitem_title
        setTitle(a.getText(R.styleable.PreferenceItem_preferenceitem_title));

        {
            // Zero means no appearance was given. The explicit color below is applied afterwards,
            // so it overrides the appearance's color.
            int titleAppearance = a.getResourceId(R.styleable.PreferenceItem_preferenceitem_titleAppearance, 0);
            if (titleAppearance != 0) {
                TextViewCompat.setTextAppearance(titleView, titleAppearance);
            }
            ColorStateList titleColor = a.getColorStateList(R.styleable.PreferenceItem_preferenceitem_titleColor);
            if (titleColor != null) {
                titleView.setTextColor(titleColor);
            }
        }

        // PreferenceItem_preferenceitem_subtitle
        setSubtitle(a.getText(R.styleable.PreferenceItem_preferenceitem_subtitle));

        {
            int subtitleAppearance = a.getResourceId(R.styleable.PreferenceItem_preferenceitem_subtitleAppearance, 0);
            if (subtitleAppearance != 0) {
                TextViewCompat.setTextAppearance(subtitleView, subtitleAppearance);
            }
            ColorStateList subtitleColor = a.getColorStateList(R.styleable.PreferenceItem_preferenceitem_subtitleColor);
            if (subtitleColor != null) {
                subtitleView.setTextColor(subtitleColor);
            }
            // Read here so that the subtitle's visibility reflects both its text and its
            // background from XML.
            setSubtitleBackground(a.getDrawable(R.styleable.PreferenceItem_preferenceitem_subtitleBackground));
        }

        // PreferenceItem_preferenceitem_description
        setDescription(a.getText(R.styleable.PreferenceItem_preferenceitem_description));

        {
            int descriptionAppearance = a.getResourceId(R.styleable.PreferenceItem_preferenceitem_descriptionAppearance, 0);
            if (descriptionAppearance != 0) {
                TextViewCompat.setTextAppearance(descriptionView, descriptionAppearance);
            }
            ColorStateList descriptionColor = a.getColorStateList(R.styleable.PreferenceItem_preferenceitem_descriptionColor);
            if (descriptionColor != null) {
                descriptionView.setTextColor(descriptionColor);
            }
        }

        // PreferenceItem_preferenceitem_switchChecked
        {
            final boolean checked = a.getBoolean(R.styleable.PreferenceItem_preferenceitem_switchChecked, false);
            // The second argument is the reverse of withAnimation (see
            // setSwitchCheckedWithAnimation), so the initial state appears without animation. No
            // listener exists yet to notify.
            switchView.setChecked(checked, true);
        }

        // PreferenceItem_preferenceitem_switchVisible
        {
            final boolean switchVisible = a.getBoolean(R.styleable.PreferenceItem_preferenceitem_switchVisible, false);
            // Set before the arrow because setArrowIconVisible reads isSwitchVisible, so the
            // shared spacer is computed from both final states.
            setSwitchVisible(switchVisible);
        }

        // PreferenceItem_preferenceitem_arrow
        setArrowIcon(a.getDrawable(R.styleable.PreferenceItem_preferenceitem_arrow));

        // PreferenceItem_preferenceitem_arrowTint
        {
            ColorStateList colorStateList = a.getColorStateList(R.styleable.PreferenceItem_preferenceitem_arrowTint);
            if (colorStateList != null) {
                // The SRC_IN mode is set before the tint, so the tint color replaces the arrow's
                // own pixels while keeping its shape.
                ImageViewCompat.setImageTintMode(arrowView, PorterDuff.Mode.SRC_IN);
                setArrowIconTintList(colorStateList);
            }
        }

        // PreferenceItem_preferenceitem_arrowVisible
        {
            // Defaults to true, unlike the switch, so a row shows an arrow unless the XML turns it
            // off.
            final boolean arrowVisible = a.getBoolean(R.styleable.PreferenceItem_preferenceitem_arrowVisible, true);
            setArrowIconVisible(arrowVisible);
        }

        // The TypedArray is recycled last, so every attribute read must stay above this line.
        a.recycle();
    }

    private void onItemClick(View view) {
        handleClick();
    }

    private void onSwitchCheckedPreChange(IOSSwitch switchView, boolean checked) {
        setSwitchCheckedInternal(checked);
    }

    private void onUserClick(View v) {
        handleClick();
    }

    private void onSwitchListenerClick(View v) {
        handleClick();
    }

    private void onPreChangeListenerClick(View v) {
        handleClick();
    }

    /**
     * Example: with the switch visible and checked, a click calls setSwitchCheckedInternal(false).
     * With the switch hidden, the click goes to clickListener if one is set and is otherwise
     * dropped.
     */
    private void handleClick() {
        if (!isSwitchVisible()) {
            if (clickListener != null) {
                clickListener.onClick(this);
            }
            return;
        }
        setSwitchCheckedInternal(!isSwitchChecked());
    }

    /**
     * Re-enables what setSwitchCheckedInternal disabled. A refused change keeps the switch's
     * current value, so the switch stays in its prior state. The changed listener is still told the
     * final state, even on refusal.
     */
    private void onSwitchChangeConfirmed(boolean checked, boolean result) {
        setClickable(true);
        switchView.setEnabled(true);

        if (!result) {
            checked = switchView.isChecked();
        }
        // Example: the switch is off, the user taps, and the listener answers false. Checked falls
        // back to false, the switch is set to false, and the changed listener receives false.
        switchView.setChecked(checked);
        if (switchChangedListener != null) {
            switchChangedListener.onCheckedChanged(checked);
        }
    }

    /**
     * Without a pre-change listener, the value is applied and reported at once. With one, the row
     * and the switch are disabled first, so repeated taps cannot start a second request while the
     * first is pending. The lambda captures the requested value for onSwitchChangeConfirmed.
     */
    private void setSwitchCheckedInternal(boolean checked) {
        if (switchPreChangeListener == null) {
            switchView.setChecked(checked);
            if (switchChangedListener != null) {
                switchChangedListener.onCheckedChanged(checked);
            }
        } else {
            setClickable(false);
            switchView.setEnabled(false);
            switchPreChangeListener.onPreCheckedChange(checked, result -> onSwitchChangeConfirmed(checked, result));
        }
    }

    /**
     * @param drawable can not be null, if you want nothing displayed, call setArrowIconVisible(false);
     */
    public void setArrowIcon(@Nullable Drawable drawable) {
        // A null drawable, such as one from a missing attribute, keeps the current arrow instead
        // of clearing it.
        if (drawable == null) {
            return;
        }
        arrowView.setImageDrawable(drawable);
    }

    /**
     * @param drawableResId can not be zero, if you want nothing displayed, call setArrowIconVisible(false);
     */
    public void setArrowIcon(@DrawableRes int drawableResId) {
        // Resolved through the drawable overload, so a null lookup is ignored the same way.
        setArrowIcon(ContextCompat.getDrawable(getContext(), drawableResId));
    }

    /**
     * Applies a tint to the arrow icon.
     *
     * @param tint The tint to apply, may be {@code null} to clear tint
     */
    public void setArrowIconTintList(@Nullable ColorStateList tint) {
        ImageViewCompat.setImageTintList(arrowView, tint);
    }

    public void setArrowIconVisible(boolean visible) {
        arrowView.setVisibility(visible ? View.VISIBLE : View.GONE);

        // The spacer stays while either the arrow or the switch shows, and collapses only when
        // both are gone.
        switchSpace.setVisibility(visible || isSwitchVisible() ? View.VISIBLE : View.GONE);
    }

    public void setDescription(@Nullable CharSequence text) {
        descriptionView.setText(text);
        updateDescriptionVisibility();
    }

    public void setDescription(@StringRes int stringResId) {
        descriptionView.setText(stringResId);
        updateDescriptionVisibility();
    }

    private void updateDescriptionVisibility() {
        // The description is visible only for non-empty text, so both null and "" collapse it.
        boolean hasSubtitle = !TextUtils.isEmpty(descriptionView.getText());
        descriptionView.setVisibility(hasSubtitle ? View.VISIBLE : View.GONE);
    }

    public void setIcon(@Nullable Drawable drawable) {
        iconView.setImageDrawable(drawable);
        updateIconVisibility();
    }

    public void setIcon(@DrawableRes int resId) {
        iconView.setImageResource(resId);
        updateIconVisibility();
    }

    private void updateIconVisibility() {
        // Visibility follows the drawable, so passing null, or a resource that yields no drawable,
        // hides the icon.
        boolean hasIcon = iconView.getDrawable() != null;
        iconView.setVisibility(hasIcon ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {
        // Re-installs the internal handler and only stores the caller's listener. Passing null
        // therefore drops the callback but keeps the internal handler, and the framework call also
        // marks the row clickable.
        super.setOnClickListener(this::onUserClick);
        clickListener = listener;
    }

    public void setOnSwitchChangedListener(OnSwitchChangedListener listener) {
        // Also installs the internal click handler, so setting this listener alone makes the row
        // clickable and lets its clicks toggle a visible switch.
        super.setOnClickListener(this::onSwitchListenerClick);
        switchChangedListener = listener;
    }

    public void setOnSwitchPreChangeListener(OnSwitchPreChangeListener listener) {
        super.setOnClickListener(this::onPreChangeListenerClick);
        switchPreChangeListener = listener;
    }

    public void setSubtitle(@Nullable CharSequence text) {
        subtitleView.setText(text);
        updateSubtitleVisibility();
    }

    public void setSubtitle(@StringRes int stringResId) {
        subtitleView.setText(stringResId);
        updateSubtitleVisibility();
    }

    public void setSubtitleBackground(@Nullable Drawable background) {
        subtitleView.setBackground(background);
        updateSubtitleVisibility();
    }

    public void setSubtitleBackground(@DrawableRes int resId) {
        subtitleView.setBackgroundResource(resId);
        updateSubtitleVisibility();
    }

    public void setSubtitleColor(@ColorInt int color) {
        subtitleView.setTextColor(color);
    }

    private void updateSubtitleVisibility() {
        // Example: empty text with a background drawable still shows the subtitle. It hides only
        // when the text is empty and the background is null.
        boolean hasSubtitle = !TextUtils.isEmpty(subtitleView.getText()) || subtitleView.getBackground() != null;
        subtitleView.setVisibility(hasSubtitle ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the switch first, then goes through the pre-change listener if one is set, so a
     * programmatic change can be refused just like a tap.
     */
    public void setSwitchChecked(boolean checked) {
        setSwitchVisible(true);

        setSwitchCheckedInternal(checked);

    }

    /**
     * 设置开关的选中状态，并立即生效（没有开关的切换动画）
     *
     * @param checked true: 选中、on；false: 未选中、off。
     * @see PreferenceItem#setSwitchCheckedWithAnimation(boolean, boolean)
     */
    public void setSwitchCheckedImmediate(boolean checked) {
        setSwitchCheckedWithAnimation(checked, false);
    }

    /**
     * 设置开关的选中状态
     *
     * @param checked       true: 选中、on；false: 未选中、off。
     * @param withAnimation true： 有开关切换动画；false： 无动画，立即生效
     * @see PreferenceItem#setSwitchCheckedImmediate(boolean)
     */
    public void setSwitchCheckedWithAnimation(boolean checked, boolean withAnimation) {
        // Bypasses the pre-change listener. The value is applied directly, and the changed
        // listener is told even when the value did not change.
        setSwitchVisible(true);

        switchView.setChecked(checked, !withAnimation);
        if (switchChangedListener != null) {
            switchChangedListener.onCheckedChanged(checked);
        }
    }

    public void setSwitchVisible(boolean visible) {
        switchView.setVisibility(visible ? View.VISIBLE : View.GONE);
        // A hidden switch is also disabled, and showing it enables it again.
        switchView.setEnabled(visible);

        switchSpace.setVisibility(visible || isArrowIconVisible() ? View.VISIBLE : View.GONE);
    }

    public void setTitle(@Nullable CharSequence text) {
        titleView.setText(text);
    }

    public void setTitle(@StringRes int stringResId) {
        titleView.setText(stringResId);
    }

    public boolean isArrowIconVisible() {
        // Only VISIBLE counts, so both INVISIBLE and GONE report false.
        return arrowView.getVisibility() == View.VISIBLE;
    }

    public boolean isSwitchChecked() {
        return switchView.isChecked();
    }

    public boolean isSwitchVisible() {
        return switchView.getVisibility() == View.VISIBLE;
    }
}
