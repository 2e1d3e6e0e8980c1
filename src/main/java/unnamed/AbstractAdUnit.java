/*
 * Base class for ad network adapters: it holds the context, config and host for one ad unit,
 * decides whether a load may start, runs the load lifecycle with timeouts, and reports every
 * event. init must run before most methods, because it sets the context, config and event tracker
 * that the report and gate methods read. canLoad and canLoadFor run a fixed chain of gates, each
 * failure ending in reportError, while loadAd, setAdReady and the main-looper Handler drive the
 * started, ready, failed and timed-out states. Events go to the host's listener, to the AdTracker
 * held by AdManager, and to the AnalyticsTracker. reportRevenue turns a revenue map into an
 * AdImpression, stores and reports it, and passes winning and runner-up revenue to every
 * registered unit of the same ad type through the static registry filled by the constructor.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.humob.api.AdActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base class for all ad units providing common functionality
 */
public abstract class AbstractAdUnit implements AdUnit {

    /**
     * Ad type identifiers
     */
    public interface AdType {
        /**
         * Integer codes for the ad formats; getAdType below returns a String from the config, so
         * these ints are not compared with it anywhere in this class.
         */
        int TYPE_INTERSTITIAL = 0;
        int TYPE_BANNER = 1;
        int TYPE_REWARDED = 2;
        int TYPE_NATIVE = 3;
    }

    /**
     * Computed once when the class is initialised and shared by every subclass.
     */
    protected static final String LOG_TAG = StringDecoder.decode("", "");
    protected static final String KEY_NAME = StringDecoder.decode("", "");

    // --- các tham số mặc định (dùng khi config không có giá trị) ---
    protected static final long   DEFAULT_WINDOW_MS   = 30 * 60 * 1000; // 30p: cửa sổ mặc định giữa hai lần load cùng khoá
    /**
     * Fallback for getRefreshInterval when the config gives zero or less: 60 * 1000 = 60000 ms
     * between becoming ready and the ready timeout firing.
     */
    protected static final int    DEFAULT_DELAY_MS    = 60 * 1000;      // 1 phút: timeout mặc định sau khi ready
    /**
     * isExpired compares wall-clock time since markLoadStart against this: 5 * 60 * 1000 = 300000
     * ms.
     */
    protected static final int    EXPIRY_MS           = 5 * 60 * 1000;  // 5 phút: hết hạn 1 lượt load
    /**
     * The what-code of the Handler message that setAdReady arms and cancels; the Handler callback
     * sends only messages with this code to onTimeout and returns false for any other.
     */
    protected static final int    MSG_TIMEOUT         = 0x1234;     // mã msg timeout dành cho Handler chính

    // --- trạng thái vòng đời ---
    protected static final int    STATE_IDLE = 0;
    /**
     * These values are passed to setAdReady and onLoadStateChanged; isLoaded tests only
     * STATE_READY, and trackLoadTimeMetrics treats STATE_STARTED and STATE_READY specially and
     * every other value as a failure.
     */
    protected static final int    STATE_STARTED = 1;
    protected static final int    STATE_READY = 2;
    protected static final int    STATE_FAILED = 3;
    protected static final int    STATE_TIMED_OUT = 4;

    /**
     * Shared by all units and keyed by whatever dedupe key the caller picks, with elapsedRealtime
     * stamps from markShown. ConcurrentHashMap rejects null keys, so a null key throws; canLoadFor
     * catches this and answers false, while markShown and clearLastShown ignore it.
     */
    private static final Map<Object, Long> lastShownTimes = new ConcurrentHashMap<>();
    /**
     * Seeded with the current time and shared by all units; only isInSample draws from it.
     */
    private static final Random rand = new Random(System.currentTimeMillis());
    /**
     * Registry of every instance built by the constructor, scanned by getAdsOfType when revenue is
     * dispatched; it is a plain ArrayList with no locking.
     */
    private static List<AdUnit> allAds = new ArrayList<>(); // mọi ad unit đã tạo

    // ==========================
    // Fields
    // ==========================
    protected Context context;      // Application/Activity context (tùy nơi dùng)
    /**
     * Supplies the ad unit id, the listener and the activity; when it is null, getListener returns
     * null and every listener report is skipped.
     */
    protected AdHost adHost;        // Vật chủ: cung cấp listener/activity
    protected AdConfig2 adConfig;     // Cấu hình quảng cáo

    private AdEventTracker tracker; // Tracker sự kiện
    /**
     * A single instance is kept so runDelayedTask can remove an earlier pending post of the same
     * task before reposting it; calling notifyLoaded again within the delay therefore leads to one
     * dispatch, not two.
     */
    private Runnable dispatchLoadedTask = new Runnable() {
        @Override
        public void run() {
            onTimerRun();
        }

    };
    /**
     * elapsedRealtime at STATE_STARTED; 0 means no timing is in progress, and trackLoadTimeMetrics
     * resets it to 0 after reporting so one load is reported only once.
     */
    private long loadStartTime = 0; // Thời điểm bắt đầu load (dùng tính latency/báo cáo)
    /**
     * Written by synchronized setAdReady and read by synchronized isActive, so both see the same
     * value across threads.
     */
    private boolean adReady = false; // Cờ đã sẵn sàng hiển thị hay chưa
    /**
     * Starts at -1 and changes only through setStatus.
     */
    private int adStatus = -1;      // Trạng thái quảng cáo (tự định nghĩa theo dự án)

    /**
     * Set by updateRevenue or setSourceAndRevenue, read by dispatchRevenue through getSourceId,
     * and cleared by clearSource at the end of reportRevenue.
     */
    private String sourceId;         // ID nguồn quảng cáo
    private double adRevenue;         // Doanh thu 1 ad
    /**
     * Wall-clock stamp set by markLoadStart; 0 means unmarked, which makes isExpired false.
     */
    private long lastLoadAtMs = 0L;
    /**
     * Non-null while a timer from startLoadTimer is counting; a second startLoadTimer call in that
     * time fails at once instead of starting another.
     */
    private CountDownTimer timeoutTimer;
    /**
     * Set by onTimeout so that the next reportError skips the listener once; reportError and
     * reportLoadRequest both clear it.
     */
    private final AtomicBoolean timeoutCanceled = new AtomicBoolean(false);
    private final Handler mainHandler;
    /**
     * Written only in setAdReady; onLoadStateChanged does not touch it.
     */
    private int loadState = STATE_IDLE;

