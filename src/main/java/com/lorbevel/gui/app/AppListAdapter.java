/*
 * Shows installed apps in a RecyclerView, taking the entries from a data set that the provider
 * creates and fills, and re-querying or re-sorting them as loading and package events arrive.
 * startLoading asks the provider to load and registers with PackageMonitor. The provider's
 * onLoadFinished and onRefresh callbacks rebuild the list through refreshList, which picks a
 * comparator from sortMode. For sort mode 3, onRefresh also queries a year of usage stats and
 * copies a value read by reflection into each matching entry's position before sorting. Package
 * events become per-row notifications, and unregister undoes the provider and monitor
 * registrations.
 */
package com.lorbevel.gui.app;

import android.app.Activity;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevel.tools.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.AdapterCallback;
import unnamed.AppClickListener;
import unnamed.AppDataSet;
import unnamed.AppEntry;
import unnamed.AppFilter;
import unnamed.AppProvider;
import unnamed.AppSorters;
import unnamed.AppViewHolder;
import unnamed.DataSetListener;
import unnamed.Logger;
import unnamed.PackageListener;
import unnamed.PackageMonitor;
import unnamed.AppUtils2;
import unnamed.StringDecoder2;

class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DataSetListener, PackageListener, View.OnClickListener {
    private static final String TAG = StringDecoder2.decode("", "");
    private final AppManagerActivity activity;
    private final AppDataSet dataSet;
    private final AppProvider provider;
    private int layoutMode = 4;
    /**
     * Sort codes are 0 for size, 1 for install date, 2 for name and 3 for last usage; refreshList
     * sorts any other value by name.
     */
    private int sortMode = 1;
    /**
     * Backs every row; it may be null, in which case getItemCount reports 0.
     */
    private ArrayList<AppEntry> apps;
    /**
     * Set by startLoading and cleared by cancelLoading; while it is set, a further startLoading
     * only changes the sort mode.
     */
    private boolean loading;
    /**
     * Set only by onLoadFinished; until then refreshList treats an empty list as not yet loaded.
     */
    private boolean loadFinished;
    private AppClickListener listener;
    private AdapterCallback callback;

    /**
     * The adapter passes itself to createDataSet, so the data set's callbacks (setApps, onRefresh,
     * onLoadFinished) come back here; apps starts as the data set's own list.
     */
    public AppListAdapter(AppProvider provider, AppManagerActivity activity, int layoutMode) {
        this.provider = provider;
        dataSet = provider.createDataSet(this);
        this.layoutMode = layoutMode;
        this.activity = activity;
        apps = dataSet.getApps();
    }

