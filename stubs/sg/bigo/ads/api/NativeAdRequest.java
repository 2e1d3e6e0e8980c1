// Stand-in for the Bigo Ads SDK's NativeAdRequest; not served. Only the called members.
package sg.bigo.ads.api;

public class NativeAdRequest {
    private NativeAdRequest() {
    }

    public static class Builder {
        public Builder withSlotId(String slotId) {
            return this;
        }

        public NativeAdRequest build() {
            return new NativeAdRequest();
        }
    }
}
