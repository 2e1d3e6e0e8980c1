/*
 * Generic callback that receives a request handle on start, on success with the typed response, on
 * error and on finish.
 */
package unnamed;

public interface ResultCallback<T> {
    void onStart(RequestHandle<T> call);
    void onSuccess(RequestHandle<T> call, T response);
    void onError(RequestHandle<T> call, Throwable t);
    void onFinish();
}
