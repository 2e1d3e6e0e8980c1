/*
 * Robolectric tests for the tool screens: battery, Wi-Fi, notification cleaner, app usage, app
 * manager and sensitive permissions. Each test sets up packages, broadcasts or notifications
 * through shadows, opens the activity, and waits for background loading to reach the UI. setUp
 * resets two process-wide singletons by reflection, so a test does not see the context or
 * listeners left over from an earlier test's application. Several screens load off the main
 * thread, so waitFor polls while idling the looper, and row forces a layout so RecyclerView
 * holders exist before they are read. Package fixtures come from ToolsRulesTest.installPackage,
 * and the notification cleaner tests share cleanerOn and cacheInstalledApps.
 */
package tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevel.component.NotificationCleanerService;
import com.lorbevel.gui.app.AppManagerActivity;
import com.lorbevel.gui.bt.BatteryInfoActivity;
import com.lorbevel.gui.notify.NotifyActivity;
import com.lorbevel.gui.notify.settings.NotifySettingsActivity;
import com.lorbevel.gui.sensitive.SensitiveActivity;
import com.lorbevel.gui.usage.AppUsageActivity;
import com.lorbevel.gui.usage.AppUsageDetailActivity;
import com.lorbevel.gui.wifi.WiFiAnalyticsActivity;
import com.lorbevel.tools.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import unnamed.AppCache;
import unnamed.NotificationStore;
import unnamed.AppPrefs;
import unnamed.AppStore;
import unnamed.NotificationInfo;
import unnamed.PackageMonitor;
import unnamed.BatteryMonitor;

