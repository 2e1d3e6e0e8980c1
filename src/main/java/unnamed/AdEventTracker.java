/*
 * Declares the sink the ad code reports its events to; every method is abstract, so an
 * implementation must handle each one. Most variants share a context, category, action, event
 * name, display label, a double value and a parameter map, and differ only by an extra field such
 * as a subtype, a screen name or a consent time string.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

// Receiver of the ad units' events (load, show, click, revenue, sessions).
public interface AdEventTracker {
    void trackEvent(Context context, String category, String action, String eventName, String displayLabel, double value, Map<String, Object> paramsObj);

    void trackEventFlagged(Context context, String category, String action, String eventName, String displayLabel, double value, Map<String, Object> paramsObj);

    void trackEventWithSubtype(Context context, String category, String action, String subtype, String eventName, String displayLabel, double value, Map<String, Object> paramsObj);

    void trackEventWithLabels(Context context, String category, String action, String subtype, String eventName, String displayLabel, String screenName, double value, Map<String, Object> paramsObj);

    void trackEventPlain(Context context, String category, String action, String eventName, String displayLabel, double value, Map<String, Object> paramsObj);

    void trackEventWithConsent(Context context, String category, String action, String subtype, String eventName, String displayLabel, String screenName, double value, Map<String, Object> paramsObj, String consentTime);

    void trackEventBasic(Context context, String category, String action, String eventName, String displayLabel, double value, Map<String, Object> paramsObj);

    /**
     * Takes an int status code in place of the label, value and map.
     */
    void trackStatus(Context context, String category, String action, String eventName, int statusCode);

    void trackEventWithNetwork(Context context, String category, String action, String eventName, String displayLabel, double value, Map<String, Object> paramsObj);

    void trackEventSimple(Context context, String category, String action, String eventName, String displayLabel, double value, Map<String, Object> paramsObj);

    /**
     * Keyed by screen name and action with a map, without category or event name.
     */
    void trackScreen(Context context, String screenName, String action, Map<String, Object> paramsObj);

    /**
     * Carries an int count instead of a double value and a map.
     */
    void trackCount(Context context, String category, String action, String eventName, String displayLabel, int count);

    /**
     * The three session calls take only a context and a topic string.
     */
    void onSessionStart(Context context, String topic);

    void onSessionEnd(Context context, String topic);

    void onSessionPause(Context context, String topic);
}
