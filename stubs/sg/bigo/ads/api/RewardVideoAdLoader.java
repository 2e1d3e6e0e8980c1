// Stand-in for the Bigo Ads SDK's RewardVideoAdLoader; not served. Only the called members.
package sg.bigo.ads.api;

import sg.bigo.ads.controller.loader.AbstractAdLoader;

/**
 * Every loadAd here ends in onError, unlike the SDK's, which requests ads.
 */
public class RewardVideoAdLoader extends AbstractAdLoader<RewardVideoAd, RewardVideoAdRequest> {
    private RewardVideoAdLoader(AdLoadListener<RewardVideoAd> listener) {
        super(listener);
    }

    public static class Builder {
        private AdLoadListener<RewardVideoAd> listener;

        public Builder withAdLoadListener(AdLoadListener<RewardVideoAd> listener) {
            this.listener = listener;
            return this;
        }

        public RewardVideoAdLoader build() {
            return new RewardVideoAdLoader(listener);
        }
    }
}
