/*
 * Extends Material's TabLayout so that a style resource can supply defaults and every tab is an
 * instance of the nested Tab class. It also reads the end padding, indicator animation duration
 * and tab text size into public fields. The four-argument constructor resolves attributes through
 * a theme that may carry the style resource and reads the fields. When a style resource is given,
 * it then pushes that style's values into the base class through its setters. Overriding tab
 * pooling keeps plain Material tabs out, so the casts in newTab and getTabAt hold.
 */
package valnetor.android.widget.tablayout;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The app's TabLayout: Material's TabLayout with a style resource constructor, the text size,
 * indicator duration and end padding that the tab stylers read, tabs that carry a selection action,
 * and a listener whose unselect/reselect callbacks are optional.
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {

    /**
     * Tab text size in pixels, taken from the tab text appearance; 0 when the appearance sets
     * none.
     */
    public float tabTextSize;
    /**
     * Indicator animation duration, 300 when neither attrs nor the styles set one.
     */
    public int tabIndicatorAnimationDuration;
    /**
     * End padding in pixels; it falls back to tabPadding and then to 0, so a tabPadding of 12px
     * alone gives 12.
     */
    public int tabPaddingEnd;

    public TabLayout(@NonNull Context context) {
        this(context, null);
    }

    public TabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Takes defaults from the theme's tabStyle attribute.
        this(context, attrs, com.google.android.material.R.attr.tabStyle);
    }

    public TabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /** defStyleRes, when not 0, gives the values that neither attrs nor the theme's style set. */
    public TabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        int[] styleable = com.google.android.material.R.styleable.TabLayout;
        Resources.Theme theme = getContext().getTheme();
        // A copy of the theme is made only for a non-zero style resource, so applying the style
        // with force never changes the context's own theme.
        if (defStyleRes != 0) {
            // Base theme values are read after attrs and the theme's style, so they fill only the rest.
            theme = getContext().getResources().newTheme();
            theme.setTo(getContext().getTheme());
            theme.applyStyle(defStyleRes, true);
        }
        // The default style is the given resource or, for 0, Widget_Design_TabLayout; it fills
        // only values that neither attrs nor the defStyleAttr style give.
        TypedArray a = theme.obtainStyledAttributes(attrs, styleable, defStyleAttr,
            defStyleRes != 0 ? defStyleRes : com.google.android.material.R.style.Widget_Design_TabLayout);
        int padding = a.getDimensionPixelSize(com.google.android.material.R.styleable.TabLayout_tabPadding, 0);
        tabPaddingEnd = a.getDimensionPixelSize(com.google.android.material.R.styleable.TabLayout_tabPaddingEnd, padding);
        tabIndicatorAnimationDuration =
            a.getInt(com.google.android.material.R.styleable.TabLayout_tabIndicatorAnimationDuration, 300);
        int appearance = a.getResourceId(com.google.android.material.R.styleable.TabLayout_tabTextAppearance,
            com.google.android.material.R.style.TextAppearance_Design_Tab);
        // The text size lives in the text appearance style, so that style is read into a separate
        // TypedArray through the context's theme and recycled right away.
        TypedArray ta = getContext().obtainStyledAttributes(appearance, androidx.appcompat.R.styleable.TextAppearance);
        tabTextSize = ta.getDimensionPixelSize(androidx.appcompat.R.styleable.TextAppearance_android_textSize, 0);
        ta.recycle();
        // The base constructor has already read attrs and the theme style, so a style resource's
        // values reach the base class only through the setters in applyStyle.
        if (defStyleRes != 0) {
            applyStyle(a);
        }
        // Recycled only after applyStyle, which still reads from it.
        a.recycle();
    }

    /** Sets the style resource's values that Material's TabLayout lets change after creation. */
    private void applyStyle(TypedArray a) {
        if (a.hasValue(com.google.android.material.R.styleable.TabLayout_tabMode)) {
            setTabMode(a.getInt(com.google.android.material.R.styleable.TabLayout_tabMode, MODE_FIXED));
        }
        if (a.hasValue(com.google.android.material.R.styleable.TabLayout_tabGravity)) {
            setTabGravity(a.getInt(com.google.android.material.R.styleable.TabLayout_tabGravity, GRAVITY_FILL));
        }
        // Set unconditionally: when the style gives no value, true is applied over whatever the
        // base constructor set.
        setTabIndicatorFullWidth(a.getBoolean(com.google.android.material.R.styleable.TabLayout_tabIndicatorFullWidth, true));
        if (a.hasValue(com.google.android.material.R.styleable.TabLayout_tabIndicatorColor)) {
            setSelectedTabIndicatorColor(a.getColor(com.google.android.material.R.styleable.TabLayout_tabIndicatorColor, 0));
        }
        if (a.hasValue(com.google.android.material.R.styleable.TabLayout_tabIndicatorHeight)) {
            setSelectedTabIndicatorHeight(
                a.getDimensionPixelSize(com.google.android.material.R.styleable.TabLayout_tabIndicatorHeight, 0));
        }
        if (a.hasValue(com.google.android.material.R.styleable.TabLayout_tabTextColor)) {
            setTabTextColors(a.getColorStateList(com.google.android.material.R.styleable.TabLayout_tabTextColor));
        }
        // The selected color is paired with the current default text color, so it is skipped when
        // no text colors exist yet.
        if (a.hasValue(com.google.android.material.R.styleable.TabLayout_tabSelectedTextColor) && getTabTextColors() != null) {
            setTabTextColors(getTabTextColors().getDefaultColor(),
                a.getColor(com.google.android.material.R.styleable.TabLayout_tabSelectedTextColor, 0));
        }
    }

    @NonNull
    @Override
    public Tab newTab() {
        // The cast holds because createTabFromPool makes only this class's Tab.
        return (Tab) super.newTab();
    }

    /** Every tab of this layout is the app's Tab; none is taken from Material's shared pool. */
    @Override
    protected Tab createTabFromPool() {
        return new Tab();
    }

    @Override
    protected boolean releaseFromTabPool(com.google.android.material.tabs.TabLayout.Tab tab) {
        // Removed tabs are never released back into the shared pool, so no other layout can
        // receive one of these subclass tabs.
        return false;
    }

    @Nullable
    @Override
    public Tab getTabAt(int index) {
        // A null result for a missing index passes through the cast unchanged.
        return (Tab) super.getTabAt(index);
    }

    public static class Tab extends com.google.android.material.tabs.TabLayout.Tab {

        /**
         * Stored as Object although only a no-argument Kotlin function is ever set, so a caller
         * must cast it back before running it.
         */
        @Nullable private Object onTabSelectedAction;

        /** The action a tab's owner runs when it is selected (the layout only keeps it). */
        @Nullable
        public Object getOnTabSelectedAction() {
            return onTabSelectedAction;
        }

        @NonNull
        public Tab setOnTabSelectedAction(@Nullable kotlin.jvm.functions.Function0<kotlin.Unit> action) {
            onTabSelectedAction = action;
            return this;
        }

        /**
         * The setter overrides return this class, so chained calls such as
         * newTab().setText(text).setOnTabSelectedAction(action) keep the subtype.
         */
        @NonNull @Override public Tab setTag(@Nullable Object tag) {
            super.setTag(tag);
            return this;
        }

        @NonNull @Override public Tab setText(@Nullable CharSequence text) {
            super.setText(text);
            return this;
        }

        @NonNull @Override public Tab setText(int resId) {
            super.setText(resId);
            return this;
        }

        @NonNull @Override public Tab setIcon(@Nullable Drawable icon) {
            super.setIcon(icon);
            return this;
        }

        @NonNull @Override public Tab setIcon(int resId) {
            super.setIcon(resId);
            return this;
        }

        @NonNull @Override public Tab setCustomView(@Nullable View view) {
            super.setCustomView(view);
            return this;
        }

        @NonNull @Override public Tab setCustomView(int resId) {
            super.setCustomView(resId);
            return this;
        }
    }

    /** A listener on the app's tabs; only the selection must be handled. */
    public interface OnTabSelectedListener extends BaseOnTabSelectedListener<Tab> {
        /**
         * onTabSelected is the only abstract method, so a Java or Kotlin lambda can implement the
         * listener.
         */
        @Override
        void onTabSelected(@NonNull Tab tab);

        @Override
        default void onTabUnselected(@NonNull Tab tab) {
        }

        @Override
        default void onTabReselected(@NonNull Tab tab) {
        }
    }
}
