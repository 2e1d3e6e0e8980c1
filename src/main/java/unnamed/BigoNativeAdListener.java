/*
 * Forwards Bigo native-ad load and interaction callbacks to a Google mediation
 * CustomEventNativeListener. When a load succeeds, the ad is given this object as its interaction
 * listener and a mapper wrapping the ad is passed up. Load errors and later interaction errors are
 * both converted and reported as load failures. Every forwarding call does nothing when the
 * listener is null, and a click is forwarded at most once per instance.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.mediation.customevent.CustomEventListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventNativeListener;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.NativeAd;

/**
 * Native Ad listener for adapting between Bigo SDK and AdMob SDK.
 */
public class BigoNativeAdListener implements AdLoadListener<NativeAd>, AdInteractionListener {

    private final Context context;
    private final CustomEventNativeListener listener;
    private final NativeAdOptions options;
    /**
     * Set on the first forwarded click so that later clicks from the SDK are dropped. It is never
     * reset, so one instance reports one click at most.
     */
    private boolean clickReported = false;

    public BigoNativeAdListener(@NonNull Context context, CustomEventNativeListener listener, NativeAdOptions options) {
        this.context = context;
        this.listener = listener;
        this.options = options;
    }

    @Override
    public void onAdLoaded(@NonNull NativeAd nativeAd) {
        // Registered before the mapper is passed up, so clicks, impressions, opens and closes that
        // fire after the load are routed through this object.
        nativeAd.setAdInteractionListener(this);
        com.google.ads.mediation.bigoads.BigoNativeAdMapper mapper = new com.google.ads.mediation.bigoads.BigoNativeAdMapper(context, nativeAd);
        if (listener != null) {
            listener.onAdLoaded(mapper);
        }
    }

    @Override
    public void onAdError(@NonNull AdError adError) {
        // Load errors take the same convert, log and report path as interaction errors.
        onError(adError);
    }

    @Override
    public void onAdClicked() {
        com.google.ads.mediation.bigoads.BigoAdsUtils.logDebug("Bigo native ad clicked.");
        CustomEventListener listener = this.listener;
        // The flag is only set when a listener exists, so a click that arrives while the listener
        // is null is not counted.
        if (listener != null && !clickReported) {
            clickReported = true;
            listener.onAdClicked();
        }
    }

    @Override
    public void onAdClosed() {
        com.google.ads.mediation.bigoads.BigoAdsUtils.logDebug("Bigo native ad closed.");
        CustomEventListener listener = this.listener;
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    public void onAdImpression() {
        com.google.ads.mediation.bigoads.BigoAdsUtils.logDebug("Bigo native ad impression.");
        if (listener != null) {
            listener.onAdImpression();
        }
    }

    @Override
    public void onAdOpened() {
        com.google.ads.mediation.bigoads.BigoAdsUtils.logDebug("Bigo native ad opened.");
        CustomEventListener listener = this.listener;
        if (listener != null) {
            listener.onAdOpened();
        }
    }

    @Override
    public void onError(@NonNull AdError adError) {
        // The SDK error is converted first so that the log line and the reported failure both
        // carry the Google AdError form.
        com.google.android.gms.ads.AdError error = com.google.ads.mediation.bigoads.BigoAdsUtils.convertAdError(adError);
        com.google.ads.mediation.bigoads.BigoAdsUtils.logError("Bigo native ad error: " + error);
        CustomEventListener listener = this.listener;
        if (listener != null) {
            listener.onAdFailedToLoad(error);
        }
    }
}
