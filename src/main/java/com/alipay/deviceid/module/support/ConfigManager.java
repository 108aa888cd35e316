/*
 * Contract for registering, unregistering, reading config by property names and applying XML
 * updates.
 */
package com.alipay.deviceid.module.support;

public interface ConfigManager {

    void register();

    void unRegister();

    String getConfig(String... property);

    void onConfigUpdate(String updateXml);
}
