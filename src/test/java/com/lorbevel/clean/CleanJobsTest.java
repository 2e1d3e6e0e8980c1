/*
 * Drives the cleaning screens end to end under Robolectric. Each test writes real files on the
 * emulated external storage or installs fake packages, starts an activity with start, clicks its
 * views, and checks what is left on disk and which activity opens next. setUp sends RxJava io work
 * to the trampoline scheduler, so it runs at once on the calling thread. It sends computation work
 * to a TestScheduler, so the large-file screens poll only when pollOnce moves the clock. tearDown
 * destroys every activity that was started and then resets the RxJava hooks.
 */
package com.lorbevel.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorbevel.gui.eraser.FileEraseActivity;
import com.lorbevel.gui.large.LargeAudioActivity;
import com.lorbevel.gui.large.LargeFileActivity;
import com.lorbevel.gui.large.LargeFileTypeInfoFragment;
import com.lorbevel.gui.large.LargeImageActivity;
import com.lorbevel.gui.large.LargeVideoActivity;
import com.lorbevel.gui.process.ProcessActivity;
import com.lorbevel.gui.result.GoneActivity;
import com.lorbevel.tools.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.CacheInfoManager;
import unnamed.ChildItem;
import unnamed.FileCacheManager;
import unnamed.LoadingFragment;
import unnamed.ResultFragment;

/** The cleaning jobs (junk clean, phone boost, result page, large files), each started as a user reaches it. Hidden strings are "" (README lists their effects). */
@RunWith(RobolectricTestRunner.class)
public class CleanJobsTest {
    /**
     * 1,048,576 bytes. For example, 11 * MB is 11,534,336 bytes, which the expected texts show as
     * 11.0 MB.
     */
    private static final long MB = 1024 * 1024;

