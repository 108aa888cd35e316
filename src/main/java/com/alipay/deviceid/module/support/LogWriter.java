/*
 * Turns characters written through the Writer API into debug log lines under a fixed tag. Text is
 * buffered until a newline, flush or close.
 */
package com.alipay.deviceid.module.support;

import android.util.Log;

import androidx.annotation.RestrictTo;

import java.io.Writer;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
@Deprecated
public class LogWriter extends Writer {
    private StringBuilder buffer = new StringBuilder(128);
    private final String tag;

    public LogWriter(String tag) {
        this.tag = tag;
    }

    /**
     * Does nothing on an empty buffer, so blank lines and repeated flushes produce no log entries.
     * The buffer is cleared after each log call.
     */
    private void flushLine() {
        if (this.buffer.length() > 0) {
            Log.d(this.tag, this.buffer.toString());
            StringBuilder sb = this.buffer;
            sb.delete(0, sb.length());
        }
    }

    @Override
    public void close() {
        flushLine();
    }

    @Override
    public void flush() {
        flushLine();
    }

    @Override
    public void write(char[] cbuf, int off, int len) {
        for (int i = 0; i < len; i++) {
            char c = cbuf[off + i];
            // Code 10 is the newline character: it ends the line and is never stored. Writing a,
            // newline, b logs "a" and keeps "b" buffered.
            if (c == 10) {
                flushLine();
            } else {
                this.buffer.append(c);
            }
        }
    }
}
