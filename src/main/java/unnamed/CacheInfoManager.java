package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

/**
 * Holds one junk scan: the lists the scanners fill, the total of the pre-checked junk, and whether all scanners are done.
 * Locked from lock() until clear().
 */
public class CacheInfoManager implements JunkScanListener {
    private static final int SCANNER_COUNT = 4;
    private static CacheInfoManager instance;

    private final Context context;
    private List<ChildItem> appCaches = new ArrayList<>();
    private List<ChildItem> apks = new ArrayList<>();
    private List<ChildItem> media = new ArrayList<>();
    private List<ChildItem> documents = new ArrayList<>();
    private List<ChildItem> emptyFolders = new ArrayList<>();
    private List<JunkScanListener> listeners = new ArrayList<>();
    private long cacheSize;
    private int completedCount;
    private boolean locked;

    private CacheInfoManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized CacheInfoManager getInstance(Context context) {
        if (instance == null) {
            instance = new CacheInfoManager(context);
        }
        return instance;
    }

    public boolean isLocked() {
        return locked;
    }

    public void initialize() {
        appCaches = new ArrayList<>();
        apks = new ArrayList<>();
        media = new ArrayList<>();
        documents = new ArrayList<>();
        emptyFolders = new ArrayList<>();
        cacheSize = 0;
        completedCount = 0;
        listeners = new ArrayList<>();
        listeners.add(this);
    }

    public void addListener(JunkScanListener listener) {
        listeners.add(listener);
    }

    public void lock() {
        locked = true;
    }

    public Disposable scanAppCaches() {
        return new ScanTask(context, appCaches).scan(listeners);
    }

    public Disposable scanStorageFiles() {
        return new ApkScanTask(context, apks, documents, media, emptyFolders).scan(listeners);
    }

    /** No rule table for FileCache items ships: this part of the scan is complete at once. */
    public Disposable scanFileCaches() {
        onScanComplete(ScanType.CACHE);
        return Disposables.disposed();
    }

    /** No rule table for CachedAppFiles items ships: this part of the scan is complete at once. */
    public Disposable scanCachedAppFiles() {
        onScanComplete(ScanType.CACHE);
        return Disposables.disposed();
    }

    /** Adds a found item's size to the total when it counts (is checked by default). */
    public void addFoundSize(ChildItem item, boolean counted) {
        if (item != null && counted) {
            cacheSize += Math.max(item.getSize(), 0);
        }
    }

    public long getCacheSize() {
        return cacheSize;
    }

    public boolean isReady() {
        return completedCount >= SCANNER_COUNT;
    }

    public void clear() {
        appCaches = new ArrayList<>();
        apks = new ArrayList<>();
        media = new ArrayList<>();
        documents = new ArrayList<>();
        emptyFolders = new ArrayList<>();
        listeners = new ArrayList<>();
        cacheSize = 0;
        completedCount = 0;
        locked = false;
    }

    @Override
    public void onItemFound(ChildItem item) {
    }

    @Override
    public void onScanComplete(ScanType type) {
        completedCount++;
    }

    public List<ChildItem> getAppCaches() {
        return appCaches;
    }

    public List<ChildItem> getApks() {
        return apks;
    }

    public List<ChildItem> getMedia() {
        return media;
    }

    public List<ChildItem> getDocuments() {
        return documents;
    }

    public List<ChildItem> getEmptyFolders() {
        return emptyFolders;
    }
}
