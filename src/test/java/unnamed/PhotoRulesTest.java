/*
 * Checks the photo features on files the tests write under the emulated external storage: grouping
 * look-alike pictures and deleting the extras, hiding files into the app's vault and restoring or
 * purging them, and selecting pictures across folders. MediaProvider, registered under the
 * MediaStore authority, answers queries with the paths the tests wrote, so the code under test
 * sees those pictures. setUp resets MediaTrash's static instance by reflection, initializes a new
 * one for this application and clears the shared row list, since both are static.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;


import com.lorbevel.gui.photo.browser.PhotoGridAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Rules the photo jobs rest on: similar-photo grouping and clean, and the private vault's hide / restore / delete. */
@RunWith(RobolectricTestRunner.class)
public class PhotoRulesTest {
    /** MediaStore as the tests write it: the paths in {@link #rows}. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static list read by every query; writePicture appends each path it writes and setUp
         * clears it, so a query returns only this test's pictures.
         */
        public static final List<String> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every query returns every row whatever the URI, projection or selection: an _ID
            // counting from 1 and DATA holding the absolute path.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
            for (int i = 0; i < rows.size(); i++) {
                cursor.addRow(new Object[] {i + 1, rows.get(i)});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private Application app;
    private File storage;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        storage = Environment.getExternalStorageDirectory();
        // Nulling the private static field discards a MediaTrash left by an earlier test, so init
        // builds a fresh one bound to this application.
        ReflectionHelpers.setStaticField(MediaTrash.class, "instance", null);
        MediaTrash.init(app);
        MediaProvider.rows.clear();
        // Content resolver queries under the MediaStore authority now reach this stub.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    /**
     * Builds a 96×96 grey bitmap from smooth waves; other picks a second, unlike pattern. v lies
     * in [−1, 1], so grey runs from 28 to 228 and fits in a byte, e.g. v = 0.5 gives 178; the same
     * grey fills red, green and blue under an opaque alpha.
     */
    private static Bitmap pattern(boolean other) {
        int size = 96;
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                double v = other ? Math.cos(x / 7.0 - y / 5.0) : Math.sin(x / 10.0 + y / 17.0) * Math.cos(y / 9.0);
                int grey = (int) (128 + 100 * v);
                pixels[y * size + x] = 0xFF000000 | (grey << 16) | (grey << 8) | grey;
            }
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
    }

