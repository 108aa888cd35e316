/*
 * Cuts text written through PrintWriter into chunks of at most bufferSize chars, and passes each
 * chunk to the wrapped Writer in a single write call. Characters collect in a growable char
 * buffer. When more input would overflow it, the writer emits text up to the last '\n' it can
 * find, in the new input or already buffered, and cuts mid-line only when no line break is
 * available; the newline at such a split is not emitted. count and lastNewline describe the
 * buffer, and every write path must keep them in step. flush must be called to emit the last
 * chunk.
 */
package valnetor.android.logger.internal;

import java.io.PrintWriter;
import java.io.Writer;
import java.util.Arrays;

/**
 * 日志打印
 */
final class LogPrintWriter extends PrintWriter {
    /**
     * Hard cap on one emitted chunk; it is separate from buffer.length, which may start smaller.
     */
    private final int bufferSize;
    private final String lineSeparator;
    /**
     * Backing store; only the first count chars hold live text.
     */
    private char[] buffer;
    private int count;
    /**
     * Index in buffer of the last buffered '\n', or -1 when none is known; it is reset to -1
     * whenever the buffer is emptied or shifted.
     */
    private int lastNewline = -1;

    public LogPrintWriter(Writer out, int bufferSize) {
        this(out, bufferSize, 16);
    }


    /**
     * The buffer starts at min(initialSize, bufferSize) chars and grows on demand, so short
     * messages stay cheap; the two-argument constructor starts it at 16.
     */
    public LogPrintWriter(Writer out, int bufferSize, int initialSize) {
        super(out);
        this.buffer = new char[Math.min(initialSize, bufferSize)];
        this.count = 0;
        this.bufferSize = bufferSize;
        // println() writes this separator, while the splitting below looks only for '\n'.
        this.lineSeparator = System.getProperty("line.separator");
    }


    @Override
    public void println() {
        this.write(this.lineSeparator);
    }

    // Emits chunks of at most bufferSize chars, preferring to split at line breaks.
    @Override
    public void write(char[] buf, int off, int len) {
        // Example with bufferSize 10 and an empty buffer: writing "abc\ndefghijkl" (13 chars)
        // finds the newline at index 3 among the first 10 chars. It emits "abc", skips the
        // newline, and leaves "defghijkl" (9 chars), which fits and is buffered after the loop.
        int n;
        while (this.count + len > this.bufferSize) {
            n = this.bufferSize - this.count;
            int j = -1;

            // Keeps the last '\n' among the first n incoming chars, so the emitted chunk is as
            // long as possible.
            for (int i = 0; i < n; ++i) {
                if (10 == buf[off + i]) {
                    if (this.count + i >= this.bufferSize) {
                        break;
                    }

                    j = i;
                }
            }

            // A newline in the new input wins: the buffered text plus the input before that
            // newline goes out as one chunk.
            if (-1 != j) {
                this.appendChars(buf, off, j);
                this.writeOut(this.count);
                this.count = 0;
                this.lastNewline = -1;
                j++;
                off += j;
                len -= j;
                continue;
            }

            // Otherwise the buffered text is emitted up to its own last newline, the remainder is
            // shifted down, and the loop retries with more room.
            if (-1 != this.lastNewline) {
                this.writeOut(this.lastNewline);
                this.dropFirst(this.lastNewline + 1);
                this.lastNewline = -1;
            } else {
                // No line break anywhere: fill the buffer to exactly bufferSize and cut mid-line.
                n = this.bufferSize - this.count;
                this.appendChars(buf, off, n);
                this.writeOut(this.count);
                this.count = 0;
                off += n;
                len -= n;
            }
        }

        // The remainder now fits. Its last newline is recorded in buffer coordinates as count -
        // len + i; if it has none, the earlier lastNewline still points at valid buffered text.
        if (0 < len) {
            this.appendChars(buf, off, len);
            n = len - 1;

            for (int i = n; 0 <= i; --i) {
                if (10 == buf[off + i]) {
                    this.lastNewline = this.count - len + i;
                    break;
                }
            }
        }

    }

    /**
     * Same algorithm as the char[] overload, reading with charAt and getChars; a change to one
     * must be mirrored in the other.
     */
    @Override
    public void write(String s, int off, int len) {
        int n;
        while (this.count + len > this.bufferSize) {
            n = this.bufferSize - this.count;
            int j = -1;

            for (int i = 0; i < n; ++i) {
                if ('\n' == s.charAt(off + i)) {
                    if (this.count + i >= this.bufferSize) {
                        break;
                    }

                    j = i;
                }
            }

            if (-1 != j) {
                this.appendString(s, off, j);
                this.writeOut(this.count);
                this.count = 0;
                this.lastNewline = -1;
                j++;
                off += j;
                len -= j;
                continue;
            }

            if (-1 != this.lastNewline) {
                this.writeOut(this.lastNewline);
                this.dropFirst(this.lastNewline + 1);
                this.lastNewline = -1;
            } else {
                n = this.bufferSize - this.count;
                this.appendString(s, off, n);
                this.writeOut(this.count);
                this.count = 0;
                off += n;
                len -= n;
            }
        }

        if (0 < len) {
            this.appendString(s, off, len);
            n = len - 1;

            for (int i = n; 0 <= i; --i) {
                if ('\n' == s.charAt(off + i)) {
                    this.lastNewline = this.count - len + i;
                    break;
                }
            }
        }

    }

    @Override
    public void write(int oneChar) {
        // Fast path only while there is room below both buffer.length and bufferSize; otherwise
        // the array overload handles growth and splitting.
        if (this.count < Math.min(this.buffer.length, this.bufferSize)) {
            char c;
            this.buffer[this.count++] = c = (char) oneChar;
            if ('\n' == c) {
                this.lastNewline = this.count - 1;
            }

        } else {
            this.write(new char[]{(char) oneChar}, 0, 1);
        }
    }

    @Override
    public void flush() {
        // Emits whatever is still buffered, including any trailing newline, then flushes the
        // wrapped Writer.
        this.writeOut(this.count);
        this.count = 0;
        this.lastNewline = -1;
        super.flush();
    }

    private void appendString(String s, int off, int len) {
        if (this.count + len > this.buffer.length) {
            this.grow(this.count + len);
        }

        s.getChars(off, off + len, this.buffer, this.count);
        this.count += len;
    }

    private void appendChars(char[] buf, int off, int len) {
        if (this.count + len > this.buffer.length) {
            this.grow(this.count + len);
        }

        System.arraycopy(buf, off, this.buffer, this.count, len);
        this.count += len;
    }

    /**
     * Grows to double plus two, or to exactly amount if that is larger, so one large append needs
     * only one copy; e.g. length 16 gives 40 for amount 40 and 34 for amount 30.
     */
    private void grow(int amount) {
        int newSize = this.buffer.length * 2 + 2;
        if (newSize < amount) {
            newSize = amount;
        }
        this.buffer = Arrays.copyOf(this.buffer, newSize);
    }

    /**
     * Removes the first len chars by shifting the rest to index 0; a len at or past count empties
     * the buffer.
     */
    private void dropFirst(int len) {
        int reallign = this.count - len;
        if (0 < reallign) {
            System.arraycopy(this.buffer, len, this.buffer, 0, reallign);
            this.count = reallign;
        } else {
            this.count = 0;
        }

    }

    /**
     * Skips empty chunks, so a split right at a newline with nothing buffered never sends a blank
     * write.
     */
    private void writeOut(int len) {
        if (0 < len) {
            super.write(this.buffer, 0, len);
        }

    }
}
