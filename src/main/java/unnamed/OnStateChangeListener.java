/*
 * Callback for a checked-state change, told whether to animate; it may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface OnStateChangeListener {
  void onStateChanged(boolean isChecked, boolean animated) throws IOException;
}
