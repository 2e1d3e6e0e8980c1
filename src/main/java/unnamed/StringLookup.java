package unnamed;

import androidx.annotation.Nullable;

/** Maps strings to values. */
public interface StringLookup {
  /**
   * Returns the value associated with {@code key}, or null if there is none.
   */
    @Nullable
    StringValue get(String key);
}
