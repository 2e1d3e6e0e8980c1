package unnamed;

import android.content.Context;
import android.widget.ImageView;

/** One junk item of the scan: a title, a path, a size, a check, and how to delete it. */
public abstract class ChildItem {
    protected Context context;
    protected ScanType scanType;
    protected long cacheSize = -1;
    private String path;
    private boolean checked;
    private boolean enabled;

    public abstract String getTitle();

    public String getLabel() {
        return getTitle();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        if (cacheSize < 0 && getPath() != null) {
            cacheSize = FileUtils.sizeOf(getPath());
        }
        return cacheSize;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** Whether the item is checked by default. */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void deleteFiles() {
        if (getPath() != null) {
            FileUtils.delete(new java.io.File(getPath()));
        }
    }

    public void loadIconInto(ImageView iconView) {
    }
}
