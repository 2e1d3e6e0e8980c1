package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/** The apps one AppProvider load found, for one listener. */
public class AppDataSet {
    final DataSetListener listener;
    private final ArrayList<AppEntry> apps = new ArrayList<>();
    boolean loaded;
    volatile boolean cancelled;

    AppDataSet(DataSetListener listener) {
        this.listener = listener;
    }

    public ArrayList<AppEntry> getApps() {
        return apps;
    }

    void setApps(ArrayList<AppEntry> newApps) {
        synchronized (apps) {
            apps.clear();
            apps.addAll(newApps);
            loaded = true;
        }
    }

    /** Adds an installed app, in place of an entry of the same package. */
    void put(AppEntry entry) {
        synchronized (apps) {
            remove(entry.appInfo.packageName);
            apps.add(entry);
        }
    }

    void remove(String packageName) {
        synchronized (apps) {
            for (int i = apps.size() - 1; i >= 0; i--) {
                if (apps.get(i).appInfo.packageName.equals(packageName)) {
                    apps.remove(i);
                }
            }
        }
    }

    /** A filtered, sorted copy of the apps; null before the first load. */
    public ArrayList<AppEntry> query(AppFilter filter, Comparator<AppEntry> comparator) {
        synchronized (apps) {
            if (!loaded) {
                return null;
            }
            ArrayList<AppEntry> result = new ArrayList<>();
            for (AppEntry entry : apps) {
                if (filter == null || filter.accept(entry)) {
                    result.add(entry);
                }
            }
            if (comparator != null) {
                Collections.sort(result, comparator);
            }
            return result;
        }
    }
}
