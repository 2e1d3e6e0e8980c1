package unnamed;

import androidx.annotation.NonNull;

import java.io.OutputStream;

/** An {@link OutputStream} that counts the number of bytes written. */
final class ByteCountingOutputStream extends OutputStream {

  /** The number of bytes written so far. */
  private long count;

  @Override
  public void write(int b) {
    count++;
  }

  @Override
  public void write(byte[] bytes) {
    count += bytes.length;
  }

  @Override
  public void write(@NonNull byte[] bytes, int off, int len) {
    if ((off < 0) || (off > bytes.length) || (len < 0) ||
            ((off + len) > bytes.length) || ((off + len) < 0)) {
      throw new IndexOutOfBoundsException();
    } else {
      count += len;
    }
  }

  /**
   * Returns the number of bytes written.
   */
  long getCount() {
    return count;
  }
}
