package unnamed;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;

public class SessionPresenter implements SessionContract.Presenter, ScanItem {
    private final static String TAG = "zl2";
    private final CompositeDisposable disposables = new CompositeDisposable();
    private boolean registered = false;
    private SessionContract.View view;
    private Context context;


    public SessionPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void detachView() {
        disposables.dispose();
        view = null;
    }

    @Override
    public void onScanComplete(ScanType item) {
        if (view != null) {
            view.showData(item);

            if (CacheInfoManager.getInstance(context).isReady()) {
                final long duration = CacheInfoManager.getInstance(context).getCacheSize();
                view.showSessionTime(duration);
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
    public void onItemFound(final ChildItem session) {
        String sessionId = null;
        boolean sendPing = true;
        if (session != null) {
            sessionId = session.getPath();
            sendPing = session.isChecked();
        }

        if (registered) {
            CacheInfoManager.getInstance(context).updateSession(session, sendPing);
        }

        if (view != null) {
            view.showSessionChange(sessionId, CacheInfoManager.getInstance(context).getCacheSize());
        }
    }

    private void onPrepare() {
    }

    @Override
    public void onStart() {
        if (!CacheInfoManager.getInstance(context.getApplicationContext()).isLocked()) {
            registered = true;
            CacheInfoManager.getInstance(context.getApplicationContext()).initialize();
            CacheInfoManager.getInstance(context.getApplicationContext()).addListener(this);
            CacheInfoManager.getInstance(context.getApplicationContext()).startTracking();

            subscribeProfile();
            subscribeSettings();
            subscribeTimeline();
            subscribeHeartbeat();
            onPrepare();
            onFinish();
        } else {
            registered = false;
            CacheInfoManager.getInstance(context.getApplicationContext()).addListener(this);
        }
    }

    private void subscribeHeartbeat() {
        disposables.add(CacheInfoManager.getInstance(context).observeHeartbeat());
    }

    private void subscribeTimeline() {
        disposables.add(CacheInfoManager.getInstance(context).observeTimeline());
    }

    private void subscribeSettings() {
        disposables.add(CacheInfoManager.getInstance(context).observeSettings());
    }

    private void subscribeProfile() {
        disposables.add(CacheInfoManager.getInstance(context).observeProfile());
    }

    private void onFinish() {
    }


    @Override
    public void setView(SessionContract.View view) {
        this.view = view;
    }

}
