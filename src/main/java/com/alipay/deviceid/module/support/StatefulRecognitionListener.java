package com.alipay.deviceid.module.support;

/**
 * Marks a recognition listener that keeps the session's state (StatusRecogListener.state).
 */
public interface StatefulRecognitionListener {
}
