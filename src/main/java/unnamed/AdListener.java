package unnamed;

// Callbacks of one ad unit's life (request, load, show, click, close).
public interface AdListener {
    void onAdClick(String placement);

    void onAdClosed();

    void onAdCompleted();

    void onAdDisplayed(boolean shown);

    void onAdImpression(String network, String placement);

    void onAdLoadFailed(int errorCode, String message);

    void onAdLoaded(AdUnit adUnit);

    void onAdOpened();

    void onAdPayload(AdPayload payload);

    void onAdRequest();

    void onAdShowFailed(int errorCode, String message);

    void onAdStarted();
}
