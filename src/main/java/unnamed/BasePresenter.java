package unnamed;

/** A presenter bound to one view between attach and detach. */
public interface BasePresenter<V> {
    void attach(V view);

    void detach();
}
