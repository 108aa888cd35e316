/*
 * Builds an action-bar-style toolbar whose navigation icon, close icon and title are its own child
 * views, not Toolbar's built-in ones. The ensure* methods create these views lazily. The
 * constructor triggers them while applying styled attributes, so all three exist once construction
 * ends. One contentLight flag sets the tint of each icon, the title, the overflow icon and the
 * menu items: black when true, white otherwise. setContentLight reapplies it, and onMeasure caps
 * the title's width to the space other visible children leave, so a long title ellipsizes.
 */
package com.lanrelio.libs.android.base.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewKt;

import com.lanrelio.libs.android.base.R;

import kotlin.Unit;

/**
 * 更像 Android 自带 ActionBar 的 Toolbar
 */
public class EToolbar extends Toolbar {

    /**
     * The fixed elevation used whenever elevation is enabled: 4dp in pixels, so density 2.75 gives
     * round(11.0) = 11px. The overridden setElevation substitutes this for any requested value.
     */
    private final int elevationPx = Math.round(getResources().getDisplayMetrics().density * 4.0F);
    private boolean titleCenter;
    private ImageView navIconView;
    private ImageView closeIconView;
    /**
     * Boxed so null can mean no value applied yet; setContentLight uses that to run its first tint
     * pass even when the requested value matches what isContentLight reports for null.
     */
    private Boolean contentLight = null;
    private ContentLightListener contentLightListener = null;
    private TextView titleView;
    private boolean elevationEnabled;
    private int menuResId;

    public EToolbar(Context context) {
        this(context, null);
    }

