/*
 * Answers the app's switches from built-in constants. Every method returns a fixed value and reads
 * none of its arguments, so callers get the same answer on each call. Most methods are static;
 * only isEnabled goes through the single eagerly created instance. Lists come back as fresh empty
 * ArrayLists and the preload config as null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Remote switches of the app. No remote source reaches them, so each answers its built-in default:
 * ad and promotion switches off, switches that open a job on, timings short but valid.
 */
public class FeatureFlags {
    private static final FeatureFlags INSTANCE = new FeatureFlags();

    private FeatureFlags() {
    }

    public static FeatureFlags getInstance() {
        return INSTANCE;
    }

    /** A user setting by key; none is stored, so every key answers false. */
    public boolean isEnabled(String key) {
        return false;
    }

    // Jobs and their order

    public static boolean isChannelAllowed(Context context) {
        // This group and isExemptCheckEnabled are the only switches that return true; every other
        // boolean here returns false.
        return true;
    }

    public static boolean isDomesticRegion(Context context) {
        return true;
    }

    public static boolean isLogEnabled(Context context) {
        return true;
    }

    public static boolean isBackupOn(Context context) {
        return true;
    }

    public static boolean isReadyPageEnabled() {
        return true;
    }

    public static boolean readRemoteFlag(Context context) {
        return true;
    }

    public static boolean isProgressTextVisible() {
        return true;
    }

    // Paid features and promotions

    public static boolean isPremiumOn(Context context) {
        return false;
    }

    public static boolean isTrialOn(Context context) {
        return false;
    }

    public static boolean isPaymentOn(Context context) {
        return false;
    }

    // Ad slots

    public static boolean isStatsOn(Context context) {
        return false;
    }

    public static boolean isWidgetOn(Context context) {
        return false;
    }

    public static boolean isBannerOn(Context context) {
        return false;
    }

    public static boolean isSplashOn(Context context) {
        return false;
    }

    public static boolean isFloatOn(Context context) {
        return false;
    }

    public static boolean isRegionAllowed(Context context) {
        return false;
    }

    public static boolean isPopupOn(Context context) {
        return false;
    }

    public static boolean isInDefaultList(String name) {
        // No name is in the default list, whatever is passed.
        return false;
    }

    public static boolean isNativeAdOn(Context context) {
        return false;
    }

    public static boolean isInterstitialOn(Context context) {
        return false;
    }

    public static boolean isCrashReportOn(Context context) {
        return false;
    }

    public static boolean isHintOn(Context context) {
        return false;
    }

    public static boolean isLoginOn(Context context) {
        return false;
    }

    public static boolean isPreloadOn(Context context) {
        return false;
    }

    public static boolean isMessageOn() {
        return false;
    }

    public static boolean isAutoReloadEnabled(Context context) {
        return false;
    }

    public static boolean isClearOnDismissEnabled(Context context) {
        return false;
    }

    public static boolean isRemoveOnDismissEnabled(Context context) {
        return false;
    }

    public static boolean isExemptCheckEnabled(Activity activity) {
        // Unlike its neighbours in the ad group, this switch returns true.
        return true;
    }

    public static List<String> getPriorityPlacements() {
        // A new list is made on every call, so a caller may change it without affecting later
        // calls or other callers.
        return new ArrayList<>();
    }

    public static List<String> getStoredList() {
        return new ArrayList<>();
    }

    // Notifications

    public static boolean isListedOrDefault(Context context, String key) {
        return false;
    }

    public static boolean isListed(Context context, String key) {
        return false;
    }

    public static boolean isTimerOff(Context context) {
        return false;
    }

    public static boolean isSilentMode() {
        return false;
    }

    public static boolean isSampled() {
        return false;
    }

    public static boolean isCacheOff() {
        return false;
    }

    public static long getLoadTimeoutMillis() {
        // 60000 ms is one minute.
        return 60000;
    }

    // Splash

    public static boolean isReturningUser(Context context) {
        return false;
    }

    public static boolean isBackPressAllowed(Context context) {
        return false;
    }

    public static boolean isSplashAdEnabled(Context context, boolean coldStart) {
        // coldStart is ignored; the answer is false for cold and warm starts alike.
        return false;
    }

    public static boolean isConsentRequired(Context context) {
        return false;
    }

    public static boolean isPreloadEnabled() {
        return false;
    }

    public static long getMessageDelay() {
        return 1000;
    }

    public static long getMinPlayTime() {
        return 3000;
    }

    public static long getDelayedLoadTime() {
        // Zero means the delayed load starts without waiting.
        return 0;
    }

    public static long getSplashAdDuration(Context context) {
        return 5000;
    }

    public static int getAdProgressThreshold() {
        return 50;
    }

    public static String getPreloadConfig() {
        // No preload config exists, so callers get null, not an empty string.
        return null;
    }

    // Timings

    /** Duration of the first-run device check; must stay above 1000 (rows are spaced (t - 1000) / 6 apart). */
    public static long getDeviceCheckDurationMillis() {
        // With 3000, rows come out (3000 - 1000) / 6, about 333 ms, apart.
        return 3000;
    }

    public static long getDelayMillis() {
        return 1000;
    }

    public static long getWeeklyIntervalMillis() {
        // 7L keeps the product in long arithmetic.
        return 7L * Constants.MILLIS_PER_DAY;
    }
}
