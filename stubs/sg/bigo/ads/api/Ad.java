// Stand-in for the Bigo Ads SDK's Ad; not served. Only the called members.
package sg.bigo.ads.api;

public interface Ad {
    AdBid getBid();

    boolean isExpired();

    void destroy();

    void setAdInteractionListener(AdInteractionListener listener);
}
