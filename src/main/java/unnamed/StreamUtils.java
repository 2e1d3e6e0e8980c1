/*
 * Reads a stream to its end in 1024-byte chunks and returns every byte; the stream is left open.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtils {

  public static byte[] readBytes(InputStream inputStream) throws IOException {
    byte[] buff = new byte[1024];
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    int read;
    // read returns -1 only at end of stream. Each chunk copies just the count actually read.
    while ((read = inputStream.read(buff)) != -1) {
      baos.write(buff, 0, read);
    }
    return baos.toByteArray();
  }

  private StreamUtils() {}
}
