package unnamed;

// Callbacks of one ad unit; every method is an optional no-op.
public interface AdEventListener {
    default void onClosed(String adUnitId, String adSource, String adLabel, String adSize, boolean clicked) {
    }

    default void onSkipped(String adUnitId, String adSource, String adLabel, String adSize, int timeoutMillis) {
    }

    default void onError(String adUnitId, String errorMessage, String adLabel, String adKey, int errorCount) {
    }

    default void onLoaded(String loadedId, String adSource, String adLabel, String adSize) {
    }
}
