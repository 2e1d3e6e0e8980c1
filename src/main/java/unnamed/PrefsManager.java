/*
 * Wraps one SharedPreferences file behind a lazily created singleton. init must be called before
 * use. Until then every getter returns its default and every put is dropped.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide key/value store in its own preferences file. Getters never throw on a type clash: a value stored under
 * the same key with another type reads back as the default.
 */
public class PrefsManager {
    /**
     * volatile lets the double-checked creation below publish a fully built instance to other
     * threads.
     */
    private static volatile PrefsManager sInstance;

    private SharedPreferences mPrefs;

    private PrefsManager() {
    }

    public static PrefsManager getInstance() {
        if (sInstance == null) {
            synchronized (PrefsManager.class) {
                if (sInstance == null) {
                    sInstance = new PrefsManager();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context) {
        // The file is named after this class's full name and opened through the application
        // context.
        mPrefs = context.getApplicationContext().getSharedPreferences(PrefsManager.class.getName(), Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        try {
            // A missing key, a value of another type and an uninitialized store all give back
            // defValue.
            return mPrefs == null ? defValue : mPrefs.getBoolean(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public void putBoolean(String key, boolean value) {
        putBoolean(key, value, false);
    }

    /**
     * commitNow writes to disk synchronously on the calling thread, while the default apply writes
     * in the background.
     */
    public void putBoolean(String key, boolean value, boolean commitNow) {
        if (mPrefs == null) {
            return;
        }
        SharedPreferences.Editor editor = mPrefs.edit().putBoolean(key, value);
        if (commitNow) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public long getLong(String key, long defValue) {
        try {
            return mPrefs == null ? defValue : mPrefs.getLong(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public void putLong(String key, long value) {
        if (mPrefs != null) {
            // Always written with apply, so the value is readable at once but reaches disk later.
            mPrefs.edit().putLong(key, value).apply();
        }
    }

    public String getString(String key) {
        try {
            // A missing key, a non-string value and an uninitialized store all return the same
            // default, so callers cannot tell them apart.
            return mPrefs == null ? "" : mPrefs.getString(key, "");
        } catch (ClassCastException e) {
            return "";
        }
    }

    public void putString(String key, String value) {
        if (mPrefs != null) {
            mPrefs.edit().putString(key, value).apply();
        }
    }
}
