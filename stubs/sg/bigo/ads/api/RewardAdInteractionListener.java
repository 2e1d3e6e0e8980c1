// Stand-in for the Bigo Ads SDK's RewardAdInteractionListener; not served. Never called.
package sg.bigo.ads.api;

public interface RewardAdInteractionListener extends AdInteractionListener {
    void onAdRewarded();
}
