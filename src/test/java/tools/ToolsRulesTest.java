/*
 * Checks tools code against Robolectric's fake Android: the battery monitor's reading of the
 * sticky battery intent, the app list's orders, the search for apps that ask for dangerous
 * permissions, and the adding up of foreground usage time. Each test builds its state through
 * shadows, mostly fake packages installed by installPackage. Tests that deliver broadcasts or wait
 * for background loading then idle the main looper so that posted work runs before the asserts.
 */
package tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PermissionInfo;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppDataSet;
import unnamed.AppEntry;
import unnamed.AppIconHelper;
import unnamed.AppItem;
import unnamed.AppProvider;
import unnamed.AppSorters;
import unnamed.BatteryInfo;
import unnamed.BatteryStatusEvent;
import unnamed.BaseViewHolder;
import unnamed.DataSetListener;
import unnamed.DetailAdapter;
import unnamed.RangeType;
import unnamed.BatteryMonitor;
import unnamed.UsageEntry;
import unnamed.UsageStatsHelper;
import unnamed.UsageUtils;

/** Rules the tools jobs rest on (battery monitor, app list orders, sensitive apps). */
@RunWith(RobolectricTestRunner.class)
public class ToolsRulesTest {
    private Application app;

    @Before
    public void setUp() {
        // Taken before each test, so every test and the installPackage calls use that test's
        // application.
        app = RuntimeEnvironment.getApplication();
    }

    // ---- battery info ----

    public static class EventCounter {
        /**
         * Counts the BatteryStatusEvent posts seen while the counter is registered on the default
         * EventBus.
         */
        int count;

        @Subscribe
        public void onEvent(BatteryStatusEvent event) {
            count++;
        }
    }