/** The tools jobs (battery, Wi-Fi, notification cleaner, app manager, app usage, sensitive permissions), each started as a user reaches it. Hidden strings are "" (README lists their effects). */
@RunWith(RobolectricTestRunner.class)
public class ToolsJobsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Robolectric gives each test a new application, which is why the singletons below need
        // this test's context.
        app = RuntimeEnvironment.getApplication();
        // process-wide singleton: a fresh package monitor (it keeps the context it was made with, and the listeners of screens left open)
        Field monitor = PackageMonitor.class.getDeclaredField("instance");
        // The field is private, so reflection has to lift the access check before writing it.
        monitor.setAccessible(true);
        monitor.set(null, null);
        // and the notification store, which keeps the context of the first test's application
        Field store = NotificationStore.class.getDeclaredField("context");
        store.setAccessible(true);
        // getInstance(app) makes sure an instance exists; only its context field is swapped, so
        // the store object itself is kept while its context becomes this test's application.
        store.set(NotificationStore.getInstance(app), app);
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls at most 100 times at 50 ms, about 5 s in all; on timeout it returns silently and
        // the caller's assertion reports the failure.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Idling on each round runs the results that worker threads posted to the main looper,
            // which would otherwise never reach the views.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void appUsageListLoadsWithoutUsageServiceAndHidesProgress() throws Exception {
        ActivityController<AppUsageActivity> controller = Robolectric.buildActivity(AppUsageActivity.class).setup();
        AppUsageActivity activity = controller.get();
        View progress = activity.findViewById(R.id.app_usage_progress);
        // Progress turning GONE is the signal that loading has finished and the list adapter has
        // been filled.
        waitFor(() -> progress.getVisibility() == View.GONE);

        assertEquals(View.GONE, progress.getVisibility());
        RecyclerView list = activity.findViewById(R.id.app_usage_list);
        // With no usage data recorded in the test environment, the loaded list has no rows.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void appUsageDetailShowsTheAppAndItsTotals() throws Exception {
        File apk = new File(app.getCacheDir(), "chat.apk");
        // An empty file gives the package a sourceDir that exists on disk.
        new FileOutputStream(apk).close();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.chat";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.sourceDir = apk.getAbsolutePath();
        // nonLocalizedLabel provides the label directly, so no resources are needed to load it.
        info.applicationInfo.nonLocalizedLabel = "Chat";
        shadowOf(app.getPackageManager()).installPackage(info);

        // the extras in the order AppUsageActivity puts them
        Intent intent = new Intent(app, AppUsageDetailActivity.class)
                .putExtra(AppUsageDetailActivity.EXTRA_DAY, 0)
                .putExtra(AppUsageDetailActivity.EXTRA_PACKAGE_NAME, "com.example.chat");
        AppUsageDetailActivity activity = Robolectric.buildActivity(AppUsageDetailActivity.class, intent).setup().get();

        assertEquals("com.example.chat", ((TextView) activity.findViewById(R.id.he)).getText().toString());
        // Y5 comes from the R class of the com.humob.api module, not from the app's own R.
        assertEquals("Chat", ((TextView) activity.findViewById(com.humob.api.R.id.Y5)).getText().toString());
        TextView launches = activity.findViewById(R.id.Nm);
        assertNotNull(launches);
        // The launch count is filled in asynchronously, so the test waits until the text is no
        // longer empty.
        waitFor(() -> launches.getText().length() > 0);
        // Both expected texts end in zero, a count of 0 and a duration of 00:00:00, because no
        // usage was recorded for day 0.
        assertEquals("m1 0", launches.getText().toString());
        assertEquals("l1 00:00:00", ((TextView) activity.findViewById(R.id.time)).getText().toString());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Measuring with 0, an unspecified spec, and laying out at 480 by 1600 makes the
        // RecyclerView bind its holders; without this, findViewHolderForAdapterPosition returns
        // null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position);
    }

    // ---- battery info

    private static Intent batteryIntent(int level) {
        // Level 42 of scale 100 gives 42, voltage 3850 mV gives 3.85 V, and temperature 312 in
        // tenths of a degree gives 31.2, which are the texts asserted below.
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 3850).putExtra(BatteryManager.EXTRA_TEMPERATURE, 312)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
    }

    @Test
    public void batteryInfo_showsTheSentBatteryValuesAndFollowsChanges() {
        // Because the broadcast is sticky, a receiver registered later still gets this value as
        // soon as it registers.
        app.sendStickyBroadcast(batteryIntent(42));
        // the monitor as the Application starts it in its main process (under "" it never sees it: README)
        BatteryMonitor.init(app);
        BatteryInfoActivity activity = Robolectric.buildActivity(BatteryInfoActivity.class).setup().get();
        idle();

        // units are hidden strings: bare numbers
        assertEquals("42", ((TextView) activity.findViewById(R.id.battery_level)).getText().toString());
        assertEquals("3.85", ((TextView) activity.findViewById(R.id.battery_voltage)).getText().toString());
        assertEquals("31.2", ((TextView) activity.findViewById(R.id.battery_temperature)).getText().toString());
        assertEquals("Li-ion", ((TextView) activity.findViewById(R.id.battery_name)).getText().toString());

        // A new sticky broadcast updates the shown level without reopening the screen, so a
        // receiver stays registered while the activity is open.
        app.sendStickyBroadcast(batteryIntent(57));
        idle();
        assertEquals("57", ((TextView) activity.findViewById(R.id.battery_level)).getText().toString());
    }

    // ---- Wi-Fi analytics

    @Test
    public void wifiAnalytics_showsAnalyzingThenClosesWithoutTheHiddenWifiService() {
        WiFiAnalyticsActivity activity = Robolectric.buildActivity(WiFiAnalyticsActivity.class).setup().get();
        // Right after setup the screen shows the wifi_analyzing text and a visible scan animation.
        assertEquals("wifi_analyzing", ((TextView) activity.findViewById(R.id.wifi_status)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wifi_scan_animation).getVisibility());

        idle();
        // Once the looper is idle, the screen has finished itself instead of showing results.
        assertTrue(activity.isFinishing());
    }

    // ---- notification cleaner

    private static StatusBarNotification posted(String packageName, int id, long postTime, String title) {
        Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication(), "chat")
                .setContentTitle(title).setContentText(title + " text").build();
        // Arguments are package, op package, id, null tag, uid 10001, pid 0, the notification, the
        // user, no override group key, and postTime, which later sets the newest-first order.
        return new StatusBarNotification(packageName, packageName, id, null, 10001, 0, notification,
                Process.myUserHandle(), null, postTime);
    }

    private NotificationCleanerService cleanerOn() {
        // Listing the service in enabled_notification_listeners makes listener access appear
        // granted to code that reads this setting.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationCleanerService.class).flattenToString());
        AppPrefs.getInstance().setNotificationCleanerOn(true);
        NotificationStore.getInstance(app).loadItems();
        // Loading and then removing everything starts each test with an empty store, whatever
        // earlier tests captured.
        NotificationStore.getInstance(app).removeAll();
        return Robolectric.buildService(NotificationCleanerService.class).create().get();
    }

    @Test
    public void notificationCleaner_capturedNotificationsAreListedNewestFirstAndCleaned() throws Exception {
        NotificationCleanerService service = cleanerOn();
        service.onNotificationPosted(posted("com.example.chat", 1, 1000L, "Hello"));
        service.onNotificationPosted(posted("com.example.mail", 1, 2000L, "Mail"));
        // Each captured notification is saved as a NotificationInfo in AppStore, so two posts give
        // two records.
        assertEquals(2, AppStore.getInstance(app).getAll(NotificationInfo.class).size());

        NotifyActivity activity = Robolectric.buildActivity(NotifyActivity.class).setup().get();
        RecyclerView list = activity.findViewById(com.humob.api.R.id.A6);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        // Mail, posted at 2000, comes before Hello, posted at 1000, which shows the rows are
        // ordered newest first.
        assertEquals("Mail", ((TextView) row(list, 0).itemView.findViewById(R.id.Ec)).getText().toString());
        View clean = activity.findViewById(R.id.S3);
        assertEquals(View.VISIBLE, clean.getVisibility());

        clean.performClick();
        // Cleaning runs asynchronously; the button hiding marks its end, after which the list and
        // the stored records are both empty.
        waitFor(() -> clean.getVisibility() == View.GONE);
        assertEquals(View.GONE, clean.getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(AppStore.getInstance(app).getAll(NotificationInfo.class).isEmpty());
    }

    private static ResolveInfo launcher(String packageName) {
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.activityInfo = new ActivityInfo();
        resolveInfo.activityInfo.packageName = packageName;
        // The activity name is the package plus .Main, the same form the install-between-starts
        // test registers as a component.
        resolveInfo.activityInfo.name = packageName + ".Main";
        return resolveInfo;
    }

    /** Empties the notification cleaner's app cache, then installs apps com.example.(label) and caches them as launcher apps. */
    private void cacheInstalledApps(String... labels) throws Exception {
        AppCache cache = new AppCache(app);
        // Removing every cached app first means the cache holds only the apps installed here.
        cache.removeApps(cache.getCachedApps());
        List<ResolveInfo> launchers = new ArrayList<>();
        for (int i = 0; i < labels.length; i++) {
            String packageName = "com.example." + labels[i].toLowerCase(Locale.ROOT);
            // A label such as Chat becomes com.example.chat, and (i + 1) * 1000 gives 1000, 2000
            // and 3000 for three labels.
            ToolsRulesTest.installPackage(app, packageName, labels[i], (i + 1) * 1000L, 0);
            launchers.add(launcher(packageName));
        }
        cache.addApps(launchers);
    }

    @Test
    public void notificationCleanerSettings_whitelistedAppKeepsItsNotifications() throws Exception {
        cacheInstalledApps("Chat", "Mail", "Gone");
        // Gone stays in the cache but is no longer installed, so the settings list has to drop the
        // stale entry.
        shadowOf(app.getPackageManager()).removePackage("com.example.gone");
        NotificationCleanerService service = cleanerOn();

        NotifySettingsActivity activity = Robolectric.buildActivity(NotifySettingsActivity.class).setup().get();
        // The wc switch is on because cleanerOn enabled the cleaner before the screen was built.
        assertTrue(((SwitchCompat) activity.findViewById(R.id.wc)).isChecked());
        assertEquals("Y4", ((TextView) activity.findViewById(R.id.nc)).getText().toString());
        RecyclerView list = activity.findViewById(com.humob.api.R.id.A6);
        waitFor(() -> list.getAdapter().getItemCount() == 2); // the uninstalled app is dropped
        assertEquals(2, list.getAdapter().getItemCount());
        // Row order is not asserted here, so the loop finds Chat by its label before clicking its
        // switch.
        for (int i = 0; i < 2; i++) {
            View item = row(list, i).itemView;
            if ("Chat".contentEquals(((TextView) item.findViewById(R.id.notify_app_label)).getText())) {
                item.findViewById(R.id.notify_app_switch).performClick();
            }
        }

        service.onNotificationPosted(posted("com.example.chat", 1, 1000L, "Hello"));
        service.onNotificationPosted(posted("com.example.mail", 1, 2000L, "Mail"));
        // Only Mail's notification is stored; Chat's was not captured after its switch was
        // clicked.
        assertEquals(1, NotificationStore.getInstance(app).getItems().size());
        assertEquals("com.example.mail", NotificationStore.getInstance(app).getItems().get(0).getTargetPackage());
    }

    @Test
    public void notificationCleanerSettings_anInstallAndAnUninstallBetweenStarts_bothReachTheAppList() throws Exception {
        cacheInstalledApps("Chat", "Gone");
        // With the cache marked as filled, Mail can appear in the list below only through
        // syncApps.
        AppPrefs.getInstance().setAppCacheFilled(true);
        // before the next start Mail is installed and Gone removed: still two launcher apps
        ToolsRulesTest.installPackage(app, "com.example.mail", "Mail", 3000L, 0);
        shadowOf(app.getPackageManager()).removePackage("com.example.gone");
        IntentFilter launcher = new IntentFilter("");
        launcher.addCategory("");
        for (String packageName : Arrays.asList("com.example.chat", "com.example.mail")) {
            ComponentName main = new ComponentName(packageName, packageName + ".Main");
            // Each package gets a .Main activity with the launcher filter, so queries over
            // launcher activities return Chat and Mail.
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        }
        NotificationStore.getInstance(app).syncApps(); // what the application runs when it starts
        cleanerOn();

        NotifySettingsActivity activity = Robolectric.buildActivity(NotifySettingsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(com.humob.api.R.id.A6);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        // The list keeps two rows, Chat and Mail; the removed Gone is gone and the new Mail comes
        // second.
        assertEquals("Mail", ((TextView) row(list, 1).itemView.findViewById(R.id.notify_app_label)).getText().toString());
    }

    // ---- app manager

    private static AppManagerActivity openAppManager() throws InterruptedException {
        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        View progress = activity.findViewById(R.id.app_manager_progress);
        // The screen is returned only once loading has ended, or after waitFor times out.
        waitFor(() -> progress.getVisibility() == View.GONE);
        return activity;
    }

    private static String label(RecyclerView list, int position) {
        // Calls row, so it forces a layout before reading the label at that position.
        return ((TextView) row(list, position).itemView.findViewById(R.id.app_label)).getText().toString();
    }

    @Test
    public void appManager_listsInstalledAppsNewestFirst_rowOpensInfo_actionUninstallsAndTheAppLeavesTheList() throws Exception {
        ToolsRulesTest.installPackage(app, "com.example.old", "Old", 1000L, 0);
        // With install times 1000 and 5000, New is expected to come first in the list.
        ToolsRulesTest.installPackage(app, "com.example.new", "New", 5000L, 0);
        AppManagerActivity activity = openAppManager();
        RecyclerView list = activity.findViewById(R.id.app_manager_list);
        assertEquals(2, list.getAdapter().getItemCount()); // our own package is left out
        View first = row(list, 0).itemView;
        assertEquals("New", ((TextView) first.findViewById(R.id.app_label)).getText().toString());

        first.performClick();
        idle();
        // The info dialog is added under the package name as its tag.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("com.example.new");
        assertNotNull(dialog);
        // the argument keys are hidden strings: every text shows the package name
        assertEquals("com.example.new",
                ((TextView) dialog.getDialog().findViewById(R.id.app_info_name)).getText().toString());

        // I1 in the row starts an uninstall through ACTION_DELETE with a package URI.
        first.findViewById(R.id.I1).performClick();
        Intent uninstall = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.new", uninstall.getDataString());
        // Nothing handles the delete intent here, so the test removes the package itself and sends
        // PACKAGE_REMOVED, which the list must react to.
        shadowOf(app.getPackageManager()).removePackage("com.example.new");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, uninstall.getData()));
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Old", label(list, 0));
    }

    @Test
    public void appManager_sortMenuOrdersByName_anAppInstalledMeanwhileJoinsTheList() throws Exception {
        ToolsRulesTest.installPackage(app, "com.example.zebra", "Zebra", 5000L, 0);
        ToolsRulesTest.installPackage(app, "com.example.apple", "Apple", 1000L, 0);
        AppManagerActivity activity = openAppManager();
        RecyclerView list = activity.findViewById(R.id.app_manager_list);
        // Zebra, at 5000, comes before Apple, at 1000, in the default newest-first order.
        assertEquals("Zebra", label(list, 0));

        Toolbar toolbar = activity.findViewById(R.id.app_manager_toolbar);
        // performIdentifierAction returns true only when the menu item was handled.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.app_sort_name, 0));
        assertEquals("Apple", label(list, 0));
        assertEquals("Zebra", label(list, 1));

        ToolsRulesTest.installPackage(app, "com.example.mango", "Mango", 9000L, 0);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.mango")));
        idle();
        assertEquals(3, list.getAdapter().getItemCount());
        // Mango is the newest app, yet it lands at index 1 between Apple and Zebra, so the name
        // order chosen before it arrived is kept.
        assertEquals("Mango", label(list, 1));
    }

    // ---- sensitive permissions

    @Test
    public void sensitivePermissions_listsTheAppRequestingADangerousPermission() throws Exception {
        PermissionInfo dangerous = new PermissionInfo();
        dangerous.name = "com.example.permission.TRACK";
        dangerous.packageName = "com.example.owner";
        dangerous.protectionLevel = PermissionInfo.PROTECTION_DANGEROUS;
        shadowOf(app.getPackageManager()).addPermissionInfo(dangerous);
        PackageInfo tracker = ToolsRulesTest.installPackage(app, "com.example.tracker", "Tracker", 1000L, 0);
        tracker.requestedPermissions = new String[]{dangerous.name};
        // Installing the modified PackageInfo again replaces the earlier entry, so the tracker now
        // requests the dangerous permission.
        shadowOf(app.getPackageManager()).installPackage(tracker);
        // Plain requests no permissions and so must not be listed.
        ToolsRulesTest.installPackage(app, "com.example.plain", "Plain", 1000L, 0);

        SensitiveActivity activity = Robolectric.buildActivity(SensitiveActivity.class).setup().get();
        TextView count = activity.findViewById(R.id.task_count);
        for (int i = 0; i < 100 && count.getText().length() == 0; i++) { // executor, then a 200 ms post
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // A further 3 s lets any delayed posts that follow the count update run before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // The count text ends in 1, matching the single app that requests a dangerous permission.
        assertEquals("ia 1", count.getText().toString());
        RecyclerView list = activity.findViewById(R.id.task_list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Tracker", ((TextView) row(list, 0).itemView.findViewById(com.humob.api.R.id.W9)).getText().toString());
        // Unlike the Wi-Fi screen, this screen stays open after its results arrive.
        assertFalse(activity.isFinishing());
    }
}
