package unnamed;

/**
 * A {@link FetchException} that carries the time to wait before the next fetch attempt.
 */
public class ThrottledException extends FetchException {

    /** The time to wait for before retrying the fetch. */
    private final long retryAfterMillis;

    /**
     * Constructs a ThrottledException with a {@code retryAfterMillis} param that specified the
     * time to wait for till the next attempt to fetch.
     */
    public ThrottledException(long retryAfterMillis) {
        this("Fetch was throttled.", retryAfterMillis);
    }

    /**
     * Constructs a ThrottledException with a {@code retryAfterMillis} param that specified the
     * time to wait for till the next attempt to fetch and a custom detail message.
     */
    public ThrottledException(String message, long retryAfterMillis) {
        super(message);
        this.retryAfterMillis = retryAfterMillis;
    }

    public long getRetryAfterMillis() {
        return retryAfterMillis;
    }
}
