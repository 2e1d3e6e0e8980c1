/*
 * Holds one process-wide instance, made on the first getInstance call, whose answers are fixed
 * apart from the install time, which is read from the package manager. Callers get false from the
 * readiness and enabled checks, a new empty ArrayList from each collection query and null from the
 * single-value ones, so callers must treat those as the not-configured case.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

// Remote configuration store of the ad SDK. The SDK and its config server are not served: the store stays empty,
// every look-up answers null (feature off); only the first install time is the device's own.
public class RemoteConfigManager {
    private static RemoteConfigManager instance;
    private final Context appContext;

    private RemoteConfigManager(Context context) {
        // Keeps the application context when there is one, so the singleton does not hold on to an
        // activity; it falls back to the given context when getApplicationContext returns null.
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Synchronized so two threads racing on the first call cannot build two instances; the context
     * passed in later calls is ignored.
     */
    public static synchronized RemoteConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new RemoteConfigManager(context);
        }
        return instance;
    }

    public boolean isReady() {
        return false;
    }

    public boolean isEnabled() {
        return false;
    }

    public Map<String, Map<String, String>> loadCacheMap() {
        return null;
    }

    public String getStoredValue() {
        return null;
    }

    public Collection<String> getAllValues() {
        return new ArrayList<>();
    }

    public Collection<String> getValues() {
        return new ArrayList<>();
    }

    public String resolveValue(String key) {
        return null;
    }

    /**
     * Asks the package manager for this app's own package info with no flags; any failure, such as
     * a package-manager error, returns 0 instead of throwing.
     */
    public long getStoredTimestamp() {
        try {
            PackageInfo info = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            return info.firstInstallTime;
        } catch (Exception e) {
            return 0L;
        }
    }

    public boolean containsEntry(String key) {
        return false;
    }

    public List<AdInfo> getStoredList() {
        return new ArrayList<>();
    }

    public AdMeta getEntry(String key) {
        return null;
    }

    public ConfigSnapshot getSnapshot() {
        return null;
    }
}
