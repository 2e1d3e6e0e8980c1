package unnamed;

/** Told when a runtime permission changes after a request. */
public interface PermissionSettings {
    void onChanged(String key, String value, boolean enabled);
}
