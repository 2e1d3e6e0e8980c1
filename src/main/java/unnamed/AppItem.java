package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lorbevel.tools.R;

import java.util.Collections;
import java.util.List;

/**
 * One installed app with the sensitive permissions it requests and the content providers it exports; or, found by the junk
 * scan, an APK file (junk, checked by default, when its app is installed).
 */
public class AppItem extends ChildItem {
    private final String packageName;
    private final String name;
    private final List<String> permissions;
    private final List<String> providers;
    private Drawable icon;
    private ApplicationInfo applicationInfo;

    public AppItem(String packageName, String name, List<String> permissions, List<String> providers) {
        this.packageName = packageName;
        this.name = name;
        this.permissions = permissions;
        this.providers = providers;
    }

    public AppItem(Context context, String label, String packageName, String path, boolean installed,
                   ApplicationInfo applicationInfo) {
        this(packageName, label, Collections.emptyList(), Collections.emptyList());
        this.context = context;
        this.scanType = ScanType.FILES;
        this.applicationInfo = applicationInfo;
        setPath(path);
        setEnabled(installed);
        setChecked(isEnabled());
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public void loadIconInto(ImageView iconView) {
        if (iconView == null) {
            return;
        }
        if (applicationInfo != null) {
            iconView.setImageDrawable(applicationInfo.loadIcon(context.getPackageManager()));
        } else {
            iconView.setImageResource(R.mipmap.v);
        }
    }

    /** The package name: the key an intent names the item by. */
    public String getId() {
        return packageName;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public Drawable getIcon() {
        return icon;
    }

    void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public List<String> getProviders() {
        return providers;
    }
}
