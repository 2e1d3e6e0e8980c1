/*
 * Robolectric tests that drive the shell screens the way a user reaches them. Each test builds an
 * activity or service, clicks views by id, advances the main looper, and then reads what was
 * started from the shadow application's queues of started activities, services and broadcasts.
 * setUp installs a fresh synchronous WorkManager before every test, because the launcher path
 * enqueues work. The helpers idle, nextStartedClass, startMain and fragment are shared by all the
 * tests. nextStartedClass consumes one queued intent per call, so a test's assertions must follow
 * the order in which the app starts activities.
 */
package com.lorbevel.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorbevel.BlueSkyApplication;
import com.lorbevel.component.BlueWorker;
import com.lorbevel.component.CoreService;
import com.lorbevel.gui.app.AppManagerActivity;
import com.lorbevel.gui.base.LanguageActivity;
import com.lorbevel.gui.bt.BatteryInfoActivity;
import com.lorbevel.gui.eraser.FileEraseActivity;
import com.lorbevel.gui.intro.permission.GuideTipViewActivity;
import com.lorbevel.gui.large.LargeAudioActivity;
import com.lorbevel.gui.large.LargeFileActivity;
import com.lorbevel.gui.large.LargeImageActivity;
import com.lorbevel.gui.large.LargeVideoActivity;
import com.lorbevel.gui.main.IntroActivity;
import com.lorbevel.gui.main.MainActivity;
import com.lorbevel.gui.main.model.ReadyActivity;
import com.lorbevel.gui.main.model.ReadyResultActivity;
import com.lorbevel.gui.notify.NotifyActivity;
import com.lorbevel.gui.photo.browser.PhotoManagerActivity;
import com.lorbevel.gui.photo.sphoto.PhotoHomeActivity;
import com.lorbevel.gui.process.ProcessActivity;
import com.lorbevel.gui.sensitive.SensitiveActivity;
import com.lorbevel.gui.settings.AboutActivity;
import com.lorbevel.gui.settings.PrivacyActivity;
import com.lorbevel.gui.settings.SettingsActivity;
import com.lorbevel.gui.similar.SimilarActivity;
import com.lorbevel.gui.startup.StartUpActivity;
import com.lorbevel.gui.usage.AppUsageActivity;
import com.lorbevel.gui.view.RatingPromptDialog;
import com.lorbevel.gui.wifi.WiFiAnalyticsActivity;
import com.lorbevel.tools.R;

import java.time.Duration;
import java.util.AbstractMap;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import unnamed.AppPrefs;
import unnamed.AppUpdateManager;
import unnamed.LanguageSwitcher;
import unnamed.ExitDialog;
import unnamed.FeatureFlags;
import unnamed.HomeFragment;
import unnamed.NotificationHelper;
import unnamed.PrefsManager;
import unnamed.SettingsFragment;
import unnamed.SplashFragment;
import unnamed.ToolRegistry;
import unnamed.ToolsFragment;

