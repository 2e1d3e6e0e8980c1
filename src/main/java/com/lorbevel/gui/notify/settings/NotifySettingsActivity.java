/*
 * Shows a switch bound to the AppPrefs notification-cleaner preference and a list of apps from
 * AppCache. onCreate sets the package manager and cache and sets the switch from the stored
 * preference before attaching its listener. It then starts LoadAppsTask, which filters the cached
 * apps on a pool thread and hands the result to the adapter on the main thread. Turning the switch
 * on saves the preference and reloads NotificationStore; turning it off saves it and cancels
 * notification 4040.
 */
package com.lorbevel.gui.notify.settings;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevel.gui.base.ToolBarActivity;
import com.lorbevel.tools.R;

import java.util.Iterator;
import java.util.List;

import unnamed.AppCache;
import unnamed.NotificationStore;
import unnamed.AppPrefs;
import unnamed.NotificationAppInfo;
import unnamed.NotifyAppAdapter;
import unnamed.PackageUtils;
import unnamed.StringDecoder2;

public class NotifySettingsActivity extends ToolBarActivity {


    private NotifyAppAdapter adapter;

    private PackageManager packageManager;

    private AppCache dataSource;

    private RecyclerView recyclerView;

    private TextView emptyView;

    private LoadAppsTask loadTask;

    // Loads the app list off the main thread, dropping apps that are missing or have no icon.
    private class LoadAppsTask extends AsyncTask<Void, String, List<NotificationAppInfo>> {

        @Override
        protected List<NotificationAppInfo> doInBackground(final Void... params) {
            List<NotificationAppInfo> list = dataSource.getCachedApps();

            // An explicit iterator is used so entries can be removed during the walk without a
            // ConcurrentModificationException.
            Iterator<NotificationAppInfo> iterator = list.iterator();

            while (iterator.hasNext()) {
                NotificationAppInfo appInfo = iterator.next();

                ApplicationInfo info;
                try {
                    // GET_UNINSTALLED_PACKAGES also matches packages that were removed but kept
                    // their data; packages not found at all throw and are dropped in the catch.
                    info = packageManager.getApplicationInfo(appInfo.getPackageName(),
                            PackageManager.GET_UNINSTALLED_PACKAGES);

                    if (info == null || packageManager.getApplicationIcon(info) == null) {

                        iterator.remove();
                        continue;
                    }

                    appInfo.setAppInfo(info);

                    // A single bit test: flags containing FLAG_SYSTEM give a nonzero AND and mark
                    // a system app, and any other value marks a user app.
                    if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {

                        appInfo.setSysApp(true);

                    } else {
                        appInfo.setSysApp(false);
                    }

                    appInfo.isWhite();
                } catch (PackageManager.NameNotFoundException e) {

                    e.printStackTrace();

                    iterator.remove();
                }
            }

            return list;
        }

        @Override
        protected void onPostExecute(List<NotificationAppInfo> presetAppInfoList) {
            super.onPostExecute(presetAppInfoList);
            // Runs on the main thread, so the adapter can be updated directly; it must already
            // exist from initList.
            adapter.setItems(presetAppInfoList);
        }
    }

    private void loadApps() {
        loadTask = new LoadAppsTask();
        // The thread pool executor lets this task run in parallel with other AsyncTasks instead of
        // queueing behind them on the default serial executor.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void initList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created only once, so repeated calls keep the same instance and its
        // items.
        if(adapter == null) {
            adapter = new NotifyAppAdapter(this);
        }
        recyclerView.setAdapter(adapter);
    }

    private void updateEmptyState(boolean show) {
        // true shows the list with text Y4; false hides it with text X4.
        if (show) {
            emptyView.setText(getResources().getString(R.string.Y4));
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setText(getResources().getString(R.string.X4));
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.J);

        final Toolbar toolbar = findViewById(com.humob.api.R.id.o8);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.Zb);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        packageManager = getPackageManager();
        // Both fields must be set before loadApps, because the background task reads them.
        dataSource = new AppCache(this);


        recyclerView = findViewById(com.humob.api.R.id.A6);
        emptyView = findViewById(R.id.nc);
        final SwitchCompat sW = findViewById(R.id.wc);
        // The switch is set before its listener is attached, so restoring the stored state does
        // not write the preference back.
        boolean cleanerOn = AppPrefs.getInstance().isNotificationCleanerOn();
        if (cleanerOn) {
            sW.setChecked(true);
            updateEmptyState(true);
        } else {
            sW.setChecked(false);
            updateEmptyState(false);
        }

        sW.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @TargetApi(Build.VERSION_CODES.KITKAT)
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AppPrefs.getInstance().setNotificationCleanerOn(true);
                    updateEmptyState(true);
                    // Enabling also makes NotificationStore load its items again right away.
                    NotificationStore.getInstance(NotifySettingsActivity.this).loadItems();
                } else {
                    AppPrefs.getInstance().setNotificationCleanerOn(false);
                    updateEmptyState(false);

                    NotificationManager nm = (NotificationManager) getSystemService(StringDecoder2.decode("", ""));
                    // Disabling cancels notification 4040 through the manager obtained above.
                    nm.cancel(4040);
                }
            }
        });

        initList();
        loadApps();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home finishes unless PackageUtils reports the activity gone; otherwise handling falls
        // through to super.
        if (id == android.R.id.home) {

            if (!PackageUtils.isActivityGone(this)) {
                finish();

                return true;
            }

        }
        return super.onOptionsItemSelected(item);
    }
}
