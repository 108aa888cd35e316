/*
 * Holds the layout resource for a service category item and returns it through a static getter.
 */
package com.lanrelio.libs.android.main.services.allservice.viewholder;

import com.lanrelio.libs.android.main.R;

public final class ServiceCategoryLayout {
   private static final int LAYOUT_ID = R.layout.main_item_service_category;

   public static final int getLayoutId() {
      return LAYOUT_ID;
   }
}
