/*
 * Bridges default arguments for CityPicker's registerForActivity and registerForFragment. Each
 * static method takes a bit mask and a handler, clears the callback when the mask says it was
 * omitted, and then forwards to the instance method. A non-null handler is refused with
 * UnsupportedOperationException.
 */
package com.alipay.deviceid.module.support;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import com.lanrelio.libs.android.cityroaming.CityPicker;

/**
 * Default-argument bridges: bit 2 of the mask means the callback was omitted.
 */
public final class ContractRegistrationKt {
   public static ActivityResultLauncher registerForActivity$default(CityPicker $this, ComponentActivity context, kotlin.jvm.functions.Function1 callback, int mask, Object handler) {
      // Any non-null handler ends the call before CityPicker is touched.
      if (handler != null) {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: registerContract");
      } else {
         // For example, mask 2 or 3 replaces any callback with null, while mask 0 or 1 forwards it
         // unchanged.
         if ((mask & 2) != 0) {
            callback = null;
         }

         ActivityResultLauncher launcher = $this.registerForActivity(context, callback);
         return launcher;
      }
   }

   public static ActivityResultLauncher registerForFragment$default(CityPicker $this, Fragment context, kotlin.jvm.functions.Function1 callback, int mask, Object handler) {
      if (handler != null) {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: registerContract");
      } else {
         // The same mask test as the activity variant applies, so mask 2 forwards null here too.
         if ((mask & 2) != 0) {
            callback = null;
         }

         ActivityResultLauncher launcher = $this.registerForFragment(context, callback);
         return launcher;
      }
   }
}
