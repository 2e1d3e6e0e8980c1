/*
 * Looks up an identifier string through two optional property readers found by reflection, with
 * AppUtils.readAssetTextLogged as another source. Static initializers resolve each reader's class,
 * its instance getter and its string getter once, and record success in hasPrimaryApi and
 * hasSecondaryApi. readProperty tries the primary reader and then the secondary one, and
 * readIdWithSuffix adds a suffix read from settings to the key. isLimitAdTrackingEnabled caches
 * one lookup for fifteen minutes, and getOaid uses that flag to decide which source is tried
 * first. One shared instance is kept, and each getInstance call replaces its Context.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class DeviceIdProvider {

    /**
     * Resolved by the first static block; these are usable only when hasPrimaryApi is true.
     */
    public static Method primaryGetInstance;
    public static Method primaryGetString;
    /**
     * Shared singleton, created on the first getInstance call and guarded by the class monitor.
     */
    private static DeviceIdProvider instance;
    /**
     * Last limit-tracking answer and the time it was computed; both are static, so every instance
     * shares them. Because lastCheckTime starts at 0, the first check always runs.
     */
    private static boolean cachedResult;
    private static long lastCheckTime;
    private Context context;

    static {
        boolean supported = true;
        try {
            Class<?> cls = Class.forName(StringDecoder.decode("", ""));
            primaryGetInstance = cls.getMethod(StringDecoder.decode("", ""));
            primaryGetString = cls.getMethod(StringDecoder.decode("", ""), String.class);
        } catch (Exception | Error e) {
            Logger.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
            supported = false;
        }
        // The final flags are assigned here, before their declarations further down; Java allows
        // assigning a field by simple name before its declaration, though not reading it.
        hasPrimaryApi = supported;
    }

    public static Method secondaryGetInstance;
    public static Method secondaryGetString;

    static {
        boolean supported = true;
        try {
            Class<?> cls = Class.forName(StringDecoder.decode("", ""));
            secondaryGetInstance = cls.getMethod(StringDecoder.decode("", ""));
            secondaryGetString = cls.getMethod(StringDecoder.decode("", ""), String.class);
        } catch (Exception | Error e) {
            // A failure after the first getMethod call could leave one field set, so both are
            // cleared.
            secondaryGetInstance = null;
            secondaryGetString = null;
            supported = false;
        }
        hasSecondaryApi = supported;
    }

    public static final boolean hasPrimaryApi;
    public static final boolean hasSecondaryApi;

    private DeviceIdProvider(Context context) {
        this.context = context;
    }

    private String readPrimaryProperty(String key) {
        String error = null;
        if (hasPrimaryApi) {
            try {
                // The getter is invoked with a null receiver, so it must be static; its result is
                // the target for the string getter.
                Object target = primaryGetInstance.invoke(null);
                Object result = primaryGetString.invoke(target, key);
                if (result != null) {
                    // A result that is not a String throws ClassCastException, which is caught
                    // below, so the method logs the error and returns null.
                    String value = (String) result;
                    return value;
                }
            } catch (Exception e) {
                error = String.valueOf(e);
            } catch (Error e) {
                error = String.valueOf(e);
            }
            if (!TextUtils.isEmpty(error)) {
                Logger.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + error);
            }
        }
        // Null covers an unsupported API, a null result and any thrown failure.
        return null;
    }

    private static void initInstance(Context context) {
        synchronized (DeviceIdProvider.class) {
            // Called only from getInstance while that lock is held; the monitor is reentrant, and
            // this check keeps the instance single.
            if (instance == null) {
                instance = new DeviceIdProvider(context);
            }
        }

    }

    private String readProperty(String key) {
        String primaryValue = readPrimaryProperty(key);
        // An empty primary value counts as missing, so the secondary reader is tried next.
        if (!TextUtils.isEmpty(primaryValue)) {
            Logger.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + key + StringDecoder.decode("", "") + primaryValue);
            return primaryValue;
        }
        String secondaryValue = readSecondaryProperty(key);
        if (TextUtils.isEmpty(secondaryValue)) {
            return null;
        }
        Logger.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + key + StringDecoder.decode("", "") + secondaryValue);
        return secondaryValue;
    }

    public static DeviceIdProvider getInstance(Context context) {
        synchronized (DeviceIdProvider.class) {
            if (instance == null) {
                initInstance(context);
            }
            if (instance != null) {
                // Every call swaps in the caller's Context, so later reads use the most recent
                // one.
                instance.context = context;
            }
            // Return the singleton instance.
            return instance;
        }
    }

    private String readLimitTrackingSetting() {
        try {
            // Yields either a decoded suffix or an empty string, depending on a settings
            // comparison; a failing read yields the empty suffix.
            return !TextUtils.equals(AppUtils.getString16(this.context, StringDecoder.decode("", ""), StringDecoder.decode("", "")), StringDecoder.decode("", "")) ? StringDecoder.decode("", "") : "";
        } catch (Exception e) {
            return "";
        }
    }

    private String readIdWithSuffix(String key) {
        String suffixedKey = key + readLimitTrackingSetting();
        String value = readProperty(suffixedKey);
        // When the suffix is empty, both keys are equal and the second lookup is skipped;
        // otherwise an empty suffixed result falls back to the bare key.
        if (TextUtils.isEmpty(value) && !TextUtils.equals(key, suffixedKey)) {
            value = readProperty(key);
        }
        if (!TextUtils.isEmpty(value)) {
            Logger.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + key + StringDecoder.decode("", "") + readLimitTrackingSuffix() + StringDecoder.decode("", ""));
        }
        return value;
    }

    private String readLimitTrackingSuffix() {
        String value = null;
        try {
            value = AppUtils.getString16(this.context, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        } catch (Exception ignored) {
        }
        String prefix = TextUtils.equals(value, StringDecoder.decode("", "")) ? "" : "";
        return StringDecoder.decode(prefix, "");

    }

    private String readSecondaryProperty(String key) {
        String error = null;
        if (hasSecondaryApi) {
            try {
                Object target = secondaryGetInstance.invoke(null);
                Object result = secondaryGetString.invoke(target, key);
                if (result != null) {
                    String value = (String) result;
                    return value;
                }
            } catch (Exception e) {
                error = String.valueOf(e);
            } catch (Error e) {
                error = String.valueOf(e);
            }
            if (!TextUtils.isEmpty(error)) {
                Logger.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + error);
            }
        }
        return null;
    }

    public boolean isLimitAdTrackingEnabled() {
        // 900000 ms is 15 minutes. A failed lookup leaves lastCheckTime unchanged, so the next
        // call retries, and it returns the previous cached value, which is false before any
        // success.
        if (System.currentTimeMillis() - lastCheckTime > 900000) {
            try {
                cachedResult = TextUtils.equals(StringDecoder.decode("", ""), readIdWithSuffix(StringDecoder.decode("", "")));
                lastCheckTime = System.currentTimeMillis();
            } catch (Exception e) {
            }
        }
        return cachedResult;
    }

    public String getOaid(String key) {
        // Disables the sync scheduler before every read.
        SyncScheduler.getInstance(context).setEnabled(false);
        String value;
        // With limit tracking on, the reflective readers are tried first and readSettingsValue is
        // the fallback; with it off, the order is reversed.
        if (isLimitAdTrackingEnabled()) {
            value = readIdWithSuffix(key);
            if (TextUtils.isEmpty(value)) {
                value = readSettingsValue(key);
            }
        } else {
            value = readSettingsValue(key);
            if (TextUtils.isEmpty(value)) {
                value = readIdWithSuffix(key);
            }
        }
        return value;
    }

    private String readSettingsValue(String key) {
        // Delegates to AppUtils using the Context from the latest getInstance call.
        return AppUtils.readAssetTextLogged(this.context, key);
    }
}
