/*
 * Static helpers over the AdManager singleton that pick ad unit ids from fixed candidate lists,
 * register listeners that forward results to an AdCallback, and show ads in dialogs, containers or
 * full screen. A placement name selects one of two candidate lists through a remote priority list.
 * findKeyInList, getStoredKey and getKeyForPolicy then ask AdManager for the best ready unit among
 * those ids. initAds has to run before the other calls, or its tracking listener misses load and
 * dismiss events. Delayed work goes through a main-looper handler, so the dialog changes and
 * callbacks it triggers run on the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbevel.gui.main.MainActivity;
import com.lorbevel.gui.process.ProcessActivity;
import com.lorbevel.gui.result.GoneActivity;
import com.lorbevel.gui.sensitive.SensitiveActivity;
import com.lorbevel.tools.R;

import java.util.Arrays;
import java.util.List;

public class AdManager2 {


	/**
	 * removeAds passes primaryAdKey and secondaryAdKey to clearCache; promoAdKey is one of the
	 * keys clearAdCache passes to showBanner.
	 */
	public static final String primaryAdKey = StringDecoder2.decode("", "");
    public static final String secondaryAdKey = StringDecoder2.decode("", "");
    public static final String promoAdKey = StringDecoder2.decode("", "");

    /**
     * interstitialAdKey and rewardAdKey go only to clearAdCache; splashAdKey serves the splash
     * load, the splash cache check and the fallback load in showAd.
     */
    private static final String interstitialAdKey = StringDecoder2.decode("", "");
    private static final String rewardAdKey = StringDecoder2.decode("", "");
    private static final String splashAdKey = StringDecoder2.decode("", "");

    /**
     * Three candidate ids, used when the placement appears in the remote priority list.
     */
    private static final List<String> matchedKeys = Arrays.asList(
            StringDecoder2.decode("", ""),
            StringDecoder2.decode("", ""),
            StringDecoder2.decode("", "")
    );

    /**
     * Two candidate ids, used for every other placement and also by isAdAvailable and
     * getKeyForPolicy.
     */
    private static final List<String> fallbackKeys = Arrays.asList(
            StringDecoder2.decode("", ""),
            StringDecoder2.decode("", "")
    );

    /**
     * Bound to the main looper, so every runnable posted here, including dialog dismissal and the
     * callbacks it fires, runs on the UI thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Receives outcomes from loadAd, loadAdForActivity and loadAdWithFallback; onSuccess comes
     * only from showLoadingDialog, the other three from ad listeners or from an empty unit id.
     */
    public interface AdCallback {
        void onSuccess();
        void onFailure();
        void onSkip();
        void onDismiss();
    }

    /**
     * Returns matchedKeys when the remote priority list contains the placement, and fallbackKeys
     * otherwise, including when that list is null; both returned lists are shared and fixed-size.
     */
    private static List<String> getKeysForPlacement(String placement) {
        Logger.log(StringDecoder2.decode("", ""), StringDecoder2.decode("", "") + placement);
        List<String> remoteKeys = FeatureFlags.getPriorityPlacements();
        boolean found = remoteKeys != null && remoteKeys.contains(placement);
        return found ? matchedKeys : fallbackKeys;
    }

    /**
     * Centers the first child of a frame or relative layout, or sets horizontal centering on a
     * linear layout; an empty group or a child with another LayoutParams type raises an error that
     * the catch swallows, leaving the layout unchanged.
     */
    private static void centerChild(ViewGroup viewGroup) {
        try {
            if (viewGroup instanceof FrameLayout) {
                View childView = viewGroup.getChildAt(0);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) childView.getLayoutParams();
                params.gravity = Gravity.CENTER;
                childView.setLayoutParams(params);
            } else if (viewGroup instanceof RelativeLayout) {
                View childView = viewGroup.getChildAt(0);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) childView.getLayoutParams();
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                childView.setLayoutParams(params);
            } else if (viewGroup instanceof LinearLayout) {
                ((LinearLayout) viewGroup).setGravity(Gravity.CENTER_HORIZONTAL);
            }
        } catch (Error | Exception ignored) { }
    }

    /**
     * Installs the tracking listener on the singleton first, then calls release and turns caching
     * off.
     */
    public static void initAds(Context context) {
        AdManager.getInstance(context).setTrackingListener(new AdTracker() {
            @Override
            public void onAdLoaded(String adType, String provider, String placement, String adSize, String adId) {
                // Only native placements whose ad id differs from the decoded value get a reload,
                // and only when the remote auto-reload flag allows it.
                if (TextUtils.equals(placement, AdManager.nativeKey)
                        && !TextUtils.equals(adId, StringDecoder2.decode("", ""))) {
                    if (FeatureFlags.isAutoReloadEnabled(context)) {
                        // The reload of the same ad type is posted one second later on the main
                        // handler instead of running inside the load callback.
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                AdManager.getInstance(context).loadAdDefault(adType);
                            }
                        }, 1000L);
                    }
                }
            }

            @Override
            public void onAdDismissed(String adType, String provider, String placement, String adId) {
                // An interstitial dismissal runs clearAllAds when its flag is on; a preview
                // dismissal separately runs removeAds, so both checks happen for every event.
                if (TextUtils.equals(placement, AdManager.interstitialKey)
                        && FeatureFlags.isClearOnDismissEnabled(context)) {
                    clearAllAds(context);
                }
                if (TextUtils.equals(placement, AdManager.previewKey)
                        && FeatureFlags.isRemoveOnDismissEnabled(context)) {
                    removeAds(context);
                }
            }
        });
        AdManager.getInstance(context).release();
        AdManager.getInstance(context).setCacheEnabled(false);
    }

    /**
     * True when AdManager finds a ready unit among fallbackKeys under the interstitial placement.
     */
    public static boolean isAdAvailable(Context context) {
        String adKey = findKeyInList(context, fallbackKeys);
        return !TextUtils.isEmpty(adKey);
    }

    /**
     * Compares exact class names, so subclasses of the four listed activities do not count; with
     * the remote flag off, every activity is reported as not exempt.
     */
    public static boolean isAdExemptActivity(Activity activity) {
        if (FeatureFlags.isExemptCheckEnabled(activity)) {
            List<Class> exemptClasses =  Arrays.asList(MainActivity.class, GoneActivity.class, SensitiveActivity.class, ProcessActivity.class);
            try {
                for (Class cls : exemptClasses) {
                    if (TextUtils.equals(cls.getName(), activity.getClass().getName())) {
                        return true;
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    /**
     * Asks pickBestAd over fallbackKeys with the given flag and reports whether any id came back.
     */
    public static boolean hasPolicyAd(Context context, boolean flag) {
        String policyKey = getKeyForPolicy(context, flag);
        return !TextUtils.isEmpty(policyKey);
    }

    public static boolean hasStoredKey(Context context) {
        String storedKey = getStoredKey(context);
        return !TextUtils.isEmpty(storedKey);
    }

    /**
     * Only checks whether the singleton holds data for the splash key; nothing is loaded.
     */
    public static boolean isSplashCached(Context context) {
        return AdManager.getInstance(context).hasAdData(splashAdKey);
    }

    public static void removeAds(Context context) {
        AdManager.getInstance(context).clearCache(primaryAdKey);
        AdManager.getInstance(context).clearCache(secondaryAdKey);
    }

    public static void clearAllAds(Context context) {
        clearAdCache(context, true);
    }

    /**
     * Passes promoAdKey and interstitialAdKey to showBanner, plus rewardAdKey when deepClean is
     * true; clearAllAds is the deep variant.
     */
    public static void clearAdCache(Context context, boolean deepClean) {
        AdManager.getInstance(context).showBanner(promoAdKey);
        AdManager.getInstance(context).showBanner(interstitialAdKey);
        if (deepClean) {
            AdManager.getInstance(context).showBanner(rewardAdKey);
        }
    }

    public static void clearAdsForExemptActivity(Activity activity) {
        if (isAdExemptActivity(activity)) {
            removeAds(activity);
        }
    }

    public static void loadSplashAd(Context context) {
        AdManager.getInstance(context).loadAdDefault(splashAdKey);
    }

    /**
     * Links four views of the container to a highlight animator whose effect sweeps between two
     * parsed colors over 1000 ms with a linear interpolator on the target view; any exception
     * while building or starting, such as a color string Color.parseColor rejects, is swallowed
     * and no animation runs.
     */
    public static void setupProgressAnimation(View container) {
        try {
            HighlightAnimator manager = new HighlightAnimator();
            manager.setViews(
                    container.findViewById(R.id.G9),
                    container.findViewById(R.id.M9),
                    container.findViewById(R.id.E9),
                    container.findViewById(R.id.y9)
            );
            manager.setConfig(new HighlightConfig.Builder()
                    .setEffect(
                            new ColorSweepEffect(Color.parseColor(StringDecoder2.decode("", "")), Color.parseColor(StringDecoder2.decode("", "")),
                                    0F, 1000, new LinearInterpolator()
                            ))
                    .setTarget(container.findViewById(com.humob.api.R.id.f5)).build());
            manager.start();
        } catch (Exception ignored) {
        }
    }

    /**
     * Same as loadAdForKeyword with no callback, so loadAd registers no listener.
     */
    public static void loadAdFor(Context context, String adKey) {
        loadAdForKeyword(context, adKey, null);
    }

    /**
     * Resolves the placement to a candidate list and asks for the best ready unit; an empty result
     * goes on to loadAd, which then reports onFailure.
     */
    public static void loadAdForKeyword(Context context, String adKey, AdCallback adCallback) {
        List<String> keys = getKeysForPlacement(adKey);
        String adUnitId = findKeyInList(context, keys);
        loadAd(context, adUnitId, adKey, adCallback);
    }

    /**
     * Registers the listener before issuing the request through setAdParam, so events from that
     * request find the listener already in place.
     */
    public static void loadAd(final Context context, String unitId, String adKey, final AdCallback adCallback) {
        // A null or empty unit id ends here: the callback gets onFailure and nothing is sent to
        // AdManager.
        if (TextUtils.isEmpty(unitId)) {
            if (adCallback != null) {
                adCallback.onFailure();
            }
            return;
        }
        
        // 设置回调监听器
        if (adCallback != null) {
            // Each handler first clears the listener for that unit id, making it one-shot, then
            // forwards close as onDismiss, skip as onSkip and error as onFailure.
            AdEventListener listener = new AdEventListener() {
                @Override
                public void onClosed(String adUnitId, String adSource, String adLabel, String adSize, boolean clicked) {
                    AdManager.getInstance(context).setAdListener(adUnitId, null, true);
                    if (adCallback != null) {
                        adCallback.onDismiss();
                    }
                }
                
                @Override
                public void onSkipped(String adUnitId, String adSource, String adLabel, String adSize, int timeoutMillis) {
                    AdManager.getInstance(context).setAdListener(adUnitId, null, true);
                    if (adCallback != null) {
                        adCallback.onSkip();
                    }
                }
                
                @Override
                public void onError(String adUnitId, String errorMessage, String adLabel, String adKey, int errorCount) {
                    AdManager.getInstance(context).setAdListener(adUnitId, null, true);
                    if (adCallback != null) {
                        adCallback.onFailure();
                    }
                }
            };
            AdManager.getInstance(context).setAdListener(unitId, listener, true);
        }
        
        // Without a callback this method leaves the unit's listener alone; loadAdWithFallback
        // passes null here after setting its own listener through showRewarded.
        AdManager.getInstance(context).setAdParam(unitId, adKey);
    }

    /**
     * Shows the loading dialog only when a unit id was found; otherwise the callback gets
     * onFailure at once and no dialog appears.
     */
    public static void loadAdForActivity(Activity activity, String adKey, AdCallback adCallback) {
        List<String> keys = getKeysForPlacement(adKey);
        String adUnitId = findKeyInList(activity, keys);
        if (!TextUtils.isEmpty(adUnitId)) {
            showLoadingDialog(activity, adUnitId, adKey, adCallback);
        } else {
            if (adCallback != null) {
                adCallback.onFailure();
            }
        }
    }

    public static void showAdForActivity(Activity activity, String layout) {
        loadAdForActivity(activity, layout, null);
    }

    /**
     * preload and preloadAdUnit both pass their argument straight to preloadAdDefault.
     */
    public static void preload(Context context, String placement) {
        AdManager.getInstance(context).preloadAdDefault(placement);
    }

    public static void preloadAdUnit(Context context, String adUnitId) {
        AdManager.getInstance(context).preloadAdDefault(adUnitId);
    }

    /**
     * Chooses between the stored preview unit and the policy unit. With shouldShowAfterLoad set
     * and both present, the primary wins unless the secondary earns strictly more: revenues 0.5
     * and 0.8 send control to the secondary branch, while 0.8 and 0.8 keep the primary. Without
     * shouldShowAfterLoad, only the primary is considered.
     */
    public static void loadAdWithFallback(Context context, boolean shouldShowAfterLoad, String layout, final String animationStyle, final AdCallback adCallback) {
        String primaryKey = getStoredKey(context);
        String secondaryKey = getKeyForPolicy(context, true);
        String adUnitId;
        if (shouldShowAfterLoad && !TextUtils.isEmpty(primaryKey) && !TextUtils.isEmpty(secondaryKey)) {
            double primaryRevenue = AdManager.getInstance(context).getAdRevenue(primaryKey);
            double secondaryRevenue = AdManager.getInstance(context).getAdRevenue(secondaryKey);
            adUnitId = secondaryRevenue > primaryRevenue ? null : primaryKey;
        } else {
            adUnitId = primaryKey;
        }
        // The primary path registers its handlers through showRewarded, then displays with
        // animationStyle as the layout argument; the layout parameter is not used on this path.
        if (!TextUtils.isEmpty(adUnitId)) {
            // These listeners override only onClosed and onSkipped, and each clears itself before
            // forwarding.
            AdManager.getInstance(context).showRewarded(adUnitId, new AdEventListener() {
                @Override
                public void onClosed(String adUnitId, String adSource, String adLabel, String adSize, boolean clicked) {
                    AdManager.getInstance(context).setAdListener(adUnitId, null, true);
                    if (adCallback != null) {
                        adCallback.onDismiss();
                    }
                }
                
                @Override
                public void onSkipped(String adUnitId, String adSource, String adLabel, String adSize, int timeoutMillis) {
                    AdManager.getInstance(context).setAdListener(adUnitId, null, true);
                    if (adCallback != null) {
                        adCallback.onSkip();
                    }
                }
            });
            showAdNow(context, adUnitId, animationStyle);
        } else {
            // The secondary path registers its handlers through showRewarded, then calls loadAd
            // with a null callback, so loadAd adds no listener of its own.
            if (shouldShowAfterLoad && !TextUtils.isEmpty(secondaryKey)) {
                AdManager.getInstance(context).showRewarded(secondaryKey, new AdEventListener() {
                    @Override
                    public void onClosed(String adUnitId, String adSource, String adLabel, String adSize, boolean clicked) {
                        AdManager.getInstance(context).setAdListener(adUnitId, null, true);
                        if (adCallback != null) {
                            adCallback.onDismiss();
                        }
                    }
                    
                    @Override
                    public void onSkipped(String adUnitId, String adSource, String adLabel, String adSize, int timeoutMillis) {
                        AdManager.getInstance(context).setAdListener(adUnitId, null, true);
                        if (adCallback != null) {
                            adCallback.onSkip();
                        }
                    }
                });
                loadAd(context, secondaryKey, layout, null);
            } else {
                // Reached when no unit is usable, including when shouldShowAfterLoad is false and
                // no stored key exists.
                if (adCallback != null) {
                    adCallback.onFailure();
                }
            }
        }
    }

    /**
     * Binds the ad with a null view and the given layout name.
     */
    public static void showAdNow(final Context context, String adKey, String layout) {
        AdManager.getInstance(context).bindView(adKey, null, layout);
    }

    /**
     * The dialog is made non-cancelable and shown at once; one second later loadAd runs, and a
     * further post dismisses the dialog and reports onSuccess.
     */
    private static void showLoadingDialog(final Activity activity, final String adUnitId, final String layout, final AdCallback adCallback) {
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.setCancelable(false);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // onSuccess follows as soon as the request is issued, so the same callback may
                // later also receive onDismiss, onSkip or onFailure from the listener that loadAd
                // set.
                loadAd(activity, adUnitId, layout, adCallback);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Guarded by isShowing and a catch, so a dialog that is already closed
                            // or has lost its window does not prevent onSuccess.
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        } catch (Exception ignored) {
                        }
                        if (adCallback != null) {
                            adCallback.onSuccess();
                        }
                    }
                });
            }
        }, 1000L);
        // show runs before the delayed runnable, which cannot fire until this method returns and
        // at least one second has passed.
        dialog.show();
    }

    /**
     * Does nothing when no preview unit is ready.
     */
    public static void showAdIfCached(Context context, String layout) {
        String adKey = AdManager.getInstance(context).getBestAd(AdManager.previewKey);
        if (!TextUtils.isEmpty(adKey)) {
            showAdNow(context, adKey, layout);
        }
    }


    /**
     * Best ready unit for the preview placement; used by hasStoredKey and loadAdWithFallback.
     */
    private static String getStoredKey(Context context) {
        return AdManager.getInstance(context).getBestAd(AdManager.previewKey);
    }

    /**
     * Picks the best ready unit among the given candidates under the interstitial placement.
     */
    private static String findKeyInList(Context context, List<String> keys) {
        return AdManager.getInstance(context).findBestAd(AdManager.interstitialKey, keys);
    }

    /**
     * Like findKeyInList over fallbackKeys, with the flag passed through to pickBestAd.
     */
    private static String getKeyForPolicy(Context context, boolean flag) {
        return AdManager.getInstance(context).pickBestAd(AdManager.interstitialKey, fallbackKeys, flag);
    }

    /**
     * Shows the best ready native unit in targetView right away; if none is ready, it loads the
     * splash unit and shows that once loaded. Both paths skip display when the context is a
     * finishing activity, and the second path checks again at load time because the activity can
     * begin finishing while the load runs.
     */
    public static void showAd(final Context context, final ViewGroup targetView, final String key, final String adType) {
        String adKey = AdManager.getInstance(context).getBestAd(AdManager.nativeKey);
        if (!TextUtils.isEmpty(adKey)) {
            if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                AdOptions adConfig = new AdOptions.Builder().setKey(key).setAdType(adType).build();
                AdManager.getInstance(context).showInContainer(adKey, adConfig, targetView);
                centerChildLater(targetView);
            }
        } else {
            AdManager.getInstance(context).loadAdWithListener(splashAdKey, new AdEventListener() {
                @Override
                public void onLoaded(String loadedId, String adSource, String adLabel, String adSize) {
                    if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                        AdOptions adConfig = new AdOptions.Builder().setKey(key).setAdType(adType).build();
                        AdManager.getInstance(context).showInContainer(loadedId, adConfig, targetView);
                        centerChildLater(targetView);
                    }
                }
            });
        }
    }

    /**
     * Defers centerChild by 100 ms through the view's message queue; a null view is skipped.
     */
    private static void centerChildLater(final ViewGroup targetView) {
        if (targetView != null) {
            try {
                targetView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        centerChild(targetView);
                    }
                }, 100);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Reads a configuration value for the key from the singleton.
     */
    public static String getStringFromCache(Context context, String key) {
        return AdManager.getInstance(context).getConfigValue(key);
    }

    /**
     * Full-screen dialog without an action bar, showing a white spinner above a line of text on a
     * colored background.
     */
    public static class LoadingDialog extends Dialog {
        private Context context;

        /**
         * Centers the window, dims what is behind it to 0.8, sizes it to the display's pixel width
         * and height and clears its background; failures such as a missing window are swallowed.
         */
        private void applyFullScreenWindow(Context context) {
            try {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
                params.dimAmount = 0.8f;
                params.gravity = Gravity.CENTER;
                params.width = metrics.widthPixels;
                params.height = metrics.heightPixels;
                getWindow().setAttributes(params);
                getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception ignored) {
            }
        }

        public LoadingDialog(Context context) {
            super(context, android.R.style.Theme_DeviceDefault_NoActionBar);
            this.context = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            LinearLayout container = new LinearLayout(this.getContext());
            container.setOrientation(LinearLayout.VERTICAL);
            container.setGravity(Gravity.CENTER);

            ProgressBar progressBar = new ProgressBar(this.getContext());
            try {
                // Tinting is best effort; if the spinner lacks an indeterminate drawable, the
                // exception is ignored and the default color stays.
                progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            } catch (Exception ignored) {
            }
            // dpToPx converts density-independent sizes, so the spinner is 64 dp square on any
            // screen.
            int progressSize = AppUtils.dpToPx(this.getContext(), 64.0f);
            container.addView(progressBar, new LinearLayout.LayoutParams(progressSize, progressSize));

            TextView resultView = new TextView(this.getContext());
            resultView.setText(R.string.y);
            resultView.setAllCaps(true);
            resultView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
            resultView.setTextColor(Color.WHITE);
            LinearLayout.LayoutParams resultParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            );
            resultParams.topMargin = AppUtils.dpToPx(this.getContext(), 32.0f);
            container.addView(resultView, resultParams);

            int radius = AppUtils.dpToPx(this.getContext(), 0.0f);
            // RoundRectShape takes eight values, an x and a y radius for each of the four corners.
            float[] radii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};

            // 设置背景(圆角矩形,半径为0)
            ShapeDrawable shape = new ShapeDrawable(new RoundRectShape(radii, null, null));
            shape.getPaint().setColor(this.getContext().getResources().getColor(com.humob.api.R.color.s0));
            container.setBackground(shape);

            int padding = AppUtils.dpToPx(this.getContext(), 12.0f);
            container.setPadding(padding, padding, padding, padding);
            // The container fills the dialog, so its background covers the whole window.
            setContentView(container, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            ));
        }
    }

}