    /**
     * Does nothing unless the current sort mode is 3.
     */
    private void loadUsageStats() {
        // sort mode 3 orders by last usage
        if (sortMode == 3) {
            final int sdkVersion = Build.VERSION.SDK_INT;
            Calendar calendar = Calendar.getInstance();
            // The query window runs from one year before now up to the current time.
            calendar.add(Calendar.YEAR, -1);

            UsageStatsManager usm = (UsageStatsManager) activity.getSystemService(StringDecoder2.decode("", ""));
            List<UsageStats> appList = usm.queryUsageStats(UsageStatsManager.INTERVAL_YEARLY, calendar.getTimeInMillis(), System.currentTimeMillis());

            // When no stats come back, an activity is started from a decoded action, but the
            // method still goes on: the loop below then has nothing to do and sortApps still runs.
            if (appList.size() == 0) {
                Intent intent = new Intent(StringDecoder2.decode("", ""));
                // On Android Q and later, a URI naming this app's package is attached only if an
                // exported activity handles it; otherwise the data is cleared and only the plain
                // action is used.
                if (sdkVersion >= Build.VERSION_CODES.Q) {
                    intent.setData(Uri.parse(StringDecoder2.decode("", "") + activity.getPackageName()));
                    if (!AppUtils2.hasExportedActivity(activity, intent)) {
                        intent.setData(null);
                    }
                }
                if (!(activity instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                activity.startActivity(intent);
            }

            PackageManager manager = activity.getPackageManager();
            for (UsageStats stats : appList) {
                ApplicationInfo info = null;
                boolean excluded = false;
                try {
                    info = manager.getApplicationInfo(stats.getPackageName(), PackageManager.GET_META_DATA);
                    // Skip system apps that were never updated
                    excluded = ((info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0) && ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
                } catch (PackageManager.NameNotFoundException e) {
                    Logger.error(TAG, StringDecoder2.decode("", "") + e.toString());
                    // A package that is no longer installed is logged and skipped, which also
                    // keeps info from being null below.
                    excluded = true;
                }
                if (!excluded) {
                    // The try wraps the whole inner loop, so one reflection failure stops the scan
                    // for that stats record only. Each entry with the same package name gets the
                    // value, so the work grows with stats times entries.
                    try {
                        for (AppEntry en : apps) {
                            if (en.appInfo.packageName.equals(info.packageName)) {
                                // Read a hidden usage value from UsageStats via reflection
                                en.position = stats.getClass().getDeclaredField(StringDecoder2.decode("", "")).getInt(stats);
                            }
                        }
                    } catch (NoSuchFieldException e) {
                        Logger.error(TAG, StringDecoder2.decode("", "") + e.toString());
                    } catch (IllegalAccessException e) {
                        Logger.error(TAG, StringDecoder2.decode("", "") + e.toString());
                    }
                }
            }
            sortApps();
        }
    }

    /**
     * Sorts the current list in place and redraws every row; apps must not be null here.
     */
    private void sortApps() {
        Collections.sort(apps, AppSorters.BY_LAST_USAGE);
        notifyDataSetChanged();
    }

    /**
     * Walks the list while keeping the row index p. Example: with entries a, b, c and package "b",
     * the call is notifyItemChanged(1, "b"). A null package name, or a null entry or appInfo met
     * before any match, triggers notifyItemRemoved at that index and ends the walk. If nothing
     * matches, no notification is sent.
     */
    private void refreshPackage(String packageName) {
        if (apps == null) {
            return;
        }
        int p = 0;
        for (AppEntry entry : apps) {
            if (packageName == null || entry == null || entry.appInfo == null) {
                notifyItemRemoved(p);
                break;
            } else if (entry.appInfo.packageName.equals(packageName)) {
                notifyItemChanged(p, packageName);
                return;
            }
            p++;
        }
    }

    @Override
    public void onRefresh() {
        Logger.debug(TAG, StringDecoder2.decode("", ""));
        refreshList(false);
        loadUsageStats();
        notifyDataSetChanged();
    }

    @Override
    public void onLoadFinished() {
        Logger.debug(TAG, StringDecoder2.decode("", ""));
        // The flag is set before refreshList so that its empty-list guard no longer blocks the
        // query.
        loadFinished = true;
        refreshList(false);
        // Copying the callback into a local keeps the null check and the call on the same
        // reference.
        final AdapterCallback callback = this.callback;
        if (callback != null) {
            callback.onFinished();
        }
    }

    @Override
    public void setApps(ArrayList<AppEntry> apps) {
        this.apps = apps;
        notifyDataSetChanged();
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.z2, parent,
                false);
        return new AppViewHolder(view);
    }

    public void cancelLoading() {
        // The flag is cleared before the provider is told to cancel, and a second call does
        // nothing.
        if (loading) {
            loading = false;
            provider.cancel(dataSet);
        }
    }

    public void setSortMode(int sortMode) {
        Logger.debug(TAG, StringDecoder2.decode("", "") + sortMode);
        // Choosing the mode already in use skips the re-query.
        if (sortMode == this.sortMode) {
            return;
        }
        this.sortMode = sortMode;
        // A forced refresh means a null query result still replaces the list.
        refreshList(true);
    }

    public void refreshList(boolean force) {
        Log.d(TAG, StringDecoder2.decode("", ""));
        // Before loading has finished, a non-null empty list means there is no data yet, so no
        // query is made.
        if (!loadFinished && apps != null && apps.isEmpty()) {
            Logger.debug(TAG, StringDecoder2.decode("", ""));
            return;
        }
        ArrayList<AppEntry> list = null;
        Logger.debug(TAG, StringDecoder2.decode("", ""));
        AppFilter filter = AppSorters.DEFAULT_FILTER;
        Comparator<AppEntry> comparator;
        // Example: sortMode 2 or an unknown value such as 7 both fall to BY_NAME.
        switch (sortMode) {
            case 0:
                comparator = AppSorters.BY_SIZE;
                break;
            case 1:
                comparator = AppSorters.BY_INSTALL_DATE;
                break;
            case 3:
                comparator = AppSorters.BY_LAST_USAGE;
                break;
            case 2:
            default:
                comparator = AppSorters.BY_NAME;
                break;
        }
        list = dataSet.query(filter, comparator);
        // Without force, a null result keeps the old list; with force, apps becomes null and the
        // view shows no rows.
        if (list == null && !force) {
            return;
        }
        this.apps = list;
        Log.d(TAG, StringDecoder2.decode("", "") + (this.apps == null));
        notifyDataSetChanged();
    }

    /**
     * After this, package events no longer reach refreshPackage and the provider has released the
     * data set.
     */
    public void unregister() {
        Log.d(TAG, StringDecoder2.decode("", ""));
        provider.release(dataSet);
        PackageMonitor.getInstance(activity).removeListener(this);
    }

    public void startLoading(int sortMode) {
        final long time = System.currentTimeMillis();
        Logger.debug(TAG, StringDecoder2.decode("", "") + loading);
        // The first call stores the mode directly and starts the load. Later calls while loading
        // re-query through setSortMode instead.
        if (!loading) {
            loading = true;
            this.sortMode = sortMode;
            provider.load(dataSet);
        } else {
            setSortMode(sortMode);
        }
        Logger.debug(TAG, StringDecoder2.decode("", "") + (System.currentTimeMillis() - time));
        // Registration happens on every call, whichever branch ran.
        PackageMonitor.getInstance(activity).addListener(this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AppViewHolder) {
            AppViewHolder holderView = (AppViewHolder) holder;

            AppEntry entry = apps.get(position);
            Logger.debug(TAG, StringDecoder2.decode("", "") + entry);
            // The entry is locked while its fields are read and loadDetails is called. The label
            // is set before loadDetails runs; the icon and version are read after it.
            synchronized (entry) {
                holderView.entry = entry;
                if (entry.label != null) {
                    holderView.labelView.setText(entry.label);
                }
                provider.loadDetails(entry);
                if (entry.icon != null) holderView.iconView.setImageDrawable(entry.icon);
                // A known version is formatted into the string resource and shown; without one,
                // the version view is hidden.
                if (entry.versionName != null) {
                    holderView.setVersionText(activity.getString(R.string.Za, entry.versionName));
                    holderView.versionView.setVisibility(View.VISIBLE);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !AppUtils2.hasUsageStatsAccess(activity)) {
                        holderView.versionView.setVisibility(View.GONE);
                    } else {
                        holderView.versionView.setVisibility(View.GONE);
                    }
                }
                holderView.dateView.setText(entry.installDate);
                try {
                    // The package name stored as the tag is what onClick later hands to the
                    // listener; a failure while reading it leaves the button with no tag.
                    holderView.actionButton.setTag(entry.appInfo.packageName);
                } catch (Exception e) {
                    // entry without application info keeps no tag
                    holderView.actionButton.setTag(null);
                }
                holderView.actionButton.setOnClickListener(this);
                // A fresh listener is made on each bind and captures this row's entry. listener is
                // read at click time, so a later setListener still takes effect.
                holderView.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onAppClick(entry);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.I1) {
            final String packageName = (String) v.getTag();
            if (!TextUtils.isEmpty(packageName)) {
                final AppClickListener listener = this.listener;
                if (listener != null) {
                    listener.onPackageClick(packageName);
                }
            }
        }
    }

    @Override
    public void onPackageChanged(String packageName) {
        refreshPackage(packageName);
    }

    @Override
    public void onPackageAdded(String packageName) {
        refreshPackage(packageName);
    }

    @Override
    public void onPackagesReloaded() {

    }

    @Override
    public void onPackageRemoved(String packageName) {
        refreshPackage(packageName);
    }

    @Override
    public void onShowSystemChanged(boolean system) {

    }

    @Override
    public void onPackagesCleared() {

    }

    @Override
    public void onPackageUpdated(String packageName) {
        refreshPackage(packageName);
    }

    @Override
    public int getItemCount() {
        return apps != null ? apps.size() : 0;
    }

    /**
     * Receives row clicks (with the AppEntry) and action-button clicks (with the package name).
     */
    public void setListener(AppClickListener listener) {
        this.listener = listener;
    }

    /**
     * Called once loading finishes, through onLoadFinished.
     */
    public void setCallback(AdapterCallback callback) {
        this.callback = callback;
    }
}
