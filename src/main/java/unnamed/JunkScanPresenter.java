/*
 * Runs the junk scan through the shared CacheInfoManager singleton and passes its results to an
 * attached view. If the manager is not locked, onStart starts a new scan: it resets the manager,
 * registers this presenter as a listener, locks the manager and adds the four scan subscriptions
 * to one disposable set. If the manager is already locked, onStart only registers this presenter
 * as a listener, so results of the running scan still reach it. Each callback checks that a view
 * is attached. detachView stops the subscriptions and drops the view; onDestroy disposes them for
 * good and clears the manager.
 */
package unnamed;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;

public class JunkScanPresenter implements JunkScanContract.Presenter, JunkScanListener {
    private final static String TAG = "zl2";
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * True only in the presenter that started the scan. A presenter that merely joined a locked
     * scan therefore does not add found sizes to the manager.
     */
    private boolean registered = false;
    private JunkScanContract.View view;
    private Context context;


    public JunkScanPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void detachView() {
        // clear disposes the current subscriptions but leaves the set usable. After dispose in
        // onDestroy, anything added later is disposed at once.
        disposables.clear();
        view = null;
    }

    @Override
    public void onScanComplete(ScanType item) {
        if (view != null) {
            view.showData(item);

            // The overall total is shown only once the manager reports it is ready. Until then,
            // each finished scanner only updates its own section.
            if (CacheInfoManager.getInstance(context).isReady()) {
                final long total = CacheInfoManager.getInstance(context).getCacheSize();
                view.showScanComplete(total);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (disposables != null) {
            disposables.dispose();
        }
        CacheInfoManager.getInstance(context.getApplicationContext()).clear();
    }

    @Override
    public void onItemFound(final ChildItem item) {
        String path = null;
        // A null item is reported with a null path and is counted as checked.
        boolean counted = true;
        if (item != null) {
            path = item.getPath();
            counted = item.isChecked();
        }

        if (registered) {
            CacheInfoManager.getInstance(context).addFoundSize(item, counted);
        }

        if (view != null) {
            view.showScanProgress(path, CacheInfoManager.getInstance(context).getCacheSize());
        }
    }

    private void onPrepare() {
    }

    @Override
    public void onStart() {
        // The lock marks a scan in progress. The manager is locked before the scans are
        // subscribed, so a presenter started in the meantime takes the listener-only branch.
        if (!CacheInfoManager.getInstance(context.getApplicationContext()).isLocked()) {
            registered = true;
            CacheInfoManager.getInstance(context.getApplicationContext()).initialize();
            CacheInfoManager.getInstance(context.getApplicationContext()).addListener(this);
            CacheInfoManager.getInstance(context.getApplicationContext()).lock();

            subscribeAppCaches();
            subscribeStorageFiles();
            subscribeFileCaches();
            subscribeCachedAppFiles();
            onPrepare();
            onFinish();
        } else {
            registered = false;
            CacheInfoManager.getInstance(context.getApplicationContext()).addListener(this);
        }
    }

    private void subscribeCachedAppFiles() {
        disposables.add(CacheInfoManager.getInstance(context).scanCachedAppFiles());
    }

    private void subscribeFileCaches() {
        disposables.add(CacheInfoManager.getInstance(context).scanFileCaches());
    }

    private void subscribeStorageFiles() {
        disposables.add(CacheInfoManager.getInstance(context).scanStorageFiles());
    }

    private void subscribeAppCaches() {
        disposables.add(CacheInfoManager.getInstance(context).scanAppCaches());
    }

    private void onFinish() {
    }


    @Override
    public void setView(JunkScanContract.View view) {
        this.view = view;
    }

}
