package unnamed;

// Callbacks of one ad unit; every method is an optional no-op.
public interface AdEventListener {
    default void onClosed(String adType, String adSource, String adLabel, String adSize, boolean clicked) {
    }

    default void onSkipped(String adType, String adSource, String adLabel, String adSize, int timeoutMillis) {
    }

    default void onError(String errorCode, String errorMessage, String adLabel, String adKey, int errorCount) {
    }

    default void onLoaded(String loadedId, String adSource, String adLabel, String adSize) {
    }
}
