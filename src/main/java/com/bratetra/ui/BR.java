package com.bratetra.ui;

/**
 * Numeric ids for bindable property names of this module's layouts; only 0 (_all), which stands
 * for every property.
 */
public class BR {
  public static final int _all = 0;
}
