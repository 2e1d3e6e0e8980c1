/*
 * Lazily creates one process-wide tracker that keeps a Context, then turns category, payload and
 * provider data into a fixed set of three named events passed to EventReporter. logMessage sends
 * the three events with no parameters, and logEventMap sends them through trackEvent with a
 * numeric value attached. Both methods send the three events once on every call, and a second time
 * first whenever isEnabled is true. An empty payload or provider is replaced by a decoded default
 * before being formatted into event names.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AnalyticsTracker2 {

    private static AnalyticsTracker2 instance;

    private Context context;

    private AnalyticsTracker2(Context context) {
        this.context = context;
    }

    private static void initialize(Context context) {
        synchronized (AnalyticsTracker2.class) {
            if (instance == null) {
                instance = new AnalyticsTracker2(context);
            }
        }
    }

    /**
     * Both this method and initialize lock the class object, and because Java monitors are
     * reentrant the nested lock does not deadlock. Only the Context from the first call is kept,
     * and later Contexts are ignored.
     */
    public static AnalyticsTracker2 getInstance(Context context) {
        synchronized (AnalyticsTracker2.class) {
            if (instance == null) {
                initialize(context);
            }
        }

        return instance;
    }

    /**
     * Puts a decoded constant entry and the numeric value into the parameter map, sending 0.0 when
     * value is null. The secondary-list flag is taken from the event name itself.
     */
    private void trackEvent(String event, Double value) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        params.put(StringDecoder.decode("", ""), (value != null) ? value : 0.0);

        EventReporter.logBundleEvent(context, event, null, params, EventReporter.matchesSecondaryList(event));
    }

    public void logMessage(String payload, String dataCategory, String dataProvider) {
        // The category is normalized by AppUtils.classifyManufacturer before it goes into any
        // event name.
        dataCategory = AppUtils.classifyManufacturer(dataCategory);
        if (TextUtils.isEmpty(payload)) {
            payload = StringDecoder.decode("", "");
        }
        if (TextUtils.isEmpty(dataProvider)) {
            dataProvider = StringDecoder.decode("", "");
        }

        // When enabled, the same three lines are also logged here, so on those days each event is
        // reported twice.
        if (isEnabled()) {
            logLine(StringDecoder.decode("", ""));
            logLine(String.format(Locale.ENGLISH, StringDecoder.decode("", ""), dataCategory, payload));
            logLine(String.format(Locale.ENGLISH, StringDecoder.decode("", ""), dataProvider));
        }

        logLine(StringDecoder.decode("", ""));
        logLine(String.format(Locale.ENGLISH, StringDecoder.decode("", ""), dataCategory, payload));
        logLine(String.format(Locale.ENGLISH, StringDecoder.decode("", ""), dataProvider));
    }

    public void logEventMap(Map<String, Object> eventMap) {
        // The map values are cast directly, so a value of the wrong type throws
        // ClassCastException. A missing value becomes null, and for the numeric value trackEvent
        // then turns null into 0.0.
        String dataCategory = AppUtils.classifyManufacturer((String) eventMap.get(StringDecoder.decode("", "")));
        String payload = (String) eventMap.get(StringDecoder.decode("", ""));
        if (TextUtils.isEmpty(payload)) {
            payload = StringDecoder.decode("", "");
        }
        String dataProvider = (String) eventMap.get(StringDecoder.decode("", ""));
        if (TextUtils.isEmpty(dataProvider)) {
            dataProvider = StringDecoder.decode("", "");
        }
        Double value = (Double) eventMap.get(StringDecoder.decode("", ""));

        if (isEnabled()) {
            trackEvent(StringDecoder.decode("", ""), value);
            trackEvent(String.format(Locale.ENGLISH, StringDecoder.decode("", ""), dataCategory, payload), value);
            trackEvent(String.format(Locale.ENGLISH, StringDecoder.decode("", ""), dataProvider), value);
        }

        trackEvent(StringDecoder.decode("", ""), value);
        trackEvent(String.format(Locale.ENGLISH, StringDecoder.decode("", ""), dataCategory, payload), value);
        trackEvent(String.format(Locale.ENGLISH, StringDecoder.decode("", ""), dataProvider), value);
    }

    private void logLine(String payload) {
        EventReporter.logBundleEvent(context, payload, null, null, EventReporter.matchesSecondaryList(payload));
    }

    /**
     * True only when AnalyticsTracker reports zero days since first run.
     */
    private boolean isEnabled() {
        return AnalyticsTracker.getInstance().getDaysSinceFirstRun() == 0;
    }
}