    /**
     * Compresses the bitmap at quality 80 into DCIM and appends its path to the stub's rows, so
     * the file is both on disk and returned by queries; PNG is lossless and ignores the quality.
     */
    private File writePicture(String name, Bitmap bitmap, Bitmap.CompressFormat format) throws IOException {
        File dir = new File(storage, "DCIM");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 80, out);
        }
        MediaProvider.rows.add(file.getAbsolutePath());
        return file;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void similarPicturesAreGroupedAndAllButTheLargestAreCleaned() throws IOException {
        // The same pattern saved as PNG and as JPEG gives two alike pictures of different sizes;
        // the check below confirms the PNG is the larger one.
        File large = writePicture("twin.png", pattern(false), Bitmap.CompressFormat.PNG);
        File small = writePicture("twin.jpg", pattern(false), Bitmap.CompressFormat.JPEG);
        File other = writePicture("other.png", pattern(true), Bitmap.CompressFormat.PNG);
        assertTrue(large.length() > small.length());

        SimilarPhotoResult plan = SimilarPhotoUtils.buildPlan(app);

        // Only the two twins form a group; other.png matches nothing and is in no group.
        assertEquals(1, plan.getGroups().size());
        List<SimilarPhoto> group = plan.getGroups().get(0).getEntries();
        assertEquals(2, group.size());
        for (SimilarPhoto entry : group) {
            // Only the smaller JPEG is pre-checked and the largest, the PNG, is kept unchecked, so
            // the selected size equals the JPEG's length.
            assertEquals(entry.getPath().equals(small.getAbsolutePath()), entry.isChecked());
        }
        assertEquals(small.length(), plan.getSelectedSize());

        // collectNames returns the paths of checked entries across all groups, here only the JPEG.
        List<String> names = SimilarPhotoUtils.collectNames(plan.getGroups());
        assertEquals(Collections.singletonList(small.getAbsolutePath()), names);
        // The file is gone once the call returns, so deletion finishes before deletePathsAndWait
        // comes back.
        SimilarPhotoUtils.deletePathsAndWait(names, plan.getSelectedSize());
        assertFalse(small.exists());
        assertTrue(large.exists());
        assertTrue(other.exists());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anUncheckedPictureIsSpared() throws IOException {
        writePicture("twin.png", pattern(false), Bitmap.CompressFormat.PNG);
        File small = writePicture("twin.jpg", pattern(false), Bitmap.CompressFormat.JPEG);
        SimilarPhotoResult plan = SimilarPhotoUtils.buildPlan(app);

        for (SimilarPhoto entry : plan.getGroups().get(0).getEntries()) {
            entry.setChecked(false);
        }

        // With every entry unchecked there is nothing to collect, and the JPEG is left in place.
        assertTrue(SimilarPhotoUtils.collectNames(plan.getGroups()).isEmpty());
        assertTrue(small.exists());
    }

    @Test
    public void hiddenFileMovesIntoTheVaultAndComesBackWithItsNameCut() throws IOException {
        File dir = new File(storage, "DCIM");
        dir.mkdirs();
        File file = new File(dir, "IMG_0001.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {1, 2, 3});
        }
        MediaTrash trash = MediaTrash.getInstance();

        // hideItems returns how many files it moved: 1.
        assertEquals(1, trash.hideItems(Collections.singletonList(new Photo(file.getAbsolutePath(), MediaTrash.IMAGE_TYPE, 0))));

        // The vault copy sits under the app's files folder at the original absolute path, so the
        // original folder layout is rebuilt inside the vault.
        File hidden = new File(app.getFilesDir(), file.getAbsolutePath());
        assertFalse(file.exists());
        assertTrue(hidden.exists());
        // scanFileFolders reads the vault from disk; the hidden file's parent appears as one
        // folder holding one photo.
        MediaFolder folder = findFolder(trash.scanFileFolders(), hidden.getParent());
        assertEquals(1, folder.photos.size());

        // recoverFromTrash returns how many files it restored.
        assertEquals(1, trash.recoverFromTrash(folder.photos));
        // the hidden suffix is "", but restoring cuts 5 characters off the name (README, hidden strings)
        String restored = file.getAbsolutePath().substring(0, file.getAbsolutePath().length() - 5);
        assertTrue(new File(restored).exists());
        // The restore moves the file, so no copy stays in the vault.
        assertFalse(hidden.exists());
    }

    @Test
    public void purgedFileLeavesTheVaultListing() throws IOException {
        // The vault file is placed by hand at the path a hidden DCIM/a.jpg would take, without
        // calling hideItems; getFileFolders still lists its folder.
        File hidden = new File(app.getFilesDir(), storage.getAbsolutePath() + "/DCIM/a.jpg");
        hidden.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(hidden)) {
            out.write(new byte[] {1});
        }
        MediaTrash trash = MediaTrash.getInstance();
        MediaFolder folder = findFolder(trash.getFileFolders(), hidden.getParent());

        trash.purgeFiles(new ArrayList<>(folder.photos));

        assertFalse(hidden.exists());
        // No remaining folder has the purged file's folder path, so a folder emptied by purging
        // leaves the listing instead of staying with no photos.
        for (MediaFolder left : trash.getFileFolders()) {
            assertFalse(hidden.getParent().equals(left.path));
        }
    }

    @Test
    public void folderSelectionTotalsTheSelectedFilesAndDeletesThem() throws IOException {
        MediaFolder first = new MediaFolder();
        first.path = new File(storage, "A").getAbsolutePath();
        MediaFolder second = new MediaFolder();
        second.path = new File(storage, "B").getAbsolutePath();
        // Three files of 3, 5 and 7 bytes across two folders; selecting all gives 3 items and 3 +
        // 5 + 7 = 15 bytes, taken from the files' lengths.
        File a1 = writeBytes(first, "a1.jpg", 3);
        File a2 = writeBytes(first, "a2.jpg", 5);
        File b1 = writeBytes(second, "b1.jpg", 7);
        // One-element array so the anonymous listener can record the latest count; −1 means it was
        // never called.
        final int[] counted = {-1};
        PhotoGridAdapter adapter = new PhotoGridAdapter(Robolectric.buildActivity(Activity.class).setup().get(),
                MediaTrash.IMAGE_TYPE, new PhotoGridAdapter.OnPhotoActionListener() {
            @Override
            public void onPhotoClick(int group, int photo, Photo mediaFile) {
            }

            @Override
            public void onMoreClick(int group, ArrayList<Integer> selectedIndexes) {
            }

            @Override
            public void onCountChanged(int count) {
                counted[0] = count;
            }

            @Override
            public void onItemLongPress() {
            }

            @Override
            public void onEmptyStateChanged(boolean hasPhoto) {
            }
        });
        adapter.setGroups(Arrays.asList(first, second));

        adapter.selectAll();
        assertEquals(3, adapter.getSelectedCount());
        assertEquals(15, adapter.getTotalSize());

        // reset clears the earlier selection; then index 1 of group 0, a2.jpg of 5 bytes, is
        // selected alone, and the count listener hears 1.
        adapter.reset();
        adapter.setSelection(0, Collections.singletonList(1));
        assertEquals(1, counted[0]);
        assertEquals(5, adapter.getTotalSize());
        List<Photo> selected = adapter.getSelectedPhotos();
        assertEquals(Collections.singletonList(first.photos.get(1)), selected);

        // Only the selected a2.jpg is deleted; a1.jpg and b1.jpg stay on disk.
        MediaTrash.getInstance().deleteFiles(selected);
        assertFalse(a2.exists());
        assertTrue(a1.exists());
        assertTrue(b1.exists());
    }

    /**
     * Writes a file of the given number of zero bytes into the folder's path and appends a
     * matching Photo to that folder, keeping disk and folder list in step.
     */
    private static File writeBytes(MediaFolder folder, String name, int length) throws IOException {
        File dir = new File(folder.path);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[length]);
        }
        folder.photos.add(new Photo(file.getAbsolutePath(), MediaTrash.IMAGE_TYPE, 0));
        return file;
    }

    /**
     * Returns the first folder whose path equals the given one exactly; if none does, an
     * AssertionError naming the path fails the test.
     */
    private static MediaFolder findFolder(List<MediaFolder> folders, String path) {
        for (MediaFolder folder : folders) {
            if (folder.path.equals(path)) {
                return folder;
            }
        }
        throw new AssertionError("no folder " + path);
    }
}
