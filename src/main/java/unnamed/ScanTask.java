/*
 * Scans installed user apps on an io thread and emits an entry for each app whose measured size is
 * above zero. Each entry is delivered on the main thread to every listener. loadEntries also
 * stores each entry in the inherited list and sets loaded before completing, and notifyComplete
 * reports COMPLETED only when that flag is set. A failure for one app is printed and skipped; a
 * failure while listing apps ends the loop early, but the stream still completes.
 */
package unnamed;

import android.content.Context;

import java.util.List;

import io.reactivex.Emitter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.Map;

public class ScanTask extends BaseScanner {

    private static final String TAG = "a5";

    public ScanTask(Context context, List<ChildItem> option) {
        super(context, option);
    }

    @Override
    public Disposable scan(final List<JunkScanListener> listeners) {
        // The source runs once per subscription, so each call to scan loads the apps again and
        // appends to the same entries list.
        Observable<ChildItem> observer = Observable.create(emitter -> {
            loadEntries(emitter);
        });
        return observer.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> {
                            dispatchItem(listeners, item);
                        },
                        t -> {
                            logError(t);
                        },
                        () -> {
                            notifyComplete(listeners);
                        });
    }

    private void loadEntries(Emitter<ChildItem> emitter) throws Exception {
        final InstalledUserApps userApps = new InstalledUserApps(context);
        try {
            Map<String, String> map = userApps.getAll();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                try {
                    ScanEntry scanEntry = new ScanEntry(context, entry.getValue(), entry.getKey());
                    // Entries with a size of zero or less are left out of both the list and the
                    // stream.
                    if (scanEntry.getSize() > 0L) {
                        entries.add(scanEntry);
                        emitter.onNext(scanEntry);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception ignored) {
        }
        // Set before onComplete so notifyComplete, which runs after it on the main thread, sees it
        // as true.
        loaded = true;
        emitter.onComplete();
    }

    private static void logError(Throwable t) throws Exception{
        Logger.error(TAG, t.getMessage());
    }

    private static void dispatchItem(List<JunkScanListener> items, ChildItem entry) throws Exception{
        // Null or empty listener lists are ignored.
        if (null != items && items.size() > 0) {
            for (JunkScanListener listener : items) {
                listener.onItemFound(entry);
            }
        }
    }

    private void notifyComplete(List<JunkScanListener> items) throws Exception{
        if (loaded && null != items && items.size() > 0) {
            for (JunkScanListener listener : items) {
                listener.onScanComplete(ScanType.COMPLETED);
            }
        }
    }

}
