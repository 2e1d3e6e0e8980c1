package unnamed;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * A decoder that passes a {@link java.io.File} through unchanged as a resource.
 */
public class FileDecoder implements DataDecoder<File, File> {
  @Override
  public boolean handles(@NonNull File source, @NonNull DecodeOptions options) {
    return true;
  }

  @Override
  public DecodedResource<File> decode(@NonNull File source, int width,
      int height, @NonNull DecodeOptions options) {
    return new FileResourceWrapper(source);
  }
}
