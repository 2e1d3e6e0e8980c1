/*
 * Drives the photo screens under Robolectric against real files and a fake media provider. Each
 * test writes files on the emulated storage or in the app's files directory and records their
 * paths as provider rows. It then starts a screen and waits for its background work with waitFor
 * before clicking through dialogs. A screen started by another one is built by hand from the
 * intent that the first screen recorded.
 */
package com.lorbevel.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbevel.gui.photo.browser.PhotoManagerActivity;
import com.lorbevel.gui.photo.sphoto.PhotoAddActivity;
import com.lorbevel.gui.photo.sphoto.PhotoDetailActivity;
import com.lorbevel.gui.photo.sphoto.PhotoHomeActivity;
import com.lorbevel.gui.result.GoneActivity;
import com.lorbevel.gui.similar.SimilarActivity;
import com.lorbevel.tools.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import unnamed.MediaTrash;
import unnamed.PhotoRulesTest;

/** The photo jobs, each started as a user reaches it: photo manager, private vault, similar photos. */
@RunWith(RobolectricTestRunner.class)
public class PhotoJobsTest {
    private Application app;
    private File storage;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        storage = Environment.getExternalStorageDirectory();
        // With a null instance, MediaTrash is built anew, so no state from an earlier test is
        // reused.
        ReflectionHelpers.setStaticField(MediaTrash.class, "instance", null);
        // rows is static and shared by every test, so it is emptied first.
        PhotoRulesTest.MediaProvider.rows.clear();
        // Registers the fake provider under the MediaStore authority, so the screens' media
        // queries reach it.
        Robolectric.setupContentProvider(PhotoRulesTest.MediaProvider.class, MediaStore.AUTHORITY);
        // Grants both the newer per-media permissions and the older storage permission, so the
        // read paths are not blocked by whichever one the code checks.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Runs the main looper until the background work of a screen shows its result. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of a real 100 ms sleep plus 100 ms of looper time, about 30 seconds in
        // all. The real sleep gives work on other threads time to finish.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue(done.getAsBoolean());
    }

    private static File write(File file, byte[] bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes the exact bytes, so the file size equals the array length.
            out.write(bytes);
        }
        return file;
    }

    @Test
    public void photoManagerListsNoFolderUnderHiddenColumnNames() throws Exception {
        File picture = write(new File(storage, "DCIM/a.jpg"), new byte[] {1, 2, 3});
        // The provider returns this path as a media row.
        PhotoRulesTest.MediaProvider.rows.add(picture.getAbsolutePath());
        // ToolsFragment starts the manager with its category extra (hidden key and value)
        PhotoManagerActivity manager = Robolectric.buildActivity(PhotoManagerActivity.class,
                new Intent(app, PhotoManagerActivity.class).putExtra("", "")).setup().get();
        View loading = manager.findViewById(R.id.ze);

        // The ze view turning GONE marks the end of the manager's loading.
        waitFor(() -> loading.getVisibility() == View.GONE);

        // the hidden column names make MediaTrash throw on the row: no folder, nothing to select or delete (README)
        assertEquals(0, ((RecyclerView) manager.findViewById(R.id.wf)).getAdapter().getItemCount());
        // Neither the Yd nor the f6 view accepts clicks while nothing is listed.
        assertFalse(manager.findViewById(R.id.Yd).isClickable());
        assertFalse(manager.findViewById(R.id.f6).isClickable());
        assertTrue(picture.exists());
    }

    private PhotoHomeActivity startVault() throws InterruptedException {
        // Waits until the list has rows or the Ig view is shown, so the helper works for a full
        // vault and for an empty one.
        PhotoHomeActivity vault = Robolectric.buildActivity(PhotoHomeActivity.class).setup().get();
        RecyclerView list = vault.findViewById(R.id.Kg);
        waitFor(() -> list.getAdapter().getItemCount() > 0 || vault.findViewById(R.id.Ig).getVisibility() == View.VISIBLE);
        return vault;
    }

    @Test
    public void vaultShowsAHiddenPhotoAndMovesItBackOut() throws Exception {
        // under the hidden mount check the vault is the app's filesDir: a file there is a hidden photo
        File hidden = write(new File(app.getFilesDir(), storage.getAbsolutePath() + "/DCIM/IMG_0001.jpg"), new byte[] {1, 2});
        PhotoHomeActivity vault = startVault();
        RecyclerView list = vault.findViewById(R.id.Kg);
        assertEquals(1, list.getAdapter().getItemCount());
        View card = list.getChildAt(0);
        // The card's title is the folder name DCIM, taken from the mirrored path.
        assertEquals("DCIM", ((TextView) card.findViewById(R.id.od)).getText().toString());
        assertEquals(View.GONE, vault.findViewById(R.id.nf).getVisibility());

        card.findViewById(R.id.qd).performClick();
        // The qd click starts the detail screen for a result, and Robolectric only records the
        // intent.
        Intent view = shadowOf(vault).getNextStartedActivityForResult().intent;
        assertEquals(PhotoDetailActivity.class.getName(), view.getComponent().getClassName());
        // Built by hand from the recorded intent, so the detail screen gets the extras the vault
        // passed.
        PhotoDetailActivity detail = Robolectric.buildActivity(PhotoDetailActivity.class, view).setup().get();
        // The qg click and a confirmed dialog move the photo out of the vault.
        detail.findViewById(R.id.qg).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(detail.isFinishing());
        assertEquals(PhotoDetailActivity.RESULT_OK, shadowOf(detail).getResultCode());
        // The file leaves the vault, and the copy lands in DCIM with IMG_0001.jpg (12 characters)
        // cut to its first 7, IMG_000.
        assertFalse(hidden.exists());
        // restoring cuts 5 characters off the name (README, hidden strings)
        assertTrue(new File(storage, "DCIM/IMG_000").exists());
    }

    @Test
    public void vaultDeletesAHiddenPhotoForGood() throws Exception {
        File hidden = write(new File(app.getFilesDir(), storage.getAbsolutePath() + "/DCIM/a.jpg"), new byte[] {1});
        PhotoHomeActivity vault = startVault();
        RecyclerView list = vault.findViewById(R.id.Kg);
        View card = list.getChildAt(0);

        // A long click turns on selection on the card.
        card.findViewById(R.id.qd).performLongClick();
        ShadowLooper.idleMainLooper();
        // The card is fetched again, because the list may have rebound its rows after the long
        // click.
        card = list.getChildAt(0);
        card.findViewById(R.id.ud).performClick();
        // Selects the card with ud, then deletes with Fg and confirms the dialog.
        vault.findViewById(R.id.Fg).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(hidden.exists());
        // The file is gone and the vault list is empty.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void vaultAddPickerListsNoGalleryPhotoToHide() throws Exception {
        File picture = write(new File(storage, "DCIM/b.jpg"), new byte[] {1});
        PhotoRulesTest.MediaProvider.rows.add(picture.getAbsolutePath());
        PhotoHomeActivity vault = startVault();

        // Clicking Ag and confirming the dialog starts the add picker for a result.
        vault.findViewById(R.id.Ag).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent add = shadowOf(vault).getNextStartedActivityForResult().intent;
        assertEquals(PhotoAddActivity.class.getName(), add.getComponent().getClassName());
        // Built by hand from the recorded intent, then watched until its ze view turns GONE.
        PhotoAddActivity picker = Robolectric.buildActivity(PhotoAddActivity.class, add).setup().get();
        View loading = picker.findViewById(R.id.ze);
        waitFor(() -> loading.getVisibility() == View.GONE);

        // the gallery is read with hidden column names: nothing to pick, the photo stays where it is (README)
        assertEquals(0, ((RecyclerView) picker.findViewById(R.id.wf)).getAdapter().getItemCount());
        assertTrue(picture.exists());
    }

    private File picture(String name, boolean other, Bitmap.CompressFormat format) throws IOException {
        // Draws a 96 by 96 grey pattern: grey = 128 + 100 * sin or cos stays between 28 and 228.
        // For example, pixel 0 with other false gives sin(0) = 0, grey 128, which is ARGB
        // 0xFF808080.
        int size = 96;
        int[] pixels = new int[size * size];
        for (int i = 0; i < pixels.length; i++) {
            int x = i % size;
            int y = i / size;
            // other uses a different wave, so its image differs from the twins.
            int grey = (int) (128 + 100 * (other ? Math.cos(x / 7.0 - y / 5.0) : Math.sin(x / 10.0 + y / 17.0)));
            pixels[i] = 0xFF000000 | grey << 16 | grey << 8 | grey;
        }
        File file = new File(storage, "DCIM/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality of 80; JPEG applies it.
            Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888).compress(format, 80, out);
        }
        // The picture also becomes a provider row, so the similar scan finds it.
        PhotoRulesTest.MediaProvider.rows.add(file.getAbsolutePath());
        return file;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void similarPhotosKeepsTheLargestOfAGroupAndDeletesTheRest() throws Exception {
        // The same pixels saved as PNG and as JPEG form the twins; the test expects the PNG kept
        // as the larger.
        File large = picture("twin.png", false, Bitmap.CompressFormat.PNG);
        File small = picture("twin.jpg", false, Bitmap.CompressFormat.JPEG);
        File other = picture("other.png", true, Bitmap.CompressFormat.PNG);
        SimilarActivity similar = Robolectric.buildActivity(SimilarActivity.class).setup().get();
        RecyclerView groups = similar.findViewById(R.id.junk_clean_list);
        // The adapter is set only once the grouping has finished.
        waitFor(() -> groups.getAdapter() != null);
        // One group, the twins; the other picture is not grouped.
        assertEquals(1, groups.getAdapter().getItemCount());

        similar.findViewById(R.id.Y3).performClick();
        // The Y3 click deletes the rest of the group, and the screen finishes.
        waitFor(similar::isFinishing);

        assertFalse(small.exists());
        assertTrue(large.exists());
        assertTrue(other.exists());
        // The result page opens after the deletion.
        assertEquals(GoneActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
