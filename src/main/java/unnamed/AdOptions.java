/*
 * Immutable options for one show, made through Builder. Each build copies the builder's key and ad
 * type into final fields, so later builder changes leave built objects alone, and any value left
 * unset stays null.
 */
package unnamed;

// Options of one native/banner show: the caller's key and ad type.
public class AdOptions {
    private final String key;
    private final String adType;

    private AdOptions(Builder builder) {
        this.key = builder.key;
        this.adType = builder.adType;
    }

    public static class Builder {
        private String key;
        private String adType;

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setAdType(String adType) {
            this.adType = adType;
            return this;
        }

        public AdOptions build() {
            return new AdOptions(this);
        }
    }
}
