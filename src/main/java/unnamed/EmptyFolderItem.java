package unnamed;

import android.content.Context;

import java.io.File;

/** An empty folder found by the storage scan; checked by default, size 0. */
public class EmptyFolderItem extends ChildItem {
    private final String name;

    public EmptyFolderItem(Context context, String name, String path) {
        this.context = context;
        this.name = name;
        this.scanType = ScanType.FILES;
        setPath(path);
        setEnabled(true);
        setChecked(isEnabled());
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public long getSize() {
        return 0;
    }

    /** Deletes the folder only while it is still empty. */
    @Override
    public void deleteFiles() {
        File dir = new File(getPath());
        String[] children = dir.list();
        if (dir.isDirectory() && (children == null || children.length == 0)) {
            dir.delete();
        }
    }
}
