// Stand-in for the Bigo Ads SDK's RewardVideoAd; not served. Type only.
package sg.bigo.ads.api;

public interface RewardVideoAd extends InterstitialAd {
}
