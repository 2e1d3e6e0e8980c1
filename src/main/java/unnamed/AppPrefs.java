/*
 * Process-wide singleton wrapping one private SharedPreferences file whose name and keys all come
 * from StringDecoder2. init must run first, because every other method reads or writes the prefs
 * field, which stays null until then. Generic getters and setters take any caller key, while the
 * named methods pin fixed keys: boolean flags, a start time recorded once, and two separate sync
 * timestamps. Every write goes through an editor and apply, so the in-memory value changes at once
 * and the disk write happens in the background.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.MainThread;

import com.lorbevel.BlueSkyApplication;

public class AppPrefs {
    public static final String PREFS_NAME = StringDecoder2.decode("", "");
    private static final String KEY_FIRST_RUN =  StringDecoder2.decode("", "");
    private static final String KEY_LAST_SYNC =  StringDecoder2.decode("", "");
    private static final String KEY_FLAG_A =  StringDecoder2.decode("", "");
    private static final String KEY_FLAG_B =  StringDecoder2.decode("", "");
    private static final String KEY_FLAG_C =  StringDecoder2.decode("", "");
    private static final String KEY_FLAG_D =  StringDecoder2.decode("", "");
    private static final String KEY_FLAG_E =  StringDecoder2.decode("", "");
    private static final String KEY_FLAG_F =  StringDecoder2.decode("", "");
    private static final String KEY_FLAG_G =  StringDecoder2.decode("", "");
    private static final String KEY_START_TIME =  StringDecoder2.decode("", "");
    /**
     * Null until init; any read or write before init fails with a NullPointerException.
     */
    private SharedPreferences prefs;

    /**
     * Removes every key in the file, the start time included, so the next recordStartTimeIfAbsent
     * stores a fresh time.
     */
    public void clearAll(){
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.apply();
    }

    public void setBoolean(String key, boolean vale){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, vale);
        editor.apply();
    }

    public void setInt(String key, int vale){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key,vale);
        editor.apply();
    }

    public void setLong(String key, long vale){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key,vale);
        editor.apply();
    }

    public void removeKey(String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * Logs the value, then stores it under KEY_FIRST_RUN, the same key isFirstRun reads, so later
     * isFirstRun calls return this value instead of their computed default.
     */
    public void setLoggingEnabled(boolean flag) {
        Logger.log(StringDecoder2.decode("", ""), StringDecoder2.decode("", "") + flag);
        prefs.edit().putBoolean(KEY_FIRST_RUN, flag).apply();
    }

    public void recordStartTimeIfAbsent() {
        // A stored 0 and a missing key both read as 0, so only the first call after install or
        // clearAll stores the current time; later calls keep it.
        if (getStartTime() == 0) {
            prefs.edit().putLong(KEY_START_TIME, System.currentTimeMillis()).apply();
        }
    }

    /** Work after {@link #init}: the application's main process records its first start time. */
    public void postInit() {
        recordStartTimeIfAbsent();
    }

    private AppPrefs(){}

    /**
     * Holder idiom: this class is initialized only when getInstance first touches it, and class
     * initialization runs once, so every caller gets the same instance.
     */
    private static class InstanceHolder{
        public static AppPrefs instance = new AppPrefs();
    }

    public static AppPrefs getInstance(){
        return AppPrefs.InstanceHolder.instance;
    }

    public int getIntOr(String flagName, int i) {
        return prefs.getInt(flagName, i);
    }

    public long getLongValue(String key) {
        return prefs.getLong(key, 0);
    }

    public int getIntValue(String key) {
        return prefs.getInt(key, 0);
    }

    public boolean hasKey(String key) {
        return prefs.contains(key);
    }

    public boolean getBooleanOr(String flagName, boolean i) {
        return prefs.getBoolean(flagName, i);
    }

    /**
     * The int default is widened to long before the lookup.
     */
    public long getLongOr(String flagName, int i) {
        return prefs.getLong(flagName, i);
    }

    public boolean getFlagFalse(String key) {
        return prefs.getBoolean(key, false);
    }

    public long getStartTime() {
        return prefs.getLong(KEY_START_TIME, 0);
    }

    /**
     * Reads KEY_LAST_SYNC, written by touchLastSync; 0 means it was never stamped. Distinct from
     * getLastSync, which reads KEY_FLAG_E.
     */
    public long getLastSyncTime() {
        return prefs.getLong(KEY_LAST_SYNC, 0);
    }

    /**
     * Missing keys yield an empty string rather than null.
     */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public String getStringOr(String flagSyncTime, String i) {
        return prefs.getString(flagSyncTime, i);
    }

    public long getLastSync() {
        return prefs.getLong(KEY_FLAG_E, 0);
    }

    /**
     * Must run before any other method of this class.
     */
    @MainThread
    public void init(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Reads KEY_FLAG_D, the key setFlagA writes; absent means true.
     */
    public boolean isFlagAEnabled() {
        return prefs.getBoolean(KEY_FLAG_D, true);
    }

    /**
     * Reads KEY_FLAG_A; absent means true.
     */
    public boolean isFlagBEnabled() {
        return prefs.getBoolean(KEY_FLAG_A, true);
    }

    /**
     * Reads KEY_FLAG_B, the key setFlagB writes; absent means true.
     */
    public boolean isFlagCEnabled() {
        return prefs.getBoolean(KEY_FLAG_B, true);
    }

    public boolean isAppCacheFilled() {
        return prefs.getBoolean(KEY_FLAG_G,false);
    }

    public boolean isNotificationCleanerOn() {
        return prefs.getBoolean(KEY_FLAG_F, false);
    }

    /**
     * When KEY_FIRST_RUN was never written, the default comes from FeatureFlags.isPremiumOn on the
     * application context, evaluated on every call.
     */
    public boolean isFirstRun(){
        return prefs.getBoolean(KEY_FIRST_RUN, FeatureFlags.isPremiumOn(BlueSkyApplication.getAppContext()));
    }

    /**
     * Reads KEY_FLAG_C, written by setFlagC; absent means true.
     */
    public boolean isFlagCEnabledDefault() {
        return prefs.getBoolean(KEY_FLAG_C, true);
    }

    public void setString(String flagSyncTime, String flagSettingsUrl) {
        prefs.edit().putString(flagSyncTime, flagSettingsUrl).apply();
    }

    public void setFlagA(boolean isEnabled) {
        prefs.edit().putBoolean(KEY_FLAG_D, isEnabled).apply();
    }

    public void setFlagB(boolean isEnabled) {
        prefs.edit().putBoolean(KEY_FLAG_B, isEnabled).apply();
    }

    public void setAppCacheFilled(boolean isEnabled) {
        prefs.edit().putBoolean(KEY_FLAG_G, isEnabled).apply();
    }


    public void setFlagC(boolean isEnabled) {
        prefs.edit().putBoolean(KEY_FLAG_C, isEnabled).apply();
    }

    public void setNotificationCleanerOn(boolean isEnabled) {
        prefs.edit().putBoolean(KEY_FLAG_F, isEnabled).apply();
    }

    /**
     * Stores a caller-given time under KEY_FLAG_E, read back by getLastSync.
     */
    public void setLastSync(long l) {
        prefs.edit().putLong(KEY_FLAG_E, l).apply();
    }

    /**
     * Stamps KEY_LAST_SYNC with the current wall-clock time in milliseconds.
     */
    public void touchLastSync() {
        prefs.edit().putLong(KEY_LAST_SYNC, System.currentTimeMillis()).apply();
    }
}
