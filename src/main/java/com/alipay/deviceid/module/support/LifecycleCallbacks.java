/*
 * Interface with three no-argument void callbacks named for resume, pause and destroy.
 */
package com.alipay.deviceid.module.support;

public interface LifecycleCallbacks {

    void onResume();

    void onPause();

    void onDestroy();
}
