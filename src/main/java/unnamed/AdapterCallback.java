package unnamed;

/** Told when an adapter's load has finished. */
public interface AdapterCallback {
    void onFinished();
}
