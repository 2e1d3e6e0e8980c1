/*
 * Static helpers over android.util.Log that check Log.isLoggable for a tag and level, then prefix
 * the message with caller details read from the current thread's stack. Tags longer than 23
 * characters are replaced by DEFAULT_TAG before that check. verboseIfDebug also needs a marker
 * file in the public Downloads folder, looked up once when the class loads. buildCallerInfo,
 * callerClassTag and callerTag fall back to empty or default values when the stack is too short or
 * walking it fails.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.Locale;

public class Logger {
	private static final boolean ENABLED = true;

	/**
	 * Values match android.util.Log's priority constants, VERBOSE 2 through ERROR 6, as
	 * Log.isLoggable expects.
	 */
	private static final int VERBOSE_LEVEL = 2;
	private static final int WARN_LEVEL = 5;
	private static final int DEBUG_LEVEL = 3;
	private static final int INFO_LEVEL = 4;
	private static final int ERROR_LEVEL = 6;

	public static final String DEFAULT_TAG = StringDecoder.decode("", "");
	public static final String LOG_PREFIX = StringDecoder.decode("", "");

	// Set when a marker file exists in the public Downloads folder
	private static final boolean loggableFlag;

	static {
		boolean b = false;
		try {
			File localFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
			// Any exception from the storage lookup leaves the flag false.
			b = new File(localFile, StringDecoder.decode("", "")).exists();
		} catch (Exception e) {
		}
		loggableFlag = b;
	}

	public static void error(String tag, String message) {
		tag = truncateTag(tag);
		// The check uses the tag after replacement, so an over-long tag is judged by DEFAULT_TAG's
		// level.
		if (isLoggable(tag, ERROR_LEVEL)) {
			String caller = buildCallerInfo();
			Log.e(isLoggingEnabled() ? tag : callerClassTag(), caller + message);
		}
	}

	public static void verbose(String tag, String message) {
		tag = truncateTag(tag);
		if (isLoggable(tag, VERBOSE_LEVEL)) {
			String caller = buildCallerInfo();
			Log.v(isLoggingEnabled() ? tag : callerClassTag(), caller + message);
		}
	}

	public static void log(String tag, String message) {
		tag = truncateTag(tag);
		if (isLoggable(tag, DEBUG_LEVEL)) {
			String caller = buildCallerInfo();
			Log.d(isLoggingEnabled() ? tag : callerClassTag(), caller + message);
		}
	}

	public static void verboseIfDebug(String tag, String message) {
		tag = truncateTag(tag);
		if (isLoggable(tag, VERBOSE_LEVEL) && loggableFlag) {
			String caller = buildCallerInfo();
			Log.v(isLoggingEnabled() ? tag : callerClassTag(), caller + message);
		}
	}

	public static void debug(String tag, String message) {
		tag = truncateTag(tag);
		if (isLoggable(tag, DEBUG_LEVEL)) {
			String caller = buildCallerInfo();
			Log.d(isLoggingEnabled() ? tag : callerClassTag(), caller + message);
		}
	}

	public static void errorWithThrowable(String tag, String message, Throwable t) {
		tag = truncateTag(tag);
		if (isLoggable(tag, ERROR_LEVEL)) {
			String caller = buildCallerInfo();
			Log.e(isLoggingEnabled() ? tag : callerClassTag(), caller + message, t);
		}
	}

	public static void info(String tag, String message) {
		tag = truncateTag(tag);
		if (isLoggable(tag, INFO_LEVEL)) {
			String caller = buildCallerInfo();
			if (!isLoggingEnabled()) {
				callerClassTag();
			}
			// The message is built but never written to the log
			new StringBuilder().append(caller).append(message);
		}
	}

	public static void warn(String tag, String message) {
		tag = truncateTag(tag);
		if (isLoggable(tag, WARN_LEVEL)) {
			String caller = buildCallerInfo();
			if (!isLoggingEnabled()) {
				callerClassTag();
			}
			// The message is built but never written to the log
			new StringBuilder().append(caller).append(message);
		}
	}

	private static boolean isLoggingEnabled() {
		return ENABLED;
	}

	private static boolean isLoggable(String tag, int level) {
		return Log.isLoggable(tag, level);
	}

	@SuppressLint("DefaultLocale")
	private static String buildCallerInfo() {
		try {
			StackTraceElement[] elements = Thread.currentThread().getStackTrace();
			// The fixed index assumes this method is called directly from one of the public
			// logging methods, so that index 4 lands on the code that called the logger.
			if (elements != null && elements.length > 4) {
				String methodName = elements[4].getMethodName();
				int line = elements[4].getLineNumber();
				return String.format(StringDecoder.decode("", ""),
						callerTag(),
						methodName,
						line,
						Locale.ENGLISH);
			}
		} catch (Exception ignored) {
		}
		// Any failure yields an empty prefix, so the message is still logged.
		return "";
	}

	private static String truncateTag(String tag) {
		// Replaced, not shortened: a 30-character tag becomes DEFAULT_TAG, while a null tag passes
		// through unchanged.
		return tag != null && tag.length() > 23 ? DEFAULT_TAG : tag;
	}

	private static String callerClassTag() {
		try {
			StackTraceElement[] elements = Thread.currentThread().getStackTrace();
			if (elements != null && elements.length > 4) {
				String className = elements[4].getClassName();
				if (className == null) return null;
				// Keeps what follows the last separator, then cuts any nested-class suffix, so a
				// frame in Outer$Inner yields Outer.
				int idx = className.lastIndexOf(StringDecoder.decode("", ""));
				if (idx != -1) {
					className = className.substring(idx + 1);
				}
				idx = className.indexOf('$');
				if (idx != -1) {
					className = className.substring(0, idx);
				}
				return className;
			}
		} catch (Exception ignored) {
		}
		return DEFAULT_TAG;
	}

	private static String callerTag() {
		StackTraceElement[] elements = Thread.currentThread().getStackTrace();
		// Called from buildCallerInfo, one frame deeper than callerClassTag, so it reads index 5
		// to reach the same caller; it has no catch of its own and relies on buildCallerInfo's.
		if (elements != null && elements.length > 5) {
			String className = elements[5].getClassName();
			if (className == null) return null;
			int idx = className.lastIndexOf(StringDecoder.decode("", ""));
			if (idx != -1) {
				className = className.substring(idx + 1);
			}
			idx = className.indexOf('$');
			if (idx != -1) {
				className = className.substring(0, idx);
			}
			return className;
		}
		return "";
	}
}
