/*
 * Keeps one process-wide ad manager, created lazily by getInstance and bound to the application
 * context, with a main-thread Handler. Callers register per-unit listeners in two maps keyed by ad
 * unit id: one through setAdListener and one through loadAdWithListener. clearCache and showBanner
 * both drop that unit's cache entry. Each query method returns a fixed empty answer (null, false
 * or 0) whatever its arguments, and the load, show and bind calls return without acting.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.humob.api.AdActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

// Facade of the ad SDK. The SDK is not served: this holds no inventory and no server config (a plain stand-in's
// answers): every best-ad look-up is null, config values are null, stored listeners are never fired.
public class AdManager
{

    public static final String bannerKey = StringDecoder.decode("", "");

    public static final String interstitialKey = StringDecoder.decode("", "");


    public static final String rewardedKey = StringDecoder.decode("", "");

    public static final String nativeKey = StringDecoder.decode("", "");

    public static final String previewKey = StringDecoder.decode("", "");

    public static final String splashKey = StringDecoder.decode("", "");

    public static final String videoKey = StringDecoder.decode("", "");

    public static final String offerwallKey = StringDecoder.decode("", "");

    public static final String popupKey = StringDecoder.decode("", "");

    public static final String fallbackKey = StringDecoder.decode("", "");

    /**
     * The single shared instance; it is set on the first getInstance call and no shown method
     * resets it.
     */
    private static AdManager instance;
    private Context appContext;

    private Context storageContext;
    private Handler mainHandler;
    private long refreshInterval = 5000L;
    private String currentKey = null;
    private yu3Holder unusedHolderPlaceholder;
    private Map<String, AdCache> adCache = new HashMap<>();
    private AtomicBoolean destroyed = new AtomicBoolean(false);

    private AdTracker adTracker;
    private boolean released;
    private boolean cacheEnabled = true;
    /**
     * Listeners are keyed by ad unit id, at most one per id.
     */
    private final Map<String, AdEventListener> adListeners = new HashMap<>();
    private final Map<String, AdEventListener> pendingLoads = new HashMap<>();

    private AdManager(Context context) {
        // The manager outlives any one screen, so it keeps the application context when one is
        // available and the given context only when getApplicationContext returns null.
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.storageContext = appContext;
        // The Handler is tied to the main looper, so it posts to the UI thread whichever thread
        // built the manager.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Synchronized so that two threads making the first call at once still build only one
     * instance; the context passed on any later call is ignored.
     */
    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context);
        }
        return instance;
    }

    public void setTrackingListener(AdTracker tracker) {
        this.adTracker = tracker;
    }

    public AdTracker getAdTracker() {
        return adTracker;
    }

    public AdBlockChecker getBlockChecker() {
        return null;
    }

    public void release() {
        released = true;
    }

    public void setCacheEnabled(boolean enabled) {
        cacheEnabled = enabled;
    }

    public void loadAdDefault(String adUnitId) {
    }

    public void preloadAdDefault(String adUnitId) {
    }

    public boolean hasAdData(String adUnitId) {
        return false;
    }

    /**
     * Removing an id with no cache entry leaves the map unchanged.
     */
    public void clearCache(String adUnitId) {
        adCache.remove(adUnitId);
    }

    public void showBanner(String adUnitId) {
        adCache.remove(adUnitId);
    }

    public double getAdRevenue(String adUnitId) {
        return 0;
    }

    public String getBestAd(String placement) {
        return null;
    }

    public String findBestAd(String placement, List<String> adUnitIds) {
        return null;
    }

    public String pickBestAd(String placement, List<String> adUnitIds, boolean withPolicy) {
        return null;
    }

    /**
     * A null listener deletes the unit's entry. A non-null one overwrites any earlier listener for
     * that id: setting A and then B for the same id leaves only B.
     */
    public void setAdListener(String adUnitId, AdEventListener listener, boolean replace) {
        if (listener == null) {
            adListeners.remove(adUnitId);
        } else {
            adListeners.put(adUnitId, listener);
        }
    }

    public void setAdParam(String adUnitId, String placement) {
    }

    public void showRewarded(String adUnitId, AdEventListener listener) {
    }

    public void bindView(String adUnitId, ViewGroup container, String layout) {
    }

    public void showInContainer(String adUnitId, AdOptions options, ViewGroup container) {
    }

    /**
     * A later call with the same id replaces the earlier listener, and a null listener is stored
     * as a null value rather than removing the entry.
     */
    public void loadAdWithListener(String adUnitId, AdEventListener listener) {
        pendingLoads.put(adUnitId, listener);
    }

    public String getConfigValue(String key) {
        return null;
    }

    public boolean isAdAvailable() {
        return false;
    }

    public int getAdCount() {
        return 0;
    }

    public void clearAdSession() {
    }
}
