/*
 * Thin wrapper whose only state is one boundary-interface reference. Each getter and setter
 * forwards to the method of the same name on that reference and passes values through unchanged.
 */
package com.alipay.deviceid.module.support;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;

/**
 * Adapter over the support library boundary interface for WebSettings. Methods delegate to the
 * instance of the boundary interface.
 */
public class WebSettingsAdapter {

  /**
   * Set once by the constructor. A null argument makes every later method throw
   * NullPointerException.
   */
  private WebSettingsBoundaryInterface settings;

  public WebSettingsAdapter(WebSettingsBoundaryInterface settings) {
    this.settings = settings;
  }

  /**
   * The int returned comes straight from the boundary interface, with no mapping or range check
   * here.
   */
  public int getDisabledActionModeMenuItems() {
    return settings.getDisabledActionModeMenuItems();
  }

  /**
   * The int values for the force-dark settings pass through untouched, so their meanings are
   * whatever the boundary interface defines.
   */
  public int getForceDark() {
    return settings.getForceDark();
  }

  public int getForceDarkBehavior() {
    return settings.getForceDarkBehavior();
  }

  public boolean getOffscreenPreRaster() {
    return settings.getOffscreenPreRaster();
  }

  public boolean getSafeBrowsingEnabled() {
    return settings.getSafeBrowsingEnabled();
  }

  /**
   * Setters do no validation, and any argument reaches the boundary interface as given.
   */
  public void setDisabledActionModeMenuItems(int menuItems) {
    settings.setDisabledActionModeMenuItems(menuItems);
  }

  public void setForceDark(int forceDark) {
    settings.setForceDark(forceDark);
  }

  public void setForceDarkBehavior(int forceDarkBehavior) {
    settings.setForceDarkBehavior(forceDarkBehavior);
  }

  public void setOffscreenPreRaster(boolean enabled) {
    settings.setOffscreenPreRaster(enabled);
  }

  public void setSafeBrowsingEnabled(boolean enabled) {
    settings.setSafeBrowsingEnabled(enabled);
  }

  /**
   * This setter and the getter below form a pair that reads and writes the same boundary setting.
   */
  public void setWillSuppressErrorPage(boolean suppressed) {
    settings.setWillSuppressErrorPage(suppressed);
  }

  public boolean getWillSuppressErrorPage() {
    return settings.getWillSuppressErrorPage();
  }
}
