package com.alipay.deviceid.module.support;

/**
 * 可抛出异常的 Runnable 函数式接口
 */
public interface ThrowingRunnable {
    /**
     * Callers must catch or declare Exception, unlike with Runnable.
     */
    void run() throws Exception;
}
