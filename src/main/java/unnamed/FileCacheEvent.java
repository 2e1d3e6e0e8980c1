package unnamed;

/** Posted when a large-file snapshot is ready for the screens. */
public class FileCacheEvent {
    private final FileCacheManager.Snapshot snapshot;

    public FileCacheEvent(FileCacheManager.Snapshot snapshot) {
        this.snapshot = snapshot;
    }

    public FileCacheManager.Snapshot getSnapshot() {
        return snapshot;
    }
}
