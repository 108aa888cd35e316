/*
 * Checks that the menu item layout's binding stops a selected item from taking clicks: the root is
 * clickable after the first executePendingBindings and is not after setSelected(true) is followed
 * by another, since bound values only reach the views when pending bindings run.
 */
package com.lanrelio.libs.android.webcontainer.webapp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.lanrelio.libs.android.webcontainer.webapp.databinding.ItemWebappMenuBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebappBindingTest {

  @Test
  public void selectedMenuItemStopsTakingClicks() {
    View root = LayoutInflater.from(ApplicationProvider.getApplicationContext())
        .inflate(R.layout.webapp_item_webapp_menu, null, false);
    // The binding comes from the generated mapper, with no component, for the root that is already
    // inflated.
    ItemWebappMenuBinding binding = (ItemWebappMenuBinding) new DataBinderMapperImpl()
        .getDataBinder(null, root, R.layout.webapp_item_webapp_menu);
    binding.executePendingBindings();
    assertTrue(root.isClickable());
    binding.setSelected(true);
    binding.executePendingBindings();
    assertFalse(root.isClickable());
  }
}
