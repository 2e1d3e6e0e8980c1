/*
 * One parsed config section. Setters fill its records, global values, version and enabled flag,
 * and lookup finds a record by id.
 */
package unnamed;

import java.util.List;
import java.util.Map;

// A config section: its records and global values.
public class ConfigSnapshot {
    private List<AdMeta> items;
    private Map<String, String> globals;
    private String version;
    private boolean enabled;

    public void setItems(List<AdMeta> items) {
        this.items = items;
    }

    public void setGlobals(Map<String, String> globals) {
        this.globals = globals;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Linear scan returning the first record whose id matches. TextUtils.equals treats two nulls
     * as equal; null entries are skipped, and no match or no list gives null.
     */
    public AdMeta lookup(String id) {
        if (items != null) {
            for (AdMeta meta : items) {
                if (meta != null && android.text.TextUtils.equals(meta.getId(), id)) {
                    return meta;
                }
            }
        }
        return null;
    }
}