    // Thời gian load cuối cùng (ms)
    private long lastLoadedDuration = 0;
    /**
     * Copied from the justLoaded flag in notifyLoaded.
     */
    private boolean muted = false;
    private String currentAction;
    /**
     * Base constructor - initializes common resources
     */
    public AbstractAdUnit() {
        // Khởi tạo handler chạy trên main loop để xử lý timeout
        allAds.add(this);
        // Bound to the main looper, so onTimeout runs on the main thread whichever thread built
        // the unit; the unit is already in allAds before this Handler exists.
        mainHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Returning false for other codes lets Handler fall through to its own
                // handleMessage, which does nothing.
                if (msg != null && msg.what == MSG_TIMEOUT) {
                    onTimeout(); // callback khi quá thời gian
                    return true;
                }
                return false;
            }
        });
    }



    // ==========================
    // Getters/Setters cơ bản
    // ==========================
    @Override
    public void setAdHost(AdHost host) { this.adHost = host; }

    @Override
    public String getAdUnitId() {
        // The host's id wins when it is non-empty; otherwise the config's app id is used, and the
        // result is null when neither a host id nor a config exists.
        if (adHost != null) {
            String id = adHost.getAdUnitId();
            if (!TextUtils.isEmpty(id)) return id;
        }
        return adConfig != null ? adConfig.getAppId() : null;
    }

    @Override
    public AdConfig2 getAdConfig() { return adConfig; }
    @Override
    public Context getContext() { return context; }

    /**
     * Answers true when the key was never marked, was marked with a stamp of zero or less, or was
     * marked more than the cache window ago. Example with the default 30-minute window of 1800000
     * ms: marked at 10000 and now 1900000 gives a diff of 1890000, which is greater, so true. The
     * blocked-type check comes first and overrides all of this.
     */
    protected boolean canLoadFor(Object dedupeKey) {
        if(isBlockedType()) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), buildDebugKey(StringDecoder.decode("", "")));
            return false;
        }
        try {
            Long last = lastShownTimes.get(dedupeKey);
            if (last == null) return true;
            // A stamp of zero or less counts as never shown.
            if (last <= 0L) return true;

            final long diff = SystemClock.elapsedRealtime() - last;
            // The comparison is strict: a diff exactly equal to the window still blocks the load.
            return  diff > getCacheWindow();
        } catch (Exception ex) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + ex);
            // This also catches the NullPointerException that ConcurrentHashMap throws for a null
            // key.
            return false; // an toàn: không load khi lỗi
        }
    }


    /**
     * Get mode for this unit
     * Override in subclasses to return specific mode
     */
    protected int getMode() {
        // 0 is neither STATE_STARTED nor STATE_READY, so with this default loadAd always takes its
        // third branch.
        return 0;
    }

    @Override
    public boolean isSupported() {
        return adConfig != null ? adConfig.isSupported() : false;
    }

    @Override
    public boolean isHidden() {
        return adConfig != null ? adConfig.isHidden() : false;
    }

    @Override
    public String getAdType() {
        return adConfig != null ? adConfig.getAdType() : null;
    }

    @Override
    public void init(Context ctx, AdConfig2 cfg) {
        // Must run before the gates and reports; until then context, adConfig and tracker are
        // null.
        this.context = ctx;
        this.adConfig = cfg;
        // The tracker is always the AnalyticsTracker singleton, whatever the config holds.
        this.tracker = AnalyticsTracker.getInstance(); // Khởi tạo tracker mặc định
    }

    @Override
    // Mỗi lớp con nên override để trả về tên hiển thị phù hợp
    public abstract String getAdName();

    /**
     * Blocks only when remote config is ready, the config enables the check and a VPN is
     * connected; the && chain skips the VPN query unless the first two hold.
     */
    private boolean isVpnBlocked() {
        boolean ready = RemoteConfigManager.getInstance(context).isReady();
        boolean vpnCheck = adConfig.isVpnCheckEnabled();
        return (ready && vpnCheck) && AppUtils.isVpnConnected(context);
    }



    // ========== HELPERS ==========
    protected String getAppVersion() {
        return AppUtils.getVersionName(context);
    }

    protected String getSdkVersion() {
        return AdActivity.getVersion();
    }

    /**
     * Called from onAdShown before reportAdDisplayed; it sends trackEvent with no extra
     * parameters.
     */
    protected void runLoadStart() {
        if (tracker != null) {
            tracker.trackEvent(context,
                    getAdUnitId(),
                    getAdName(),
                    getAdType(),
                    getSlotId(),
                    getPrice(),
                    null);
        }
    }

    protected void runLoadFailed(String msg) {
        if (tracker != null) {
            Map<String, Object> params = new HashMap<>();
            // One parameter is sent, whose value joins the ad name and the given message.
            params.put(StringDecoder.decode("", ""), StringDecoder.decode("", "") + getAdName() + StringDecoder.decode("", "") + msg);
            tracker.trackEventFlagged(context,
                    getAdUnitId(),
                    getAdName(),
                    getAdType(),
                    getSlotId(),
                    getPrice(),
                    params);
        }
    }

    protected void runClose() {
        if (tracker != null) {
            tracker.trackEventPlain(context,
                    getAdUnitId(),
                    getAdName(),
                    getAdType(),
                    getSlotId(),
                    getPrice(),
                    null);
        }
    }


    @Override
    public boolean matchesView(ViewGroup view, String adUnitName) {
        // The base answers false; formats that match views override this.
        return false;
    }

    @Override
    public boolean isReusable() {
        return false;
    }

    @Override
    public boolean isReadyCheck() {
        return adConfig != null ? adConfig.isReadyCheck() : false;
    }

    @Override
    public boolean isRewardable() {
        return false;
    }

    @Override
    public boolean hasCompanion() {
        return false;
    }

    @Override
    public boolean canShow(String placement) {
        return false;
    }

    @Override
    public boolean show(String placement) {
        return false;
    }


    /**
     * Reads manifest meta-data through PackageManager.GET_META_DATA. It returns null when the
     * package is not found (after printing the stack trace), when there is no meta-data bundle, or
     * when the key is missing; Bundle.getString also yields null for a value that is not a String.
     */
    protected String getMetaData(String key) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appInfo != null && appInfo.metaData != null ? appInfo.metaData.getString(key) : null;
    }

    @Override
    public long getLastDuration() {
        return lastLoadedDuration;
    }


    /**
     * Falls back in order: the argument when non-empty, then the config's unit id, then the slot
     * info's unit id, then the remote stored prefix joined with getAdUnitId. Example: an empty
     * argument and config ids, prefix "p" and unit id "u" give "pu"; an empty prefix gives "u".
     * Any exception falls back to getAdUnitId alone.
     */
    protected String resolveAdId(String adId) {
        if (!TextUtils.isEmpty(adId)) return adId;
        String unitID = null;
        try {
            AdConfig2 config = adConfig;
            if (config != null) {
                unitID = config.getUnitId();
                if (TextUtils.isEmpty(unitID)) {
                    // This reads the field again rather than the local config; both point to the
                    // same object at this point.
                    SlotInfo slotInfo = adConfig.getSlotInfo();
                    if (slotInfo != null) {
                        unitID = slotInfo.getUnitId();
                    }
                }
            }
            if (TextUtils.isEmpty(unitID)) {
                String prefix = RemoteConfigManager.getInstance(context).getStoredValue();
                unitID = TextUtils.isEmpty(prefix) ? getAdUnitId() : (prefix + getAdUnitId());
            }
        } catch (Exception e) {
            unitID = getAdUnitId();
        }
        Logger.verboseIfDebug(StringDecoder.decode("", ""), buildDebugKey(StringDecoder.decode("", "") + unitID));
        return unitID;
    }

    protected String getDefaultAdId() {
        // Passing null skips the first check, so the id always comes from config, slot info or the
        // remote prefix.
        return resolveAdId(null);
    }


    // === API thống kê thao tác ===

    /** báo click mặc định */
    protected void reportDefaultClick() {
        reportClick(null, null);
    }

    /**
     * The listener gets only the placement, while the AdTracker gets only extra; both run only
     * when present.
     */
    protected void reportClick(String placement, String extra) {
        if (getListener() != null) getListener().onAdClick(placement);
        AdTracker fa = AdManager.getInstance(context).getAdTracker();
        if (fa != null) fa.onClick(getAdUnitId(), getAdName(), getAdType(), getSlotId(), extra);
    }

    /**
     * The ad name is passed as the event and the slot id as the placement, with a null code.
     */
    protected void reportDefaultLoad() {
        reportLoad(getAdName(), getSlotId(), null);
    }

    /** báo show mặc định */
    protected void reportDefaultShow() {
        reportShow(getAdName(), getSlotId());
    }

    /**
     * When the helper's text overrides are non-empty, one entry is set to the placement (or to the
     * ad name when placement is empty) and all entries are logged. Tracking happens in every case
     * once a tracker exists. The map returned by the helper is cleared afterwards, so logging
     * needs the overrides to be filled again before the next call.
     */
    protected void reportShow(String placeKey, String slotKey) {
        if (tracker == null) return;

        AdLayoutHelper helper = getExtraParams();
        Map<String, String> overrides = helper != null ? helper.getTextOverrides() : null;
        // A null or empty map skips both the extra entry and the log.
        if (overrides != null && !overrides.isEmpty()) {
            // Nếu truyền placement thì set, không thì set adName
            if (!TextUtils.isEmpty(placeKey)) overrides.put(StringDecoder.decode("", ""), placeKey);
            else overrides.put(StringDecoder.decode("", ""), getAdName());

            StringBuilder sb = new StringBuilder(StringDecoder.decode("", ""));
            sb.append("\n");
            for (Map.Entry<String, String> e : overrides.entrySet()) {
                sb.append("  " + e.getKey() + StringDecoder.decode("", "") + e.getValue());
                sb.append("\n");
            }
            StringBuilder closed = sb.append(StringDecoder.decode("", ""));
            Logger.verboseIfDebug(StringDecoder.decode("", ""),
                    getAdUnitId() + StringDecoder.decode("", "") + getAdName()
                            + StringDecoder.decode("", "") + getAdType()
                            + StringDecoder.decode("", "") + placeKey
                            + StringDecoder.decode("", "") + closed.toString());
        }

        tracker.trackEventWithLabels(context,
                getAdUnitId(),
                getAdName(),
                placeKey,
                getAdType(),
                getSlotId(),
                slotKey,
                getPrice(),
                null);

        // The map is cleared only after trackEventWithLabels has run, so the log and the tracked
        // event both come before the clear.
        if (overrides != null) {
            overrides.clear();
        }
    }

    /** báo skip mặc định */
    protected void reportDefaultSkip() {
        reportSkipEvent(null);
    }

    @Override
    public boolean isClickable() {
        return adConfig != null ? adConfig.isClickable() : false;
    }

    @Override
    public boolean isSkippable() {
        return false;
    }

    @Override
    public double getPrice() {
        return adConfig != null ? adConfig.getPrice() : 0;
    }

    @Override
    public boolean isFilled() {
        return adConfig != null ? adConfig.isFilled() : false;
    }

    @Override
    public boolean isPriority() {
        return adConfig != null ? adConfig.isPriority() : false;
    }

    @Override
    public boolean isEnabled() {
        // Inverted flag: with no config the unit counts as enabled, unlike the other config
        // checks, which default to false.
        return adConfig != null ? !adConfig.isDisabled() : true;
    }

    @Override
    public boolean isExpandable() {
        return false;
    }


    /**
     * May return null; reportShow handles a null helper.
     */
    protected abstract AdLayoutHelper getExtraParams();

    @Override
    public void bindView(ViewGroup parent, AdParams data) {}

    @Override
    public void updateView(ViewGroup parent, AdParams data) {}

    @Override
    public void attachView(ViewGroup parent) {
    }
    @Override
    public void onAdRequested(AdParams request) {
        // The base sends error code 7 through reportError, so the listener and AdTracker see a
        // load failure unless a subclass overrides this.
        reportError(7, StringDecoder.decode("", ""));
    }

    /**
     * Receives the wrapping callback from loadAd; the base drops it, so in the base class only the
     * posted 30 s failure can finish loadAd's third branch.
     */
    protected void setupCallback(AdCallback callback) {
    }

    /**
     * The branch depends on getMode(): STATE_STARTED polls with startLoadTimer, STATE_READY
     * reports loaded at once, and anything else marks the load started, posts a 30 s failure and
     * hands setupCallback a wrapper that cancels that post.
     */
    protected void loadAd(AdCallback callback) {
        if (getMode() == STATE_STARTED) {
            startLoadTimer(callback);
        } else if (getMode() == STATE_READY) {
            if (callback != null) callback.onLoaded();
        } else {
            onLoadStateChanged(STATE_STARTED);

            if (mainHandler != null)
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // On timeout the state goes back to STATE_IDLE, not STATE_TIMED_OUT,
                        // before the caller is told of the failure.
                        onLoadStateChanged(STATE_IDLE);
                        if (callback != null) callback.onFailed(StringDecoder.decode("", ""));
                    }
                }, getTimeoutMs());

            setupCallback(new AdCallback() {
                @Override
                public void onLoaded() {
                    // removeCallbacksAndMessages(null) clears everything pending on this Handler,
                    // not just the 30 s post: the ready-timeout MSG_TIMEOUT and any delayed
                    // dispatchLoadedTask are removed too.
                    if (mainHandler != null)
                        mainHandler.removeCallbacksAndMessages(null);
                    onLoadStateChanged(STATE_READY);
                    if (callback != null) callback.onLoaded();
                }

                @Override
                public void onFailed(String error) {
                    if (mainHandler != null)
                    mainHandler.removeCallbacksAndMessages(null);
                    onLoadStateChanged(STATE_FAILED);
                    if (callback != null) callback.onFailed(error);
                }
            });
        }
    }

    /**
     * Hook for subclasses; the base ignores the state, and loadState changes only in setAdReady.
     */
    protected void onLoadStateChanged(int state) {
    }

    /**
     * Runs from dispatchLoadedTask, after the delay chosen in runDelayedTask; the listener gets
     * the unit and the AdTracker gets its ids.
     */
    private void dispatch(AdUnit unit) {
        if (getListener() != null) getListener().onAdLoaded(unit);

        AdTracker adTracker = AdManager.getInstance(context).getAdTracker();
        if (adTracker != null) {
            adTracker.onLoaded(getAdUnitId(), getAdName(), getAdType(), getSlotId());
        }
    }

    private AdListener getListener() {
        // Asked of the host afresh on each call; most report methods call it twice, once to test
        // and once to use.
        return adHost != null ? adHost.getListener(this) : null;
    }

    /**
     * Callback interface for ad loading
     */
    public interface AdCallback {
        /**
         * loadAd's wrapper calls exactly one of these for each load that goes through
         * setupCallback.
         */
        void onLoaded();
        void onFailed(String error);
    }

    // ========== LIFECYCLE ==========
    @Override
    public void destroy() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    /**
     * Sends the tracker's trackEvent and then reports displayed with shown = true.
     */
    @Override
    public void onAdShown() {
        runLoadStart();
        reportAdDisplayed(true);
    }

    @Override
    public void onAdFailed(int error) {
        // The same code 7 failure as onAdRequested; the cancel, dismiss and expire hooks below
        // send it as well.
        reportError(7, StringDecoder.decode("", ""));
    }

    @Override
    public void onAdCancelled() {
        reportError(7, StringDecoder.decode("", ""));
    }

    @Override
    public void onAdDismissed() {
        reportError(7, StringDecoder.decode("", ""));
    }

    @Override
    public void onAdExpired() {
        reportError(7, StringDecoder.decode("", ""));
    }

    /**
     * Check if loaded ad is expired (not expired if load time was never marked)
     * @return true if expired, false otherwise
     */
    protected boolean isExpired() {
        // Example: marked at 1000000 ms, at 1300001 the diff is 300001 > 300000, so expired; at
        // exactly 1300000 it is not. Wall-clock time is used, so changing the device clock moves
        // the result.
        return lastLoadAtMs > 0 && System.currentTimeMillis() - lastLoadAtMs > EXPIRY_MS;
    }


    private long getCacheWindow() {
        // A config window of zero or less, or no config, falls back to 30 minutes.
        long w = adConfig != null ? adConfig.getCacheWindow() : 0L;
        return w > 0 ? w : DEFAULT_WINDOW_MS;
    }

    private int getShowLimit() {
        // Zero without a config; ShowCounter decides what a zero limit means.
        return adConfig != null ? adConfig.getShowLimit() : 0;
    }

    private int getPriceLevel() {
        return adConfig != null ? adConfig.getPriceLevel() : 0;
    }

    /**
     * Compares the ad name and type with fixed decoded constants: one name combined with any of
     * three types blocks, and a second name blocks on its own.
     */
    private boolean isBlockedType() {
        if (TextUtils.equals(StringDecoder.decode("", ""), getAdName())
                && (TextUtils.equals(StringDecoder.decode("", ""), getAdType())
                || TextUtils.equals(StringDecoder.decode("", ""), getAdType())
                || TextUtils.equals(StringDecoder.decode("", ""), getAdType()))) {
            return true;
        }
        if (TextUtils.equals(StringDecoder.decode("", ""), getAdName())) {
            return true;
        }
        return false;
    }

    // ========== Gate: các điều kiện chặn load ==========

    protected boolean canLoad() {
        if (isBlocked()) {
            reportThrottled();
            return false;
        }
        if (isBlockedByChecker()) {
            reportBlockedByChecker();
            return false;
        }
        if (!isInSample()) {
            reportSampledOut();
            return false;
        }
        if (isLimitReached()) {
            reportLimitReached();
            return false;
        }
        if (isVpnBlocked()) {
            reportVpnBlocked();
            return false;
        }
        if (isStopAll()) {
            reportStopAll();
            return false;
        }
        if (!isCountryAllowed()) {
            reportBlockByRegion();
            return false;
        }
        if (!isPackageAllowed()) {
            reportBlockByPackage();
            return false;
        }
        if (isSlotBlocked()) {
            reportSlotBlocked();
            return false;
        }
        return true;
    }

    /**
     * Each of these reporters logs a line and then calls reportError with its own code, so the
     * listener and AdTracker see a load failure.
     */
    private void reportBlockedByChecker() {
        Logger.verboseIfDebug(StringDecoder.decode("", ""), buildDebugKey(StringDecoder.decode("", "")));
        reportError(17, StringDecoder.decode("", ""));
    }

    private void reportSlotBlocked() {
        Logger.verboseIfDebug(StringDecoder.decode("", ""), buildDebugKey(StringDecoder.decode("", "")));
        reportError(27, StringDecoder.decode("", ""));
    }

    private void reportStopAll() {
        Logger.verboseIfDebug(StringDecoder.decode("", ""), buildDebugKey(StringDecoder.decode("", "")));
        reportError(24, StringDecoder.decode("", ""));
    }

    private void reportVpnBlocked() {
        Logger.verboseIfDebug(StringDecoder.decode("", ""), buildDebugKey(StringDecoder.decode("", "")));
        reportError(23, StringDecoder.decode("", ""));
    }

    private void reportLimitReached() {
        // The current count is read only for the log line next to the limit.
        long count = ShowCounter.getInstance(context).getCount(getAdUnitId(), getAdName());
        Logger.verboseIfDebug(StringDecoder.decode("", ""),
                buildDebugKey(StringDecoder.decode("", "") + count
                        + StringDecoder.decode("", "") + getShowLimit()));
        // This uses the same code 23 as reportVpnBlocked; only the log line tells the two apart.
        reportError(23, StringDecoder.decode("", ""));
    }

    private void reportThrottled() {
        Logger.verboseIfDebug(StringDecoder.decode("", ""), buildDebugKey(StringDecoder.decode("", "")));
        reportError(22, StringDecoder.decode("", ""));
    }

    private void reportBlockByPackage() {
        Logger.verboseIfDebug(StringDecoder.decode("", ""), buildDebugKey(StringDecoder.decode("", "")));
        reportError(26, StringDecoder.decode("", ""));
    }

    private void reportBlockByRegion() {
        Logger.verboseIfDebug(StringDecoder.decode("", ""), buildDebugKey(StringDecoder.decode("", "")));
        reportError(25, StringDecoder.decode("", ""));
    }

    private void reportSampledOut() {
        Logger.verboseIfDebug(StringDecoder.decode("", ""), buildDebugKey(StringDecoder.decode("", "")));
        reportError(18, StringDecoder.decode("", ""));
    }

    /**
     * Global gate: kiểm tra cờ chặn theo tên ad.
     */
    private boolean isBlocked() {
        // Returns the throttler's isWhitelisted result for the ad name as is; true stops canLoad
        // here.
        return EventThrottler.getInstance(context).isWhitelisted(getAdName());
    }

    private boolean isBlockedByChecker() {
        // When AdManager has no checker, nothing is blocked.
        AdBlockChecker checker = AdManager.getInstance(context).getBlockChecker();
        if (checker != null) {
            return checker.isBlocked(getAdUnitId(), getAdName(), getAdType());
        }
        return false;
    }

    /** Chọn ngẫu nhiên theo tỉ lệ % trong config. */
    private boolean isInSample() {
        // value runs from 0 to 99 and passes when it is below rate. Example: rate 30 lets 0–29
        // through, about 30% of calls; rate 0 never passes and rate 100 or more always does.
        int rate = adConfig.getSampleRate();
        int value = rand.nextInt(100);
        Logger.verboseIfDebug(StringDecoder.decode("", ""),
                buildDebugKey(StringDecoder.decode("", "") + value
                        + StringDecoder.decode("", "") + rate));
        return value < rate;
    }

    private boolean isLimitReached() {
        // ShowCounter keys on unit id and name; reportLoadRequest increments the same key, so the
        // counter rises with each load request.
        return ShowCounter.getInstance(context).isLimitReached(getAdUnitId(), getAdName(), getShowLimit());
    }

    private boolean isSlotBlocked() {
        return SlotBlocker.getInstance(context).isBlocked(getSlotId());
    }

    private boolean isStopAll() {
        // True only when the config enables the check and AppUtils reports ADB enabled while
        // charging.
        return adConfig != null && adConfig.isStopAllEnabled() && AppUtils.isAdbEnabledWhileCharging(context);
    }

    /**
     * So khớp quốc gia với danh sách server trả về (chỉ khi config bật kiểm tra).
     */
    private boolean isCountryAllowed() {
        // The check applies only when the config enables it; otherwise every country passes. The
        // country code is lower-cased in the English locale so it matches the list regardless of
        // the device locale; for example "US" must appear as "us". A missing list or code blocks.
        AdConfig2 config = adConfig;
        boolean allowed = true;
        if (config != null && config.isCountryCheckEnabled()) {
            Collection<String> list = RemoteConfigManager.getInstance(context).getAllValues();
            String cc = AppUtils.getCountryCode(context);
            if (cc != null) cc = cc.toLowerCase(Locale.ENGLISH);
            if (list == null || cc == null || !list.contains(cc)) {
                allowed = false;
            }
        }
        return allowed;
    }

    /**
     * So khớp package đang chạy với danh sách server trả về (chỉ khi config bật kiểm tra).
     */
    private boolean isPackageAllowed() {
        AdConfig2 config = adConfig;
        boolean allowed = true;
        if (config != null && config.isPackageCheckEnabled()) {
            // This reads getValues(), a different collection from the getAllValues() used for
            // countries, and checks the lower-cased package name against it.
            Collection<String> list = RemoteConfigManager.getInstance(context).getValues();
            String curPkg = context != null ? context.getPackageName() : null;
            if (curPkg != null) curPkg = curPkg.toLowerCase(Locale.ENGLISH);
            if (list == null || curPkg == null || !list.contains(curPkg)) {
                allowed = false;
            }
        }
        return allowed;
    }

    /**
     * Valid needs a config, a network equal to getAdName, and a non-empty slot id, each failure
     * logging its own line.
     */
    protected boolean isConfigValid() {
        AdConfig2 config = adConfig;
        if (config == null) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), buildDebugKey(StringDecoder.decode("", "")));
            return false;
        }
        // TextUtils.equals treats two nulls as equal, so a null network matches a null ad name.
        if (!TextUtils.equals(config.getNetwork(), getAdName())) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), buildDebugKey(StringDecoder.decode("", "")));
            return false;
        }
        if (TextUtils.isEmpty(adConfig.getSlotId())) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), buildDebugKey(StringDecoder.decode("", "")));
            return false;
        }
        return true;
    }

    protected boolean isAutoReload() {
        return adConfig != null ? adConfig.isAutoReload() : false;
    }

    private boolean isPriceEstimateEnabled() {
        return adConfig != null && adConfig.isPriceEstimateEnabled();
    }

    protected boolean hasMultipleLevels() {
        // True only with more than one level; a single level gives false.
        return adConfig != null && adConfig.getLevelCount() > 1;
    }

    protected void clearLastShown(Object namespace) {
        // Catches Error as well, so a null key is ignored without a trace.
        try { lastShownTimes.remove(namespace); } catch (Exception | Error ignore) {}
    }

    /**
     * Missing or empty remote value means enabled; Boolean.parseBoolean returns true only for
     * "true" in any case, so any other text such as "yes" disables.
     */
    private boolean isImpressionReportEnabled() {
        boolean enabled = true;
        try {
            String value = RemoteConfigManager.getInstance(context).resolveValue(StringDecoder.decode("", ""));
            if (!TextUtils.isEmpty(value)) enabled = Boolean.parseBoolean(value);
        } catch (Exception e) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
        }
        return enabled;
    }

    private boolean isRevenueTrackerEnabled() {
        boolean enabled = true;
        try {
            String value = RemoteConfigManager.getInstance(context).resolveValue(StringDecoder.decode("", ""));
            if (!TextUtils.isEmpty(value)) enabled = Boolean.parseBoolean(value);
        } catch (Exception e) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
        }
        return enabled;
    }

    /**
     * Unlike the two flags above, this one defaults to false when the remote value is missing or
     * empty.
     */
    private boolean isNetworkFilterEnabled() {
        boolean enabled = false;
        try {
            String value = RemoteConfigManager.getInstance(context).resolveValue(StringDecoder.decode("", ""));
            if (!TextUtils.isEmpty(value)) enabled = Boolean.parseBoolean(value);
        } catch (Exception e) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
        }
        return enabled;
    }

    /**
     * An empty value means enabled; otherwise the parsed boolean decides.
     */
    protected boolean isRevenueReportEnabled() {
        String value = EventReporter.getConfigString(context, StringDecoder.decode("", ""));
        if (!TextUtils.isEmpty(value)) {
            try {
                return Boolean.parseBoolean(value);
            } catch (Exception e) {
                return true;
            }
        }
        return true;
    }


    protected void markShown(Object namespace) {
        // Uses elapsedRealtime, the same clock canLoadFor subtracts from, so the window is not
        // affected by wall-clock changes.
        try { lastShownTimes.put(namespace, SystemClock.elapsedRealtime()); } catch (Exception ignore){}
    }

    /**
     * Normally the config delay; when justLoaded is true, the type matches one decoded constant
     * and the config delay is zero or less, 500 ms is used instead. Example: a config delay of 0
     * for that type gives 500, while a delay of 200 stays 200.
     */
    private long getLoadDelay(boolean justLoaded) {
        long delay = adConfig != null ? adConfig.getLoadDelay() : 0L;
        // Trường hợp đặc biệt theo adType: trả về 0.5s khi config không có delay
        if (justLoaded && TextUtils.equals(getAdType(), StringDecoder.decode("", "")) && delay <= 0L) {
            delay = 500L;
        }
        return delay;
    }

    /** Post một Runnable với delay (nếu delay<=0 thì chạy ngay; Handler nếu chưa có thì bỏ qua). */
    private void runDelayedTask(Runnable task, boolean justLoaded) {
        final long delay = getLoadDelay(justLoaded);
        Logger.verboseIfDebug(StringDecoder.decode("", ""), buildDebugKey(StringDecoder.decode("", "") + delay));
        if (delay <= 0L) {
            if (task != null) task.run();
        } else {
            if (mainHandler != null) {
                mainHandler.removeCallbacks(task);
                mainHandler.postDelayed(task, delay);
            }
        }
    }

    /**
     * Sets muted from justLoaded first, then schedules the loaded dispatch through the shared
     * task.
     */
    protected void notifyLoaded(boolean justLoaded) {
        setMuted(justLoaded);
        runDelayedTask(dispatchLoadedTask, justLoaded);
    }

    protected String generateRequestId() {
        // A random type-4 UUID string, different on each call.
        return UUID.randomUUID().toString();
    }

    /**
     * Joins unit id, name and type, plus the slot id when withSlot is true, around the message
     * with decoded separators; null parts appear as the text "null" through string concatenation.
     */
    protected String buildKey(String message, boolean withSlot) {
        String base = getAdUnitId() + StringDecoder.decode("", "") + getAdName()
                + StringDecoder.decode("", "") + getAdType();
        String key = withSlot ? base + StringDecoder.decode("", "") + getSlotId() : base;
        return StringDecoder.decode("", "") + key
                + StringDecoder.decode("", "") + message + StringDecoder.decode("", "");
    }

    /**
     * Most log lines in this class use this form, which has no slot id.
     */
    protected String buildDebugKey(String message) {
        return buildKey(message, false);
    }

    /**
     * Places the unit id, name and slot first, then the type and the message.
     */
    protected String buildLogMessage(String message) {
        String prefix = StringDecoder.decode("", "") + getAdUnitId()
                + StringDecoder.decode("", "") + getAdName()
                + StringDecoder.decode("", "") + getSlotId()
                + StringDecoder.decode("", "");
        return StringDecoder.decode("", "") + prefix
                + StringDecoder.decode("", "") + getAdType()
                + StringDecoder.decode("", "") + message
                + StringDecoder.decode("", "");
    }


    protected void reportErrorEvent() {
        if (tracker != null) {
            tracker.trackEventSimple(context,
                    getAdUnitId(),
                    getAdName(),
                    getAdType(),
                    getSlotId(),
                    getPrice(),
                    null);
        }
    }

    protected String getPlacementId(){
        return adConfig != null ? adConfig.getPlacementId() : null;
    }
    protected String getSlotId() {
        return adConfig != null ? adConfig.getSlotId() : null;
    }

    /**
     * The code becomes the event's subtype; reportDefaultSkip passes null.
     */
    protected void reportSkipEvent(String code) {
        if (tracker != null) {
            tracker.trackEventWithSubtype(context,
                    getAdUnitId(),
                    getAdName(),
                    code,
                    getAdType(),
                    getSlotId(),
                    getPrice(),
                    null);
        }
    }

    protected void reportFinishEvent() {
        if (tracker != null) {
            tracker.trackEventBasic(context,
                    getAdUnitId(),
                    getAdName(),
                    getAdType(),
                    getSlotId(),
                    getPrice(),
                    null);
        }
    }
    protected void reportHideEvent() {
        if (tracker != null) {
            tracker.trackEventWithNetwork(context,
                    getAdUnitId(),
                    getAdName(),
                    getAdType(),
                    getSlotId(),
                    getPrice(),
                    null);
        }
    }
    /**
     * The transaction id is the CacheStore string for code, or the ad unit id when that string is
     * empty; code is also passed on as the last argument.
     */
    protected void reportLoad(String event, String placement, String code) {
        if (tracker != null) {
            Map<String, Object> p = new HashMap<>();
            String cached = CacheStore.getInstance(context).queryString(code);
            String transactionId = TextUtils.isEmpty(cached) ? getAdUnitId() : cached;
            p.put(StringDecoder.decode("", ""), transactionId);
            tracker.trackEventWithConsent(context,
                    getAdUnitId(),
                    getAdName(),
                    event,
                    getAdType(),
                    getSlotId(),
                    placement,
                    getPrice(),
                    p,
                    code);
        }
    }


    protected void logDebug(String msg) {
        Logger.verboseIfDebug(StringDecoder.decode("", ""),
                msg + StringDecoder.decode("", "") + getAdName() + StringDecoder.decode("", "") + getAdType() + StringDecoder.decode("", "") + getAdUnitId()
                        + StringDecoder.decode("", "") + getSlotId());
    }

    protected void logAdLoaded() {
        Logger.verboseIfDebug(StringDecoder.decode("", ""), buildDebugKey(StringDecoder.decode("", "")));
    }

    protected void logAdShown() {
        Logger.verboseIfDebug(StringDecoder.decode("", ""), buildDebugKey(StringDecoder.decode("", "")));
    }

    protected void logAdClosed() {
        Logger.verboseIfDebug(StringDecoder.decode("", ""), buildDebugKey(StringDecoder.decode("", "")));
    }

    /** báo show thất bại */
    protected void reportShowFailed(int showError, String msg) {
        if (getListener() != null) getListener().onAdShowFailed(showError, msg);
        AdTracker fa = AdManager.getInstance(context).getAdTracker();
        if (fa != null) fa.onShowFailed(getAdUnitId(), getAdName(), getAdType(), getSlotId(), msg);
    }

    protected void reportShowFire() {
        reportShowFire(null, null);
    }

    /**
     * The listener gets both placement and extra; the AdTracker gets extra but not placement.
     */
    protected void reportShowFire(String placement, String extra) {
        if (getListener() != null) getListener().onAdImpression(placement, extra);
        AdTracker fa = AdManager.getInstance(context).getAdTracker();
        if (fa != null) fa.onImpression(getAdUnitId(), getAdName(), getAdType(), getSlotId(), extra);
    }

    protected void reportAdDisplayed() {
        reportAdDisplayed(false);
    }

    /**
     * onAdShown passes true; the no-argument form passes false.
     */
    protected void reportAdDisplayed(boolean shown) {
        if (getListener() != null) getListener().onAdDisplayed(shown);
        AdTracker fa = AdManager.getInstance(context).getAdTracker();
        if (fa != null) fa.onDisplayed(getAdUnitId(), getAdName(), getAdType(), getSlotId());
    }

    /** báo ads closed event */
    protected void reportAdsClosedEvent() {
        if (getListener() != null) getListener().onAdClosed();
        AdTracker fa = AdManager.getInstance(context).getAdTracker();
        if (fa != null) fa.onClosed(getAdUnitId(), getAdName(), getAdType(), getSlotId());
    }

    /**
     * These four report only to the listener, not to the AdTracker.
     */
    protected void reportAdOpened() {
        if (getListener() != null) getListener().onAdOpened();
    }

    protected void reportAdCompleted() {
        if (getListener() != null) getListener().onAdCompleted();
    }

    protected void reportAdStarted() {
        if (getListener() != null) getListener().onAdStarted();
    }

    protected void reportPayload(AdPayload payload) {
        if (getListener() != null) getListener().onAdPayload(payload);
    }

    /** Bắt đầu 1 lượt load: reset cờ timeout, tăng bộ đếm. */
    protected void reportLoadRequest() {
        timeoutCanceled.set(false);
        if (getListener() != null) getListener().onAdRequest();
        ShowCounter.getInstance(context).incrementCount(getAdUnitId(), getAdName(), getShowLimit());
        AdTracker fa = AdManager.getInstance(context).getAdTracker();
        if (fa != null) fa.onRequest(getAdUnitId(), getAdName(), getAdType(), getSlotId());
    }



    // ==========================
    // Adapter state/flags
    // ==========================
    @Override
    public int getStatus() {
        // -1 until a subclass calls setStatus.
        return adStatus;
    }

    protected void setStatus(int status) {
        this.adStatus = status;
    }

    /**
     * Reflects only the last state given to setAdReady; loadAd's onLoadStateChanged calls do not
     * affect it.
     */
    protected boolean isLoaded() {
        return loadState == STATE_READY; // Đúng đã load xong
    }

    /**
     * Records the state, reports load timing, then arms or cancels the ready timeout. Arming
     * removes any pending MSG_TIMEOUT first, so calling it again restarts the countdown. Example
     * with no config interval: ready at t gives onTimeout at t + 60000 ms unless a later call
     * clears it.
     */
    protected synchronized void setAdReady(boolean ready, int state) {
        loadState = state;
        adReady = ready;
        // The timing report runs before the Handler work and depends on the state just stored.
        trackLoadTimeMetrics(state);
        if (adReady) {
            if (mainHandler != null) {
                mainHandler.removeMessages(MSG_TIMEOUT);
                mainHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, getRefreshInterval());
                Logger.verboseIfDebug(StringDecoder.decode("", ""), buildDebugKey(StringDecoder.decode("", "") + getRefreshInterval()));
            }
        } else{
            if (mainHandler != null) {
                // chưa ready -> cancel timeout
                mainHandler.removeMessages(MSG_TIMEOUT);
                Logger.verboseIfDebug(StringDecoder.decode("", ""), buildDebugKey(StringDecoder.decode("", "")));

            }
        }
    }

    protected synchronized boolean isActive() {
        return adReady;
    }

    /**
     * After this, isExpired answers false until markLoadStart stamps a new time.
     */
    protected void resetLastLoadTime() {
        Logger.verboseIfDebug(StringDecoder.decode("", ""), buildDebugKey(StringDecoder.decode("", "")));
        this.lastLoadAtMs = 0L;
    }


    private long getRefreshInterval(){
        // Zero or less falls back to 60000 ms.
        long ms = adConfig != null ? adConfig.getRefreshInterval() : 0;
        return ms <= 0L ? DEFAULT_DELAY_MS : ms;
    }

    private long getTimeoutMs() {
        // Fixed at 30000 ms, used both by loadAd's delayed failure and by startLoadTimer.
        return 30L * 1000L;
    }


    // ==========================
    // Báo sự kiện Error/Timeout
    // ==========================
    protected void reportError(int errorCode, String message) {
        // Bỏ qua listener một lần sau khi đã timeout
        if (getListener() != null && !timeoutCanceled.getAndSet(false)) {
            getListener().onAdLoadFailed(errorCode, message);
        }

        AdTracker fa = AdManager.getInstance(context).getAdTracker();

        if (fa != null) {
            fa.onLoadFailed(getAdUnitId(), getAdName(), getAdType(), getSlotId());
        }
    }

    /**
     * Only positive revenue is added, narrowed to float; any exception, including from the remote
     * flag, is swallowed.
     */
    private void creditRevenueIfPossible(AdImpression impression) {
        try {
            if (impression != null && isRevenueTrackerEnabled()) {
                Double revenue = impression.getRevenue();
                if (revenue != null && revenue > 0.0) {
                    addRevenue(context, revenue.floatValue());
                }
            }
        } catch (Exception ex) { /* ignore */ }
    }

    /** Cộng dồn doanh thu; đủ ngưỡng thì gửi event và reset. */
    private void addRevenue(Context ctx, float value) {
        String key = StringDecoder.decode("", "");
        float stored = AppUtils.getFloatOrZero(ctx, key);
        float total = stored + value;
        Logger.verboseIfDebug(StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + stored
                        + StringDecoder.decode("", "") + total
                        + StringDecoder.decode("", "") + value);
        if (total >= 0.01F) {
            AppUtils.putFloatAsync(ctx, key, 0.0F);
            Map<String, Object> map = new HashMap<>();
            map.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            map.put(StringDecoder.decode("", ""), total);
            map.put(StringDecoder.decode("", ""), Double.valueOf(total * 1E06F).intValue());
            EventReporter.reportWithParams(ctx, StringDecoder.decode("", ""), map);
        } else {
            AppUtils.putFloatAsync(ctx, key, total);
        }
    }

    /**
     * Builds one map of impression fields, with micros equal to revenue × 1E06 truncated. It is
     * sent only when impression reporting is on and, with the network filter on, the lower-cased
     * network does not contain the decoded marker. A null revenue throws while unboxing, and the
     * outer catch then drops the whole event.
     */
    private void reportImpressionEvent(AdImpression impression) {
        try {
            if (impression != null && isImpressionReportEnabled()) {
                String network = impression.getNetwork();
                boolean shouldReport = true;
                if (isNetworkFilterEnabled() && network != null) {
                    String lower = network.toLowerCase(Locale.ENGLISH);
                    if (lower != null && lower.contains(StringDecoder.decode("", ""))) {
                        shouldReport = false;
                    }
                }
                String unitId = impression.getAdUnitId();
                String slotId = impression.getSlotId();
                String currency = impression.getCurrency();
                String adType = impression.getAdType();
                String precision = impression.getPrecision();
                String adFormat = impression.getAdFormat();
                String creativeId = impression.getCreativeId();
                boolean bidding = impression.isBidding();
                Map<String, Object> map = new HashMap<>();
                map.put(StringDecoder.decode("", ""), unitId);
                map.put(StringDecoder.decode("", ""), network);
                map.put(StringDecoder.decode("", ""), impression.getAdSource());
                map.put(StringDecoder.decode("", ""), adType);
                map.put(StringDecoder.decode("", ""), slotId);
                map.put(StringDecoder.decode("", ""), currency);
                map.put(StringDecoder.decode("", ""), precision);
                map.put(StringDecoder.decode("", ""), adFormat);
                map.put(StringDecoder.decode("", ""), creativeId);
                map.put(StringDecoder.decode("", ""), bidding);
                map.put(StringDecoder.decode("", ""), impression.getRevenue());
                map.put(StringDecoder.decode("", ""),
                        Double.valueOf(impression.getRevenue().doubleValue() * 1E06).intValue());
                map.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                if (shouldReport) {
                    EventReporter.report(context, StringDecoder.decode("", ""), null, map);
                }
            }
        } catch (Exception ex) { /* ignore */ }
    }

    /**
     * Returns the registered units whose String type equals adType, sorted by revenue from highest
     * to lowest. Example: revenues 0.5, 2.0 and 1.0 become 2.0, 1.0, 0.5. An empty type or an
     * empty registry gives null, and a failing comparison counts as equal.
     */
    private List<AdUnit> getAdsOfType(String adType) {
        if (TextUtils.isEmpty(adType)) {
            return null;
        }
        List<AdUnit> all = allAds;
        if (all != null && !all.isEmpty()) {
            List<AdUnit> list = new ArrayList<>();
            for (AdUnit unit : allAds) {
                if (unit != null && TextUtils.equals(unit.getAdType(), adType)) {
                    list.add(unit);
                }
            }
            // Sắp xếp giảm dần theo doanh thu
            Collections.sort(list, new Comparator<AdUnit>() {
                @Override
                public int compare(AdUnit first, AdUnit second) {
                    try {
                        return Double.compare(second.getRevenue(), first.getRevenue());
                    } catch (Exception e) {
                        return 0;
                    }
                }
            });
            return list;
        }
        return null;
    }

    /** Gửi doanh thu thắng và doanh thu cao thứ hai tới mọi ad cùng loại. */
    private void dispatchRevenue(AdImpression impression) {
        String adType = impression.getAdType();
        String unitId = impression.getAdUnitId();
        String network = AppUtils.normalize(impression.getNetwork());
        double revenue = impression.getRevenue();
        List<AdUnit> list = getAdsOfType(adType);
        if (list != null && !list.isEmpty()) {
            String secondSource;
            String secondName;
            double secondRevenue;
            if (list.size() >= 2) {
                AdUnit second = list.get(1);
                secondRevenue = second.getRevenue();
                if (secondRevenue > 0.0) {
                    secondName = second.getAdName();
                    secondSource = AppUtils.normalize(second.getSourceId());
                } else {
                    secondName = null;
                    secondSource = null;
                }
            } else {
                secondRevenue = 0.0;
                secondName = null;
                secondSource = null;
            }
            for (AdUnit unit : list) {
                if (unit != null) {
                    unit.onAdRevenue(adType, unitId, network, revenue, secondName, secondSource, secondRevenue);
                }
            }
        }
    }

    /**
     * Logs each map entry on its own line between decoded header and footer texts.
     */
    private void logImpression(Map<String, Object> map) {
        StringBuilder builder = new StringBuilder(StringDecoder.decode("", ""));
        builder.append("\n");
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            builder.append("  " + entry.getKey() + StringDecoder.decode("", "")
                    + entry.getValue());
            builder.append("\n");
        }
        StringBuilder closed = builder.append(StringDecoder.decode("", ""));
        Logger.verboseIfDebug(StringDecoder.decode("", ""),
                getAdName() + StringDecoder.decode("", "") + closed.toString());
    }

    /**
     * When revenue reporting is on and the map exists, it adds app, channel, session, device and
     * type fields, plus values scaled by 1000, then sends the map to EventReporter and
     * RevenueReporter. Whether or not reporting is on, it stamps source and time, logs, builds an
     * AdImpression, and passes it to the AdTracker, ImpressionStore, impression event, revenue
     * credit and dispatch, finally clearing this unit's source and revenue.
     */
    protected void reportRevenue(Map<String, Object> map, String source) {
        if (isRevenueReportEnabled()) {
            if (map != null) {
                try {
                    map.put(StringDecoder.decode("", ""), AnalyticsTracker.getInstance().getAppKey());
                    map.put(StringDecoder.decode("", ""), AnalyticsTracker.getInstance().getChannel());
                    map.put(StringDecoder.decode("", ""), AnalyticsTracker.getInstance().getSessionId());
                    map.put(StringDecoder.decode("", ""), AppUtils.getDeviceImei(context));
                    map.put(StringDecoder.decode("", ""), getAdType());
                    try {
                        if (AnalyticsTracker.getInstance().getReportMode() == 0) {
                            map.put(StringDecoder.decode("", ""),
                                    map.get(StringDecoder.decode("", "")));
                            // Runs only in report mode 0; a missing entry or one that is not a
                            // Double throws here, and the inner catch skips just this part.
                            String value = AppUtils.formatDouble((Double) map.get(StringDecoder.decode("", "")) * 1000.0);
                            map.put(StringDecoder.decode("", ""), value);
                        }
                    } catch (Exception e) {}
                    // For example 0.0025 × 1000 = 2.5, passed to AppUtils.formatDouble; a failure
                    // here skips this put and the network-keyed put below, but the map is still
                    // reported.
                    String value = AppUtils.formatDouble((Double) map.get(StringDecoder.decode("", "")) * 1000.0);
                    map.put(StringDecoder.decode("", ""), value);
                    String network = (String) map.get(StringDecoder.decode("", ""));
                    map.put(String.format(Locale.ENGLISH, StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""), AppUtils.normalize(network)), value);
                } catch (Exception e) {}
            }
            EventReporter.reportWithParams(getContext(), StringDecoder.decode("", ""), map);
            RevenueReporter.getInstance(context).report(map);
        }
        if (map != null) {
            map.put(StringDecoder.decode("", ""), source);
            map.put(StringDecoder.decode("", ""), System.currentTimeMillis());
        }
        logImpression(map);
        AdImpression impression = AdImpression.fromMap(map);
        AdTracker fa = AdManager.getInstance(context).getAdTracker();
        if (fa != null) {
            fa.onRevenue(impression);
        }
        ImpressionStore.getInstance(context).save(impression);
        reportImpressionEvent(impression);
        creditRevenueIfPossible(impression);
        try {
            dispatchRevenue(impression);
        } catch (Exception e) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
        }
        // This runs last because dispatchRevenue sorts units by getRevenue, and this unit's
        // revenue must still be set while that happens.
        clearSource();
    }

    /**
     * A revenue of zero or less is first replaced by the CacheStore estimate for the slot and
     * price level when estimates are on; if it is still zero or less, price / 1000 is used.
     * Example: no estimate and price 2.5 give 0.0025.
     */
    protected void updateRevenue(String source, double revenue) {
        sourceId = source;
        if (revenue <= 0.0 && isPriceEstimateEnabled()) {
            revenue = CacheStore.getInstance(context).getEstimatedRevenue(getSlotId(), getPriceLevel());
        }
        adRevenue = revenue <= 0.0 ? getPrice() / 1000.0 : revenue;
        Logger.verboseIfDebug(StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + getAdUnitId()
                        + StringDecoder.decode("", "") + getAdName()
                        + StringDecoder.decode("", "") + source
                        + StringDecoder.decode("", "") + getAdType()
                        + StringDecoder.decode("", "") + adRevenue);
    }

    /**
     * Stores both values as given, with none of updateRevenue's fallbacks.
     */
    protected void setSourceAndRevenue(String source, double revenue) {
        sourceId = source;
        adRevenue = revenue;
    }


    /** Đánh dấu thời điểm load xong. */
    protected void markLoadStart() {
        // Stamps wall-clock time into lastLoadAtMs, which starts the EXPIRY_MS window checked by
        // isExpired.
        Logger.verboseIfDebug(StringDecoder.decode("", ""), buildDebugKey(StringDecoder.decode("", "")));
        lastLoadAtMs = System.currentTimeMillis();
    }

    /**
     * The key joins the ad name and slot id; the write is asynchronous, and the logged time is
     * read again, so it can differ slightly from the stored value. A null config throws, and the
     * exception is ignored.
     */
    protected void saveLastShowTime() {
        try {
            String key = getAdName() + StringDecoder.decode("", "") + adConfig.getSlotId();
            AppUtils.putLongAsync(context, key, System.currentTimeMillis());
            Logger.verboseIfDebug(StringDecoder.decode("", ""),
                    key + StringDecoder.decode("", "") + System.currentTimeMillis());
        } catch (Exception ignore) {}
    }

    /**
     * Returns 0 when nothing is stored or reading fails.
     */
    protected long getLastShowTime() {
        long time = 0L;
        try {
            String key = getAdName() + StringDecoder.decode("", "") + adConfig.getSlotId();
            time = AppUtils.getLong2(context, key, 0L);
        } catch (Exception ignore) {}
        return time;
    }

    /**
     * Example: last shown at 1000000 with interval 60000; at 1059999 the gap 59999 is too short,
     * and at 1060000 it passes. With nothing stored the last time is 0, so any interval up to the
     * current time passes.
     */
    protected boolean isShowIntervalPassed() {
        return System.currentTimeMillis() - getLastShowTime() >= adConfig.getShowInterval();
    }

    /**
     * Visible means the local visible rect's top is at least 0 and its bottom is within the screen
     * height in pixels; only the rect bounds decide, and any exception gives false.
     */
    protected boolean isViewVisible(View view) {
        boolean visible = false;
        try {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            Rect rect = new Rect();
            view.getLocalVisibleRect(rect);
            if (rect.top >= 0 && rect.bottom <= displayMetrics.heightPixels) {
                visible = true;
            }
        } catch (Exception ignore) {}
        return visible;
    }

    /** Đo thời gian load theo trạng thái và gửi về tracker. */
    private void trackLoadTimeMetrics(int state) {
        if (state == STATE_STARTED) {
            loadStartTime = SystemClock.elapsedRealtime();
        } else if (state == STATE_READY) {
            long now = SystemClock.elapsedRealtime();
            long start = loadStartTime;
            lastLoadedDuration = now - start;
            if (start > 0L) {
                try {
                    int round = Math.round((SystemClock.elapsedRealtime() - loadStartTime) / 100.0F);
                    tracker.trackStatus(context, getAdUnitId(), getAdName(), getAdType(), round);
                } catch (Exception ignore) {}
                loadStartTime = 0L;
            }
        } else if (loadStartTime > 0L) {
            try {
                String failReason = StringDecoder.decode("", "");
                String reason = state == STATE_TIMED_OUT ? StringDecoder.decode("", "") : failReason;
                int round = Math.round((SystemClock.elapsedRealtime() - loadStartTime) / 100.0F);
                tracker.trackCount(context, getAdUnitId(), getAdName(), getAdType(), reason, round);
            } catch (Exception ignore) {}
            loadStartTime = 0L;
        }
    }


    /**
     * Polls once per second for up to 30 s: a tick that sees getMode() equal to STATE_READY
     * cancels the timer and reports loaded, and reaching the end reports failure. While a timer is
     * already running, a new caller fails at once, and the first caller's callback is kept.
     * CountDownTimer posts to the Looper of the thread that creates it.
     */
    private void startLoadTimer(final AdCallback callback) {
        if (timeoutTimer == null) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), getAdName() + StringDecoder.decode("", ""));
            timeoutTimer = new CountDownTimer(getTimeoutMs(), 1000L) {
                @Override
                public void onTick(long l) {
                    Logger.verboseIfDebug(StringDecoder.decode("", ""), getAdName() + StringDecoder.decode("", ""));
                    if (getMode() == STATE_READY) {
                        if (timeoutTimer != null) {
                            timeoutTimer.cancel();
                            timeoutTimer = null;
                        }
                        if (callback != null) callback.onLoaded();
                    }
                }

                @Override
                public void onFinish() {
                    Logger.verboseIfDebug(StringDecoder.decode("", ""), getAdName() + StringDecoder.decode("", ""));
                    timeoutTimer = null;

                    if (callback != null) callback.onFailed(StringDecoder.decode("", ""));
                }
            };
            timeoutTimer.start();
        } else {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), getAdName() + StringDecoder.decode("", ""));
            if (callback != null) callback.onFailed(StringDecoder.decode("", ""));
        }
    }


    /** Hook khi timeout sau ready: báo lỗi, đưa về trạng thái timeout. */
    protected void onTimeout() {
        Logger.verboseIfDebug(StringDecoder.decode("", ""), buildDebugKey(StringDecoder.decode("", "")));
        runLoadFailed(StringDecoder.decode("", ""));
        setAdReady(false, STATE_TIMED_OUT);
        reportError(5, StringDecoder.decode("", ""));
        timeoutCanceled.set(true);
    }

    /**
     * Dispatches this unit as the loaded ad.
     */
    private void onTimerRun() {
        dispatch(this);
    }

    /**
     * No-op in the base. dispatchRevenue passes, in order, ad type, unit id, network, revenue,
     * runner-up name, runner-up source and runner-up revenue into these parameters.
     */
    @Override
    public void onAdRevenue(String network, String code, String payout, double rev, String network2, String code2, double rev2) {

    }

    /**
     * Both fields are cleared after each reportRevenue, so getRevenue reads 0 until the next
     * update.
     */
    private void clearSource() {
        // Reset sourceId và revenue sau khi báo doanh thu.
        this.sourceId = null;
        this.adRevenue = 0;
    }

    @Override
    public Activity getActivity() {
        // Prefers the host's activity; otherwise asks StatusChecker for the top activity of the
        // application. A null context or an application context that is not an Application throws,
        // the exception is ignored, and null is returned.
        AdHost host = adHost;
        Activity activity = host != null ? host.getActivity() : null;
        if (activity == null) {
            try {
                activity = StatusChecker.getTopActivity((Application) context.getApplicationContext());
                if (activity != null) {
                    Logger.verboseIfDebug(StringDecoder.decode("", ""),
                            getAdName() + " " + getAdType() + StringDecoder.decode("", ""));
                }
            } catch (Exception ignore) {}
        }
        return activity;
    }

    @Override
    public double getRevenue() {
        return adRevenue;
    }

    @Override
    public String getSourceId() {
        return sourceId;
    }

    @Override
    public boolean isMuted() {
        return muted;
    }

    @Override
    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    @Override
    public String toString() {
        // Joins unit id, type, name, source and revenue with decoded separators for logging.
        return StringDecoder.decode("", "") + getAdUnitId()
                + StringDecoder.decode("", "") + getAdType()
                + StringDecoder.decode("", "") + getAdName()
                + StringDecoder.decode("", "") + sourceId
                + StringDecoder.decode("", "") + adRevenue
                + StringDecoder.decode("", "");
    }

    /**
     * A non-static inner class, so each instance needs an enclosing unit, created as unit.new
     * ExtraInfo().
     */
    public class ExtraInfo {
        public String label = null;
        public String detail = null;

    }

    // ==========================
    // Format-specific members (subclasses override those of their formats)
    // ==========================
    public void loadBanner(int size) {
    }

    /**
     * Format entry points do nothing in the base; the show methods below return false, meaning
     * nothing was shown, and the ready checks return false.
     */
    public void loadNative(AdParams params) {
    }

    public void loadInterstitial() {
    }

    public void loadRewarded() {
    }

    public void loadAppOpen() {
    }

    public void showNativeAd(ViewGroup container, AdParams params) {
    }

    public void showBanner(ViewGroup container) {
    }

    public boolean showInterstitial(String placement) {
        return false;
    }

    public boolean showRewarded(String placement) {
        return false;
    }

    public boolean showAppOpen(ViewGroup container, String placement) {
        return false;
    }

    public boolean isBannerReady() {
        return false;
    }

    public boolean isInterstitialReady() {
        return false;
    }

    public boolean hasPendingNativeAd() {
        return false;
    }

    public boolean isRewardedReady() {
        return false;
    }

    public boolean isAppOpenReady() {
        return false;
    }

    /**
     * No-op with the same parameter shape as onAdRevenue.
     */
    public void notifyBidResult(String network, String code, String payout, double rev, String network2, String code2, double rev2) {
    }

    public void refresh(ViewGroup container, AdParams params) {
    }

    // Hooks run when a load, reward or app-open cycle ends (subclasses add their clean-up).
    protected void onLoadFinishedNow() {
    }

    /**
     * Empty hooks; the base adds no clean-up.
     */
    protected void onRewardFinishedNow() {
    }

    protected void onAppOpenFinishedNow() {
    }

    // The action (load/show step) now running, for the reports.
    protected void setCurrentAction(String action) {
        // Stored for the reports of the running step.
        currentAction = action;
    }

    /**
     * Returns getAdapterVersion, so overriding the version also changes this tag.
     */
    protected String getReportTag() {
        return getAdapterVersion();
    }

    /**
     * Returns getAuctionMode, so overriding the mode also changes this group.
     */
    protected String getReportGroup() {
        return getAuctionMode();
    }

    // Report fields of the adapter (version, auction mode): not in the config, so empty.
    protected String getAdapterVersion() {
        return "";
    }

    protected String getAuctionMode() {
        return "";
    }

    /**
     * Returns the same config object that init stored, not a separate settings object.
     */
    protected AdConfig2 getBidSettings() {
        return adConfig;
    }
}
