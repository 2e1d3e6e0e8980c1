/*
 * Every method is a default with an empty body, so an implementation overrides only the events it
 * needs and the rest do nothing. Most events carry strings for the unit id, name, type and slot,
 * while revenue arrives as one AdImpression.
 */
package unnamed;

// Listener of the ad SDK's events (load, show, click, revenue); every method is an optional no-op.
public interface AdTracker {
    /**
     * This five-argument variant adds an ad size and an ad id, unlike the four-argument onLoaded
     * below.
     */
    default void onAdLoaded(String adType, String provider, String placement, String adSize, String adId) {
    }

    default void onAdDismissed(String adType, String provider, String placement, String adId) {
    }

    default void onClick(String adUnitId, String adName, String adType, String slotId, String extra) {
    }

    default void onShowFailed(String adUnitId, String adName, String adType, String slotId, String extra) {
    }

    default void onImpression(String adUnitId, String adName, String adType, String slotId, String extra) {
    }

    default void onLoaded(String adUnitId, String adName, String adType, String slotId) {
    }

    default void onDisplayed(String adUnitId, String adName, String adType, String slotId) {
    }

    default void onClosed(String adUnitId, String adName, String adType, String slotId) {
    }

    default void onRequest(String adUnitId, String adName, String adType, String slotId) {
    }

    default void onLoadFailed(String adUnitId, String adName, String adType, String slotId) {
    }

    default void onRevenue(AdImpression impression) {
    }
}
