/*
 * Holds the layout resource for a service tag item in the all-services list and returns it
 * statically.
 */
package com.lanrelio.libs.android.main.services.allservice.viewholder;

import com.lanrelio.libs.android.main.R;

public final class ServiceTagLayout {
   private static final int LAYOUT_ID = R.layout.main_item_service_tag;

   public static final int getLayoutId() {
      return LAYOUT_ID;
   }
}
