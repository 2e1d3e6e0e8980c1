/*
 * Checks, under Robolectric, the junk-scan and large-file rules against real files that the tests
 * write into the emulated external storage. Each test builds its fixture with the write, sparse,
 * installAppWithCache or largeFile helpers and drives the production scanner, presenter, item,
 * adapter or dialog. Where results are posted to the main looper, the test idles that looper
 * before asserting. setUp routes RxJava's io scheduler to trampoline, so work placed on io runs
 * inline on the calling thread, and tearDown resets every RxJava hook so the override does not
 * outlive the test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorbevel.gui.large.InfoDialogFragment;
import com.lorbevel.gui.large.SelectableFileAdapter;
import com.lorbevel.tools.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The rules the junk clean and the large-file screens rest on, on files the tests write themselves. */
@RunWith(RobolectricTestRunner.class)
public class CleanRulesTest {
    /**
     * Package name given to the fake installed app whose cache the junk scan should find; it is
     * also swapped into this app's own external cache path to derive that app's cache folder.
     */
    private static final String OTHER_APP = "com.example.cached";

    /**
     * Robolectric application for the current test; storage below is its external storage root,
     * and every fixture file is created beneath it.
     */
    private Application app;
    private File storage;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        storage = Environment.getExternalStorageDirectory();
        // With io replaced by trampoline, subscribeOn(io) work finishes before the call that
        // started it returns, so only callbacks posted to the main looper still need an idle().
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /**
     * Creates any missing parent folders, then writes the given number of zero bytes, replacing
     * existing content; with 0 bytes the file exists but is empty, which is how a cache with
     * nothing in it is set up.
     */
    private static File write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    /**
     * Registers a package with the shadow package manager and writes one cache file for it. flags
     * = 0 leaves FLAG_SYSTEM unset, so the package is a user app. The cache folder is this app's
     * external cache path with its package name replaced by OTHER_APP, and the file goes two
     * levels down, at thumbs/a.bin. The file, not the folder, is returned.
     */
    private File installAppWithCache(int cacheBytes) throws IOException {
        PackageInfo info = new PackageInfo();
        info.packageName = OTHER_APP;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = OTHER_APP;
        info.applicationInfo.flags = 0;
        shadowOf(app.getPackageManager()).installPackage(info);
        File cacheDir = new File(app.getExternalCacheDir().getAbsolutePath().replace(app.getPackageName(), OTHER_APP));
        return write(new File(cacheDir, "thumbs/a.bin"), cacheBytes);
    }

    /** Listener that records what a scanner reports. */
    private static class Recorder implements JunkScanListener {
        /**
         * Each onItemFound item in call order, so a test can compare it with the list the scanner
         * fills.
         */
        final List<ChildItem> found = new ArrayList<>();
        /**
         * Each scan type reported as finished; a single COMPLETED entry means the scanner finished
         * exactly once.
         */
        final List<ScanType> completed = new ArrayList<>();

        @Override
        public void onItemFound(ChildItem item) {
            found.add(item);
        }

        @Override
        public void onScanComplete(ScanType type) {
            completed.add(type);
        }
    }

    /** The scan screen's side of the presenter: what it was told. */
    private static class ScanScreen implements JunkScanContract.View {
        /**
         * Every showScanComplete total is appended, so the list's size tells how often completion
         * was announced and its elements the totals.
         */
        final List<Long> finalTotals = new ArrayList<>();

        @Override
        public void showData(ScanType type) {
        }

        @Override
        public void showScanComplete(long total) {
            finalTotals.add(total);
        }

        @Override
        public void showScanProgress(String path, long total) {
        }
    }

