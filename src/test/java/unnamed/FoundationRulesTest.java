/*
 * Checks, under Robolectric, the shared helpers that the app's features build on: the preference
 * store, the permission helper, size and storage figures, the periodic WorkManager job, sharing
 * and the view bindings. Each test calls a production helper directly and reads the outcome
 * through Robolectric shadows such as granted permissions, recorded permission requests,
 * broadcasts and started activities. After each test, dropWorkManager clears WorkManager's static
 * instance and delegate by reflection.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Environment;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;
import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

import com.lorbevel.component.BlueWorker;
import com.lorbevel.tools.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowStatFs;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/** The foundation rules the app's jobs rest on: prefs, permission requests, sizes, the periodic wake, bindings. */
@RunWith(RobolectricTestRunner.class)
public class FoundationRulesTest {
    /**
     * Robolectric application for the current test.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** WorkManager keeps its instance in statics that outlive the test's application: drop it so a later test can initialize it. */
    @After
    public void dropWorkManager() throws Exception {
        // getDeclaredField needs the exact private field name; if the library has no such field it
        // throws NoSuchFieldException and the teardown fails.
        Field defaultInstance = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        defaultInstance.setAccessible(true);
        defaultInstance.set(null, null);
        // The test delegate is cleared too, so neither path by which WorkManagerImpl hands out an
        // instance keeps this test's one.
        WorkManagerImpl.setDelegate(null);
    }

    // the prefs store never throws on a type clash, and a committed write is in the file at once
    @Test
    public void prefsReadAnotherTypeAsDefaultAndCommitAtOnce() {
        // PrefsManager is a singleton; init binds it to this test's application before any read or
        // write.
        PrefsManager prefs = PrefsManager.getInstance();
        prefs.init(app);
        prefs.putBoolean("", true, true);
        // Reading the stored boolean as a long yields the default 7 instead of a
        // ClassCastException, and reading it as a string yields the string default.
        assertEquals(7L, prefs.getLong("", 7));
        assertEquals("", prefs.getString(""));
        // The backing file is opened under the name PrefsManager uses, its class's full name, to
        // show the write reached SharedPreferences and not only an in-memory copy.
        SharedPreferences file = app.getSharedPreferences(PrefsManager.class.getName(), Context.MODE_PRIVATE);
        assertTrue(file.getBoolean("", false));
        assertTrue(prefs.getBoolean("", false));
    }

    // permission requests always answer their callback
    @Test
    public void grantedAndHiddenPermissionsAnswerAtOnce() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // CAMERA is granted beforehand and the empty name is no known permission, so both are
        // settled without a system dialog: CAMERA as granted, the other as denied.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        List<List<String>> answer = new ArrayList<>();
        PermissionHelper.requestPermissionsWithCallback(activity, Arrays.asList(Manifest.permission.CAMERA, ""),
                new PermissionCallback() {
                    @Override
                    public void onResult(List<String> granted, List<String> denied, boolean requested) {
                        answer.add(granted);
                        answer.add(denied);
                    }
                });
        assertEquals(Arrays.asList(Collections.singletonList(Manifest.permission.CAMERA), Collections.singletonList("")), answer);
        // No permission request reached the activity, so the callback ran from inside
        // requestPermissionsWithCallback.
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void askedPermissionAnswersAfterTheSystemDialog() {
        // Registering CAMERA's PermissionInfo makes it a known permission; it is not granted, so
        // the helper has to ask the system.
        PermissionInfo info = new PermissionInfo();
        info.name = Manifest.permission.CAMERA;
        shadowOf(app.getPackageManager()).addPermissionInfo(info);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> denied = new ArrayList<>();
        // The list ends up holding only CAMERA, so this callback never adds its entry during the
        // test.
        PermissionHelper.request(activity, () -> denied.add("granted"));
        PermissionHelper.requestPermissionsWithCallback(activity, Collections.singletonList(Manifest.permission.CAMERA),
                new PermissionCallback() {
                    @Override
                    public void onResult(List<String> granted, List<String> deniedNow, boolean requested) {
                        assertTrue(requested);
                        denied.addAll(deniedNow);
                    }
                });
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        // The test plays the system dialog's answer by passing the recorded request code and a
        // denial back to the activity, which the helper routes to the callback.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(Collections.singletonList(Manifest.permission.CAMERA), denied);
    }

