package unnamed;

/** What AppStore.put does when a row with the same id exists. */
public enum ConflictPolicy {
    Replace
}
