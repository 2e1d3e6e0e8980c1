package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * An {@link OutputStream} that maintains a hash of the data written to it.
 */
@Beta
@Internal
public final class HashingOutputStream extends FilterOutputStream {
  private final HashCodeSink digester;

  public HashingOutputStream(HashFunction hashFunction, OutputStream out) {
    super(Preconditions3.checkNotNull(out));
    this.digester = Preconditions3.checkNotNull(hashFunction.newSink());
  }

  @Override
  public void write(int b) throws IOException {
    digester.putByte((byte) b);
    out.write(b);
  }

  @Override
  public void write(byte[] bytes, int off, int len) throws IOException {
    digester.putBytes(bytes, off, len);
    out.write(bytes, off, len);
  }

  /** Returns the hash code for all bytes written so far to this stream. */
  public HashCode getDigest() {
    return digester.hash();
  }

  /**
   * Closes the underlying {@link OutputStream}.
   */
  @Override
  public void close() throws IOException {
    out.close();
  }
}
