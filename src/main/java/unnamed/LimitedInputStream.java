/*
 * After mark(n), lets at most n bytes be read or skipped and then reports end of stream until
 * reset clears the cap. Integer.MIN_VALUE in limit means no cap.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends FilterInputStream {

  // Integer.MIN_VALUE means no limit is set
  public int limit = Integer.MIN_VALUE;

  public LimitedInputStream(@NonNull InputStream in) {
    super(in);
  }

  /**
   * Returns -1 when the cap is used up. Otherwise it returns the smaller of request and cap: a cap
   * of 5 and a request of 8 give 5.
   */
  public final long clampToLimit(long byteCount) {
    if (limit == 0) {
      return -1;
    } else if (limit != Integer.MIN_VALUE && byteCount > limit) {
      return limit;
    } else {
      return byteCount;
    }
  }

  @Override
  public int available() throws IOException {
    if (limit == Integer.MIN_VALUE) {
      return super.available();
    } else {
      return Math.min(limit, super.available());
    }
  }

  public final void consumeLimit(long amount) {
    // A -1 read result means end of stream and uses up none of the cap.
    if (limit == Integer.MIN_VALUE || amount == -1) {
      return;
    }

    limit -= amount;
  }

  @Override public synchronized void mark(int readlimit) {
    super.mark(readlimit);

    // The mark's readlimit becomes the byte cap from here on.
    this.limit = readlimit;
  }

  @Override public int read() throws IOException {
    if (clampToLimit(1) == -1) {
      return -1;
    } else {
      int value = super.read();

      consumeLimit(1);
      return value;
    }
  }

  @Override public synchronized void reset() throws IOException {
    super.reset();

    // After reset, reads are no longer capped.
    limit = Integer.MIN_VALUE;
  }

  @Override public long skip(long byteCount) throws IOException {
    long toSkip = clampToLimit(byteCount);

    if (toSkip == -1) {
      // Skipping with the cap used up reports 0 bytes instead of -1.
      return 0;
    } else {
      long skipped = super.skip(toSkip);

      consumeLimit(skipped);
      return skipped;
    }
  }

  @Override public int read(@NonNull byte[] buf, int offset, int length) throws IOException {
    int toRead = (int) clampToLimit(length);

    if (toRead == -1) {
      return -1;
    } else {
      int read = super.read(buf, offset, toRead);

      consumeLimit(read);
      return read;
    }
  }
}