    private static Intent batteryIntent(int level, int status) {
        // Scale is fixed at 200, so the level passed in maps to half its value as a percent;
        // voltage 3850 and temperature 312 are raw extras that the monitor turns into strings.
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 200)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 3850)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
    }

    @Test
    public void batteryMonitorReadsTheStickyIntentAndFollowsChanges() {
        // The intent is sent as sticky before init, so the monitor can only get these values from
        // the intent the system keeps.
        app.sendStickyBroadcast(batteryIntent(120, BatteryManager.BATTERY_STATUS_CHARGING));
        // Idling delivers the broadcast so the sticky intent exists when init runs.
        shadowOf(Looper.getMainLooper()).idle();
        BatteryMonitor.init(app);

        BatteryInfo info = BatteryMonitor.Holder.getBatteryInfo();
        assertNotNull(info);
        assertEquals(Integer.valueOf(120), info.getLevel());
        // 120 of a scale of 200 gives 60 percent.
        assertEquals(60, info.getPercent());
        // 3850 becomes "3.85", that is, divided by 1000; 312 becomes "31.2", divided by 10.
        assertEquals("3.85", info.getVoltage());
        assertEquals("31.2", info.getTemperature());
        assertEquals("Li-ion", info.getName());
        assertEquals("battery_status_charging", info.getStatus());
        assertEquals("battery_title_charging", app.getString(BatteryMonitor.Holder.getTitleResId()));

        EventCounter counter = new EventCounter();
        // Registered only after init, so the one event counted comes from the change broadcast
        // below and not from the first reading.
        EventBus.getDefault().register(counter);
        try {
            app.sendBroadcast(batteryIntent(200, BatteryManager.BATTERY_STATUS_FULL));
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Unregistering in finally keeps the counter off the process-wide default bus even if
            // delivery throws.
            EventBus.getDefault().unregister(counter);
        }
        assertEquals(1, counter.count);
        // 200 of 200 gives 100, which shows the held info was replaced by the new broadcast.
        assertEquals(100, BatteryMonitor.Holder.getBatteryInfo().getPercent());
        assertEquals("battery_bottom_full", app.getString(BatteryMonitor.Holder.getBottomTextResId()));
    }

    // ---- app manager ----

    @Test
    public void appListSortsInstalledUserApps() throws Exception {
        // The labels are swapped against the package names, so the name order differs from the
        // package order; install times 1000 and 5000 and APK sizes 300 and 100 set the other two
        // orders.
        installPackage(app, "com.example.alpha", "Beta", 1000L, 300);
        installPackage(app, "com.example.beta", "Alpha", 5000L, 100);

        AppProvider provider = new AppProvider(app);
        // A one-element array lets the anonymous listener flip a flag that the test method can
        // read.
        final boolean[] finished = new boolean[1];
        AppDataSet dataSet = provider.createDataSet(new DataSetListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadFinished() {
                finished[0] = true;
            }

            @Override
            public void setApps(ArrayList<AppEntry> apps) {
            }
        });
        provider.load(dataSet);
        // Waits at most 100 times 50 ms, about 5 s, idling the main looper each pass so that
        // callbacks posted from the loading work can run.
        for (int i = 0; i < 100 && !finished[0]; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(finished[0]);

        List<AppEntry> byDate = dataSet.query(AppSorters.DEFAULT_FILTER, AppSorters.BY_INSTALL_DATE);
        assertEquals(2, byDate.size());
        // The package installed at 5000 comes first, so BY_INSTALL_DATE puts the newest install
        // first.
        assertEquals("com.example.beta", byDate.get(0).appInfo.packageName);

        List<AppEntry> byName = dataSet.query(AppSorters.DEFAULT_FILTER, AppSorters.BY_NAME);
        assertEquals("Alpha", byName.get(0).label);

        for (AppEntry entry : byName) {
            // Sizes and version names are only compared after loadDetails has run for each entry;
            // the size comes from the APK file written by installPackage.
            provider.loadDetails(entry);
        }
        List<AppEntry> bySize = dataSet.query(AppSorters.DEFAULT_FILTER, AppSorters.BY_SIZE);
        // The 300-byte APK comes before the 100-byte one, so BY_SIZE puts the largest first.
        assertEquals("com.example.alpha", bySize.get(0).appInfo.packageName);
        assertEquals(300L, bySize.get(0).apkSize);
        assertEquals("1.0", bySize.get(0).versionName);
    }

    // ---- sensitive permissions ----

    @Test
    public void appsRequestingDangerousPermissionsAreFound() throws Exception {
        PermissionInfo dangerous = new PermissionInfo();
        dangerous.name = "com.example.permission.TRACK";
        dangerous.packageName = "com.example.owner";
        dangerous.protectionLevel = PermissionInfo.PROTECTION_DANGEROUS;
        // Both permission definitions are registered with the package manager so their protection
        // levels can be looked up by name.
        shadowOf(app.getPackageManager()).addPermissionInfo(dangerous);
        PermissionInfo normal = new PermissionInfo();
        normal.name = "com.example.permission.PLAIN";
        normal.packageName = "com.example.owner";
        normal.protectionLevel = PermissionInfo.PROTECTION_NORMAL;
        shadowOf(app.getPackageManager()).addPermissionInfo(normal);

        PackageInfo tracker = installPackage(app, "com.example.tracker", "Tracker", 1000L, 10);
        tracker.requestedPermissions = new String[]{dangerous.name, normal.name};
        PackageInfo plain = installPackage(app, "com.example.plain", "Plain", 1000L, 10);
        plain.requestedPermissions = new String[]{normal.name};
        // Installed again because installPackage already installed both packages before
        // requestedPermissions was set on them.
        shadowOf(app.getPackageManager()).installPackage(tracker);
        shadowOf(app.getPackageManager()).installPackage(plain);

        List<AppItem> seen = new ArrayList<>();
        // The second argument gets each found item; the test collects them in seen.
        List<AppItem> items = AppIconHelper.loadItems(app, seen::add);
        assertEquals(1, items.size());
        assertEquals("com.example.tracker", items.get(0).getId());
        assertEquals("Tracker", items.get(0).getName());
        // The tracker asks for both permissions but only the dangerous one is listed, and the
        // plain app, asking only for the normal one, is left out of the result.
        assertEquals(Collections.singletonList(dangerous.name), items.get(0).getPermissions());
        // The callback got exactly the returned items in the same order.
        assertEquals(items, seen);

        // the list row of the found app: its name and the count of its sensitive permissions
        DetailAdapter adapter = new DetailAdapter(app, items);
        // A bare FrameLayout is enough as the parent for inflating the row.
        BaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(1, adapter.getItemCount());
        assertEquals("Tracker", ((TextView) holder.getView(com.humob.api.R.id.W9)).getText().toString());
        assertEquals("qb 1", ((TextView) holder.getView(com.lorbevel.tools.R.id.Dm)).getText().toString());
    }

    // ---- app usage ----

    @Test
    public void usageTotalsAddUpForegroundSessions() throws Exception {
        installPackage(app, "com.example.alpha", "Alpha", 1000L, 10);
        installPackage(app, "com.example.beta", "Beta", 1000L, 10);
        installPackage(app, "com.example.gamma", "Gamma", 1000L, 10);
        final UsageStatsManager usageStatsManager = app.getSystemService(UsageStatsManager.class);
        // Picks the later of the start of today's range and one minute ago, so all events after it
        // fall inside today's range.
        long base = Math.max(UsageUtils.toMillisRange(RangeType.TODAY)[0], System.currentTimeMillis() - 60_000L);
        ShadowUsageStatsManager shadow = shadowOf(usageStatsManager);
        // Alpha has two foreground sessions, 1 000 to 11 000 and 20 000 to 27 000; beta has one,
        // 12 000 to 15 000; gamma goes to the foreground at 30 000 and never leaves it.
        shadow.addEvent("com.example.alpha", base + 1_000, UsageEvents.Event.MOVE_TO_FOREGROUND);
        shadow.addEvent("com.example.alpha", base + 11_000, UsageEvents.Event.MOVE_TO_BACKGROUND);
        shadow.addEvent("com.example.beta", base + 12_000, UsageEvents.Event.MOVE_TO_FOREGROUND);
        shadow.addEvent("com.example.beta", base + 15_000, UsageEvents.Event.MOVE_TO_BACKGROUND);
        shadow.addEvent("com.example.alpha", base + 20_000, UsageEvents.Event.MOVE_TO_FOREGROUND);
        shadow.addEvent("com.example.alpha", base + 27_000, UsageEvents.Event.MOVE_TO_BACKGROUND);
        shadow.addEvent("com.example.gamma", base + 30_000, UsageEvents.Event.MOVE_TO_FOREGROUND);
        // the helper asks for the usage service under its hidden name: this context hands it the service
        Context context = new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                return name.isEmpty() ? usageStatsManager : super.getSystemService(name);
            }
        };

        // init is called before getInstance is used.
        UsageStatsHelper.init();
        List<UsageEntry> byTime = UsageStatsHelper.getInstance().getUsageStats(context, 0, 0);
        // Gamma is still listed even though its session never ends.
        assertEquals(3, byTime.size());
        assertEquals("com.example.alpha", byTime.get(0).packageName);
        // 10 000 plus 7 000 ms gives 17 000 for alpha, ahead of beta's 3 000, so the list is
        // ordered by total time, largest first.
        assertEquals(17_000L, byTime.get(0).totalTime);
        assertEquals(2, byTime.get(0).launchCount);
        // lastUsed is the time of alpha's last background move.
        assertEquals(base + 27_000, byTime.get(0).lastUsed);
        assertEquals("com.example.beta", byTime.get(1).packageName);
        assertEquals(3_000L, byTime.get(1).totalTime);
        assertEquals(0, byTime.get(1).launchCount);
    }

    // ---- helpers ----

    static PackageInfo installPackage(Application app, String packageName, String label, long installTime, int apkBytes)
            throws IOException {
        // Written into the cache dir so that sourceDir names a real file whose length is apkBytes.
        File apk = new File(app.getCacheDir(), packageName + ".apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            // A zero-filled array gives a file of exactly apkBytes bytes.
            out.write(new byte[apkBytes]);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.firstInstallTime = installTime;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.sourceDir = apk.getAbsolutePath();
        info.applicationInfo.nonLocalizedLabel = label;
        // Installs at once; a caller that changes the returned PackageInfo afterwards must install
        // it again, as the permission test does.
        shadowOf(app.getPackageManager()).installPackage(info);
        return info;
    }


}
