package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.base.Preconditions;
import com.google.common.hash.HashCode;
import com.google.common.hash.HashFunction;
import com.google.common.hash.Hasher;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * An {@link OutputStream} that maintains a hash of the data written to it.
 */
@Beta
public final class HashingOutputStream extends FilterOutputStream {
  private final Hasher digester;

  public HashingOutputStream(HashFunction hashFunction, OutputStream out) {
    super(Preconditions.checkNotNull(out));
    this.digester = Preconditions.checkNotNull(hashFunction.newHasher());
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