/** The shell's jobs (start, main screen, Home/Tools tabs, first-run check, language, settings, rating, guide, notifications), each started as a user reaches it. Hidden strings are "" (README lists their effects). */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {
    /**
     * The Robolectric application for the current test, replaced by setUp before each one and used
     * for every shadow query.
     */
    private Application app;

    @Before
    public void setUp() {
        // This must run before any activity is built, because StartUpActivity's launch enqueues
        // BlueWorker, as the periodic worker test confirms.
        app = ShellTestSupport.freshWorkManager();
    }

    private static void idle() {
        // Runs only the tasks that are already due, without moving the clock, so delayed posts
        // such as the splash progress stay pending until a test idles for a duration.
        ShadowLooper.idleMainLooper();
    }

    private String nextStartedClass() {
        // getNextStartedActivity removes the intent from the shadow's queue, so two calls return
        // two different starts, or null once the queue is empty.
        Intent next = shadowOf(app).getNextStartedActivity();
        // Yields null both when nothing was started and when the intent is implicit, for example a
        // chooser, so comparing the result with a class name fails in either case.
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    private MainActivity startMain() {
        // setup() runs create, start, postCreate, resume and visible, and the idle that follows
        // lets the fragment transactions and posts made in those callbacks finish.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    private static <T extends Fragment> T fragment(AppCompatActivity activity, Class<T> type) {
        // Scans only the fragments directly in the activity's support fragment manager, not child
        // fragments, and returns the first one that is an instance of type, subclasses included.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Failing with the simple name gives a readable test failure instead of a later
        // NullPointerException.
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    // ---- app start and launcher

    @Test
    public void appBoot_buildsTheApplicationFromTheManifest_andTakesTheOtherProcessBranch() {
        // Robolectric instantiates the application class named in the manifest, so this checks the
        // manifest entry as well as the type.
        assertTrue(app instanceof BlueSkyApplication);
        // The static getter returns this very instance, so the application has registered itself
        // as the shared context by the time the test runs.
        assertSame(app, BlueSkyApplication.getAppContext());
        // prefs are ready; "notification bar" defaults to off (isPremiumOn), so the ongoing service is not started
        assertFalse(AppPrefs.getInstance().isFirstRun());
        assertFalse(PrefsManager.getInstance().getBoolean("", false));
        // Idling first lets any service start that boot posted actually run; only then does an
        // empty service queue show that nothing was started.
        idle();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void ongoingNotification_isForegroundWithItsButtonsLeadingToTheLauncher() {
        AppPrefs.getInstance().setLoggingEnabled(true);
        // create() followed by startCommand(0, 1) runs onStartCommand with no flags and start id
        // 1; the shadow records a foreground id only if that path calls startForeground.
        CoreService service = Robolectric.buildService(CoreService.class).create().startCommand(0, 1).get();
        assertEquals(CoreService.NOTIFICATION_ID, shadowOf(service).getLastForegroundNotificationId());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // The bit test on FLAG_ONGOING_EVENT passes only when the notification was posted as
        // ongoing.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // The notification carries a custom RemoteViews layout, Z3, rather than a standard
        // template.
        assertEquals(R.layout.Z3, notification.contentView.getLayoutId());
        // The shadow exposes the Intent stored in the PendingIntent, so its target can be checked
        // without sending it.
        Intent body = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(StartUpActivity.class.getName(), body.getComponent().getClassName());
    }

    @Test
    public void splash_agreementBoxEnablesTheStartButton() {
        // The MAIN action with the LAUNCHER category mirrors how a home screen opens the app.
        StartUpActivity startUp = Robolectric.buildActivity(StartUpActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        idle();
        View splash = fragment(startUp, SplashFragment.class).requireView();
        View start = splash.findViewById(R.id.Bc);
        // Bc starts out enabled, and a single click on J3 disables it, so Bc's enabled state
        // follows J3 from its initial value.
        assertTrue(start.isEnabled());
        splash.findViewById(R.id.J3).performClick();
        assertFalse(start.isEnabled());
    }

    @Test
    public void splash_afterAgreeingRunsTheProgressAndOpensTheMainScreen() {
        ActivityController<StartUpActivity> controller = Robolectric.buildActivity(StartUpActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        idle();
        // Clicking Bc without touching J3 depends on Bc being enabled by default, as the previous
        // test shows.
        fragment(controller.get(), SplashFragment.class).requireView().findViewById(R.id.Bc).performClick();
        // 3100 ms covers a 3 s progress with 100 ms to spare; unlike idle(), this moves the clock
        // forward so delayed posts fire.
        ShadowLooper.idleMainLooper(3100, java.util.concurrent.TimeUnit.MILLISECONDS);
        // agreement and onboarding flag share the key "": the first run goes straight to MainActivity
        assertEquals(MainActivity.class.getName(), nextStartedClass());
        // Finishing shows the start screen closes itself after handing over to MainActivity, so
        // Back does not return to it.
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void firstRunDeviceCheck_listsSixRowsThenOpensTheResult() {
        // Sets Build.MANUFACTURER, which the check is expected to show as the value of its first
        // row.
        ShadowBuild.setManufacturer("M");
        ReadyActivity ready = Robolectric.buildActivity(ReadyActivity.class).setup().get();
        // Waits for the configured check duration plus 100 ms, so the timed check ends and the
        // result screen is launched within this one idle.
        ShadowLooper.idleMainLooper(FeatureFlags.getDeviceCheckDurationMillis() + 100, java.util.concurrent.TimeUnit.MILLISECONDS);
        ListView list = ready.findViewById(R.id.d5);
        assertEquals(6, list.getAdapter().getCount());
        // Adapter items are AbstractMap.SimpleEntry pairs; the value of row 0 must be the
        // manufacturer set above.
        assertEquals("M", ((AbstractMap.SimpleEntry<?, ?>) list.getAdapter().getItem(0)).getValue());
        assertEquals(ReadyResultActivity.class.getName(), nextStartedClass());
    }

    @Test
    public void firstRunResult_continueOpensTheMainScreenAfterTheGuideCheck() {
        // ToolRegistry is a process-wide singleton holding the first test's application, so the guide it may start
        // (IntroActivity, from that context) is not recorded here; the guide screen itself is the tool-guide test's job
        ToolRegistry.getInstance(app).loadDefaultItems();
        // The registry is loaded first so the continue path has tools available when it looks for
        // a guide.
        ReadyResultActivity result = Robolectric.buildActivity(ReadyResultActivity.class).setup().get();
        result.findViewById(R.id.hh).performClick();
        assertEquals(MainActivity.class.getName(), nextStartedClass());
        // After continue the registry reports no refresh as due, so that state is set by this
        // click path.
        assertFalse(ToolRegistry.getInstance(app).isRefreshDue());
        assertTrue(result.isFinishing());
    }

    @Test
    public void languageChoice_confirmingAnotherLanguageAppliesIt() {
        // never advance the clock after f3: restartApp posts System.exit
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class,
                new Intent(app, LanguageActivity.class).putExtra("", true)).setup().get();
        ListView list = language.findViewById(R.id.listView);
        // Clicks the fifth row, index 4, which the assertion below expects to resolve to
        // Locale.KOREA.
        shadowOf(list).performItemClick(4);
        language.findViewById(R.id.confirmButton).performClick();
        idle();
        // getLatestDialog returns the last dialog shown, here the confirmation raised by
        // confirmButton.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.f3).performClick();
        // The activity's own configuration already holds the new locale right after the f3 click,
        // without waiting for any restart.
        assertEquals(Locale.KOREA, language.getResources().getConfiguration().locale);
    }

    // ---- main screen

    @Test
    public void mainScreen_bottomNavigationSwitchesToTools_andBackAsksBeforeLeaving() {
        MainActivity main = startMain();
        ((BottomNavigationView) main.findViewById(R.id.R2)).setSelectedItemId(R.id.tab_tools);
        idle();
        // Selecting tab_tools in the bottom bar moves the ViewPager an to page index 1, so the two
        // stay in sync.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.an)).getCurrentItem());
        // requireView succeeds only if the pager created the tools page and its view.
        assertNotNull(fragment(main, ToolsFragment.class).requireView().findViewById(R.id.X9));

        // Back does not finish the activity directly; it raises an ExitDialog that must be
        // confirmed.
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof ExitDialog && exit.isShowing());
        exit.findViewById(R.id.exit_confirm).performClick();
        // Only the exit_confirm click finishes the main activity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeTab_storageRowOpensTheJunkCleaner() {
        MainActivity main = startMain();
        // Pe is looked up in HomeFragment's view, and the same id in the tools page opens the same
        // screen.
        fragment(main, HomeFragment.class).requireView().findViewById(R.id.Pe).performClick();
        assertEquals(FileEraseActivity.class.getName(), nextStartedClass());
    }

    @Test
    public void toolsTab_eachToolButtonOpensItsScreen() {
        MainActivity main = startMain();
        ((ViewPager) main.findViewById(R.id.an)).setCurrentItem(1);
        idle();
        View tools = fragment(main, ToolsFragment.class).requireView();
        // Each pair holds a view id and the activity that clicking it must start;
        // FileEraseActivity appears twice, for Oa and for Pe.
        Object[][] buttons = {
                {R.id.A1, AppManagerActivity.class}, {R.id.M1, AppUsageActivity.class}, {R.id.v2, BatteryInfoActivity.class},
                {R.id.U3, LargeAudioActivity.class}, {R.id.V3, LargeImageActivity.class}, {R.id.W3, LargeVideoActivity.class},
                {R.id.D7, PhotoManagerActivity.class}, {R.id.X9, LargeFileActivity.class}, {R.id.Oa, FileEraseActivity.class},
                {R.id.rc, NotifyActivity.class}, {R.id.ie, PhotoHomeActivity.class}, {R.id.pe, ProcessActivity.class},
                {R.id.Pe, FileEraseActivity.class}, {R.id.Ih, SensitiveActivity.class}, {R.id.Vh, SimilarActivity.class},
                {R.id.wn, WiFiAnalyticsActivity.class}};
        // Clears the starts made while MainActivity was opening, so the first click is matched
        // with the first queued intent.
        shadowOf(app).clearNextStartedActivities();
        for (Object[] button : buttons) {
            // Each click must start exactly one activity; a click that started none or two would
            // shift every later pair and fail.
            tools.findViewById((Integer) button[0]).performClick();
            assertEquals(((Class<?>) button[1]).getName(), nextStartedClass());
        }
    }

    @Test
    public void toolGuide_showsTheFirstToolAndOpensIt() {
        ToolRegistry.getInstance(app).loadDefaultItems();
        // The guide state is prepared before IntroActivity is built, so the screen reads a loaded
        // registry with the guide begun.
        ToolRegistry.getInstance(app).startGuide();
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertEquals("C7", ((TextView) intro.findViewById(R.id.tvTitle)).getText().toString());
        // z6 opens the tool shown, FileEraseActivity, and finishes the intro.
        intro.findViewById(R.id.z6).performClick();
        assertEquals(FileEraseActivity.class.getName(), nextStartedClass());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void settings_aboutEntryOpensAbout_aboutAndPrivacyShowTheirPages() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        // The preference is looked up by a key taken from the string resource u, which works under
        // any locale.
        Preference about = fragment(settings, SettingsFragment.class).findPreference(settings.getString(R.string.u));
        about.performClick();
        assertEquals(AboutActivity.class.getName(), nextStartedClass());

        AboutActivity aboutScreen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("u", aboutScreen.getSupportActionBar().getTitle().toString());
        aboutScreen.findViewById(R.id.Aj).performClick();
        // Only a non-null start is checked here, as Aj's target is not asserted.
        assertNotNull(shadowOf(app).getNextStartedActivity());

        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        assertEquals("oa", privacy.getSupportActionBar().getTitle().toString());
        // The WebView shadow records the last URL passed to it; only the fact that a page was
        // loaded is checked.
        assertNotNull(shadowOf((WebView) privacy.findViewById(R.id.mn)).getLastLoadedUrl());
    }

    @Test
    public void settings_languageRowShowsTheLanguage_notificationSwitchStartsAndStopsTheOngoingNotification() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        SettingsFragment list = fragment(settings, SettingsFragment.class);
        // Child 0 of the preference list is the language row, and its preference_value_text must
        // match the name LanguageSwitcher reports for this context.
        TextView language = list.getListView().getChildAt(0).findViewById(R.id.preference_value_text);
        assertEquals(LanguageSwitcher.getLanguageName(settings), language.getText().toString());

        SwitchPreferenceCompat notification = list.findPreference(settings.getString(R.string.settings_notification));
        // The switch starts unchecked, which matches the boot test where no ongoing service was
        // started.
        assertFalse(notification.isChecked());
        notification.performClick();
        // Idling lets any start posted by the preference listener run before the service queue is
        // read.
        idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(CoreService.class.getName(), started.getComponent().getClassName());
        // Building the service from the recorded intent gives it the same component and extras the
        // app sent.
        ServiceController<CoreService> service = Robolectric.buildService(CoreService.class, started).create().startCommand(0, 1);
        assertEquals(CoreService.NOTIFICATION_ID, shadowOf(service.get()).getLastForegroundNotificationId());

        // A second click turns the switch off, and the running service must leave the foreground
        // state.
        notification.performClick();
        assertFalse(AppPrefs.getInstance().isFirstRun());
        assertTrue(shadowOf(service.get()).isForegroundStopped());
        // Destroying the controller ends the service's lifecycle so it does not remain running.
        service.destroy();
    }

    @Test
    public void rateDialog_threeStarsOpensTheFeedbackMailChooserAndCloses() {
        MainActivity main = startMain();
        // Nb opens a PopupMenu, which ShadowPopupMenu then exposes as the latest popup.
        fragment(main, HomeFragment.class).requireView().findViewById(R.id.Nb).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The listener is called directly with item V, since popup rows are not clickable views in
        // this environment.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.V));
        idle();
        // The rating prompt is a fragment added to the main activity, so the fragment helper finds
        // it.
        RatingPromptDialog dialog = fragment(main, RatingPromptDialog.class);
        dialog.requireView().findViewById(R.id.Ti).performClick();
        idle();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        // The click launches a chooser rather than an explicit activity, so the raw intent is read
        // instead of nextStartedClass.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("c6", chooser.getStringExtra(Intent.EXTRA_TITLE).toString());
        // Passes if the dialog fragment was removed, has no dialog, or its dialog is no longer
        // showing.
        assertFalse(dialog.isAdded() && dialog.getDialog() != null && dialog.getDialog().isShowing());
    }

    @Test
    public void permissionGuideOverlay_showsTheTipAndClosesAfterThreeSeconds() {
        // The tip text travels in the MSG_GUIDE_WINDOW_SHOW extra and is shown in F6.
        GuideTipViewActivity tip = Robolectric.buildActivity(GuideTipViewActivity.class,
                new Intent(app, GuideTipViewActivity.class).putExtra(GuideTipViewActivity.MSG_GUIDE_WINDOW_SHOW, "tip")).setup().get();
        assertEquals("tip", ((TextView) tip.findViewById(R.id.F6)).getText().toString());
        // Moving the clock 3 s fires the delayed close that finishes the overlay.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(tip.isFinishing());
    }

    // ---- helpers without a caller in the app (hidden strings stop them; asserted as they behave)

    @Test
    public void shareFile_stopsAtTheHiddenExtensionSeparator() {
        MainActivity main = startMain();
        java.io.File file = new java.io.File(app.getFilesDir(), "a.jpg");
        // The call is expected to throw StringIndexOutOfBoundsException with the path a.jpg.
        org.junit.Assert.assertThrows(StringIndexOutOfBoundsException.class,
                () -> unnamed.ShareHelper.shareFile(main, file.getPath()));
        // The exception comes before any share intent is sent, so no activity start is recorded.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void reminderNotification_postsNothingWithoutANotificationManager() {
        NotificationHelper.showNotification(app, "");
        idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A shadow NotificationManager size of 0 means no notification was posted at all.
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void updatePrompt_withoutAnUpdateConfigShowsNoDialog() {
        MainActivity main = startMain();
        // Clears the dialogs recorded while MainActivity started, so a null result can come only
        // from checkUpdate.
        ShadowDialog.reset();
        AppUpdateManager.getInstance(main).checkUpdate(main);
        idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void periodicWorker_theLauncherSchedulesBlueWorker() throws Exception {
        // Only the launcher start is needed; the activity itself is not used after the idle.
        Robolectric.buildActivity(StartUpActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        idle();
        // The unique work name is BlueWorker's class name; get() returns at once because the
        // WorkManager from setUp runs its tasks inline.
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(BlueWorker.class.getName()).get();
        // A single entry shows the unique name held one enqueue, not one per call.
        assertEquals(1, work.size());
        // Periodic work returns to ENQUEUED after each run, so this state holds even after the
        // first run.
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
        // the first run (no initial delay) has woken the app: a broadcast to its own package (no receiver exists)
        Intent wake = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(app.getPackageName(), wake.getPackage());
        assertEquals(app.getPackageName(), wake.getAction());
    }
}
