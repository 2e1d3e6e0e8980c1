package unnamed;

/** Clicks on an app row and on its action button. */
public interface AppClickListener {
    void onAppClick(AppEntry entry);

    void onPackageClick(String packageName);
}
