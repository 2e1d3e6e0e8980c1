// Stand-in for the Bigo Ads SDK's InterstitialAdRequest; not served. Only the called members.
package sg.bigo.ads.api;

public class InterstitialAdRequest {
    private InterstitialAdRequest() {
    }

    public static class Builder {
        public Builder withSlotId(String slotId) {
            return this;
        }

        public InterstitialAdRequest build() {
            return new InterstitialAdRequest();
        }
    }
}
