// Stand-in for the Bigo Ads SDK's RewardVideoAdRequest; not served. Only the called members.
package sg.bigo.ads.api;

public class RewardVideoAdRequest {
    private RewardVideoAdRequest() {
    }

    public static class Builder {
        public Builder withSlotId(String slotId) {
            return this;
        }

        public RewardVideoAdRequest build() {
            return new RewardVideoAdRequest();
        }
    }
}
