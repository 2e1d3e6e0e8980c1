/*
 * Immutable value object holding how long to wait before the next request, with equality by that
 * wait time.
 */
package unnamed;

final class LogResponse extends LogResponseBase {
    private final long nextRequestWaitMillis;

    LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equal to any LogResponseBase that reports the same wait time, not only to LogResponse
        // instances.
        if (o instanceof LogResponseBase) {
            LogResponseBase that = (LogResponseBase)o;
            return this.nextRequestWaitMillis == that.getNextRequestWaitMillis();
        }
        return false;
    }

    @Override
    public long getNextRequestWaitMillis() {
        return this.nextRequestWaitMillis;
    }

    @Override
    public int hashCode() {
        long nextRequestWaitMillis = this.nextRequestWaitMillis;
        // Folds the high and low 32 bits together, then XORs with 0xF4243 (1000003); a wait of 0
        // hashes to 1000003.
        return (int)(nextRequestWaitMillis ^ nextRequestWaitMillis >>> 32) ^ 0xF4243;
    }

    @Override
    public String toString() {
        return "LogResponse{nextRequestWaitMillis=" + this.nextRequestWaitMillis + "}";
    }
}
