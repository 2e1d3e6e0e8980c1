/*
 * Queries MediaStore for external images sorted by date taken, ascending. For each row it reads
 * the file path and keeps only paths that name an existing non-empty file, stored with the
 * absolute path and length.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The pictures the similar-photo clean looks at: the images MediaStore lists, oldest first, that still exist. */
public final class ConfigSource {
    private ConfigSource() {
    }

    public static List<SimilarPhoto> fetch(Context context) {
        List<SimilarPhoto> entries = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_TAKEN};
        // Try-with-resources closes the cursor on every exit, including the early return below.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_TAKEN)) {
            // The resolver may return null; the caller then gets an empty list.
            if (cursor == null) {
                return entries;
            }
            int dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            // If the DATA column is absent the loop never runs and the result is empty.
            while (dataColumn >= 0 && cursor.moveToNext()) {
                String path = cursor.getString(dataColumn);
                if (path == null) {
                    continue;
                }
                File file = new File(path);
                // Files deleted since indexing, and zero-byte files, are left out.
                if (file.isFile() && file.length() > 0) {
                    entries.add(new SimilarPhoto(file.getAbsolutePath(), file.length()));
                }
            }
        } catch (RuntimeException e) {
            // Runtime failures of the query, such as a SecurityException without storage
            // permission, are logged; the entries gathered so far are returned.
            Logger.error(ConfigSource.class.getSimpleName(), String.valueOf(e));
        }
        return entries;
    }
}
