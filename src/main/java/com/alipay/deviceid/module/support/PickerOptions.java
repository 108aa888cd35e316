/*
 * Mutable bag of public settings for a wheel picker. The constructor decides only which layout
 * resource to use, based on the picker type. Every other field starts at the default written
 * beside it and is assigned directly by callers, since there are no setters or validation. Colour
 * defaults come from private ARGB constants declared at the bottom of the class.
 */
package com.alipay.deviceid.module.support;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.R;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class PickerOptions {
    public int dividerType;
    public String dividerColor;
    public int itemsVisible;
    public String labelText;
    public String unitText;
    public String submitText,  titleText, cancelText;
    public String labelYear, labelMonth,labelDay,
            labelSecond, labelUnits;
    public boolean isCenterLabel = false;
    public String textColor;
    public int lineSpacing;
    public int fontSize;
    public OnTimeChangeListener timeChangeListener;
    public Calendar date, startDate, endDate;
    public int layoutId;
    public OnTimeSelectListener timeSelectListener;
    public View.OnClickListener clickListener;
    public DateSelectListener dateSelectListener;
    public CustomLayoutListener customListener;
    public Context context;
    public ViewGroup contentContainer;
    public int marginTop, marginLeft, marginRight, marginBottom;
    public int option1, option2, option3;
    public boolean isDialog;
    public DialogHolder dialogHolder;

    public boolean isCyclic = false;
    public boolean isSingleSelect = false;
    public boolean isTextCentered = false;
    /**
     * Six positional flags: by default the first three are on and the last three are off. Replace
     * the whole array or keep its length at six.
     */
    public boolean[] visibleFlags = new boolean[]{true, true, true, false, false, false};
    public int textGravity;

    public boolean isDecorFitting = false;
    public boolean isLabelsShown = false;
    public int labelGravity = Gravity.CENTER;
    /**
     * These initialisers name constants declared further down, which Java allows because those are
     * compile-time constants.
     */
    public int textColorCenter = COLOR_BLUE;
    public int textColorOut = COLOR_BLUE;
    public int dividerSelectedColor = COLOR_BLACK;
    public int backgroundColor = COLOR_WHITE;
    public int cancelColor = COLOR_LIGHT_GRAY;
    public int gravityCenter = Gravity.CENTER;
    public int titleGravity = 18;
    public int itemGravity = 18;
    /**
     * Colour literals use ARGB with an FF alpha, so they are fully opaque.
     */
    public int submitColor = 0xFFA8A8A8;
    public int titleColor = 0xFF2a2a2a;
    public int subtitleColor = 0xFFD5D5D5;
    public int headerColor = COLOR_WHITE;
    public int offsetX, offsetY;
    public float lineSpacingMultiplier = 1.6f;
    public boolean isLoop = true;
    public boolean isCurved = false;
    public Typeface typeface = Typeface.MONOSPACE;
    public WheelView.DividerType dividerStyle = WheelView.DividerType.FILL;
    public int visibleCount = 9;
    /**
     * Starts false on every new instance; nothing in this class sets it.
     */
    public boolean isDrawn = false;

    /**
     * Private colours used only as the field defaults above; callers override the public int
     * fields instead.
     */
    private static final int COLOR_LIGHT_GRAY = 0xFFF5F5F5;
    private static final int COLOR_WHITE = 0xFFFFFFFF;
    private static final int COLOR_BLUE = 0xFF057DFF;
    private static final int COLOR_BLACK = 0xFF000000;
    /**
     * Type codes for the constructor; only TYPE_OPTIONS is actually compared against.
     */
    public static final int TYPE_OPTIONS = 1;
    public static final int TYPE_TIME = 2;

    /**
     * Only TYPE_OPTIONS (1) selects pickerview_options. TYPE_TIME (2) and any other value, for
     * example 0 or 3, fall through to pickerview_time.
     */
    public PickerOptions(int type) {
        if (type == TYPE_OPTIONS) {
            layoutId = R.layout.pickerview_options;
        } else {
            layoutId = R.layout.pickerview_time;
        }
    }

}
