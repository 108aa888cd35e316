/*
 * Holds a single private newline character constant and exposes no public members.
 */
package com.alipay.deviceid.module.support;

public final class TextConstants {
    private static final char NEWLINE = '\n';
}
