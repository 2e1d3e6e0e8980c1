/*
 * Static entry points for analytics: start attaches the AnalyticsTracker singleton to the context,
 * and each logging method forwards its event to the EventReporter call that matches its arguments.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

// The app's event facade: hands every event to the in-tree sink EventReporter.
public class Analytics {

    public static void update(Context context) {
    }

    public static void start(Context context) {
        AnalyticsTracker.getInstance().attach(context);
    }

    public static void logEvent(Context context, String event) {
        EventReporter.reportSimple(context, event);
    }

    public static void logEvent(Context context, String event, String value) {
        EventReporter.reportWithValue(context, event, value);
    }

    public static void logEvent(Context context, String event, String value, Map<String, Object> params) {
        EventReporter.report(context, event, value, params);
    }

    /**
     * logAction, recordEvent and trackEvent behave exactly like the one-argument logEvent, since
     * all of them call reportSimple.
     */
    public static void logAction(Context context, String event) {
        EventReporter.reportSimple(context, event);
    }

    /**
     * Makes the same call as the four-argument logEvent; both go to EventReporter.report.
     */
    public static void logEventWithParam(Context context, String event, String value, Map<String, Object> params) {
        EventReporter.report(context, event, value, params);
    }

    public static void recordEvent(Context context, String event) {
        EventReporter.reportSimple(context, event);
    }

    public static void trackEvent(Context context, String event) {
        EventReporter.reportSimple(context, event);
    }
}
