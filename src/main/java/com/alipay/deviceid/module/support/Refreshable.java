/*
 * Declares one method, refresh, with no arguments and no result.
 */
package com.alipay.deviceid.module.support;

public interface Refreshable {

    void refresh();
}
