package com.alipay.deviceid.module.support;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.annotation.RestrictTo;

import com.google.android.material.R;

/**
 * This class helps obtain certain theme attributes.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class MaterialAttributes {

  /** Returns the theme attribute value. Throws an exception if the theme attribute isn't set. */
  public static int getThemeAttributeData(
      @NonNull Context context, @AttrRes int attribute, @NonNull String attributeName) {
    // A null result means the theme does not resolve the attribute. The error names the caller and
    // the attribute's resource name.
    TypedValue typedValue = getThemeAttribute(context, attribute);
    if (typedValue == null) {
      throw new IllegalArgumentException(
          String.format(
              "%1$s requires a value for the %2$s attribute to be set in your app theme. You can"
                  + " either set the attribute in your theme or update"
                  + " your theme to inherit from Theme.MaterialComponents"
                  + " (or a descendant).",
              attributeName, context.getResources().getResourceName(attribute)));
    }
    return typedValue.data;
  }

  /**
   * Returns the theme attribute data for the view's context, naming the view's class in the error
   * message if the attribute isn't set.
   */
  public static int getViewThemeAttributeData(@NonNull View view, @AttrRes int attribute) {
    // getCanonicalName is null for anonymous and local classes, so the message then shows "null"
    // as the caller.
    return getThemeAttributeData(view.getContext(), attribute, view.getClass().getCanonicalName());
  }

  /** Get the minimum size of a touch target. */
  @Px
  public static int getMinTouchTargetSize(@NonNull Context context) {
    // A theme value for minTouchTargetSize wins. Otherwise the library dimension resource is used.
    return getThemeDimensionPixelSize(
        context, R.attr.minTouchTargetSize, R.dimen.mtrl_min_touch_target_size);
  }

  /**
   * Returns the dimension pixel size for the attribute if set, or the value from the dimension
   * res.
   */
  @Px
  public static int getThemeDimensionPixelSize(
      @NonNull Context context, @AttrRes int attribute, @DimenRes int dimensionRes) {
    TypedValue value = getThemeAttribute(context, attribute);
    // Only a TYPE_DIMENSION theme value counts. Any other type falls back to dimensionRes. The
    // cast truncates, so 47.9px becomes 47.
    int themedValue =
        (value != null && value.type == TypedValue.TYPE_DIMENSION)
            ? (int) value.getDimension(context.getResources().getDisplayMetrics())
            : (int) context.getResources().getDimension(dimensionRes);
    return themedValue;
  }

  /** Returns the TypedValue for a given attribute value in a given context, or null if not set. */
  @Nullable
  public static TypedValue getThemeAttribute(@NonNull Context context, @AttrRes int attribute) {
    TypedValue value = new TypedValue();
    // resolveRefs is true, so attribute references are followed to their final value before the
    // type is checked.
    if (context.getTheme().resolveAttribute(attribute, value, true)) {
      return value;
    }
    return null;
  }

  /**
   * Returns true if the theme attribute's data is non-zero. Throws an exception if the theme
   * attribute isn't set.
   */
  public static boolean hasThemeAttribute(
      @NonNull Context context, @AttrRes int resourceId, @NonNull String resourceName) {
    int attributeData = getThemeAttributeData(context, resourceId, resourceName);
    // A value of 0 reads as absent. For example, a boolean attribute explicitly set to false
    // returns false even though it is set.
    return attributeData != 0;
  }

  /**
   * Returns the boolean value of a theme attribute if it exists otherwise returns the given default
   * boolean value.
   */
  public static boolean getThemeBoolean(
      @NonNull Context context, @AttrRes int resourceId, boolean defaultValue) {
    TypedValue typedValue = getThemeAttribute(context, resourceId);
    // Only TYPE_INT_BOOLEAN is accepted. An attribute holding a plain integer yields defaultValue
    // rather than a truth test of that integer.
    boolean themeBoolean =
        (typedValue != null && typedValue.type == TypedValue.TYPE_INT_BOOLEAN)
            ? typedValue.data != 0
            : defaultValue;
    return themeBoolean;
  }

  /**
   * Returns the raw int value of a theme attribute if it exists otherwise returns the given default
   * value.
   */
  public static int getThemeIntOrDefault(
      @NonNull Context context, @AttrRes int resourceId, int defaultValue) {
    TypedValue typedValue = getThemeAttribute(context, resourceId);
    // Only TYPE_INT_DEC is accepted. A hex integer or a color resolves to defaultValue.
    return typedValue != null && typedValue.type == TypedValue.TYPE_INT_DEC
        ? typedValue.data
        : defaultValue;
  }
}
