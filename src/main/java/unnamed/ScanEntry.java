package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import java.io.File;

/**
 * The external cache folder of one installed app (found by ScanTask). Its folder is this app's own external cache
 * folder with the own package name swapped for the app's.
 */
public class ScanEntry extends ChildItem {
    private final String label;
    private final String packageName;

    public ScanEntry(Context context, String label, String packageName) {
        this.context = context;
        this.label = label;
        this.packageName = packageName;
        this.scanType = ScanType.COMPLETED;
        File ownCache = context.getExternalCacheDir();
        if (ownCache != null) {
            setPath(ownCache.getAbsolutePath().replace(context.getPackageName(), packageName));
        }
        setEnabled(true);
        setChecked(isEnabled());
    }

    @Override
    public String getTitle() {
        return label;
    }

    public String getPackageName() {
        return packageName;
    }

    /** Empties the cache folder, keeping the folder itself. */
    @Override
    public void deleteFiles() {
        if (getPath() == null) {
            return;
        }
        File[] children = new File(getPath()).listFiles();
        if (children != null) {
            for (File child : children) {
                FileUtils.delete(child);
            }
        }
    }

    @Override
    public void loadIconInto(ImageView iconView) {
        if (iconView == null) {
            return;
        }
        try {
            PackageManager pm = context.getPackageManager();
            iconView.setImageDrawable(pm.getApplicationIcon(packageName));
        } catch (PackageManager.NameNotFoundException e) {
            iconView.setImageResource(com.lorbevel.tools.R.mipmap.v);
        }
    }
}
