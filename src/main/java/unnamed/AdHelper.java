/*
 * Stores one boolean in a private SharedPreferences file named after this class. init must run
 * first: until prefs is set, isAdFree answers false and setAdDismissed drops the write.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

// The photo screens' ad tip: one persisted flag, set once the user dismissed the tip.
public class AdHelper {
    private static final String PREFS_NAME = AdHelper.class.getName();
    private static final String KEY_DISMISSED = StringDecoder2.decode("", "");

    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isAdFree() {
        if (prefs == null) {
            return false;
        }
        try {
            return prefs.getBoolean(KEY_DISMISSED, false);
        } catch (ClassCastException e) {
            return false;
        }
    }

    public static void setAdDismissed(boolean dismissed) {
        if (prefs != null) {
            // apply updates the in-memory value at once and writes to disk in the background.
            prefs.edit().putBoolean(KEY_DISMISSED, dismissed).apply();
        }
    }
}
