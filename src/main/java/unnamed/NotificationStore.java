/*
 * Keeps an in-memory list of NotificationInfo entries, newest post time first, backed by AppStore,
 * and tells registered listeners about refreshes, additions and removals. One instance is created
 * lazily by the holder class; getInstance stores the application context before the holder is
 * first touched, and that is the context the instance keeps. loadItems fills or merges the list
 * from AppStore, while addItem, updateItem and removeItem change both the list and AppStore.
 * syncApps separately keeps an AppCache in line with the apps returned by a package manager intent
 * query.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class NotificationStore {
    public final static String TAG = "";
    /**
     * Overwritten by every getInstance call, but the instance copies it only once, when the holder
     * class creates it.
     */
    private static Context appContext;
    private Context context;
    /**
     * Changed under the lock on this in loadItems, addItem, removeItem and updateItem; sorted
     * newest first after loadItems and updateItem.
     */
    private List<NotificationInfo> items;
    private PackageManager packageManager;
    private ArrayList<RefreshListener> refreshListeners;
    private ArrayList<AddListener> addListeners;
    private ArrayList<RemoveListener> removeListeners;
    private Comparator<NotificationInfo> comparator;

    public interface RefreshListener {
        void onRefresh();
    }

    public interface AddListener {
        void onItemAdded(NotificationInfo item);
    }

    public interface RemoveListener {
        void onItemRemoved(NotificationInfo item);
    }

    private void initFields() {
        items = new LinkedList<>();
        addListeners = new ArrayList<>();
        refreshListeners = new ArrayList<>();
        removeListeners = new ArrayList<>();
        comparator = (o1, o2) -> compareItems(o1, o2);
    }

    /**
     * Orders by post time descending: a post time of 200 sorts before 100. Equal times return 0
     * and keep their relative order, since Collections.sort is stable.
     */
    private static int compareItems(NotificationInfo o1, NotificationInfo o2) {
        if (o1.getPostTime() > o2.getPostTime())
            return -1;
        if (o1.getPostTime() < o2.getPostTime())
            return 1;
        return 0;
    }

    /**
     * Runs once, from the holder's class initialization that getInstance triggers after appContext
     * is set.
     */
    private NotificationStore() {
        this.context = appContext;
        initFields();
    }

    public static NotificationStore getInstance(Context context) {
        // Storing the application context rather than the caller's keeps the long-lived singleton
        // from holding an activity.
        appContext = context.getApplicationContext();
        return NotificationStore.InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        public static NotificationStore INSTANCE = new NotificationStore();
    }

    /**
     * Replaces the list with newItems, first copying contentIntent onto each new item from the old
     * item with the same id and target package. Only contentIntent is carried over; every other
     * field comes from newItems, and old items with no match are dropped.
     */
    private void mergeItems(List<NotificationInfo> newItems) {
        for (NotificationInfo oldItem : items)
            for (NotificationInfo newItem : newItems)
                if (oldItem.getId() == newItem.getId()
                        && TextUtils.equals(oldItem.getTargetPackage(), newItem.getTargetPackage())) {
                    newItem.contentIntent = oldItem.contentIntent;
                    // Stops at the first match for this old item, so if two new items share id and
                    // package only the first gets the intent.
                    break;
                }
        items.clear();
        items.addAll(newItems);
    }

    /**
     * Runs each listener on the calling thread while holding the addListeners lock; null entries
     * are skipped.
     */
    private void notifyAdded(NotificationInfo item) {
        synchronized (addListeners) {
            for (AddListener addListener : addListeners) {
                if (addListener != null)
                    addListener.onItemAdded(item);
            }
        }
    }

    private void notifyRefreshed() {
        synchronized (refreshListeners) {
            for (RefreshListener refreshListener : refreshListeners) {
                refreshListener.onRefresh();
            }
        }
    }

    private void notifyRemoved(NotificationInfo item) {
        synchronized (removeListeners) {
            for (RemoveListener removeListener : removeListeners) {
                if (removeListener != null)
                    removeListener.onItemRemoved(item);
            }
        }
    }

    public void addRefreshListener(RefreshListener listener) {
        synchronized (refreshListeners) {
            refreshListeners.add(listener);
        }
    }

    public void registerAddListener(AddListener listener) {
        synchronized (addListeners) {
            addListeners.add(listener);
        }
    }

    /**
     * Reads all stored items before taking the lock, so the storage read does not hold it. An
     * empty list is filled directly; otherwise mergeItems replaces it while keeping contentIntent
     * values. Refresh listeners are told after the lock is released.
     */
    public void loadItems() {
        ArrayList<NotificationInfo> loadedItems = AppStore.getInstance(context).getAll(NotificationInfo.class);
        synchronized (this) {
            if (items.isEmpty()) {
                items.addAll(loadedItems);
            } else {
                mergeItems(loadedItems);
            }
            Collections.sort(items, comparator);
        }
        notifyRefreshed();
    }

    /**
     * Appends without resorting, so the new item stays at the end until the next sort in loadItems
     * or updateItem. The item is stored with ConflictPolicy.Replace, and add listeners run after
     * both the list and storage are changed.
     */
    public void addItem(NotificationInfo item) {
        Logger.info(TAG, StringDecoder2.decode("", ""));
        synchronized (this) {
            items.add(item);
        }
        AppStore.getInstance(context).put(item, ConflictPolicy.Replace);
        notifyAdded(item);
    }

    public void registerRemoveListener(RemoveListener listener) {
        synchronized (removeListeners) {
            removeListeners.add(listener);
        }
    }

    /**
     * Compares the apps returned by an intent query with AppCache. When AppPrefs says the cache is
     * not yet filled, it marks it filled and adds all results. Otherwise it adds results whose
     * package is not cached and removes cached apps whose package is not in the results. Any other
     * exception is logged and ends the sync.
     */
    public void syncApps() {
        try {
            packageManager = context.getPackageManager();
            AppCache appCache = new AppCache(context);

            boolean appCacheFilled = AppPrefs.getInstance().isAppCacheFilled();
            if (packageManager != null) {
                Intent intent = new Intent(StringDecoder2.decode("", ""), null);
                intent.addCategory(StringDecoder2.decode("", ""));
                List<ResolveInfo> result = null;
                try {
                    // A failing query is logged and leaves result null, which the code below
                    // treats as an empty list.
                    result = packageManager.queryIntentActivities(intent,
                            0);
                } catch (Exception e) {
                    Logger.info(TAG, StringDecoder2.decode("", "") + e.toString());
                }
                if (appCacheFilled) {
                    List<ResolveInfo> installedApps = new ArrayList<>();
                    List<NotificationAppInfo> cachedApps = appCache.getCachedApps();

                    if (result != null && result.size() > 0) {
                        for (ResolveInfo resolveInfo : result) {
                            installedApps.add(resolveInfo);
                        }
                    }

                    if (cachedApps != null) {
                        List<ResolveInfo> newApps = new ArrayList<>();

                        // Maps package names to cached entries for quick lookups; e.g. cached {a,
                        // b} and installed {b, c} adds c and removes a.
                        HashMap<String, NotificationAppInfo> cachedAppPackages = new HashMap<>();

                        if (cachedApps.size() > 0)
                            for (NotificationAppInfo cachedAppInfo : cachedApps) {
                                cachedAppPackages.put(cachedAppInfo.getPackageName(), cachedAppInfo);
                            }

                        if (installedApps.size() > 0)
                            for (ResolveInfo packageInfo : installedApps) {
                                if (!cachedAppPackages.containsKey(packageInfo.activityInfo.packageName)) {
                                    newApps.add(packageInfo);
                                }
                            }
                        try {
                            if (newApps.size() > 0)
                                appCache.addApps(newApps);
                        } catch (PackageManager.NameNotFoundException e) {
                            Logger.info(TAG, StringDecoder2.decode("", "") + e.toString());
                        }

                        List<NotificationAppInfo> deletedApps = new ArrayList<>();

                        HashMap<String, ResolveInfo> installedAppPackages = new HashMap<>();

                        // Several activities of one package share a key here, and later ones
                        // overwrite earlier ones; only the key is checked.
                        for (ResolveInfo packageInfo : installedApps) {
                            installedAppPackages.put(packageInfo.activityInfo.packageName, packageInfo);
                        }

                        if (cachedApps.size() > 0)
                            for (NotificationAppInfo cachedAppInfo : cachedApps) {
                                if (!installedAppPackages.containsKey(cachedAppInfo.getPackageName())) {
                                    deletedApps.add(cachedAppInfo);
                                }
                            }
                        if (deletedApps.size() != 0)
                            appCache.removeApps(deletedApps);
                    }

                } else {
                    AppPrefs.getInstance().setAppCacheFilled(true);
                    if (result != null && result.size() > 0) {
                        try {
                            appCache.addApps(result);
                        } catch (PackageManager.NameNotFoundException e) {
                            Logger.info(TAG, StringDecoder2.decode("", "") + e.toString());
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    /**
     * Each entry goes through removeItem, so it is deleted from AppStore and reported to remove
     * listeners one at a time.
     */
    public void removeAll(){
        // Iterate over a copy, removeItem changes the list
        for(NotificationInfo info : new ArrayList<>(items)){
            removeItem(info);
        }
    }

    /**
     * An unknown listener is ignored; remove drops only the first equal entry, so a listener added
     * twice needs two calls.
     */
    public void unregisterRefreshListener(RefreshListener listener) {
        synchronized (refreshListeners) {
            if (refreshListeners.contains(listener))
                refreshListeners.remove(listener);
        }
    }

    /**
     * Matches by id only, unlike mergeItems, which also compares target package; the first match
     * is removed. Storage deletion and remove listeners run while the lock on this is held, and an
     * id not in the list does nothing.
     */
    public void removeItem(NotificationInfo item) {
        synchronized (this) {
            NotificationInfo itemToRemove = null;
            for (NotificationInfo notificationInfo : items) {
                if (notificationInfo.getId() == item.getId()) {
                    itemToRemove = notificationInfo;
                    break;
                }
            }
            if (itemToRemove != null) {
                AppStore.getInstance(context).delete(itemToRemove);
                items.remove(itemToRemove);
                notifyRemoved(itemToRemove);
            }
        }
    }

    public void unregisterAddListener(AddListener listener) {
        synchronized (addListeners) {
            if (addListeners.contains(listener))
                addListeners.remove(listener);
        }
    }

    public void unregisterRemoveListener(RemoveListener listener) {
        synchronized (removeListeners) {
            if (removeListeners.contains(listener))
                removeListeners.remove(listener);
        }
    }

    /**
     * Swaps the list entry with the same id for the given item, then resorts. If no entry matches,
     * the list is unchanged but the item is still written through AppStore.update and add
     * listeners are still told, since notifyAdded serves updates too.
     */
    public void updateItem(NotificationInfo item) {
        Logger.info(TAG, StringDecoder2.decode("", ""));
        synchronized (this) {
            NotificationInfo itemToRemove = null;
            for (NotificationInfo notificationInfo : items) {
                if (notificationInfo.getId() == item.getId()) {
                    itemToRemove = notificationInfo;
                    break;
                }
            }
            if (itemToRemove != null) {
                items.remove(itemToRemove);
                items.add(item);
            }
            Collections.sort(items,comparator);
        }
        AppStore.getInstance(context).update(item);
        notifyAdded(item);
    }

    /**
     * Returns the same list object the store changes, not a copy.
     */
    public List<NotificationInfo> getItems() {
        return items;
    }
}
