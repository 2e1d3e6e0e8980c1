// Stand-in for the Bigo Ads SDK's ad loader base; not served. No fill: every load ends in the listener's onError.
package sg.bigo.ads.controller.loader;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;

public abstract class AbstractAdLoader<T, R> {
    private final AdLoadListener<T> listener;

    protected AbstractAdLoader(AdLoadListener<T> listener) {
        this.listener = listener;
    }

    public void loadAd(R request) {
        if (listener != null) {
            listener.onError(new AdError(1001, "no fill"));
        }
    }
}
