package valnetor.android.material.tabs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.w0;

/**
 * A class that contains the data for a tab's item
 *
 */
@SuppressLint("RestrictedApi")

public class TabItem extends View {
  /**
   * Final fields filled once in the constructor from the TabItem styleable; this view only carries
   * the data.
   */
  public final CharSequence text;
  public final Drawable icon;
  public final int customLayout;

    public TabItem(Context context) {
        this(context, null);
    }

    public TabItem(Context context, AttributeSet attrs) {
    super(context, attrs);
    final w0 attributes =
        w0.F(context, attrs, R.styleable.TabItem);
    text = attributes.x(R.styleable.TabItem_android_text);
    icon = attributes.h(R.styleable.TabItem_android_icon);
    customLayout = attributes.u(R.styleable.TabItem_android_layout, 0);
    attributes.I();
  }
}
