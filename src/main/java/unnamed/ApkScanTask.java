/*
 * Walks external storage up to a fixed depth on an I/O thread and sorts each file into one of
 * several kinds: an APK, one of two icon-tagged file kinds, a document, or skipped. It also
 * reports empty folders and hands each found item to listeners on the main thread. The constructor
 * gathers installed package names once so that parseApk can flag APKs that are already installed.
 * Results build up in the caller-supplied lists and, for APKs, in the inherited entries list. The
 * file list is sorted largest-first only after the whole walk ends, and listeners hear
 * onScanComplete only once scanStorage has set loaded.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.lorbevel.tools.R;

import java.io.File;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ApkScanTask extends BaseScanner {

    private static final String logTag = "";

    /**
     * Depth limit for scanDirectory: the root is depth 0 and recursion stops at depth 6, so seven
     * directory levels are listed in total.
     */
    private final int maxDepth = 6;

    /**
     * Receives the file items from both icon-tagged branches of scanDirectory, and is sorted by
     * size, largest first, at the end of scanStorage.
     */
    List<ChildItem> sortedItems;

    List<ChildItem> folders;

    List<ChildItem> documents;

    /**
     * Names of all installed packages, collected once in the constructor; parseApk calls
     * contains() on it for each APK found.
     */
    private List<String> installedPackages;

    public ApkScanTask(Context ctx, List<ChildItem> items, List<ChildItem> docs, List<ChildItem> ordered, List<ChildItem> dirs) {
        super(ctx, items);
        this.documents = docs;
        this.sortedItems = ordered;
        this.folders = dirs;

        List<PackageInfo> packages = PackageUtils.getAllInstalledPackages(context);
        installedPackages = new LinkedList<String>();
        for(PackageInfo info : packages){
            installedPackages.add(info.packageName);
        }
    }

    @Override
    public Disposable scan(List<JunkScanListener> listeners) {
        // The walk runs on the io scheduler and each item reaches listeners on the main thread; an
        // error is only logged, and listeners then get neither further items nor onScanComplete.
        return Observable.<ChildItem>create(emitter -> scanStorage(emitter))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> dispatchItem(listeners, item),
                        t -> Logger.debug(logTag, t.getMessage()),
                        () -> notifyComplete(listeners));
    }

    /**
     * With a null or empty listener list the item is dropped; otherwise every listener receives
     * it, in list order.
     */
    private static void dispatchItem(List listeners, ChildItem item) throws Exception {
        if (listeners != null && listeners.size() > 0) {
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                ((JunkScanListener) it.next()).onItemFound(item);
            }
        }
    }

    private void scanStorage(ObservableEmitter<ChildItem> emitter) throws Exception {
        File root = Environment.getExternalStorageDirectory();
        if (root != null) {
            this.scanDirectory(root, 0, emitter);
        }
        // Sorting happens after every item has been emitted, so listeners receive file items in
        // walk order, not in size order.
        Collections.sort(sortedItems, new LargestFirstComparator());
        // notifyComplete checks this flag, so listeners get onScanComplete only after the full
        // walk and sort.
        loaded = true;
        emitter.onComplete();
    }

    private void notifyComplete(List listeners) throws Exception {
        if (loaded && listeners != null && listeners.size() > 0) {
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                ((JunkScanListener) it.next()).onScanComplete(ScanType.FILES);
            }
        }
    }

    private void scanDirectory(File dir, int depth, ObservableEmitter<ChildItem> emitter) {
        // A null or missing directory, or one deeper than maxDepth, adds nothing.
        if (dir == null || !dir.exists() || depth > maxDepth) {
            return;
        }
        File[] children = dir.listFiles();
        // listFiles returns null when the path is not a directory or an I/O error occurs.
        if (children == null) {
            return;
        }
        for (File child : children) {
            // The checks run in a fixed order and only the first match counts, so a file with the
            // APK extension is never tested as a document.
            if (child.isFile()) {
                if (FileTypeUtils.hasApkExtension(child)) {
                    AppItem appItem = parseApk(child);
                    if (appItem != null) {
                        entries.add(appItem);
                        emitter.onNext(appItem);
                    }
                } else if (FileTypeUtils.isMimeTypeMatching(child)) {
                    FileEntryItem fileItem = new FileEntryItem(context, child.getName(), R.mipmap.f);
                    fileItem.setPath(child.getAbsolutePath());
                    sortedItems.add(fileItem);
                    emitter.onNext(fileItem);
                } else if (FileTypeUtils.matchesMimeTypePattern(child)) {
                    FileEntryItem item = new FileEntryItem(context, child.getName(), R.mipmap.i);
                    item.setPath(child.getAbsolutePath());
                    sortedItems.add(item);
                    emitter.onNext(item);
                } else if (FileTypeUtils.isNameMatching(child)) {
                    // Files that match by name are skipped without being reported, even if they
                    // would pass the document test below.
                    continue;
                } else if (FileTypeUtils.isDocumentMimeType(child)) {
                    DocumentItem docItem = new DocumentItem(context, child.getName(), child.getAbsolutePath());
                    documents.add(docItem);
                    emitter.onNext(docItem);
                }
            } else {
                // Any non-file child whose listFiles gives null or no entries is reported as an
                // empty folder, even at the depth limit.
                File[] subFiles = child.listFiles();
                if (subFiles == null || subFiles.length <= 0) {
                    EmptyFolderItem folderItem = new EmptyFolderItem(context, child.getName(), child.getAbsolutePath());
                    folders.add(folderItem);
                    emitter.onNext(folderItem);
                } else if (depth < maxDepth) {
                    scanDirectory(child, depth + 1, emitter);
                }
            }
        }
    }

    /**
     * Reads label and package of an APK file and checks whether it is installed.
     */
    private AppItem parseApk(File apkFile) {
        Logger.debug(logTag, StringDecoder.decode("", "") + apkFile.getAbsolutePath());
        String label = null;
        String packageName = null;
        boolean isInstalled = false;
        ApplicationInfo appInfo = null;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_META_DATA);
            // Default label for an archive that cannot be parsed; the item is then still returned,
            // with a null package name, marked not installed and with no ApplicationInfo.
            label = context.getResources().getString(R.string.xb);
            if (info != null) {
                // loadLabel resolves resources through these paths, so both are pointed at the
                // archive file before the label is loaded.
                info.applicationInfo.sourceDir = apkFile.getAbsolutePath();
                info.applicationInfo.publicSourceDir = apkFile.getAbsolutePath();
                label = info.applicationInfo.loadLabel(pm).toString();
                packageName = info.packageName;
                isInstalled = installedPackages.contains(packageName);
                appInfo = info.applicationInfo;
            }
            return new AppItem(context, label, packageName, apkFile.getAbsolutePath(), isInstalled, appInfo);
        } catch (Exception e) {
            // Any failure yields null, which scanDirectory treats as no item, so the file is
            // neither recorded nor emitted.
            Logger.error(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
            return null;
        }
    }
}
