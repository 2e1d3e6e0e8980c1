/*
 * Caps how often a keyed event is counted, using remote rule lists and a short activity round-trip
 * timer. start arms a pending state for one key and schedules a reset. While pending, a resume
 * stamps the time and the next activity change measures how long has passed. A short enough
 * duration sends the extras to analytics, and the duration is recorded as a show for that key,
 * updating a persisted last-shown time and count per rule; isLimited checks those values against
 * the rule. The fields pending, resumedAt and extras are shared between the lifecycle callbacks
 * and the main-thread reset.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FrequencyCapper implements StatusChecker.ActivityCallback {

    /**
     * Single shared instance, created by the first getInstance with that caller's context.
     */
    private static FrequencyCapper instance;
    /**
     * Resume time in millis, or 0 when no measurement is running.
     */
    private long resumedAt = 0;
    private Context context;
    private Map<String, Object> extras;
    /**
     * True from start until the scheduled reset; the lifecycle callbacks only log while it is
     * false.
     */
    private volatile boolean pending = false;
    private String currentKey;
    /**
     * Keyed by the hex digest of each rule name.
     */
    private Map<String, CapRule> rules;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs on the main looper after getResetDelay, ending the pending window and dropping any
     * unsent extras.
     */
    private Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            pending = false;
            resumedAt = 0;
            extras = null;
        }
    };

    private static final String KEY_RULES = StringDecoder.decode("", "");
    private static final String KEY_NAME = StringDecoder.decode("", "");
    private static final String KEY_ENABLED = StringDecoder.decode("", "");
    private static final String KEY_THRESHOLD = StringDecoder.decode("", "");
    private static final String KEY_WINDOW = StringDecoder.decode("", "");
    private static final String KEY_MAX_COUNT = StringDecoder.decode("", "");
    private static final String LAST_SHOWN_FORMAT = StringDecoder.decode("", "");
    private static final String COUNT_FORMAT = StringDecoder.decode("", "");

    // Hash of the last parsed rules JSON, used to skip re-parsing
    private String lastLabel = null;

    private FrequencyCapper(Context context) {
        this.context = context;
    }

    private static void ensureInstance(Context context) {
        synchronized (FrequencyCapper.class) {
            if (instance == null) {
                instance = new FrequencyCapper(context);
            }
        }
    }

    /**
     * Uses the remote interval in millis, or 2500 when the value is empty or not a valid long.
     */
    private long getIntervalMillis() {
        String intervalStr = RemoteConfigManager.getInstance(context).resolveValue(StringDecoder.decode("", ""));
        if (!TextUtils.isEmpty(intervalStr)) {
            try {
                return Long.parseLong(intervalStr);
            } catch (Exception e) {
                // ignored
            }
        }
        return 2500;
    }

    /**
     * Counts only when the duration is at most the rule's threshold; every exception is swallowed,
     * so recording never fails the caller.
     */
    private void recordShow(String typeKey, long capDuration) {
        try {
            if (rules != null && !rules.isEmpty()) {
                String hashedKey = AppUtils.digestUtf8Hex(typeKey);
                CapRule rule = rules.get(hashedKey);
                if (rule != null) {
                    long threshold = rule.getThreshold();
                    if (capDuration <= threshold) {
                        String lastShownKey = String.format(Locale.ENGLISH, LAST_SHOWN_FORMAT, hashedKey);
                        // Read before the timestamp is overwritten. With a 60000 ms window and a
                        // count of 2, a show 30 s after the last one makes the count 3, and one 90
                        // s after restarts it at 1.
                        boolean inWindow = System.currentTimeMillis() < AppUtils.getLong2(context, lastShownKey, 0) + rule.getWindowMillis();
                        AppUtils.putLongAsync(context, lastShownKey, System.currentTimeMillis());
                        String countKey = String.format(Locale.ENGLISH, COUNT_FORMAT, hashedKey);
                        long currentCount = (inWindow ? AppUtils.getLong2(context, countKey, 0) : 0) + 1;
                        AppUtils.putLongAsync(context, countKey, currentCount);
                        Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + typeKey + StringDecoder.decode("", ""));
                        String metrics = String.format(Locale.ENGLISH, StringDecoder.decode("", ""), typeKey, threshold);
                        EventReporter.reportWithValue(context, StringDecoder.decode("", ""), metrics);
                    }
                }
            }
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * The lock is reentrant, so the nested block in ensureInstance cannot deadlock; later calls
     * ignore their context.
     */
    public static FrequencyCapper getInstance(Context context) {
        synchronized (FrequencyCapper.class) {
            if (instance == null) {
                ensureInstance(context);
            }
        }
        return instance;
    }

    /**
     * Empty means enabled; otherwise only a case-insensitive "true" enables it, and any other text
     * disables.
     */
    private boolean isFeatureEnabled() {
        String enabledStr = RemoteConfigManager.getInstance(context).resolveValue(StringDecoder.decode("", ""));
        if (!TextUtils.isEmpty(enabledStr)) {
            try {
                return Boolean.parseBoolean(enabledStr);
            } catch (Exception e) {
                return true;
            }
        }
        return true;
    }

    /**
     * Parses only when the digest differs from lastLabel or no rules are held; empty config or an
     * empty array keeps the previous rules.
     */
    private void loadRules() {
        AdManager manager = AdManager.getInstance(context);
        String rulesJson = manager.getConfigValue(KEY_RULES);
        if (TextUtils.isEmpty(rulesJson)) return;

        String hashedRules = AppUtils.digestUtf8Hex(rulesJson);
        if (rules != null && !rules.isEmpty() && TextUtils.equals(hashedRules, lastLabel)) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return;
        }
        // Stored before parsing, so the digest is remembered even if parsing then fails.
        lastLabel = hashedRules;
        try {
            JSONArray jsonArray = new JSONArray(rulesJson);
            if (jsonArray.length() > 0) {
                rules = new HashMap<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    CapRule rule = new CapRule();
                    // Missing fields keep the defaults (disabled, maxCount 1, threshold and window
                    // 0); an unnamed rule is dropped and a repeated name replaces the earlier
                    // rule.
                    if (jsonObject.has(KEY_NAME)) rule.setName(jsonObject.getString(KEY_NAME));
                    if (jsonObject.has(KEY_ENABLED)) rule.setEnabled(jsonObject.getBoolean(KEY_ENABLED));
                    if (jsonObject.has(KEY_THRESHOLD)) rule.setThreshold(jsonObject.getLong(KEY_THRESHOLD));
                    if (jsonObject.has(KEY_WINDOW)) rule.setWindowMillis(jsonObject.getLong(KEY_WINDOW));
                    if (jsonObject.has(KEY_MAX_COUNT)) rule.setMaxCount(jsonObject.getInt(KEY_MAX_COUNT));
                    String ruleKey = rule.getName();
                    if (!TextUtils.isEmpty(ruleKey)) {
                        rules.put(AppUtils.digestUtf8Hex(ruleKey), rule);
                    }
                }
            }
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Ignores an empty key or a non-positive duration.
     */
    private void recordEvent(String typeKey, long capDuration) {
        if (TextUtils.isEmpty(typeKey)) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + typeKey);
        } else if (capDuration <= 0) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + capDuration);
        } else {
            loadRules();
            recordShow(typeKey, capDuration);
        }
    }

    /**
     * Unknown keys and an empty rule set never limit. Example: maxCount 2, count 2, a 60000 ms
     * window and a last show 10 s ago gives true; 70 s ago gives false.
     */
    public boolean isLimited(String typeKey) {
        loadRules();
        if (TextUtils.isEmpty(typeKey) || rules == null || rules.isEmpty()) {
            return false;
        }

        String hashedKey = AppUtils.digestUtf8Hex(typeKey);
        CapRule rule = rules.get(hashedKey);
        if (rule == null) {
            return false;
        }

        boolean enabled = rule.isEnabled();
        int maxCount = rule.getMaxCount();
        long windowMillis = rule.getWindowMillis();

        String lastShownKey = String.format(Locale.ENGLISH, LAST_SHOWN_FORMAT, hashedKey);
        long lastShownTimestamp = AppUtils.getLong2(context, lastShownKey, 0);
        String countKey = String.format(Locale.ENGLISH, COUNT_FORMAT, hashedKey);
        long currentCount = AppUtils.getLong2(context, countKey, 0);

        return enabled && (currentCount >= maxCount) && (System.currentTimeMillis() < lastShownTimestamp + windowMillis);
    }

    @Override
    public void onActivityChanged(boolean isForeground, WeakReference<Activity> activityRef) {
        String activityName = "";
        if (activityRef != null) {
            Activity activity = activityRef.get();
            if (activity != null) {
                activityName = StringDecoder.decode("", "") + activity.getClass();
            }
        }
        Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + activityName);

        if (!isFeatureEnabled() || !pending) {
            return;
        }
        // With no resume stamped since start, this change starts the timer and the next change
        // measures it.
        if (resumedAt > 0) {
            long duration = System.currentTimeMillis() - resumedAt;
            // With the default 2500 ms interval, 1800 ms is valid and 3000 ms is not; either way
            // the show is recorded, and the rule threshold decides if it counts.
            boolean valid = duration < getIntervalMillis();
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + duration + StringDecoder.decode("", "") + valid);
            resumedAt = 0;

            if (valid) {
                if (extras != null) {
                    // The caller's map is changed in place to carry the duration.
                    extras.put(StringDecoder.decode("", ""), duration);
                }
                AnalyticsTracker.getInstance().dispatchToSinks(context, StringDecoder.decode("", ""), null, extras);
                Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + extras);
                // A second valid measurement before the reset dispatches with null extras.
                extras = null;
            }
            recordEvent(currentKey, duration);
        } else {
            resumedAt = System.currentTimeMillis();
        }
    }

    @Override
    public void onActivityResumed(WeakReference<Activity> activityRef) {
        Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        if (!isFeatureEnabled() || !pending) {
            return;
        }
        // Sets the start time for the next onActivityChanged measurement.
        resumedAt = System.currentTimeMillis();
    }

    /**
     * Replaces any earlier pending key and extras and restarts the reset timer, so the window
     * counts from the latest call.
     */
    public void start(String typeKey, Map<String, Object> extras) {
        if (isFeatureEnabled()) {
            this.extras = extras;
            this.currentKey = typeKey;
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            pending = true;
            handler.removeCallbacks(resetRunnable);
            handler.postDelayed(resetRunnable, getResetDelay());
        }
    }

    private long getResetDelay() {
        // Default 2500 + 1000 = 3500 ms, one second longer than a valid measurement.
        return getIntervalMillis() + 1000;
    }

    /**
     * Lifecycle callbacks arrive only after this registration.
     */
    public void register() {
        StatusChecker.getInstance(context).addCallback(this);
    }

    /**
     * Holder for one parsed rule; enabled defaults to false, so a rule that never sets it never
     * limits.
     */
    private class CapRule {
        private String name;
        private boolean enabled;
        private int maxCount = 1;
        private long threshold;
        private long windowMillis;

        public void setThreshold(long threshold) {
            this.threshold = threshold;
        }

        public void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public long getWindowMillis() {
            return windowMillis;
        }

        public void setWindowMillis(long windowMillis) {
            this.windowMillis = windowMillis;
        }

        public long getThreshold() {
            return threshold;
        }

        public int getMaxCount() {
            return maxCount;
        }

        public String getName() {
            return name;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
