package unnamed;

// Listener of the ad SDK's events (load, show, click, revenue); every method is an optional no-op.
public interface AdTracker {
    default void onAdLoaded(String adType, String provider, String placement, String adSize, String adId) {
    }

    default void onAdDismissed(String adType, String provider, String placement, String adId) {
    }
}
