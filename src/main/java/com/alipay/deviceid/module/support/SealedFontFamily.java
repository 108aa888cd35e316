/*
 * Abstract font family base; every construction passes true and null to the superclass.
 */
package com.alipay.deviceid.module.support;

public abstract class SealedFontFamily extends androidx.compose.ui.text.font.c {
   private SealedFontFamily() {
      super(true, null);
   }

   public SealedFontFamily(DefaultConstructorMarker marker) {
      this();
   }
}
