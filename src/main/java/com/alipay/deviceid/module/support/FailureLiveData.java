/*
 * Specializes ResultLiveData so its failure type is always FailureLiveDataBean.
 */
package com.alipay.deviceid.module.support;

import com.lanrelio.libs.android.base.lifecycle.FailureLiveDataBean;

public interface FailureLiveData<D> extends ResultLiveData<D, FailureLiveDataBean> {

}
