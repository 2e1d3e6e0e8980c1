/*
 * Callbacks for package events. PackageMonitor calls onPackageAdded, onPackageRemoved,
 * onPackageUpdated and onPackageChanged.
 */
package unnamed;

/** Told by PackageMonitor about installed packages. */
public interface PackageListener {
    void onPackageChanged(String packageName);

    void onPackageAdded(String packageName);

    void onPackagesReloaded();

    void onPackageRemoved(String packageName);

    void onShowSystemChanged(boolean system);

    void onPackagesCleared();

    void onPackageUpdated(String packageName);
}
