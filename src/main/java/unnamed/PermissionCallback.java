package unnamed;

import java.util.List;

/** Answer of a permission request; each caller overrides the form it needs. */
public interface PermissionCallback {
    default void onResult(List<String> granted, List<String> denied, boolean requested) {
    }

    default void onResult(boolean granted) {
    }
}
