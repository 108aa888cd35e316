/*
 * Deprecated helpers for SQL-style selections: joining two argument arrays and ANDing two where
 * clauses.
 */
package com.alipay.deviceid.module.support;

import android.text.TextUtils;

@Deprecated
public final class QueryUtils {
    private QueryUtils() {
    }

    /**
     * Concat array.
     * <p>
     * 连接两个数组
     *
     * @param a 数组A
     * @param b 数组B
     * @return {@link String[]}
     */
    @Deprecated
    public static String[] concatArrays(String[] a, String[] b) {
        // When a is null or empty, b is returned as is and may itself be null; otherwise b must be
        // non-null, because b.length is read.
        if (a == null || a.length == 0) {
            return b;
        }

        String[] c = new String[a.length + b.length];
        System.arraycopy(a, 0, c, 0, a.length);
        System.arraycopy(b, 0, c, a.length, b.length);

        return c;
    }

    /**
     * 追加条件
     */
    @Deprecated
    public static String andWhere(String before, String after) {
        final boolean b1 = !TextUtils.isEmpty(before);
        final boolean b2 = !TextUtils.isEmpty(after);
        if (!b1) {
            return after;
        }
        if (!b2) {
            return before;
        }
        // Each side is parenthesized so an OR inside either keeps its grouping; for example "a=1
        // OR b=2" and "c=3" give "(a=1 OR b=2) AND (c=3)".
        return "(" + before + ") AND (" + after + ")";
    }

}
