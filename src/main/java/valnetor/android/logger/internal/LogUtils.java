/*
 * Formats log messages with the caller's file, line and method, and sends them to Android's Log.
 * println chains a LogPrintWriter over a private LogcatWriter, so a long message and an optional
 * stack trace are cut into pieces that are each logged as their own entry. It returns the sum of
 * those Log.println results. wtf adds the caller prefix the same way but hands the whole text to
 * Log.wtf.
 */
package valnetor.android.logger.internal;

import android.os.Build;
import android.os.DeadSystemException;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.io.Writer;
import java.net.UnknownHostException;

/**
 * Log日志的方法的实现
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class LogUtils {

    // Fully qualified name of this class, matched against stack frames
    @NonNull
    private static final String selfClassName = "valnetor.android.logger.internal.LogUtils";
    /**
     * Set these to the fully qualified names of classes that wrap these methods, so their frames
     * are skipped too and the reported caller is the code that called the wrapper.
     */
    @NonNull
    public static String logWrapperClass = "";
    @NonNull
    public static String logWrapperClassAlt = "";
    private static final int MAX_MESSAGE_LENGTH = 4068;

    private LogUtils() {
    }

    //添加调用者信息
    @NonNull
    private static String appendCallerInfo(@NonNull final String message) {
        final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        if (stackTrace == null || stackTrace.length == 0) return message;
        boolean selfFound = false;
        StackTraceElement interestingCaller = null;
        // Skips the first three frames, then walks on until, after the first LogUtils frame, it
        // reaches a frame outside LogUtils and both wrapper classes. If no such frame exists, the
        // last frame checked is used. With three or fewer frames, interestingCaller stays null and
        // the message is returned unchanged.
        for (int i = 3; i < stackTrace.length; i++) {
            interestingCaller = stackTrace[i];
            String className = interestingCaller.getClassName();
            if (!selfFound) {
                if (selfClassName.equals(className)) {
                    selfFound = true;
                }
            } else if (!selfClassName.equals(className) && !logWrapperClass.equals(className) && !logWrapperClassAlt.equals(className)) {
                break;
            }
        }
        if (interestingCaller == null) return message;
        final String fileName = interestingCaller.getFileName();
        final String methodName = interestingCaller.getMethodName();
        final int lineNumber = interestingCaller.getLineNumber();
        StringBuilder messageBuilder = new StringBuilder();
        // Produces e.g. "(Foo.java:42)#bar(): text"; a blank message drops the ": text" part.
        messageBuilder.append("(").append(fileName).append(":").append(lineNumber).append(")");
        messageBuilder.append("#").append(methodName).append("()");
        if (!message.trim().isEmpty()) messageBuilder.append(": ").append(message);
        return messageBuilder.toString();

    }

    /**
     * 向系统控制台日志记录的消息.
     */
    public static int println(final int type, @Nullable String tag, @NonNull String message, final @Nullable Throwable tr) {
        if (tag == null || tag.isEmpty()) {
            tag = "\u200B";//ZERO WIDTH SPACE (ZWSP)(零宽度空格)
        }
        message = appendCallerInfo(message);
        final LogcatWriter logcatWriter = new LogcatWriter(type, tag);
        // Leaves room for the tag in each entry, with a floor of 100 chars; e.g. tag "Net" gives
        // 4068 - 2 - 3 - 32 = 4031, while any tag longer than 3934 chars gives 100.
        final int maxLogLength = Math.max(MAX_MESSAGE_LENGTH - 2 - tag.length() - 32, 100);
        final LogPrintWriter pw = new LogPrintWriter(logcatWriter, maxLogLength);
        pw.println(message);
        if (tr != null) {
            Throwable t = tr;
            // Walks the cause chain. An UnknownHostException anywhere suppresses the stack trace
            // entirely, and a DeadSystemException replaces it with one notice line. The trace
            // prints only when the walk runs off the end (t == null).
            for (; t != null; t = t.getCause()) {
                if (t instanceof UnknownHostException) {
                    break;
                }
                // DeadSystemException exists only from API 24 (N), hence the version check before
                // instanceof.
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) && (t instanceof DeadSystemException)) {
                    pw.println("DeadSystemException: The system died; earlier logs will point to the root cause");
                    break;
                }
            }
            if (t == null) {
                tr.printStackTrace(pw);
            }
        }
        // Needed, because without flush the last buffered chunk never reaches Log.
        pw.flush();
        return logcatWriter.getLoggedCount();
    }


    /**
     * No chunking here: the full message, caller prefix included, goes to Log.wtf in one call.
     */
    public static int wtf(@Nullable String tag, @NonNull String message, @Nullable Throwable tr) {
        if (tag == null || tag.isEmpty()) {
            tag = "\u200B";
        }
        message = appendCallerInfo(message);
        return Log.wtf(tag, message, tr);
    }

    //Creates a {@link Writer} that writes to {@link Log} with specified Log priority and tag
    private static final class LogcatWriter extends Writer {
        private final int priority;
        private final String tag;
        private int count = 0;

        public LogcatWriter(int priority, String tag) {
            this.priority = priority;
            this.tag = tag;
        }
        public int getLoggedCount() {
            return this.count;
        }
        public void close() {
        }
        public void flush() {
        }
        /**
         * Each chunk from LogPrintWriter arrives as one write and becomes one logcat entry; count
         * adds up the values Log.println returns.
         */
        public void write(char[] cbuf, int off, int len) {
            this.count += Log.println(this.priority, this.tag, new String(cbuf, off, len));
        }
    }


}
