/*
 * Reader over a fixed String. read advances a position index and peek leaves it alone, which gives
 * the parser one character of lookahead. The reading and position-changing methods hold the Reader
 * lock, and close drops the string, so later calls through ensureOpen throw IOException.
 */
package app.json.reader;

import java.io.IOException;
import java.io.Reader;

public class StringCharReader extends Reader {
    private String source;
    private int position = 0;
    private int length;

    public StringCharReader(String s) {
        this.source = s;
        this.length = s.length();
    }

    private void ensureOpen() throws IOException {
        if (source == null) {
            throw new IOException("Stream closed");
        }
    }

    /**
     * Position restored by reset; it is 0 until mark is called. readAheadLimit is not enforced, so
     * a mark stays valid at any distance.
     */
    private int markedPosition = 0;

    public int peek() throws IOException {
        synchronized (lock) {
            ensureOpen();
            return position >= length ? -1 : source.charAt(position);
        }
    }

    public int read() throws IOException {
        synchronized (lock) {
            ensureOpen();
            return position >= length ? -1 : source.charAt(position++);
        }
    }

    public int read(char cbuf[], int off, int len) throws IOException {
        synchronized (lock) {
            ensureOpen();
            if ((off < 0) || (off > cbuf.length) || (len < 0)
                    || ((off + len) > cbuf.length) || ((off + len) < 0)) {
                throw new IndexOutOfBoundsException();
            } else if (len == 0) {
                return 0;
            }
            if (position >= length) {
                return -1;
            }
            // Copies fewer than len characters near the end: with 2 left and len 4, it returns 2.
            int n = Math.min(length - position, len);
            source.getChars(position, position + n, cbuf, off);
            position += n;
            return n;
        }
    }

    public long skip(long ns) throws IOException {
        synchronized (lock) {
            ensureOpen();
            if (position >= length)
                return 0;

            long n = Math.min(length - position, ns);
            // A negative count moves back, but not before the start: at position 3, ns -10 gives
            // -3. At end of input nothing moves, even backwards.
            n = Math.max(-position, n);
            position += n;
            return n;
        }
    }


    public boolean ready() throws IOException {
        synchronized (lock) {
            ensureOpen();
            // The whole string is in memory, so a read never blocks.
            return true;
        }
    }

    public boolean markSupported() {
        return true;
    }

    public void mark(int readAheadLimit) throws IOException {
        if (readAheadLimit < 0) {
            throw new IllegalArgumentException("Read-ahead limit < 0");
        }
        synchronized (lock) {
            ensureOpen();
            markedPosition = position;
        }
    }

    public void reset() throws IOException {
        synchronized (lock) {
            ensureOpen();
            position = markedPosition;
        }
    }


    public void close() {
        source = null;
    }
}
