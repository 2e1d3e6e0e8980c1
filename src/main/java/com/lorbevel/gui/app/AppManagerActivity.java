package com.lorbevel.gui.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevel.gui.base.ToolBarActivity;
import com.lorbevel.tools.R;

import unnamed.AppClickListener;
import unnamed.AppEntry;
import unnamed.AppInfoDialogFragment;
import unnamed.AppProvider;

/**
 * App manager: the installed user apps, newest install first (the menu sorts them by size, install date, name or last
 * usage); a row shows its info dialog, its action uninstalls.
 */
public class AppManagerActivity extends ToolBarActivity implements AppClickListener {
    /** The menu items of AppListAdapter's sort modes, by mode. */
    private static final int[] SORT_ITEMS = {R.id.app_sort_size, R.id.app_sort_install_date, R.id.app_sort_name, R.id.app_sort_last_usage};
    private AppListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_manager);
        initActionBar(findViewById(R.id.app_manager_toolbar), getString(R.string.R0));

        final ProgressBar progressBar = findViewById(R.id.app_manager_progress);
        RecyclerView recyclerView = findViewById(R.id.app_manager_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AppListAdapter(new AppProvider(this), this, 4);
        adapter.setListener(this);
        adapter.setCallback(() -> progressBar.setVisibility(View.GONE));
        recyclerView.setAdapter(adapter);
        adapter.startLoading(1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.app_manager_sort, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        for (int mode = 0; mode < SORT_ITEMS.length; mode++) {
            if (item.getItemId() == SORT_ITEMS[mode]) {
                adapter.setSortMode(mode);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onAppClick(AppEntry entry) {
        String packageName = entry.appInfo.packageName;
        AppInfoDialogFragment.Companion.newInstance(
                entry.label != null ? entry.label : packageName,
                entry.versionName != null ? entry.versionName : "",
                entry.summary != null ? entry.summary : "",
                entry.apkSize > 0 ? Formatter.formatFileSize(this, entry.apkSize) : "",
                packageName).show(getSupportFragmentManager(), packageName);
    }

    @Override
    public void onPackageClick(String packageName) {
        startActivity(new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", packageName, null)));
    }

    @Override
    protected void onDestroy() {
        adapter.cancelLoading();
        adapter.unregister();
        super.onDestroy();
    }
}
