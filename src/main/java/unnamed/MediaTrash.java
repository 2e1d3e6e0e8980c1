/*
 * Hides, restores and permanently deletes images and videos, and caches folder lists of them. The
 * singleton needs init to run before getInstance, because its constructor reads the stored
 * application context to choose a base directory. Hidden images are moved under rootDir and found
 * again by scanning it. Hidden videos are renamed in place, and their new paths are kept in a JSON
 * records file under recycleDir. hideItems, recoverFromTrash and purgeFiles each change files and
 * records and then call refresh to rebuild both caches. MediaStore rows are deleted when items are
 * hidden, and media scan broadcasts are sent when they are restored.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MediaTrash {
    /**
     * VIDEO_TYPE and IMAGE_TYPE are the type tags stored on each Photo; they are compared with
     * TextUtils.equals to choose how hide, restore and purge treat it.
     */
    public static final String VIDEO_TYPE = StringDecoder2.decode("", "");
    public static final String IMAGE_TYPE = StringDecoder2.decode("", "");
    public static final String ENCODED_0 = StringDecoder2.decode("", "");
    public static final String ENCODED_1 = StringDecoder2.decode("", "");
    public static final String ENCODED_2 = StringDecoder2.decode("", "");
    public static final String ENCODED_3 = StringDecoder2.decode("", "");

    private static final String TAG = MediaTrash.class.getSimpleName();
    private static MediaTrash instance = null;
    /**
     * Set only by init; every method that touches files, the content resolver or broadcasts reads
     * it.
     */
    private static Context appContext;

    /**
     * Base directory for hidden images; each image keeps its full original path beneath it.
     */
    private String rootDir = null;
    /**
     * Directory holding the records file that lists hidden video paths.
     */
    private String recycleDir = null;
    /**
     * Folder caches, each filled by its matching load or scan method and returned by the get
     * methods. They are null until first loaded and keep their old value when a load returns null.
     */
    private List<MediaFolder> cachedFileFolders = null;
    private List<MediaFolder> trashFolders = null;
    private List<MediaFolder> imageFolders = null;
    private List<MediaFolder> videoFolders = null;

    private MediaTrash() {
        String str;
        // External storage is used only when its state equals the value from
        // StringDecoder2.decode; otherwise the app's internal files directory is used.
        if (Environment.getExternalStorageState().equals(StringDecoder2.decode("", ""))) {
            str = Environment.getExternalStorageDirectory().getAbsolutePath() + StringDecoder2.decode("", "") + appContext.getPackageName();
        } else {
            str = appContext.getFilesDir().getAbsolutePath();
        }

        // The base directory and both subdirectories are created up front, so later renames and
        // record writes have an existing parent.
        FileNames.ensureDir(str);
        this.rootDir = str + StringDecoder2.decode("", "");
        FileNames.ensureDir(this.rootDir);
        this.recycleDir = str + StringDecoder2.decode("", "");
        FileNames.ensureDir(this.recycleDir);
    }

    /**
     * Builds a new array with the given paths first, followed by every existing record, then
     * writes it back. Duplicates are not filtered, so hiding the same path twice records it twice.
     */
    private void addRecords(List<String> list) {
        JSONArray jSONArray = new JSONArray();
        for (String put : list) {
            jSONArray.put(put);
        }
        JSONArray loadRecords = loadRecords();
        if (!(loadRecords == null || loadRecords.length() <= 0)) {
            for (int i = 0; i < loadRecords.length(); i++) {
                jSONArray.put(loadRecords.optString(i));
            }
        }
        writeRecords(jSONArray);
    }

    /**
     * Deletes the MediaStore rows for the given paths using one '?' placeholder per path, so the
     * paths are passed as bound selection arguments. A null or empty list does nothing. The built
     * selection is also logged at error level.
     */
    private static void deleteMediaRows(Uri uri, List<String> list) {
        if (list != null && !list.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder2.decode("", ""));
            for (String next : list) {
                if (sb.length() > 1) {
                    sb.append(StringDecoder2.decode("", ""));
                }
                sb.append('?');
            }
            sb.append(StringDecoder2.decode("", ""));
            Log.e(TAG, StringDecoder2.decode("", "") + sb.toString());
            appContext.getContentResolver().delete(uri, StringDecoder2.decode("", "") + sb.toString(), list.toArray(new String[0]));
        }
    }

    /**
     * Keeps every record that is not in the list and rewrites the file; nothing is written when
     * the file is missing, unparsable or empty. Matching uses exact string equality, so callers
     * must pass the stored suffixed paths.
     */
    private void removeRecords(List<String> list) {
        JSONArray loadRecords = loadRecords();
        if (loadRecords != null && loadRecords.length() > 0) {
            JSONArray jSONArray = new JSONArray();
            for (int i = 0; i < loadRecords.length(); i++) {
                String optString = loadRecords.optString(i);
                if (!list.contains(optString)) {
                    jSONArray.put(optString);
                }
            }
            writeRecords(jSONArray);
        }
    }

    /**
     * Creates the single instance lazily with double-checked locking; init must have run first,
     * because the constructor dereferences appContext on both branches.
     */
    public static MediaTrash getInstance() {
        if (instance == null) {
            synchronized (MediaTrash.class) {
                if (instance == null) {
                    instance = new MediaTrash();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null both when the records file does not exist and when its contents do not parse as
     * a JSON array, so callers cannot tell the two cases apart.
     */
    private JSONArray loadRecords() {
        String str = this.recycleDir + StringDecoder2.decode("", "");
        File file = new File(str);
        if (!file.exists()) {
            return null;
        }
        String readFile = FileNames.readFile(file);
        try {
            return new JSONArray(readFile);
        } catch (JSONException unused) {
            return null;
        }
    }

    /**
     * Writes the array's JSON text to the same file that loadRecords reads.
     */
    private void writeRecords(JSONArray jSONArray) {
        FileNames.writeFile(jSONArray.toString(), this.recycleDir + StringDecoder2.decode("", ""), false);
    }

    /**
     * Broadcasts an intent whose data URI is a decoded prefix followed by the given path; it is
     * called after each file is restored.
     */
    private static void sendMediaScanBroadcast(String str) {
        appContext.sendBroadcast(new Intent(StringDecoder2.decode("", ""), Uri.parse(StringDecoder2.decode("", "") + str)));
    }

    /**
     * Groups photos by folderPath in first-seen order. For example, photos in /a, /b, /a give two
     * folders: /a holding two photos and /b one, each list kept in input order.
     */
    private static List<MediaFolder> groupByFolder(List<Photo> list) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Photo next : list) {
            MediaFolder mediaFolder = (MediaFolder) linkedHashMap.get(next.folderPath);
            if (mediaFolder == null) {
                mediaFolder = new MediaFolder();
                linkedHashMap.put(next.folderPath, mediaFolder);
                mediaFolder.path = next.folderPath;
            }
            mediaFolder.photos.add(next);
        }
        return new ArrayList<>(linkedHashMap.values());
    }

    /**
     * Returns null without touching imageFolders when the resolver gives no cursor. Otherwise each
     * row becomes an IMAGE_TYPE Photo built from two named columns, and the cursor is closed
     * before grouping.
     */
    @SuppressLint({"Range"})
    public final List<MediaFolder> loadImageFolders() {
        Cursor query = appContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, StringDecoder2.decode("", ""));
        if (query == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        while (query.moveToNext()) {
            arrayList.add(new Photo(query.getString(query.getColumnIndex(StringDecoder2.decode("", ""))), IMAGE_TYPE, query.getLong(query.getColumnIndex(StringDecoder2.decode("", "")))));
        }
        query.close();
        List<MediaFolder> groupByFolder = groupByFolder(arrayList);
        imageFolders = groupByFolder;
        return groupByFolder;
    }

    /**
     * Scans rootDir only on first use; later calls return the cache until refresh or
     * scanFileFolders rebuilds it.
     */
    public final List<MediaFolder> getFileFolders() {
        if (this.cachedFileFolders == null) {
            scanFileFolders();
        }
        return this.cachedFileFolders;
    }

    /**
     * Every file listed under rootDir is tagged IMAGE_TYPE with its last-modified time. This tag
     * is how recoverFromTrash and purgeFiles later recognise hidden images.
     */
    public final List<MediaFolder> scanFileFolders() {
        List<File> listFiles = FileNames.listFiles(new File(this.rootDir));
        ArrayList arrayList = new ArrayList();
        for (File next : listFiles) {
            arrayList.add(new Photo(next.getAbsolutePath(), IMAGE_TYPE, next.lastModified()));
        }
        List<MediaFolder> groupByFolder = groupByFolder(arrayList);
        this.cachedFileFolders = groupByFolder;
        return groupByFolder;
    }

    /**
     * Turns each recorded path into a VIDEO_TYPE Photo with 0 as its long value. Returns null and
     * keeps the old cache when there is no readable records file.
     */
    public final List<MediaFolder> loadTrashFolders() {
        JSONArray loadRecords = loadRecords();
        if (loadRecords == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < loadRecords.length(); i++) {
            arrayList.add(new Photo(loadRecords.optString(i), VIDEO_TYPE, 0L));
        }
        List<MediaFolder> groupByFolder = groupByFolder(arrayList);
        this.trashFolders = groupByFolder;
        return groupByFolder;
    }

    /**
     * Deletes each file directly and ignores the result; unlike purgeFiles, it leaves the records
     * file and the caches untouched.
     */
    public void deleteFiles(List<Photo> list) {
        if (list != null && !list.isEmpty()) {
            for (Photo photo : list) {
                new File(photo.path).delete();
            }
        }
    }

    public final List<MediaFolder> getTrashFolders() {
        if (this.trashFolders == null) {
            loadTrashFolders();
        }
        return this.trashFolders;
    }

    /**
     * Image entries are only deleted. Video entries are deleted and also collected so their
     * records can be removed, then the caches are rebuilt. Photos of any other type are ignored.
     */
    public final void purgeFiles(List<Photo> list) {
        ArrayList arrayList = new ArrayList();
        for (Photo next : list) {
            if (TextUtils.equals(next.type, IMAGE_TYPE)) {
                FileNames.deleteFile(new File(next.path));
            } else if (TextUtils.equals(next.type, VIDEO_TYPE)) {
                FileNames.deleteFile(new File(next.path));
                arrayList.add(next.path);
            }
        }
        removeRecords(arrayList);
        refresh();
    }

    @SuppressLint({"Range"})
    public final List<MediaFolder> loadVideoFolders() {
        // Same steps as loadImageFolders, but against the video table, tagging rows VIDEO_TYPE and
        // caching them in videoFolders.
        Cursor query = appContext.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, StringDecoder2.decode("", ""));
        if (query == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        while (query.moveToNext()) {
            arrayList.add(new Photo(query.getString(query.getColumnIndex(StringDecoder2.decode("", ""))), VIDEO_TYPE, query.getLong(query.getColumnIndex(StringDecoder2.decode("", "")))));
        }
        query.close();
        List<MediaFolder> groupByFolder = groupByFolder(arrayList);
        this.videoFolders = groupByFolder;
        return groupByFolder;
    }

    public final List<MediaFolder> getImageFolders() {
        if (this.imageFolders == null) {
            loadImageFolders();
        }
        return this.imageFolders;
    }

    public final List<MediaFolder> getVideoFolders() {
        if (this.videoFolders == null) {
            loadVideoFolders();
        }
        return this.videoFolders;
    }

    /**
     * Hides each photo and returns how many were hidden. Only paths that actually moved are
     * collected, so failed items keep their MediaStore rows.
     */
    public final int hideItems(List<Photo> list) {
        List<String> movedImages = new ArrayList<>();
        List<String> movedVideos = new ArrayList<>();
        List<String> renamedVideos = new ArrayList<>();
        int imageCount = 0;
        int videoCount = 0;
        for (Photo photo : list) {
            if (TextUtils.equals(photo.type, IMAGE_TYPE)) {
                // With path /x/a.jpg, the target is rootDir followed by /x/a.jpg and a suffix, so
                // the original location can be rebuilt on restore.
                String target = this.rootDir + photo.path + StringDecoder2.decode("", "");
                FileNames.ensureDir(new File(target).getParentFile().getAbsolutePath());
                if (new File(photo.path).renameTo(new File(target))) {
                    movedImages.add(photo.path);
                } else {
                    // When rename fails, the file is copied and the source deleted; an IOException
                    // skips this image, leaving it uncounted and unlisted.
                    try {
                        FileNames.copyFile(new File(photo.path), new File(target));
                        FileNames.deleteFile(new File(photo.path));
                        movedImages.add(photo.path);
                    } catch (IOException e) {
                        e.printStackTrace();
                        continue;
                    }
                }
                imageCount++;
                continue;
            }
            if (TextUtils.equals(photo.type, VIDEO_TYPE)) {
                // Videos are renamed beside the original with the suffix, and there is no copy
                // fallback, so a failed rename simply skips the video.
                String target = photo.path + StringDecoder2.decode("", "");
                FileNames.ensureDir(new File(target).getParentFile().getAbsolutePath());
                if (new File(photo.path).renameTo(new File(target))) {
                    movedVideos.add(photo.path);
                    renamedVideos.add(target);
                    videoCount++;
                }
            }
        }
        // Only new video paths are recorded, since hidden images are found by scanning rootDir
        // instead.
        addRecords(renamedVideos);
        refresh();
        deleteMediaRows(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, movedImages);
        deleteMediaRows(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, movedVideos);
        return imageCount + videoCount;
    }

    /**
     * Rebuilds only the hidden-file and trash caches; the MediaStore image and video caches keep
     * their last contents until they are loaded again.
     */
    public final void refresh() {
        scanFileFolders();
        loadTrashFolders();
    }

    /**
     * Restores each photo and returns the number restored. Images reverse the hideItems mapping:
     * with rootDir R, the file R/x/a.jpg plus suffix goes back to /x/a.jpg, by rename or by
     * copy-then-delete. Videos drop their suffix in place. Only successful video renames have
     * their stored suffixed path removed from the records.
     */
    public final int recoverFromTrash(List<Photo> list) {
        ArrayList arrayList = new ArrayList();
        int i2 = 0;
        for (int i3 = 0; i3 < list.size(); i3++) {
            Photo photo = list.get(i3);
            if (TextUtils.equals(photo.type, IMAGE_TYPE)) {
                // strip the root directory prefix and the 5-character suffix to get the original path
                String substring = photo.path.substring(this.rootDir.length(), photo.path.length() - 5);
                File file = new File(photo.path);
                File file2 = new File(substring);
                // Re-creates the original parent folder in case it was removed while the file was
                // hidden.
                FileNames.ensureDir(file2.getParent());
                if (file.renameTo(file2)) {
                    sendMediaScanBroadcast(substring);
                } else {
                    try {
                        FileNames.copyFile(file, file2);
                        FileNames.deleteFile(file);
                        sendMediaScanBroadcast(substring);
                    } catch (IOException e) {
                        e.printStackTrace();
                        continue;
                    }
                }
                i2++;
            } else if (TextUtils.equals(photo.type, VIDEO_TYPE)) {
                String str = photo.path;
                String substring2 = str.substring(0, str.length() - 5);
                if (new File(photo.path).renameTo(new File(substring2))) {
                    arrayList.add(photo.path);
                    sendMediaScanBroadcast(substring2);
                    i2++;
                }
            }
        }
        removeRecords(arrayList);
        refresh();
        return i2;
    }

    /**
     * Must be called before getInstance; keeps the application context rather than the context
     * passed in.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
