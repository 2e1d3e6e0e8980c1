package unnamed;

import android.graphics.drawable.Drawable;

import java.util.List;

/** One installed app with the sensitive permissions it requests and the content providers it exports. */
public class AppItem {
    private final String packageName;
    private final String name;
    private final List<String> permissions;
    private final List<String> providers;
    private Drawable icon;

    public AppItem(String packageName, String name, List<String> permissions, List<String> providers) {
        this.packageName = packageName;
        this.name = name;
        this.permissions = permissions;
        this.providers = providers;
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
