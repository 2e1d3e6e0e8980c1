/*
 * Forwards package broadcasts to listeners through a single process-wide instance. The receiver is
 * registered when the first listener is added and unregistered when the last one is removed.
 * onReceive takes the package name from the intent data and picks one listener method per action.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/** Tells its listeners about packages added, removed, changed or replaced while it has listeners. */
public class PackageMonitor extends BroadcastReceiver {
    /**
     * Created lazily under the class lock and kept for the life of the process.
     */
    private static PackageMonitor instance;
    private final Context context;
    private final List<PackageListener> listeners = new ArrayList<>();

    private PackageMonitor(Context context) {
        // Keeps the application context, so registration is not tied to whichever activity asked
        // first.
        this.context = context.getApplicationContext();
    }

    public static synchronized PackageMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new PackageMonitor(context);
        }
        return instance;
    }

    public synchronized void addListener(PackageListener listener) {
        // Ignores duplicates, so a listener is never called twice per broadcast and the count
        // stays right for register and unregister.
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        // The receiver is registered only on the transition from zero listeners to one.
        if (listeners.size() == 1) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
            filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            // Package broadcasts carry a package: data URI, and without this scheme the filter
            // would match none of them.
            filter.addDataScheme("package");
            context.registerReceiver(this, filter);
        }
    }

    public synchronized void removeListener(PackageListener listener) {
        // Unregisters only when a listener was actually removed and none remain. Removing an
        // unknown listener does nothing.
        if (listeners.remove(listener) && listeners.isEmpty()) {
            context.unregisterReceiver(this);
        }
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        Uri data = intent.getData();
        // For example, a data URI of package:com.example.app gives com.example.app. Missing data
        // passes null to the listeners.
        String packageName = data != null ? data.getSchemeSpecificPart() : null;
        String action = intent.getAction();
        List<PackageListener> copy;
        // Works on a snapshot, so a listener may add or remove listeners during its callback
        // without changing the list being iterated.
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (PackageListener listener : copy) {
            if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                listener.onPackageAdded(packageName);
            } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                listener.onPackageRemoved(packageName);
            } else if (Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
                listener.onPackageUpdated(packageName);
            } else {
                listener.onPackageChanged(packageName);
            }
        }
    }
}
