package unnamed;

/** Told when a runtime permission changes after a request. */
public interface PermissionChangeListener {
    void onChanged(String key, String value, boolean enabled);
}
