/*
 * Keeps an index of large files on external storage, with one path-keyed map per file type, behind
 * an eager singleton. reset clears the maps and walks the storage tree on the calling thread,
 * moving the state from scanning to ready. getResult then copies the entries that still exist into
 * a Snapshot and drops the state back to empty. The maps are concurrent, so they can be iterated
 * while a scan is still adding to them.
 */
package unnamed;

import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The large files on external storage (over FileTypeUtils' size limit), by type: 0 video, 1 image, 2 audio, 3 document,
 * 4 other. State 0 no data, 1 scanning, 2 ready.
 */
public final class FileCacheManager {
    public static final FileCacheManager INSTANCE = new FileCacheManager();

    public static final int STATE_EMPTY = 0;
    public static final int STATE_SCANNING = 1;
    public static final int STATE_READY = 2;

    private final AtomicInteger state = new AtomicInteger(STATE_EMPTY);
    private final Map<Integer, ConcurrentHashMap<String, OpenableFile>> filesByType = new ConcurrentHashMap<>();

    private FileCacheManager() {
        // add looks up its map with no null check, so each type that typeOf can return must
        // already have a map created here.
        clear();
    }

    public AtomicInteger getState() {
        return state;
    }

    private void clear() {
        for (int type : OpenableFile.Companion.getTypes()) {
            filesByType.put(type, new ConcurrentHashMap<>());
        }
    }

    /** Walks external storage and files every large file under its type. */
    public void reset() {
        clear();
        state.set(STATE_SCANNING);
        File root = Environment.getExternalStorageDirectory();
        if (root != null) {
            walk(root);
        }
        // Ready is set even when there is no storage root, in which case every map is empty.
        state.set(STATE_READY);
    }

    private void walk(File dir) {
        File[] children = dir.listFiles();
        // listFiles gives null for an unreadable folder; the folder is skipped rather than failing
        // the walk.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Hidden folders are not entered, but hidden files inside visible folders are
                // still checked.
                if (!child.isHidden()) {
                    walk(child);
                }
            } else if (FileTypeUtils.isOversized(child)) {
                add(child);
            }
        }
    }

    private static int typeOf(File file) {
        // The checks run in this order, so an extension that matches more than one group counts as
        // the first match; an extension matching none gets type 4.
        if (FileTypeUtils.hasVideoExtension(file)) {
            return OpenableFile.TYPE_0;
        } else if (FileTypeUtils.hasImageExtension(file)) {
            return OpenableFile.TYPE_1;
        } else if (FileTypeUtils.hasAudioExtension(file)) {
            return OpenableFile.TYPE_2;
        } else if (FileTypeUtils.hasDocumentExtension(file)) {
            return OpenableFile.TYPE_3;
        }
        return OpenableFile.TYPE_4;
    }

    private void add(File file) {
        int type = typeOf(file);
        OpenableFile openableFile = new OpenableFile();
        openableFile.setFilePath(file.getAbsolutePath());
        openableFile.setName(file.getName());
        openableFile.setSize(file.length());
        openableFile.setTimestamp(file.lastModified());
        openableFile.setType(type);
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        openableFile.setExtension(extension == null ? "" : extension);
        // Entries are keyed by absolute path, so a file met twice replaces its earlier entry.
        filesByType.get(type).put(openableFile.getFilePath(), openableFile);
    }

    /**
     * The files found and their totals, leaving out those that are gone since. Once a result is read, the next opening
     * of a large-file screen scans again.
     */
    public Snapshot getResult() {
        Map<Integer, CacheEntry> totals = new HashMap<>();
        Map<Integer, ConcurrentHashMap<String, OpenableFile>> files = new HashMap<>();
        for (Map.Entry<Integer, ConcurrentHashMap<String, OpenableFile>> entry : filesByType.entrySet()) {
            CacheEntry total = new CacheEntry();
            ConcurrentHashMap<String, OpenableFile> existing = new ConcurrentHashMap<>();
            for (OpenableFile file : entry.getValue().values()) {
                // Files deleted since the scan are dropped here and left out of the totals. For
                // example, entries of 30 MB and 20 MB where the second is gone give one file and
                // 30 MB.
                if (new File(file.getFilePath()).exists()) {
                    existing.put(file.getFilePath(), file);
                    total.getSizeCounter().addAndGet(file.getSize());
                }
            }
            totals.put(entry.getKey(), total);
            files.put(entry.getKey(), existing);
        }
        // Only a ready state is reset; during a scan the state stays at scanning.
        state.compareAndSet(STATE_READY, STATE_EMPTY);
        return new Snapshot(totals, files);
    }

    public static final class Snapshot {
        private final Map<Integer, CacheEntry> stats;
        private final Map<Integer, ConcurrentHashMap<String, OpenableFile>> filesByType;

        public Snapshot(Map<Integer, CacheEntry> stats, Map<Integer, ConcurrentHashMap<String, OpenableFile>> filesByType) {
            this.stats = stats;
            this.filesByType = filesByType;
        }

        public Map<Integer, CacheEntry> getStats() {
            return stats;
        }

        public Map<Integer, ConcurrentHashMap<String, OpenableFile>> getFilesByType() {
            return filesByType;
        }
    }
}