    // Junk scan: app caches count as junk (pre-checked, with their size); other files are listed unchecked and not counted;
    // empty folders are listed pre-checked with size 0; the screen hears the total once, when every scanner is done
    @Test
    public void junkScanCountsOnlyPreCheckedJunk() throws IOException {
        // Only the 3000-byte cache is junk that counts; the 500-byte user file and the zero-size
        // empty folder add nothing, so the one total expected is 3000.
        installAppWithCache(3000);
        File userFile = write(new File(storage, "Documents/notes.txt"), 500);
        File emptyFolder = new File(storage, "Download/empty");
        emptyFolder.mkdirs();
        CacheInfoManager manager = CacheInfoManager.getInstance(app);
        // CacheInfoManager is a shared instance from getInstance, so it is cleared first;
        // otherwise items from an earlier test would skew the size checks below.
        manager.clear();
        ScanScreen screen = new ScanScreen();
        JunkScanPresenter presenter = new JunkScanPresenter(app);
        presenter.setView(screen);

        presenter.onStart();
        // Runs the callbacks the presenter posted, including the final showScanComplete.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList(3000L), screen.finalTotals);
        assertEquals(1, manager.getAppCaches().size());
        assertTrue(manager.getAppCaches().get(0).isChecked());
        ChildItem listedFile = null;
        // The user file is looked up by path because other files in storage may be listed too; the
        // test does not check the list's size.
        for (ChildItem item : manager.getApks()) {
            if (userFile.getAbsolutePath().equals(item.getPath())) {
                listedFile = item;
            }
        }
        assertNotNull(listedFile);
        assertFalse(listedFile.isChecked());
        ChildItem listedFolder = null;
        for (ChildItem item : manager.getEmptyFolders()) {
            if (emptyFolder.getAbsolutePath().equals(item.getPath())) {
                listedFolder = item;
            }
        }
        assertNotNull(listedFolder);
        assertTrue(listedFolder.isChecked());
        // Destroying the presenter has to leave the manager unlocked, so a later scan can use it.
        presenter.onDestroy();
        assertFalse(manager.isLocked());
    }

