// Stand-in for the Bigo Ads SDK's AdLoadListener; not served. Only the called members.
package sg.bigo.ads.api;

public interface AdLoadListener<T> {
    void onAdLoaded(T ad);

    void onError(AdError error);
}
