/*
 * Contract for a request that can be started with a long mode argument and cancelled.
 */
package unnamed;

public interface CancelableRequest {
    void request(long mode);

    void cancel();
}
