package unnamed;

import android.content.Context;

public class SessionPresenter implements SessionContract.Presenter, ScanItem {
    private final static String TAG = "zl2";
    private final ta0 disposables = new ta0();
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
    public void onDataUpdated(ScanType item) {
        if (view != null) {
            view.showData(item);

            if (CacheInfoManager.getInstance(context).isSessionActive()) {
                final long duration = CacheInfoManager.getInstance(context).getSessionDuration();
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
    public void onSessionChanged(final ChildItem session) {
        String sessionId = null;
        boolean sendPing = true;
        if (session != null) {
            sessionId = session.getSessionId();
            sendPing = session.isPersistent();
        }

        if (registered) {
            CacheInfoManager.getInstance(context).updateSession(session, sendPing);
        }

        if (view != null) {
            view.showSessionChange(sessionId, CacheInfoManager.getInstance(context).getSessionDuration());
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
        disposables.O0O0O0O(CacheInfoManager.getInstance(context).observeHeartbeat());
    }

    private void subscribeTimeline() {
        disposables.O0O0O0O(CacheInfoManager.getInstance(context).observeTimeline());
    }

    private void subscribeSettings() {
        disposables.O0O0O0O(CacheInfoManager.getInstance(context).observeSettings());
    }

    private void subscribeProfile() {
        disposables.O0O0O0O(CacheInfoManager.getInstance(context).observeProfile());
    }

    private void onFinish() {
    }


    @Override
    public void setView(SessionContract.View view) {
        this.view = view;
    }

}