    public EToolbar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.etoolbarStyle);
    }

    public EToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Falls back to the base_EToolbar_Light style when neither the XML attrs nor the theme's
        // etoolbarStyle supply a value.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EToolbar, defStyleAttr, R.style.base_EToolbar_Light);

        // setTitleCenter creates the title view first, appended as the only child; the nav and
        // close icons created next are inserted ahead of it, giving the order nav, close, title.
        boolean titleCenter = ta.getBoolean(R.styleable.EToolbar_titleCenter, true);
        setTitleCenter(titleCenter);

        // The nav icon always gets a drawable, the built-in back arrow by default, so only
        // navigationIconVisible can hide it here.
        Drawable navIcon = ta.getDrawable(R.styleable.EToolbar_navigationIcon);
        if (navIcon != null) {
            setNavIcon(navIcon);
        } else {
            setNavIcon(R.drawable.base_ic_arrow_back_black_24dp);
        }

        boolean navIconVisible = ta.getBoolean(R.styleable.EToolbar_navigationIconVisible, true);
        setNavIconVisible(navIconVisible);

        Drawable closeIcon = ta.getDrawable(R.styleable.EToolbar_closeIcon);
        if (closeIcon != null) {
            setCloseIcon(closeIcon);
        } else {
            setCloseIcon(R.drawable.base_ic_close_black_24dp);
        }
        // The close icon also always gets a drawable, but it stays hidden unless closeIconVisible
        // is true.
        boolean closeIconVisible = ta.getBoolean(R.styleable.EToolbar_closeIconVisible, false);
        setCloseIconVisible(closeIconVisible);

        // The field is set before the call because setElevationEnabled reaches the overridden
        // setElevation, which reads this flag.
        this.elevationEnabled = ta.getBoolean(R.styleable.EToolbar_elevationEnabled, true);
        setElevationEnabled(elevationEnabled);

        // Runs after all three child views exist, so its tint pass reaches each of them and any
        // registered listener.
        boolean contentLight = ta.getBoolean(R.styleable.EToolbar_contentLight, true);
        setContentLight(contentLight);

        ta.recycle();

        // Zeroes Toolbar's own content insets so the custom children start at the padding edge;
        // the 8dp padding below is then the only horizontal gap.
        super.setContentInsetStartWithNavigation(0);
        super.setContentInsetEndWithActions(0);
        super.setContentInsetsAbsolute(0, 0);

        // With density 3.0 this gives 24px on each side, with no vertical padding.
        int paddingH = (int) Math.round(getResources().getDisplayMetrics().density * 8);
        super.setPadding(paddingH, 0, paddingH, 0);

        // A background from the style or XML wins; white applies only when none was set.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Idempotent: creates the title once, appended after the existing children, at 18sp, single
     * line and ellipsized at the end, with gravity from the current titleCenter and a tint
     * matching contentLight.
     */
    private void ensureTitleView() {
        if (titleView != null) {
            return;
        }
        titleView = new TextView(getContext());
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(18);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        Toolbar.LayoutParams lp = new Toolbar.LayoutParams(-2, -2);
        lp.gravity = isTitleCenter() ? Gravity.CENTER : Gravity.START;
        addView(titleView, lp);

        updateTitleTint();
    }

    private void updateCloseIconTint() {
        ensureCloseIcon();
        int color = isContentLight() ? Color.BLACK : Color.WHITE;
        // SRC_IN paints the color over every non-transparent pixel of the drawable, keeping only
        // its shape and alpha.
        closeIconView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * The field is assigned before updateCloseIconTint, which calls back into this method; that
     * nested call returns at the guard instead of recursing.
     */
    private void ensureCloseIcon() {
        if (closeIconView != null) {
            return;
        }
        closeIconView = new ImageView(getContext());
        closeIconView.setClickable(true);
        // resolveAttrResourceId returns 0 when the theme lacks actionBarItemBackground, which
        // leaves the icon with no background.
        closeIconView.setBackgroundResource(resolveAttrResourceId(R.attr.actionBarItemBackground));

        // A 40dp minimum touch target, so density 2.0 gives 80px square; ScaleType.CENTER draws
        // the icon unscaled in the middle.
        int size = Math.round(getResources().getDisplayMetrics().density * 40);
        closeIconView.setMinimumWidth(size);
        closeIconView.setMinimumHeight(size);
        closeIconView.setScaleType(ImageView.ScaleType.CENTER);

        // Index 1 puts the close icon just after the nav icon, which ensureNavIcon inserts at
        // index 0.
        int index = navIconView == null ? 0 : 1;
        addView(closeIconView, index, new Toolbar.LayoutParams(-2, -2));

        updateCloseIconTint();
    }

    private void updateMenuIconTint() {
        Menu menu = getMenu();
        int tintColor = isContentLight() ? Color.BLACK : Color.WHITE;
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // Tints only the items present at call time, so inflateMenu calls this again once new
            // items exist.
            MenuItemCompat.setIconTintList(item, ColorStateList.valueOf(tintColor));
        }
    }

    private void updateNavIconTint() {
        ensureNavIcon();
        int color = isContentLight() ? Color.BLACK : Color.WHITE;
        navIconView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    private void ensureNavIcon() {
        if (navIconView != null) {
            return;
        }
        navIconView = new ImageView(getContext());
        navIconView.setClickable(true);
        navIconView.setBackgroundResource(resolveAttrResourceId(R.attr.actionBarItemBackground));

        int size = Math.round(getResources().getDisplayMetrics().density * 40);
        navIconView.setMinimumWidth(size);
        navIconView.setMinimumHeight(size);
        navIconView.setScaleType(ImageView.ScaleType.CENTER);

        addView(navIconView, 0, new Toolbar.LayoutParams(-2, -2));

        updateNavIconTint();
    }

    private void updateOverflowIconTint() {
        int color = isContentLight() ? Color.BLACK : Color.WHITE;
        Drawable overflow = getOverflowIcon();
        // mutate() gives this toolbar its own drawable state, so the filter does not tint other
        // users of the same overflow resource; with no overflow icon nothing happens.
        Drawable icon = overflow != null ? overflow.mutate() : null;
        if (icon != null) {
            icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    private void updateTitleTint() {
        ensureTitleView();
        int color = isContentLight() ? Color.BLACK : Color.WHITE;
        titleView.setTextColor(color);
    }

    /**
     * Resolves one attribute against the context theme and returns its resource id, or 0 when
     * unset; the TypedArray is recycled before returning.
     */
    private int resolveAttrResourceId(@AttrRes int attr) {
        int[] attrs = new int[]{attr};
        TypedArray ta = getContext().obtainStyledAttributes(attrs);
        int resId = ta.getResourceId(0, 0);
        ta.recycle();
        return resId;
    }

    /**
     * Reads the custom title view, creating it if needed; Toolbar's built-in title is never filled
     * because setTitle is overridden too.
     */
    @Override
    public CharSequence getTitle() {
        ensureTitleView();
        return titleView.getText();
    }

    /**
     * False when the close view was never created, as well as when it is GONE or INVISIBLE.
     */
    public boolean isCloseIconVisible() {
        return closeIconView != null && closeIconView.getVisibility() == VISIBLE;
    }

    /**
     * Null, before the first setContentLight, reads as false, so tints applied before then are
     * white.
     */
    public boolean isContentLight() {
        return contentLight != null && contentLight;
    }

    public boolean isElevationEnabled() {
        return elevationEnabled;
    }

    public boolean isNavIconVisible() {
        return navIconView != null && navIconView.getVisibility() == VISIBLE;
    }

    public boolean isTitleCenter() {
        return titleCenter;
    }

    /**
     * The title is first given zero width so super.onMeasure measures the icons and menu without
     * it. Its limit is then the inner width minus each other visible child's width and margins. It
     * is remeasured at wrap_content and, if too wide, pinned to the limit and measured again.
     * Example: 360px wide with 16px padding per side leaves 328; an 80px nav icon and 96px menu
     * leave 152, so a title measuring 200 is pinned to 152.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (titleView != null) {
            // 临时将标题宽度置空，以便确定 Toolbar 剩余可显示空间的实际宽度。
            ViewKt.updateLayoutParams(titleView, lp -> {
                lp.width = 0;
                return Unit.INSTANCE;
            });
            // Padding of 8dp per side is applied only to non-empty titles, so an empty title takes
            // no width beyond its margins.
            if (TextUtils.isEmpty(getTitle())) {
                titleView.setPaddingRelative(0, 0, 0, 0);
            } else {
                int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
                titleView.setPaddingRelative(padding, 0, padding, 0);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (titleView == null) {
            return;
        }

        int childCount = getChildCount();
        int visiblePadding = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Skips the title and GONE children; INVISIBLE children still count because they keep
            // their measured width.
            if (child == titleView || child.getVisibility() == GONE) {
                continue;
            }
            Toolbar.LayoutParams childLp = (Toolbar.LayoutParams) child.getLayoutParams();
            int childWidth = childLp.getMarginStart() + childLp.getMarginEnd() + child.getMeasuredWidth();
            visiblePadding += childWidth;
        }

        // Despite the name, this is the inner content width: measured width minus start and end
        // padding.
        int horizontalPadding = getMeasuredWidth() - (getPaddingStart() + getPaddingEnd());
        Toolbar.LayoutParams lp = (Toolbar.LayoutParams) titleView.getLayoutParams();
        // Clamped at 0 so a crowded toolbar never yields a negative title width.
        int titleWidth = Math.max(0, horizontalPadding - visiblePadding - (lp.getMarginStart() + lp.getMarginEnd()));

        // Back to wrap_content so the natural text width is measured and compared with the limit.
        ViewKt.updateLayoutParams(titleView, it -> {
            it.width = -2;
            return Unit.INSTANCE;
        });
        measureChild(titleView, widthMeasureSpec, heightMeasureSpec);

        // When the title fits, it keeps wrap_content and its natural width.
        if (titleWidth < titleView.getMeasuredWidth()) {
            ViewKt.updateLayoutParams(titleView, it -> {
                it.width = titleWidth;
                return Unit.INSTANCE;
            });
            measureChild(titleView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Creates the close view if needed, then fires its click listener as a tap would.
     */
    public void performCloseClick() {
        ensureCloseIcon();
        closeIconView.performClick();
    }

    public void setCloseIcon(@DrawableRes int resId) {
        final Drawable drawable = getResources().getDrawable(resId);
        setCloseIcon(drawable);
    }

    /**
     * A null drawable hides the close view; a non-null one shows it, overriding an earlier
     * setCloseIconVisible(false).
     */
    public void setCloseIcon(@Nullable Drawable drawable) {
        ensureCloseIcon();
        closeIconView.setImageDrawable(drawable);
        if (drawable != null) {
            closeIconView.setVisibility(VISIBLE);
        } else {
            closeIconView.setVisibility(GONE);
        }
    }

    /**
     * Showing creates the view on demand; hiding never creates it.
     */
    public void setCloseIconVisible(boolean visible) {
        if (visible) {
            ensureCloseIcon();
            closeIconView.setVisibility(VISIBLE);
        } else {
            if (closeIconView != null) {
                closeIconView.setVisibility(GONE);
            }
        }
    }

    public void setCloseOnClickListener(View.OnClickListener listener) {
        ensureCloseIcon();
        closeIconView.setOnClickListener(listener);
    }

    /**
     * Returns early only when a value was already applied and equals the new one; otherwise it
     * retints icons, title, overflow and menu, then notifies the listener.
     */
    public void setContentLight(boolean contentLight) {
        if (this.contentLight != null && this.contentLight == contentLight) {
            return;
        }
        this.contentLight = contentLight;
        updateCloseIconTint();
        updateNavIconTint();
        updateTitleTint();
        updateOverflowIconTint();
        updateMenuIconTint();
        if (contentLightListener != null) {
            contentLightListener.onContentLightChanged(isContentLight());
        }
    }

    /**
     * The listener is called at once with the current value so it can sync immediately; null just
     * detaches it.
     */
    public void setContentLightCallback(@Nullable ContentLightListener listener) {
        this.contentLightListener = listener;
        if (listener != null) {
            listener.onContentLightChanged(isContentLight());
        }
    }

    /**
     * The argument is ignored: elevation becomes elevationPx when enabled and 0 otherwise.
     */
    @Override
    public void setElevation(float elevation) {
        if (elevationEnabled) {
            super.setElevation(elevationPx);
        } else {
            super.setElevation(0);
        }
    }

    /**
     * ViewCompat.setElevation reaches the override above on platforms that support elevation, so
     * the 666 passed when enabling ends up as elevationPx.
     */
    public void setElevationEnabled(boolean elevationEnabled) {
        this.elevationEnabled = elevationEnabled;
        if (elevationEnabled) {
            // 恢复阴影效果
            ViewCompat.setElevation(this, 666);
        } else {
            ViewCompat.setElevation(this, 0);
        }
    }

    public void setNavIcon(@DrawableRes int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        setNavIcon(drawable);
    }

    /**
     * A null drawable hides the nav view; a non-null one shows it, overriding an earlier
     * setNavIconVisible(false).
     */
    public void setNavIcon(@Nullable Drawable drawable) {
        ensureNavIcon();
        navIconView.setImageDrawable(drawable);
        if (drawable != null) {
            navIconView.setVisibility(VISIBLE);
        } else {
            navIconView.setVisibility(GONE);
        }
    }

    public void setNavIconVisible(boolean visible) {
        if (visible) {
            ensureNavIcon();
            navIconView.setVisibility(VISIBLE);
        } else {
            if (navIconView != null) {
                navIconView.setVisibility(GONE);
            }
        }
    }

    public void setNavOnClickListener(View.OnClickListener listener) {
        ensureNavIcon();
        navIconView.setOnClickListener(listener);
    }

    /**
     * Creates the title view if needed; clicks on the title go to this listener.
     */
    public void setOnTitleClickListener(View.OnClickListener listener) {
        ensureTitleView();
        titleView.setOnClickListener(listener);
    }

    @Override
    public void setOverflowIcon(@Nullable Drawable icon) {
        // Retints after super stores the icon so a custom overflow drawable matches contentLight.
        super.setOverflowIcon(icon);
        updateOverflowIconTint();
    }

    /**
     * Text goes to the custom view; each call also resets the size to 18dp, and requestLayout
     * reruns onMeasure to recompute the title's width cap.
     */
    @Override
    public void setTitle(CharSequence title) {
        ensureTitleView();
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        titleView.setText(title);
        titleView.requestLayout();
    }

    /**
     * ensureTitleView runs before the equality check, and a freshly made view already took its
     * gravity from the current flag, so the early return leaves gravity consistent.
     */
    public void setTitleCenter(boolean centerVertical) {
        ensureTitleView();
        if (centerVertical == this.titleCenter) {
            return;
        }
        this.titleCenter = centerVertical;
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        Toolbar.LayoutParams lp = (Toolbar.LayoutParams) titleView.getLayoutParams();
        lp.gravity = isTitleCenter() ? Gravity.CENTER : Gravity.START;
        titleView.setLayoutParams(lp);
    }

    @Override
    public void inflateMenu(int resId) {
        // Records the id and, after super.inflateMenu returns, tints every item now in the menu.
        this.menuResId = resId;
        super.inflateMenu(resId);
        updateMenuIconTint();
    }

    public interface ContentLightListener {
        void onContentLightChanged(boolean lightColor);
    }
}