    // byte counts to text and storage figures
    @Test
    public void sizesAndStorageFigures() {
        // 1536 is 1.5 × 1024, so formatSize returns the number and unit apart; format joins them
        // with a space, shows bytes below 1024 without a decimal, and gives 2 × 1024³ as "2.0 GB",
        // so each unit step is 1024.
        assertArrayEquals(new String[]{"1.5", "KB"}, SizeFormatter.formatSize(1536));
        assertEquals("512 B", SizeFormatter.format(512));
        assertEquals("2.0 GB", SizeFormatter.format(2L * 1024 * 1024 * 1024));
        // The data directory reports 1000 blocks in total, 300 free and 250 available.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 300, 250);
        long block = ShadowStatFs.BLOCK_SIZE;
        // getStorageStats gives available then total: 250 and 1000 blocks times the block size.
        // getStorageSizes gives used then total, used being 1000 − 250 = 750 blocks, so it is
        // measured from available blocks rather than the 300 free ones.
        assertArrayEquals(new long[]{250 * block, 1000 * block}, InternalStorage.getStorageStats(app));
        assertArrayEquals(new long[]{750 * block, 1000 * block}, InternalStorage.getStorageSizes(app));
    }

    // the periodic wake is scheduled once and the worker broadcasts to the own package
    @Test
    public void periodicWakeScheduledAndWorkerBroadcasts() throws Exception {
        // WorkManager is initialized with a default configuration before WakeScheduler looks it
        // up.
        WorkManager.initialize(app, new Configuration.Builder().build());
        WakeScheduler.getInstance(app).start();
        WakeScheduler.getInstance(app).start();
        // Unique work is named after BlueWorker's class name; one WorkInfo after two start calls
        // shows the second did not add another job.
        List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork(BlueWorker.class.getName()).get();
        assertEquals(1, infos.size());

        // Parameters are built by hand with empty input and an executor that runs tasks inline, so
        // doWork can be called directly.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        ListenableWorker.Result result = new BlueWorker(app, params).doWork();
        assertEquals(ListenableWorker.Result.success(), result);
        // Exactly one broadcast was sent, its action and target package both the app's package
        // name, which limits delivery to this app.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(1, sent.size());
        assertEquals(app.getPackageName(), sent.get(0).getAction());
        assertEquals(app.getPackageName(), sent.get(0).getPackage());
    }

    // Share: the intent is handed on (under "" the type digest fails, so no chooser or remembered app comes first)
    @Test
    public void shareStartsTheIntent() {
        // The preference store is bound to this application before the share helper runs.
        PrefsManager.getInstance().init(app);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
        ShareHelper.startShareIntent(activity, intent, "title");
        assertEquals(intent, shadowOf(activity).getNextStartedActivity());
    }

    // every foundation binding binds its layout under the app theme
    @Test
    public void bindingsBindTheirLayouts() {
        // Layouts are inflated through an AppTheme context so their theme attributes resolve; a
        // null root or an inflation error fails the test.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme));
        assertNotNull(AdItemBinding.inflate(inflater).getRoot());
        assertNotNull(CardAppBarBinding.inflate(inflater).getRoot());
        assertNotNull(HomeBinding.inflate(inflater).getRoot());
        assertNotNull(IconRowBinding.inflate(inflater).getRoot());
        assertNotNull(ItemBannerBinding.inflate(inflater).getRoot());
        assertNotNull(ItemBinding.inflate(inflater).getRoot());
        assertNotNull(ItemIconTextBinding.inflate(inflater).getRoot());
        assertNotNull(ItemNotificationBinding.inflate(inflater).getRoot());
        assertNotNull(ListItemBinding.inflate(inflater).getRoot());
        assertNotNull(MainBinding.inflate(inflater).getRoot());
        assertNotNull(PhotoViewBinding.inflate(inflater).getRoot());
        assertNotNull(SettingsPanelBinding.inflate(inflater).getRoot());
        assertNotNull(TextPairBinding.inflate(inflater).getRoot());
        assertNotNull(ToolbarLayoutBinding.inflate(inflater).getRoot());
        assertNotNull(ToolbarLayoutBinding2.inflate(inflater).getRoot());
        assertNotNull(ToolbarRecyclerBinding.inflate(inflater).getRoot());
    }
}
