/*
 * Wraps android.util.Log with a fixed tag and a minimum level that starts at INFO. Each level
 * method checks isLoggable before writing, and each one-argument overload passes a null throwable.
 * getDefault returns the shared DEFAULT instance.
 */
package unnamed;

import android.util.Log;

public class Logger4 {
  public static final String TAG = "FirebaseCrashlytics";

  static final Logger4 DEFAULT = new Logger4("FirebaseCrashlytics");

  private final String name;
  /**
   * Set only in the constructor, so every instance keeps INFO as its minimum.
   */
  private int level;

  public Logger4(String name) {
    this.name = name;
    this.level = Log.INFO;
  }

  /**
   * A level passes when it is at or above the minimum, or when the platform reports the tag
   * loggable at that level. With the INFO minimum, DEBUG (3) is below INFO (4), so it passes only
   * through Log.isLoggable.
   */
  private boolean isLoggable(int level) {
    return this.level <= level || Log.isLoggable(name, level);
  }

  /**
   * When force is true, the level check is skipped and the message is always printed.
   */
  public void log(int level, String message, boolean force) {
    if (force || isLoggable(level)) {
      Log.println(level, name, message);
    }
  }

  public void log(int level, String message) {
    log(level, message, false);
  }

  public void error(String message, Throwable ex) {
    if (isLoggable(Log.ERROR)) {
      Log.e(name, message, ex);
    }
  }

  // Only the level check remains; nothing is written at this level.
  public void info(String message, Throwable ex) {
    if (isLoggable(Log.INFO)) {
    }
  }

  // Only the level check remains; nothing is written at this level.
  public void warn(String message, Throwable ex) {
    if (isLoggable(Log.WARN)) {
    }
  }

  public void warn(String message) {
    warn(message, null);
  }

  public void info(String message) {
    info(message, null);
  }

  public void error(String message) {
    error(message, null);
  }

  public void debug(String message, Throwable ex) {
    if (isLoggable(Log.DEBUG)) {
      Log.d(name, message, ex);
    }
  }

  public void debug(String message) {
    debug(message, null);
  }

  public void verbose(String message, Throwable ex) {
    if (isLoggable(Log.VERBOSE)) {
      Log.v(name, message, ex);
    }
  }

  public void verbose(String message) {
    verbose(message, null);
  }

  public static Logger4 getDefault() {
    return DEFAULT;
  }
}
