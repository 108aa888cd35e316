/*
 * Reads a tab's text, icon and custom layout resource from its XML attributes into final public
 * fields when constructed; the view itself has no drawing or layout logic.
 */
package valnetor.android.material.tabs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.TintTypedArray;

/**
 * A class that contains the data for a tab's item
 *
 */
@SuppressLint("RestrictedApi")

public class TabItem extends View {
  public final CharSequence text;
  public final Drawable icon;
  public final int customLayout;

    public TabItem(Context context) {
        this(context, null);
    }

    public TabItem(Context context, AttributeSet attrs) {
    super(context, attrs);
    final TintTypedArray attributes =
        TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.TabItem);
    text = attributes.getText(R.styleable.TabItem_android_text);
    icon = attributes.getDrawable(R.styleable.TabItem_android_icon);
    // Defaults to 0 when the android:layout attribute is absent; text and icon are null when their
    // attributes are missing.
    customLayout = attributes.getResourceId(R.styleable.TabItem_android_layout, 0);
    attributes.recycle();
  }
}
