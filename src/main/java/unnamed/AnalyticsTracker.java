/*
 * Builds analytics events from tracking calls and fans each one out to up to five reporting sinks,
 * each gated by a boolean remote flag that is read again on every dispatch. Most public track
 * methods validate their arguments and form an event key from a prefix, the event name and the
 * action. They fill a params map with the caller's fields plus a first-run day count, date, time
 * and locale country, log it, then pass it to dispatchToSinks, usually twice. The date fields are
 * read through appContext, so attach should run before tracking. The consent path also checks a
 * click database, so a repeated consent time skips the extra dedup-gated emissions.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AnalyticsTracker implements AdEventTracker {

    /**
     * Single shared tracker, created lazily by getInstance; the constructor is private, so no
     * other instance can be made.
     */
    private static AnalyticsTracker instance;
    /**
     * Set only by attach. buildParams, the date helpers and the ResultRecorder calls read it, so
     * events tracked before attach hand a null context to those lookups.
     */
    private Context appContext;

    private AnalyticsTracker() {}

    // Returns the key unchanged
    private String resolveKey(Context context, String key) {
        return key;
    }

    public static AnalyticsTracker getInstance() {
        synchronized (AnalyticsTracker.class) {
            // Creation is handed to ensureInstance, which takes the same class lock again; Java
            // monitors are reentrant, so the nested lock does not deadlock.
            if (instance == null) ensureInstance();
        }
        return instance;
    }

    private static void ensureInstance() {
        synchronized (AnalyticsTracker.class) {
            if (instance == null) instance = new AnalyticsTracker();
        }
    }

    /**
     * This accessor and the three that follow return fixed constants and read no state.
     */
    public String getAppKey() {
        return "";
    }

    public String getChannel() {
        return "";
    }

    public String getSessionId() {
        return "";
    }

    public int getReportMode() {
        return 0;
    }

    /**
     * Stores the context exactly as given and registers the frequency capper for it; the day, date
     * and time helpers reach RemoteConfigManager through this stored context.
     */
    public void attach(Context context) {
        appContext = context;
        FrequencyCapper.getInstance(context).register();
    }

    // Dispatches an event to every enabled reporting sink
    public void dispatchToSinks(Context context, String eventName, String callerName, Map<String, Object> paramsObj) {
        // The five checks run in a fixed order and independently, so a disabled sink does not stop
        // the others. Each flag is re-read per call, so a changed remote value takes effect on the
        // next event.
        if (isCacheEnabled(context))
            EventReporter.reportToAnalytics(context, eventName, callerName, paramsObj);

        if (isBackupEnabled(context))
            EventReporter.logBundleEvent(context, eventName, callerName, paramsObj, EventReporter.matchesSecondaryList(eventName));

        if (isUploadEnabled(context))
            EventReporter.reportViaDirectCall(context, eventName, callerName, paramsObj, EventReporter.isPriority(eventName));

        if (isDebugEnabled(context))
            EventReporter.reportViaStatic(context, eventName, callerName, paramsObj, EventReporter.matchesSecondaryList(eventName));

        if (isOfflineEnabled(context))
            EventReporter.reportWithExtras(context, eventName, callerName, paramsObj);
    }

    // ── Feature-flag accessors ───────────────────────────────────────────────────

    private boolean isCacheEnabled(Context context) {
        // Unlike most sinks, the cache sink defaults to off when its flag is missing or empty.
        return parseFlag(EventReporter.getConfigString(context, StringDecoder.decode("", "")), false);
    }

    private boolean isPrefEnabled(Context context) {
        // Reads through RemoteConfigManager rather than EventReporter; it gates only
        // trackEventWithNetwork and defaults to off.
        return parseFlag(RemoteConfigManager.getInstance(context).resolveValue(StringDecoder.decode("", "")), false);
    }

    private boolean isBackupEnabled(Context context) {
        // Defaults to on when the flag is missing or empty, as do the debug, offline and upload
        // flags.
        return parseFlag(EventReporter.getConfigString(context, StringDecoder.decode("", "")), true);
    }

    private boolean isDebugEnabled(Context context) {
        return parseFlag(EventReporter.getConfigString(context, StringDecoder.decode("", "")), true);
    }

    private boolean isOfflineEnabled(Context context) {
        return parseFlag(EventReporter.getConfigString(context, StringDecoder.decode("", "")), true);
    }

    private boolean isTrackingEnabled(Context context) {
        // Gates trackStatus and trackCount; it defaults to off, so those calls report nothing
        // until the flag reads true.
        return parseFlag(EventReporter.getConfigString(context, StringDecoder.decode("", "")), false);
    }

    private boolean isUploadEnabled(Context context) {
        // Besides gating a sink in dispatchToSinks, trackStatus and trackCount check it directly
        // before their priority report.
        return parseFlag(EventReporter.getConfigString(context, StringDecoder.decode("", "")), true);
    }

    private boolean parseFlag(String value, boolean defaultValue) {
        // Null or empty text returns the default. Any other text that is not "true" ignoring case
        // yields false rather than the default, so a flag value such as "yes" turns a default-on
        // sink off.
        if (!TextUtils.isEmpty(value)) {
            try {
                return Boolean.parseBoolean(value);
            } catch (Exception e) {
                Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
            }
        }
        return defaultValue;
    }

    // ── Validation ───────────────────────────────────────────────────────────────

    private boolean validateArgs(Context context, String category, String action, String eventName) {
        // Requires all four: a null context or an empty category, action or event name drops the
        // event before any key or params are built. Some callers pass other values into these
        // slots.
        if (context == null || TextUtils.isEmpty(category)
                || TextUtils.isEmpty(action) || TextUtils.isEmpty(eventName)) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return false;
        }
        return true;
    }

    // ── Dedup-gated event emission ───────────────────────────────────────────────

    private void reportIfNew(Context context, String category, String action,
                             String subtype, String eventName, String displayLabel,
                             String screenName, double value,
                             Map<String, Object> paramsObj, boolean alreadyRecorded) {
        // Runs only when the consent time was not found in ClickDatabase, adding a
        // once-per-consent emission on top of the regular dispatches.
        if (!alreadyRecorded) {
            try {
                // The action gets a decoded suffix, so this key differs from the regular one built
                // from the plain action.
                String eventString = buildEventKey(context, StringDecoder.decode("", ""),
                        action + StringDecoder.decode("", ""), eventName);
                Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + eventString);
                // Params are rebuilt into the same map, so the fixed fields are overwritten with
                // the same values. Any exception from building or dispatching is swallowed and
                // does not reach the caller.
                dispatchToSinks(context, eventString, category, buildParams(paramsObj,
                        category, action, eventName, displayLabel, value, subtype, screenName));
            } catch (Exception e) {
                // ignore
            }
        }
    }

    private String buildEventKey(Context context, String prefix, String action, String eventName) {
        // The parts are joined in the order prefix, separator, event name, separator, action; for
        // prefix P, event E and action A the key is P, sep, E, sep, A, then passed through
        // resolveKey.
        return resolveKey(context, prefix + StringDecoder.decode("", "") + eventName
                + StringDecoder.decode("", "") + action);
    }

    private Map<String, Object> buildParams(Map<String, Object> paramsObj, String category,
                                            String action, String eventName, String displayLabel,
                                            double value, String subtype, String screenName) {
        // A null map is replaced by a new HashMap. A non-null map is changed in place and
        // returned, so the caller's map gains these entries and loses any earlier values under the
        // same keys.
        if (paramsObj == null) paramsObj = new HashMap<>();
        paramsObj.put(StringDecoder.decode("", ""), category);
        paramsObj.put(StringDecoder.decode("", ""), action);
        paramsObj.put(StringDecoder.decode("", ""), eventName);
        paramsObj.put(StringDecoder.decode("", ""), subtype);
        paramsObj.put(StringDecoder.decode("", ""), screenName);
        paramsObj.put(StringDecoder.decode("", ""), displayLabel);
        paramsObj.put(StringDecoder.decode("", ""), value);
        // The day label, date and time all derive from the stored timestamp reached through
        // appContext, and the country is also read from appContext.
        paramsObj.put(StringDecoder.decode("", ""), getDaysLabel());
        paramsObj.put(StringDecoder.decode("", ""), getDateString());
        paramsObj.put(StringDecoder.decode("", ""), getTimeString());
        paramsObj.put(StringDecoder.decode("", ""), AppUtils.getLocaleCountry(appContext));
        return paramsObj;
    }

    private Map<String, Object> addNetworkInfo(Context context, Map<String, Object> paramsObj) {
        try {
            // The service name comes from a decoded constant and the result is cast. Any exception
            // or Error, including a null context, skips the put and returns the map as given,
            // which may still be null.
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                    StringDecoder.decode("", ""));
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            StringBuilder sb = new StringBuilder();
            // Connected requires a non-null active network that reports itself available; with no
            // active network the status is the disconnected value and no type section is written.
            boolean isConnected = networkInfo != null && networkInfo.isAvailable();
            String type = null;
            String subType = null;
            if (networkInfo != null) {
                type = networkInfo.getTypeName();
                subType = networkInfo.getSubtypeName();
            }
            sb.append(StringDecoder.decode(isConnected ? "" : "", ""));
            // The type section is added only for a non-empty type name, with the subtype inside it
            // only when that is non-empty too, giving status, then optionally type and subtype
            // between decoded delimiters.
            if (!TextUtils.isEmpty(type)) {
                sb.append(StringDecoder.decode("", ""));
                sb.append(type);
                if (!TextUtils.isEmpty(subType)) {
                    sb.append(StringDecoder.decode("", ""));
                    sb.append(subType);
                }
                sb.append(StringDecoder.decode("", ""));
            }
            if (paramsObj == null) paramsObj = new HashMap<>();
            paramsObj.put(StringDecoder.decode("", ""), sb.toString());
        } catch (Exception | Error e) {
            // ignore
        }
        return paramsObj;
    }

    // ── Public tracking API ──────────────────────────────────────────────────────

    // Track an event with action + label
    @Override
    public void trackEvent(Context context, String category, String action, String eventName,
                           String displayLabel, double value, Map<String, Object> paramsObj) {
        // Validation comes first, so an incomplete event builds nothing and logs only the
        // validation message.
        if (!validateArgs(context, category, action, eventName)) return;
        String eventString = buildEventKey(context, StringDecoder.decode("", ""), action, eventName);
        // Display label and value go into params; subtype and screen name are passed as null here.
        paramsObj = buildParams(paramsObj, category, action, eventName, displayLabel, value, null, null);

        Logger.verboseIfDebug(StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + eventString + StringDecoder.decode("", "") + category
                        + StringDecoder.decode("", "") + paramsObj);

        // The same params map is sent twice, first under a fixed decoded name and then under the
        // specific key, so each enabled sink receives two events per call.
        dispatchToSinks(context, StringDecoder.decode("", ""), category, paramsObj);
        dispatchToSinks(context, eventString, category, paramsObj);
    }

    // Track an event including VPN connectivity flag
    @Override
    public void trackEventFlagged(Context context, String category, String action, String eventName,
                                  String displayLabel, double value, Map<String, Object> paramsObj) {
        if (!validateArgs(context, category, action, eventName)) return;
        String eventString = buildEventKey(context, StringDecoder.decode("", ""), action, eventName);
        paramsObj = buildParams(paramsObj, category, action, eventName, displayLabel, value, null, null);
        // Adds a VPN status entry holding one of two decoded values, chosen by
        // AppUtils.isVpnConnected.
        if (paramsObj != null)
            paramsObj.put(StringDecoder.decode("", ""),
                    StringDecoder.decode(AppUtils.isVpnConnected(context) ? "" : "", ""));

        Logger.verboseIfDebug(StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + eventString + StringDecoder.decode("", "") + category
                        + StringDecoder.decode("", "") + paramsObj);

        dispatchToSinks(context, StringDecoder.decode("", ""), category, paramsObj);
        dispatchToSinks(context, eventString, category, paramsObj);
    }

    // Track event with a subtype field in the params
    @Override
    public void trackEventWithSubtype(Context context, String category, String action, String subtype,
                                      String eventName, String displayLabel, double value,
                                      Map<String, Object> paramsObj) {
        if (!validateArgs(context, category, action, eventName)) return;
        String eventString = buildEventKey(context, StringDecoder.decode("", ""), action, eventName);
        // Same flow as trackEvent, except that the subtype is also written into params.
        paramsObj = buildParams(paramsObj, category, action, eventName, displayLabel, value, subtype, null);

        Logger.verboseIfDebug(StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + eventString + StringDecoder.decode("", "") + category
                        + StringDecoder.decode("", "") + paramsObj);

        dispatchToSinks(context, StringDecoder.decode("", ""), category, paramsObj);
        dispatchToSinks(context, eventString, category, paramsObj);
    }

    // Track event with subtype and screen name
    @Override
    public void trackEventWithLabels(Context context, String category, String action, String subtype,
                                     String eventName, String displayLabel, String screenName,
                                     double value, Map<String, Object> paramsObj) {
        if (!validateArgs(context, category, action, eventName)) return;
        String eventString = buildEventKey(context, StringDecoder.decode("", ""), action, eventName);
        // Both subtype and screen name are recorded here, and the VPN entry is added as in
        // trackEventFlagged.
        paramsObj = buildParams(paramsObj, category, action, eventName, displayLabel, value, subtype, screenName);
        if (paramsObj != null)
            paramsObj.put(StringDecoder.decode("", ""),
                    StringDecoder.decode(AppUtils.isVpnConnected(context) ? "" : "", ""));

        Logger.verboseIfDebug(StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + eventString + StringDecoder.decode("", "") + category
                        + StringDecoder.decode("", "") + paramsObj);

        dispatchToSinks(context, StringDecoder.decode("", ""), category, paramsObj);
        dispatchToSinks(context, eventString, category, paramsObj);

        // Recording is best-effort: an exception from ResultRecorder is swallowed, and the
        // dispatches already made stand.
        try {
            ResultRecorder.getInstance(appContext).record(action, category, subtype);
        } catch (Exception e) {
            // ignore
        }

        // Secondary event when the action differs from a fixed one and the subtype contains a marker
        if (!TextUtils.equals(action, StringDecoder.decode("", "")) && subtype != null
                && subtype.toLowerCase(Locale.ENGLISH).contains(StringDecoder.decode("", ""))) {
            // The secondary key replaces the caller's action with a fixed decoded one and is sent
            // once, reusing params that still hold the original action.
            String eventString2 = buildEventKey(context, StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""), eventName);
            Logger.verboseIfDebug(StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + eventString2 + StringDecoder.decode("", "") + category
                            + StringDecoder.decode("", "") + paramsObj);
            dispatchToSinks(context, eventString2, category, paramsObj);
        }
    }

    // Track a plain event with no extra params
    @Override
    public void trackEventPlain(Context context, String category, String action, String eventName,
                                String displayLabel, double value, Map<String, Object> paramsObj) {
        if (!validateArgs(context, category, action, eventName)) return;
        String eventString = buildEventKey(context, StringDecoder.decode("", ""), action, eventName);
        paramsObj = buildParams(paramsObj, category, action, eventName, displayLabel, value, null, null);

        Logger.verboseIfDebug(StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + eventString + StringDecoder.decode("", "") + category
                        + StringDecoder.decode("", "") + paramsObj);

        dispatchToSinks(context, StringDecoder.decode("", ""), category, paramsObj);
        dispatchToSinks(context, eventString, category, paramsObj);
    }

    // Track event gated by a consent timestamp
    @Override
    public void trackEventWithConsent(Context context, String category, String action, String subtype,
                                      String eventName, String displayLabel, String screenName,
                                      double value, Map<String, Object> paramsObj, String consentTime) {
        if (!validateArgs(context, category, action, eventName)) return;
        // The lookup happens before any dispatch, so its result can be written into params and
        // reused by both dedup-gated emissions.
        boolean alreadyRecorded = ClickDatabase.getInstance(context).exists(consentTime);
        String eventString = buildEventKey(context, StringDecoder.decode("", ""), action, eventName);
        paramsObj = buildParams(paramsObj, category, action, eventName, displayLabel, value, subtype, screenName);
        if (paramsObj != null)
            paramsObj.put(StringDecoder.decode("", ""), String.valueOf(!alreadyRecorded));

        Logger.verboseIfDebug(StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + eventString + StringDecoder.decode("", "") + category
                        + StringDecoder.decode("", "") + paramsObj + StringDecoder.decode("", "") + consentTime);

        dispatchToSinks(context, StringDecoder.decode("", ""), category, paramsObj);
        dispatchToSinks(context, eventString, category, paramsObj);
        // Sends the suffixed-key event only when the consent time was new; it follows the two
        // regular dispatches.
        reportIfNew(context, category, action, subtype, eventName, displayLabel, screenName, value, paramsObj, alreadyRecorded);

        try {
            // Best-effort; the full params map and the consent time are passed along, and any
            // failure is ignored.
            ResultRecorder.getInstance(appContext).recordWithParams(
                    action, category, displayLabel, subtype, paramsObj, consentTime);
        } catch (Exception e) {
            // ignore
        }

        // Secondary dispatch when the subtype contains a marker
        if (!TextUtils.equals(action, StringDecoder.decode("", "")) && subtype != null
                && subtype.toLowerCase(Locale.ENGLISH).contains(StringDecoder.decode("", ""))) {
            String eventString2 = buildEventKey(context, StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""), eventName);
            Logger.verboseIfDebug(StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + eventString2 + StringDecoder.decode("", "") + category
                            + StringDecoder.decode("", "") + paramsObj);
            dispatchToSinks(context, eventString2, category, paramsObj);
            // This dedup emission uses the fixed decoded action, so its key differs from the one
            // built by the earlier reportIfNew call.
            reportIfNew(context, category, StringDecoder.decode("", ""), subtype, eventName, displayLabel,
                    screenName, value, paramsObj, alreadyRecorded);
        }

        String bank = null;
        if (paramsObj != null) {
            try {
                // A value that is not a String fails the cast and is caught, leaving bank null; a
                // missing entry also leaves it null.
                bank = (String) paramsObj.get(StringDecoder.decode("", ""));
            } catch (Exception e) {
                // ignore
            }
        }

        // Called on every validated consent event, even when bank or subtype is null.
        AnalyticsTracker2.getInstance(context).logMessage(eventName, subtype, bank);
    }

    // Track a basic event
    @Override
    public void trackEventBasic(Context context, String category, String action, String eventName,
                                String displayLabel, double value, Map<String, Object> paramsObj) {
        if (!validateArgs(context, category, action, eventName)) return;
        String eventString = buildEventKey(context, StringDecoder.decode("", ""), action, eventName);
        paramsObj = buildParams(paramsObj, category, action, eventName, displayLabel, value, null, null);

        Logger.verboseIfDebug(StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + eventString + StringDecoder.decode("", "") + category
                        + StringDecoder.decode("", "") + paramsObj);

        dispatchToSinks(context, StringDecoder.decode("", ""), category, paramsObj);
        dispatchToSinks(context, eventString, category, paramsObj);
    }

    // Track event with a status integer
    @Override
    public void trackStatus(Context context, String category, String action, String eventName,
                            int statusCode) {
        // The tracking flag is checked before validation, so with the flag off the call logs
        // nothing at all.
        if (!isTrackingEnabled(context)) return;
        // The key is a fixed decoded name passed through resolveKey and fills the category slot in
        // validation, so of the caller's values only action and event name are checked.
        String eventString = resolveKey(context, StringDecoder.decode("", ""));
        if (!validateArgs(context, eventString, action, eventName)) return;
        // Builds a fresh map with only category, action and event name, without the day, date,
        // time and country fields; statusCode is not stored in it.
        Map<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), category);
        params.put(StringDecoder.decode("", ""), action);
        params.put(StringDecoder.decode("", ""), eventName);

        Logger.verboseIfDebug(StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + eventString + StringDecoder.decode("", "") + action
                        + StringDecoder.decode("", "") + eventName + StringDecoder.decode("", "") + statusCode);

        // The status code reaches the upload sink only through this priority report;
        // dispatchToSinks then sends the params, which may reach the upload sink a second time.
        if (isUploadEnabled(context))
            EventReporter.reportWithPriorityDefault(context, eventString, params, statusCode);
        // A null caller name is passed, so the caller's category is carried only inside params.
        dispatchToSinks(context, eventString, null, params);
    }

    // Track event including network information
    @Override
    public void trackEventWithNetwork(Context context, String category, String action, String eventName,
                                      String displayLabel, double value, Map<String, Object> paramsObj) {
        // Gated by the pref flag instead of validateArgs; only a null context is rejected, so
        // empty category, action or event name are accepted here.
        if (!isPrefEnabled(context)) return;
        if (context == null) return;
        String eventString = buildEventKey(context, StringDecoder.decode("", ""), action, eventName);
        // Network info is added first, then buildParams fills the same map, possibly creating it
        // if the network step returned null.
        paramsObj = buildParams(addNetworkInfo(context, paramsObj), category, action, eventName, displayLabel, value, null, null);

        Logger.verboseIfDebug(StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + eventString + StringDecoder.decode("", "") + category
                        + StringDecoder.decode("", "") + paramsObj);

        dispatchToSinks(context, StringDecoder.decode("", ""), category, paramsObj);
        dispatchToSinks(context, eventString, category, paramsObj);
    }

    // Track a simple event
    @Override
    public void trackEventSimple(Context context, String category, String action, String eventName,
                                 String displayLabel, double value, Map<String, Object> paramsObj) {
        if (!validateArgs(context, category, action, eventName)) return;
        String eventString = buildEventKey(context, StringDecoder.decode("", ""), action, eventName);
        paramsObj = buildParams(paramsObj, category, action, eventName, displayLabel, value, null, null);

        Logger.verboseIfDebug(StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + eventString + StringDecoder.decode("", "") + category
                        + StringDecoder.decode("", "") + paramsObj);

        dispatchToSinks(context, StringDecoder.decode("", ""), category, paramsObj);
        dispatchToSinks(context, eventString, category, paramsObj);
    }

    // Track an event under the given key
    @Override
    public void trackScreen(Context context, String screenName, String action, Map<String, Object> paramsObj) {
        // Only a null context is rejected. The screen name becomes the event key and the action
        // the caller name, with no fields added to params, which may be null.
        if (context == null) return;
        String key = resolveKey(context, screenName);
        Logger.verboseIfDebug(StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + key + StringDecoder.decode("", "") + action
                        + StringDecoder.decode("", "") + paramsObj);

        dispatchToSinks(context, key, action, paramsObj);
    }

    // Track event with a count integer
    @Override
    public void trackCount(Context context, String category, String action, String eventName,
                           String displayLabel, int count) {
        if (!isTrackingEnabled(context)) return;
        // Validation uses displayLabel in the category slot, so category may be empty here but
        // displayLabel may not.
        if (!validateArgs(context, displayLabel, action, eventName)) return;
        String key = resolveKey(context, StringDecoder.decode("", ""));
        // The count is not stored in the map; it goes only to the priority report below.
        Map<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), category);
        params.put(StringDecoder.decode("", ""), action);
        params.put(StringDecoder.decode("", ""), eventName);
        params.put(StringDecoder.decode("", ""), displayLabel);

        Logger.verboseIfDebug(StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + key + StringDecoder.decode("", "") + action
                        + StringDecoder.decode("", "") + eventName + StringDecoder.decode("", "") + displayLabel
                        + StringDecoder.decode("", "") + count);

        if (isUploadEnabled(context))
            EventReporter.reportWithPriorityDefault(context, key, params, count);
        dispatchToSinks(context, key, null, params);
    }

    // ── Date/time/day helpers ────────────────────────────────────────────────────

    /**
     * Returns the date string for the stored timestamp, or a fixed fallback
     * on any exception.
     */
    public String getDateString() {
        try {
            // Uses the same stored timestamp as getTimeString and getDaysSinceFirstRun, so all
            // three fields describe the same moment.
            long firstTime = RemoteConfigManager.getInstance(appContext).getStoredTimestamp();
            return Constants.FIRST_DATE_FORMAT.format(new Date(firstTime));
        } catch (Exception e) {
            // ignore
        }
        return StringDecoder.decode("", "");
    }

    /**
     * Returns a day count label, or a fixed label if more than 720 days
     * have elapsed.
     */
    public String getDaysLabel() {
        int firstDays = getDaysSinceFirstRun();
        // Values up to 720 are formatted with a decoded pattern under Locale.ENGLISH, so the
        // digits stay ASCII; the error result 0 from getDaysSinceFirstRun is formatted like any
        // other count.
        if (firstDays > 720) return StringDecoder.decode("", "");
        return String.format(Locale.ENGLISH, StringDecoder.decode("", ""), firstDays);
    }

    /**
     * Computes the number of calendar days between today and the stored install
     * timestamp, using local midnight boundaries. Returns 0 on any error.
     */
    public int getDaysSinceFirstRun() {
        int days;
        try {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // Truncating both calendars to local midnight counts calendar days: 23:00 yesterday to
            // 01:00 today gives one day, not zero.
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long currentTime = calendar.getTimeInMillis();

            long firstTime = RemoteConfigManager.getInstance(appContext).getStoredTimestamp();
            Calendar calendarFirst = Calendar.getInstance();
            calendarFirst.setTimeInMillis(firstTime);
            int yearFirst = calendarFirst.get(Calendar.YEAR);
            int monthFirst = calendarFirst.get(Calendar.MONTH) + 1;
            int dayFirst = calendarFirst.get(Calendar.DAY_OF_MONTH);
            calendarFirst.set(Calendar.HOUR_OF_DAY, 0);
            calendarFirst.set(Calendar.MINUTE, 0);
            calendarFirst.set(Calendar.SECOND, 0);
            calendarFirst.set(Calendar.MILLISECOND, 0);
            long firstTimeNormalized = calendarFirst.getTimeInMillis();

            try {
                // The diagnostic log has its own try, so a formatting failure is only logged and
                // does not replace the day count with the error value.
                Logger.verboseIfDebug(StringDecoder.decode("", ""), String.format(
                        StringDecoder.decode("", ""),
                        year, month, day, yearFirst, monthFirst, dayFirst, currentTime, firstTimeNormalized));
            } catch (Exception e) {
                Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
            }

            // Division truncates toward zero, so any partial day left over after the midnight
            // alignment is dropped.
            days = Long.valueOf((currentTime - firstTimeNormalized) / Constants.MILLIS_PER_DAY).intValue();
        } catch (Exception e) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
            // Any failure sets -1; this and a stored timestamp later than today, which gives a
            // negative difference, are both returned as 0.
            days = -1;
        }
        return days >= 0 ? days : 0;
    }

    /** Returns the time string for the stored timestamp, or a fixed fallback on error. */
    public String getTimeString() {
        try {
            long firstTime = RemoteConfigManager.getInstance(appContext).getStoredTimestamp();
            // Formats the same stored timestamp with the second format constant instead of the
            // first.
            return Constants.SECOND_DATE_FORMAT.format(new Date(firstTime));
        } catch (Exception e) {
            // ignore
        }
        return StringDecoder.decode("", "");
    }

    /**
     * The session callbacks are empty; this tracker keeps no session state.
     */
    @Override
    public void onSessionStart(android.content.Context context,   String topic) {}
    @Override
    public void onSessionEnd(android.content.Context context,   String topic) {}
    @Override
    public void onSessionPause(android.content.Context context,   String topic) {}
}