    private Application app;
    private File storage;
    /**
     * Virtual clock for computation work: nothing scheduled on it runs until advanceTimeBy moves
     * it.
     */
    private TestScheduler clock;
    /**
     * Every controller made by start, so tearDown can take each activity down.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        storage = Environment.getExternalStorageDirectory();
        clock = new TestScheduler();
        // Scans and deletes run synchronously where they are subscribed, so they have finished
        // before the next line of the test.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // Polling timers wait on the virtual clock instead of real time.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // process-wide singletons: a fresh scan holder (it keeps the context it was made with) and no large-file data
        Field instance = CacheInfoManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        FileCacheManager.INSTANCE.getState().set(FileCacheManager.STATE_EMPTY);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) {
            // Activities are taken down before the hooks are reset, so their teardown still runs
            // on the test schedulers.
            controller.pause().stop().destroy();
        }
        // Clears the scheduler and error handlers so they do not carry over to other test classes
        // in the same process.
        RxJavaPlugins.reset();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup drives create, start, resume and the first layout. Idling the main looper
        // afterwards runs whatever those callbacks posted.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    private <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(app, type));
    }

    private String nextStartedClass() {
        Intent next = shadowOf(app).getNextStartedActivity();
        // Each call pops the next recorded start, so successive calls see different intents.
        // Returns null when none is left or the intent names no component.
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    private static File write(File file, long size) throws IOException {
        file.getParentFile().mkdirs();
        // setLength gives the file its full size without writing bytes, so an 11 MB file is cheap
        // to make.
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(size);
        }
        return file;
    }

    private PackageInfo installUserApp(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // Registers the package with Robolectric's package manager; its ApplicationInfo carries
        // only the package name.
        shadowOf(app.getPackageManager()).installPackage(info);
        return info;
    }

    /** The large-file screens poll every 500 ms (computation), then load the snapshot (io) and post it. */
    private void pollOnce() {
        // Moving exactly 500 ms fires one tick. The load it triggers has already finished on the
        // trampoline, and idling then delivers the posted result to the screen.
        clock.advanceTimeBy(500, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper();
    }

    private static <T extends Fragment> List<T> fragments(FragmentActivity activity, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Returns only fragments already added to the activity's manager, in the order the manager
        // lists them.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                found.add(type.cast(f));
            }
        }
        return found;
    }

    private static RecyclerView list(LargeFileTypeInfoFragment fragment) {
        RecyclerView list = fragment.requireView().findViewById(R.id.large_type_list);
        // Without a measure and layout pass the list has no child views, and getChildAt returns
        // null. At 480 by 1600 pixels it is tall enough for the few rows these tests use.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    private static String rowTitle(RecyclerView list, int position) {
        // position indexes the attached child views. It matches the adapter position only because
        // the list is laid out from the top and every row fits.
        return ((TextView) list.getChildAt(position).findViewById(R.id.Tl)).getText().toString();
    }

    // ---- junk clean

    @Test
    public void junkClean_scanListsJunk_cleanDeletesTheCheckedItemsAndOpensTheResult() throws IOException {
        // A second user app whose external cache the scan should find.
        PackageInfo other = installUserApp("org.example.cachy");
        // Builds the other app's external cache path by putting its package name in place of this
        // app's name in this app's own cache path.
        File cacheDir = new File(app.getExternalCacheDir().getAbsolutePath().replace(app.getPackageName(), other.packageName));
        // These 4096 bytes are the whole cache total asserted below, and the 4.0 KB in the result
        // text.
        File cacheFile = write(new File(cacheDir, "thumbs.bin"), 4096);
        File userFile = write(new File(storage, "Documents/notes.txt"), 100);
        // An empty folder, which the clean is expected to remove.
        File emptyFolder = new File(storage, "Leftover");
        assertTrue(emptyFolder.mkdirs());

        FileEraseActivity erase = start(FileEraseActivity.class);
        // The scan has already run during start, because its io work ran on the trampoline.
        assertEquals(1, fragments(erase, ResultFragment.class).size());
        CacheInfoManager scan = CacheInfoManager.getInstance(app);
        // The other app's cache is listed first and is checked by default.
        ChildItem cache = scan.getAppCaches().get(0);
        assertEquals(cacheDir.getAbsolutePath(), cache.getPath());
        assertTrue(cache.isChecked());
        assertEquals(4096, scan.getCacheSize());
        // "" as every file-type test: the user's file is listed as an unknown APK, unchecked
        ChildItem listedUserFile = null;
        // Finds the user's own file in the APK list by path. If it is absent, listedUserFile stays
        // null and the asserts below fail.
        for (ChildItem item : scan.getApks()) {
            if (userFile.getAbsolutePath().equals(item.getPath())) {
                listedUserFile = item;
            }
        }
        assertEquals("xb", listedUserFile.getTitle());
        assertFalse(listedUserFile.isChecked());

        // The clean deletes only checked items: the cache file and the empty folder go, and the
        // unchecked text file stays.
        erase.findViewById(R.id.result_clean).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(cacheFile.exists());
        assertFalse(emptyFolder.exists());
        assertTrue(userFile.exists());
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(GoneActivity.class.getName(), result.getComponent().getClassName());
        // The result text ends with the freed size: 4096 bytes / 1024 = 4.0 KB.
        assertEquals("O4 4.0 KB", result.getStringExtra(""));
        // The screen finishes once it has handed off to the result page.
        assertTrue(erase.isFinishing());
    }

    // ---- phone boost

    @Test
    public void phoneBoost_listsNoAppUnderHiddenPrefixes_cleanShowsTheLoadingScreen() {
        installUserApp("org.example.game");
        ProcessActivity boost = start(ProcessActivity.class);
        // The trailing 0 fits the test name: no app is listed even though one user app is
        // installed.
        assertEquals("x7 0", ((TextView) boost.findViewById(R.id.lf)).getText().toString());
        assertEquals(View.VISIBLE, boost.findViewById(R.id.y5).getVisibility());

        boost.findViewById(R.id.Oc).performClick();
        // One second of looper time after the click lets the screen swap in its loading fragment.
        // get(0) below fails if it did not.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        LoadingFragment loading = fragments(boost, LoadingFragment.class).get(0);
        assertEquals("Ha", ((TextView) loading.requireView().findViewById(R.id.Rc)).getText().toString());
        // Lottie asset "": no composition, so the animation never ends and the result page never opens
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // Ten more seconds of looper time start no activity, and the screen stays open.
        assertNull(nextStartedClass());
        assertFalse(boost.isFinishing());
    }

    // ---- result page

    @Test
    public void resultPage_showsTheCallersMessageAndOpensAnotherTool() {
        // Starts the result page directly, with the same message the junk clean test expects for
        // 4.0 KB freed.
        Intent intent = new Intent(app, GoneActivity.class).putExtra("", 0).putExtra("", "O4 4.0 KB");
        GoneActivity gone = start(GoneActivity.class, intent);
        RecyclerView tools = gone.findViewById(R.id.P8);
        // The page offers seven tools.
        assertEquals(7, tools.getAdapter().getItemCount());
        TextView title = gone.findViewById(R.id.l4);
        assertEquals("O4 4.0 KB", title.getText().toString());

        // Row 1's action opens the junk clean screen, and the result page finishes itself.
        tools.getChildAt(1).findViewById(R.id.action).performClick();
        assertEquals(FileEraseActivity.class.getName(), nextStartedClass());
        assertTrue(gone.isFinishing());
    }

    // ---- large files

    @Test
    public void largeFiles_fiveTabs_theFirstListsTheFileOverTenMegabytes() throws IOException {
        File big = write(new File(storage, "Movies/trip.mp4"), 11 * MB);
        // A 1 MB file that must not be listed.
        write(new File(storage, "Movies/small.mp4"), MB);

        LargeFileActivity large = start(LargeFileActivity.class);
        ViewPager pager = large.findViewById(R.id.large_pager);
        assertEquals(5, pager.getAdapter().getCount());
        // One poll is enough to load and show the first scan.
        pollOnce();

        LargeFileTypeInfoFragment first = fragments(large, LargeFileTypeInfoFragment.class).get(0);
        RecyclerView files = list(first);
        // Only the 11 MB file is listed; the 1 MB file is left out.
        assertEquals(1, files.getAdapter().getItemCount());
        assertEquals(big.getName(), rowTitle(files, 0));
        // The summary shows 11 * MB / MB = 11.0 MB.
        assertEquals("M7 11.0 MB", ((TextView) first.requireView().findViewById(R.id.large_type_summary)).getText().toString());
    }

    @Test
    public void largeFiles_aDeleteLowersTheTotal_aFileWrittenAfterTheScanShowsOnTheNextOpening() throws IOException {
        write(new File(storage, "Movies/old.mp4"), 11 * MB);
        LargeFileTypeInfoFragment tab = fragments(start(LargeFileActivity.class), LargeFileTypeInfoFragment.class).get(0);
        pollOnce();
        // Selects all rows, asks to delete, and confirms the dialog. Idling then lets the deletion
        // and its list update finish.
        tab.requireView().findViewById(R.id.large_type_select_all).performClick();
        tab.requireView().findViewById(R.id.large_type_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Written only after the first scan has finished.
        File later = write(new File(storage, "Movies/later.mp4"), 12 * MB);

        // The storage state is not reset between the two openings, yet the second one still sees
        // the new file.
        LargeFileTypeInfoFragment again = fragments(start(LargeFileActivity.class), LargeFileTypeInfoFragment.class).get(0);
        pollOnce();
        RecyclerView files = list(again);
        assertEquals(1, files.getAdapter().getItemCount());
        assertEquals(later.getName(), rowTitle(files, 0));
        // 12.0 MB is later.mp4 alone, so the deleted 11 MB no longer counts.
        assertEquals("M7 12.0 MB", ((TextView) again.requireView().findViewById(R.id.large_type_summary)).getText().toString());
    }

    @Test
    public void largeFiles_aNewScanWhileAFileIsSelected_clearsTheSelectionSoNoOtherFileIsDeleted() throws IOException {
        File smaller = write(new File(storage, "Movies/a.mp4"), 11 * MB);
        File larger = write(new File(storage, "Movies/b.mp4"), 12 * MB);
        LargeFileTypeInfoFragment tab = fragments(start(LargeFileActivity.class), LargeFileTypeInfoFragment.class).get(0);
        pollOnce();
        // Rows run largest first, so row 1 is a.mp4 (11 MB). Clicking its K3 view selects it and
        // enables delete.
        list(tab).getChildAt(1).findViewById(R.id.K3).performClick();
        View delete = tab.requireView().findViewById(R.id.large_type_delete);
        assertTrue(delete.isEnabled());
        // opening the screen again scans anew; its list reaches every open tab, now with c.mp4 first
        write(new File(storage, "Movies/c.mp4"), 13 * MB);
        start(LargeFileActivity.class);
        pollOnce();

        // The tab now has three rows, c (13 MB), b (12 MB) and a (11 MB), so row 1 is b.mp4.
        // Delete is disabled because the selection was cleared.
        assertEquals(3, list(tab).getAdapter().getItemCount());
        assertFalse(delete.isEnabled());
        // Clicking delete anyway and confirming must leave both earlier files on disk.
        delete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(smaller.exists());
        assertTrue(larger.exists());
    }

    @Test
    public void largeVideos_largestFirst_selectAllAndConfirmedDeleteStopsAtTheHiddenMediaStoreSelection() throws IOException {
        File smaller = write(new File(storage, "Movies/a.mp4"), 11 * MB);
        // The two videos sit in different folders, and both are listed.
        File larger = write(new File(storage, "DCIM/b.mp4"), 12 * MB);
        List<Throwable> ioErrors = new ArrayList<>();
        // Collects every error that reaches RxJava's global handler; tearDown's reset removes this
        // handler.
        RxJavaPlugins.setErrorHandler(ioErrors::add);

        LargeVideoActivity videos = start(LargeVideoActivity.class);
        pollOnce();
        LargeFileTypeInfoFragment tab = fragments(videos, LargeFileTypeInfoFragment.class).get(0);
        RecyclerView files = list(tab);
        assertEquals(2, files.getAdapter().getItemCount());
        // Largest first: the 12 MB file heads the list and the 11 MB file follows.
        assertEquals(larger.getName(), rowTitle(files, 0));
        assertEquals(smaller.getName(), rowTitle(files, 1));

        tab.requireView().findViewById(R.id.large_type_select_all).performClick();
        tab.requireView().findViewById(R.id.large_type_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // The list is emptied once the delete is confirmed.
        assertEquals(0, list(tab).getAdapter().getItemCount());
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(GoneActivity.class.getName(), result.getComponent().getClassName());
        // The result text carries the size of both selected files: 11 MB + 12 MB = 23.0 MB.
        assertEquals("H7 23.0 MB", result.getStringExtra(""));
        // the io delete removes the first file, then the MediaStore delete with selection "" throws: logged, the app goes on
        assertFalse(larger.exists());
        assertTrue(smaller.exists());
        // The failing MediaStore delete never reaches the global handler set above.
        assertTrue(ioErrors.isEmpty());
    }

    @Test
    public void largeImagesAndAudio_listNothingUnderHiddenSuffixes_butCountTheWholeTotal() throws IOException {
        write(new File(storage, "Pictures/photo.jpg"), 11 * MB);
        write(new File(storage, "Music/song.mp3"), 11 * MB);
        // The same checks run on two screens.
        for (Class<? extends FragmentActivity> type : List.of(LargeImageActivity.class, LargeAudioActivity.class)) {
            // Resetting the shared state makes each screen scan again instead of reusing the
            // snapshot from the previous one.
            FileCacheManager.INSTANCE.getState().set(FileCacheManager.STATE_EMPTY);
            FragmentActivity screen = start(type);
            pollOnce();
            LargeFileTypeInfoFragment tab = fragments(screen, LargeFileTypeInfoFragment.class).get(0);
            assertEquals(0, list(tab).getAdapter().getItemCount());
            // No rows, yet each summary counts both 11 MB files: 11 + 11 = 22.0 MB.
            assertEquals("M7 22.0 MB", ((TextView) tab.requireView().findViewById(R.id.large_type_summary)).getText().toString());
        }
    }
}
