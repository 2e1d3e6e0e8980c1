// Stand-in for the Bigo Ads SDK's InterstitialAdLoader; not served. Only the called members.
package sg.bigo.ads.api;

import sg.bigo.ads.controller.loader.AbstractAdLoader;

/**
 * Every loadAd here ends in onError, unlike the SDK's, which requests ads.
 */
public class InterstitialAdLoader extends AbstractAdLoader<InterstitialAd, InterstitialAdRequest> {
    private InterstitialAdLoader(AdLoadListener<InterstitialAd> listener) {
        super(listener);
    }

    public static class Builder {
        private AdLoadListener<InterstitialAd> listener;

        public Builder withAdLoadListener(AdLoadListener<InterstitialAd> listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialAdLoader build() {
            return new InterstitialAdLoader(listener);
        }
    }
}