    // Junk scan: an installed user app's external cache is junk, pre-checked, counted with its size
    @Test
    public void appCacheScanFindsEachUserAppsCacheWithItsSize() throws IOException {
        File cached = installAppWithCache(3000);
        List<ChildItem> entries = new ArrayList<>();
        Recorder recorder = new Recorder();

        // ScanTask fills the list it was given and also reports each entry to every listener in
        // the list passed to scan.
        new ScanTask(app, entries).scan(Collections.singletonList(recorder));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList(ScanType.COMPLETED), recorder.completed);
        assertEquals(1, entries.size());
        ChildItem entry = entries.get(0);
        // Equal lists show that each entry added was also reported to the listener, in the same
        // order.
        assertEquals(entries, recorder.found);
        assertEquals(3000, entry.getSize());
        assertTrue(entry.isChecked());
        // A prefix check accepts the entry's path being the cache folder or any folder above the
        // file, as long as the cache file lies under it.
        assertTrue(cached.getAbsolutePath().startsWith(entry.getPath()));
    }

    // Junk scan: an app without cache files is not listed
    @Test
    public void appCacheScanSkipsAnEmptyCache() throws IOException {
        // The cache holds only a zero-byte file, so its size is 0 and it is not listed, yet the
        // listener still hears COMPLETED once.
        installAppWithCache(0);
        List<ChildItem> entries = new ArrayList<>();
        Recorder recorder = new Recorder();

        new ScanTask(app, entries).scan(Collections.singletonList(recorder));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(entries.isEmpty());
        assertEquals(Collections.singletonList(ScanType.COMPLETED), recorder.completed);
    }

    // Junk clean: deleting a found cache empties the cache folder and keeps the app's other files
    @Test
    public void cleaningAnAppCacheDeletesOnlyItsCacheFiles() throws IOException {
        File cached = installAppWithCache(3000);
        // Three getParentFile calls climb from cache/thumbs/a.bin past thumbs and cache to the
        // other app's data folder; files/keep.bin there lies outside the cache.
        File appData = write(new File(cached.getParentFile().getParentFile().getParentFile(), "files/keep.bin"), 10);
        List<ChildItem> entries = new ArrayList<>();
        new ScanTask(app, entries).scan(Collections.singletonList(new Recorder()));
        shadowOf(Looper.getMainLooper()).idle();

        entries.get(0).deleteFiles();

        assertFalse(cached.exists());
        // The listed cache folder still exists after deletion: the clean removes what is inside
        // it, not the folder itself.
        assertTrue(new File(entries.get(0).getPath()).isDirectory());
        assertTrue(appData.exists());
    }

    // Junk list order: largest junk first, also when sizes differ by more than 2 GB
    @Test
    public void junkIsSortedLargestFirst() {
        // Anonymous subclasses fix getSize, so no files need to exist for these paths.
        ChildItem small = new FileEntryItem(app, "small", 0) {
            @Override
            public long getSize() {
                return 10L;
            }
        };
        ChildItem huge = new FileEntryItem(app, "huge", 0) {
            @Override
            public long getSize() {
                // The two sizes differ by 3_000_000_000, more than Integer.MAX_VALUE
                // (2_147_483_647), so the comparator must compare them as longs for the huge item
                // to come first.
                return 3_000_000_010L;
            }
        };
        List<ChildItem> items = new ArrayList<>(Arrays.asList(small, huge));

        Collections.sort(items, new LargestFirstComparator());

        assertEquals(Arrays.asList(huge, small), items);
    }

    // Junk clean: an empty folder goes only while it is still empty
    @Test
    public void emptyFolderIsDeletedOnlyWhileEmpty() throws IOException {
        File empty = new File(storage, "Download/old");
        empty.mkdirs();
        File filled = new File(storage, "Download/new");
        filled.mkdirs();
        // Both items are built while both folders are empty; the photo lands in the second folder
        // only afterwards, so deleteFiles has to check emptiness when it runs, not when the item
        // is made.
        EmptyFolderItem emptyItem = new EmptyFolderItem(app, empty.getName(), empty.getAbsolutePath());
        EmptyFolderItem filledItem = new EmptyFolderItem(app, filled.getName(), filled.getAbsolutePath());
        write(new File(filled, "photo.jpg"), 10);

        emptyItem.deleteFiles();
        filledItem.deleteFiles();

        assertFalse(empty.exists());
        assertTrue(new File(filled, "photo.jpg").exists());
        // An empty-folder item is pre-checked yet reports size 0, so selecting it adds nothing to
        // the junk total.
        assertTrue(emptyItem.isChecked());
        assertEquals(0, emptyItem.getSize());
    }

    /**
     * setLength extends the file to the requested length without writing its contents, so
     * multi-megabyte fixtures are cheap and length() reports exactly the value given.
     */
    private static File sparse(File file, long length) throws IOException {
        file.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.setLength(length);
        }
        return file;
    }

    // Large-file scan: files over 10 MB are large files, with their size and time; smaller ones and hidden folders are left out
    @Test
    public void largeFilesAreThoseOverTenMegabytes() throws IOException {
        // 11 MB is over the limit; clip.mp4 at exactly 10 MB is expected to be left out, so the
        // limit is strictly greater than 10 MB, and the 20 MB file is left out only because it
        // sits under a dot-folder.
        File large = sparse(new File(storage, "Movies/trip.mp4"), 11L * 1024 * 1024);
        // A fixed modification time lets the test check that the snapshot copies the file's
        // timestamp.
        large.setLastModified(1_600_000_000_000L);
        sparse(new File(storage, "Movies/clip.mp4"), 10L * 1024 * 1024);
        sparse(new File(storage, ".hidden/big.bin"), 20L * 1024 * 1024);

        // INSTANCE is shared across tests; setting its state to 0 first means the 2 checked after
        // reset can only come from reset itself.
        FileCacheManager.INSTANCE.getState().set(0);
        FileCacheManager.INSTANCE.reset();

        assertEquals(2, FileCacheManager.INSTANCE.getState().get());
        FileCacheManager.Snapshot snapshot = FileCacheManager.INSTANCE.getResult();
        List<OpenableFile> found = new ArrayList<>();
        // Files are grouped by type and then keyed by path; flattening every group collects all
        // large files whatever their type.
        for (Map<String, OpenableFile> files : snapshot.getFilesByType().values()) {
            found.addAll(files.values());
        }
        assertEquals(1, found.size());
        OpenableFile file = found.get(0);
        assertEquals(large.getAbsolutePath(), file.getFilePath());
        assertEquals(11L * 1024 * 1024, file.getSize());
        assertEquals(large.lastModified(), file.getTimestamp());
        long total = 0;
        // Each type's stats carry a size counter; their sum equals the one large file's 11 MB, so
        // neither the 10 MB file nor the hidden one is counted.
        for (CacheEntry entry : snapshot.getStats().values()) {
            total += entry.getSizeCounter().get();
        }
        assertEquals(11L * 1024 * 1024, total);
    }

    // Large-file delete: a deleted large file is gone from disk and from the next snapshot
    @Test
    public void deletedLargeFileLeavesTheSnapshot() throws IOException {
        File large = sparse(new File(storage, "Music/live.flac"), 12L * 1024 * 1024);
        FileCacheManager.INSTANCE.reset();
        OpenableFile file = null;
        // The file is looked up by absolute path across every type group, since the test does not
        // assume which type it falls under.
        for (Map<String, OpenableFile> files : FileCacheManager.INSTANCE.getResult().getFilesByType().values()) {
            if (files.containsKey(large.getAbsolutePath())) {
                file = files.get(large.getAbsolutePath());
            }
        }
        assertNotNull(file);

        // A fresh getResult afterwards has every type group empty, so deleteFile removes the entry
        // from the manager's result as well as from disk.
        file.deleteFile();

        assertFalse(large.exists());
        for (Map<String, OpenableFile> files : FileCacheManager.INSTANCE.getResult().getFilesByType().values()) {
            assertTrue(files.isEmpty());
        }
    }

    /**
     * Builds an OpenableFile purely from the values passed, without touching disk, so a row or
     * dialog can be tested on a file that does not exist.
     */
    private static OpenableFile largeFile(File file, long size, long time) {
        OpenableFile openable = new OpenableFile();
        openable.setFilePath(file.getAbsolutePath());
        openable.setName(file.getName());
        openable.setSize(size);
        openable.setTimestamp(time);
        return openable;
    }

    // Large-file rows: a large file's row shows its size (not its time); tapping the row selects it and reports the position
    @Test
    public void largeFileRowShowsSizeAndTapSelects() {
        OpenableFile file = largeFile(new File(storage, "Download/setup.iso"), 11L * 1024 * 1024, 1_600_000_000_000L);
        HashSet<Integer> selected = new HashSet<>();
        List<Integer> reported = new ArrayList<>();
        // The row is inflated under AppTheme so theme attributes in its layout resolve; selected
        // is the set the adapter writes selected positions into, read by the assertions below.
        SelectableFileAdapter adapter = new SelectableFileAdapter(new ContextThemeWrapper(app, R.style.AppTheme),
                Collections.singletonList(file), 4, new SelectableFileAdapter.SelectionListener() {
                    @Override
                    public void onSelectionChanged(boolean isSelected, int position) {
                        reported.add(position);
                    }

                    @Override
                    public void onItemAction(OpenableFile item) {
                    }
                }, selected);
        // A bare FrameLayout serves as the parent for inflating a row of view type 0.
        SelectableFileAdapter.ItemViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);

        adapter.onBindViewHolder(holder, 0);
        // The tap comes after binding, since bound rows are what the click is tested on.
        holder.getContainer().performClick();

        assertEquals("setup.iso", holder.getTitleView().getText().toString());
        // The expected text comes from SizeFormatter itself, so this checks which value the row
        // shows rather than how it is formatted.
        assertEquals(SizeFormatter.format(11L * 1024 * 1024), holder.getSizeView().getText().toString());
        assertTrue(selected.contains(0));
        assertEquals(Collections.singletonList(0), reported);
    }

    // Large-file info: the info dialog shows the file's name, size and path; Open views it through the app's FileProvider
    @Test
    public void infoDialogShowsTheFileAndOpensItThroughTheFileProvider() throws IOException {
        File file = sparse(new File(storage, "Movies/trip.mp4"), 11L * 1024 * 1024);
        // setupActivity takes the activity through create, start and resume, so its fragment
        // manager can show a dialog.
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        InfoDialogFragment dialog = InfoDialogFragment.Companion.newInstance(largeFile(file, file.length(), file.lastModified()));

        dialog.show(activity.getSupportFragmentManager(), "info");
        // show commits the fragment transaction asynchronously; idling runs it so requireView
        // returns the dialog's view.
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View root = dialog.requireView();

        assertEquals("trip.mp4", ((TextView) root.findViewById(R.id.info_name)).getText().toString());
        assertEquals(SizeFormatter.format(file.length()), ((TextView) root.findViewById(R.id.info_size)).getText().toString());
        assertEquals(file.getAbsolutePath(), ((TextView) root.findViewById(R.id.info_path)).getText().toString());
        root.findViewById(R.id.info_open).performClick();
        // Robolectric records started activities instead of launching them; the next one is the
        // intent the Open button fired.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        // A content scheme whose authority is the package name shows the file was handed out as a
        // provider URI under that authority, not as a file path.
        assertEquals("content", started.getData().getScheme());
        assertEquals(app.getPackageName(), started.getData().getAuthority());
    }
}
