/*
 * Holds eight mutable ad settings: the ints maxRetries, timeoutSeconds, pageSize and weight, and
 * four strings that the constructors, copy and the setters require to be non-null. The flag-mask
 * constructor and copyDefaults both read bits 1 through 0x80 in field order. The first uses them
 * to swap in fixed defaults, the second to keep values from an existing instance before delegating
 * to copy. Every field has two getters that read the same value, and one setter. equals, hashCode
 * and toString cover all eight fields in declaration order, so instances compare by value.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdConfig3 {
        /**
         * Fields are not final because each one has a setter; changing any of them changes what
         * equals and hashCode return for this instance, so a mutated instance may no longer be
         * found in a hash-based collection that already holds it.
         */
        private int maxRetries;
        private int timeoutSeconds;
        @NotNull
        private String appId;
        @NotNull
        private String placementId;
        private int pageSize;
        @NotNull
        private String region;
        @NotNull
        private String label;
        private int weight;

        /**
         * Rejects a null string argument before assigning anything, then stores all eight values
         * unchanged, with no range checks on the ints.
         */
        public AdConfig3(int maxRetries, int timeoutSeconds, @NotNull String appId, @NotNull String placementId,
                        int pageSize, @NotNull String region, @NotNull String label, int weight) {
                // Intrinsics.checkNotNullParameter throws when the value is null; the decoded
                // string is only the name argument it puts in that error.
                Intrinsics.checkNotNullParameter(appId, StringDecoder2.decode("", ""));
                Intrinsics.checkNotNullParameter(placementId, StringDecoder2.decode("", ""));
                Intrinsics.checkNotNullParameter(region, StringDecoder2.decode("", ""));
                Intrinsics.checkNotNullParameter(label, StringDecoder2.decode("", ""));
                this.maxRetries = maxRetries;
                this.timeoutSeconds = timeoutSeconds;
                this.appId = appId;
                this.placementId = placementId;
                this.pageSize = pageSize;
                this.region = region;
                this.label = label;
                this.weight = weight;
        }

        // Each set bit in defaultsMask replaces the matching argument with its default value.
        public AdConfig3(int maxRetries, int timeoutSeconds, String appId, String placementId, int pageSize, String region, String label, int weight, int defaultsMask, DefaultConstructorMarker marker) {
                // Bits map to defaults in field order: 1 sets maxRetries to 2, 2 sets
                // timeoutSeconds to 20, 4 sets appId, 8 sets placementId, 0x10 sets pageSize to
                // 100, 0x20 sets region, 0x40 sets label and 0x80 sets weight to -1. The four
                // strings take decoded values. Example: mask 0x12 gives timeoutSeconds 20 and
                // pageSize 100 and keeps the other six arguments. A null string argument passes
                // only when its bit is set, since the primary constructor checks the result.
                this((defaultsMask & 1) != 0 ? 2 : maxRetries,
                                (defaultsMask & 2) != 0 ? 20 : timeoutSeconds,
                                (defaultsMask & 4) != 0 ? StringDecoder2.decode("", "") : appId,
                                (defaultsMask & 8) != 0 ? StringDecoder2.decode("", "") : placementId,
                                (defaultsMask & 0x10) != 0 ? 100 : pageSize,
                                (defaultsMask & 0x20) != 0 ? StringDecoder2.decode("", "") : region,
                                (defaultsMask & 0x40) != 0 ? StringDecoder2.decode("", "") : label,
                                (defaultsMask & 0x80) != 0 ? -1 : weight);
        }

        public AdConfig3() {
                // Mask 255 is 0xFF, so all eight bits are set and every null or zero here is
                // replaced: maxRetries 2, timeoutSeconds 20, pageSize 100, weight -1 and the four
                // decoded strings.
                this(0, 0, null, null, 0, null, null, 0, 255, null);
        }

        /**
         * Here a set bit means take the value from config instead of the argument. Example: mask
         * 0x11 copies config's maxRetries and pageSize and takes the other six arguments as given;
         * mask 0 uses only the arguments.
         */
        public static AdConfig3 copyDefaults(AdConfig3 config, int maxRetries, int timeoutSeconds, String appId, String placementId, int pageSize, String region, String label, int weight, int defaultsMask, Object object) {
                if ((defaultsMask & 1) != 0) {
                        maxRetries = config.maxRetries;
                }
                if ((defaultsMask & 2) != 0) {
                        timeoutSeconds = config.timeoutSeconds;
                }
                if ((defaultsMask & 4) != 0) {
                        appId = config.appId;
                }
                if ((defaultsMask & 8) != 0) {
                        placementId = config.placementId;
                }
                if ((defaultsMask & 0x10) != 0) {
                        pageSize = config.pageSize;
                }
                if ((defaultsMask & 0x20) != 0) {
                        region = config.region;
                }
                if ((defaultsMask & 0x40) != 0) {
                        label = config.label;
                }
                if ((defaultsMask & 0x80) != 0) {
                        weight = config.weight;
                }
                // copy repeats the non-null checks, so a null string argument whose bit is clear
                // fails there.
                return config.copy(maxRetries, timeoutSeconds, appId, placementId, pageSize, region, label, weight);
        }

        /**
         * Each field has a pair of getters, such as getWeightValue and getWeight, that return the
         * same field with no conversion.
         */
        public final int getWeightValue() {
                return this.weight;
        }

        @NotNull
        public final String getRegionText() {
                return this.region;
        }

        public final int getMaxRetriesValue() {
                return this.maxRetries;
        }

        @NotNull
        public final String getLabelText() {
                return this.label;
        }

        public final int getTimeoutSecondsValue() {
                return this.timeoutSeconds;
        }

        @NotNull
        public final String getPlacementIdValue() {
                return this.placementId;
        }

        public final int getPageSize() {
                return this.pageSize;
        }

        @NotNull
        public final String getAppIdValue() {
                return this.appId;
        }

        public final int getPageSizeValue() {
                return this.pageSize;
        }

        /**
         * Builds a fresh instance from the given values without reading this one; to keep some
         * current values, pass them in or use copyDefaults with the matching bits.
         */
        @NotNull
        public final AdConfig3 copy(int maxRetries, int timeoutSeconds, @NotNull String appId,
                        @NotNull String placementId, int pageSize, @NotNull String region, @NotNull String label,
                        int weight) {
                Intrinsics.checkNotNullParameter(appId, StringDecoder2.decode("", ""));
                Intrinsics.checkNotNullParameter(placementId, StringDecoder2.decode("", ""));
                Intrinsics.checkNotNullParameter(region, StringDecoder2.decode("", ""));
                Intrinsics.checkNotNullParameter(label, StringDecoder2.decode("", ""));
                return new AdConfig3(
                                maxRetries,
                                timeoutSeconds,
                                appId,
                                placementId,
                                pageSize,
                                region,
                                label,
                                weight);
        }

        @NotNull
        public final String getLabel() {
                return this.label;
        }

        @NotNull
        public final String getRegion() {
                return this.region;
        }

        @NotNull
        public final String getAppId() {
                return this.appId;
        }

        public final int getWeight() {
                return this.weight;
        }

        public final int getMaxRetries() {
                return this.maxRetries;
        }

        @NotNull
        public final String getPlacementId() {
                return this.placementId;
        }

        public final int getTimeoutSeconds() {
                return this.timeoutSeconds;
        }

        @Override
        public boolean equals(@Nullable Object object) {
                // Checks identity first, then the type, then the fields in declaration order,
                // stopping at the first mismatch.
                if (this == object) {
                        return true;
                }
                if (!(object instanceof AdConfig3)) {
                        return false;
                }
                AdConfig3 other = (AdConfig3) object;
                if (this.maxRetries != other.maxRetries) {
                        return false;
                }
                if (this.timeoutSeconds != other.timeoutSeconds) {
                        return false;
                }
                // Intrinsics.areEqual compares with equals after handling null, so strings match
                // by content, not by reference.
                if (!Intrinsics.areEqual(this.appId, other.appId)) {
                        return false;
                }
                if (!Intrinsics.areEqual(this.placementId, other.placementId)) {
                        return false;
                }
                if (this.pageSize != other.pageSize) {
                        return false;
                }
                if (!Intrinsics.areEqual(this.region, other.region)) {
                        return false;
                }
                if (!Intrinsics.areEqual(this.label, other.label)) {
                        return false;
                }
                return this.weight == other.weight;
        }

        public final void setPageSize(int pageSize) {
                this.pageSize = pageSize;
        }

        @Override
        public int hashCode() {
                // Uses a 31-multiplier fold in the same field order as equals, so equal instances
                // get equal hashes, and int overflow wraps silently. Example with the default
                // ints: starting at maxRetries 2 and adding timeoutSeconds 20 gives 2*31+20 = 82
                // before the strings are folded in.
                int result = this.maxRetries;
                result = result * 31 + this.timeoutSeconds;
                // Calling hashCode on the string fields needs them non-null, which the
                // constructors and setters enforce.
                result = result * 31 + this.appId.hashCode();
                result = result * 31 + this.placementId.hashCode();
                result = result * 31 + this.pageSize;
                result = result * 31 + this.region.hashCode();
                result = result * 31 + this.label.hashCode();
                return result * 31 + this.weight;
        }

        /**
         * The string setters apply the same null check as the constructor; the int setters
         * (setPageSize, setWeight, setMaxRetries, setTimeoutSeconds) accept any value, including
         * zero or negative ones.
         */
        public final void setLabel(@NotNull String label) {
                Intrinsics.checkNotNullParameter(label, StringDecoder2.decode("", ""));
                this.label = label;
        }

        public final void setRegion(@NotNull String region) {
                Intrinsics.checkNotNullParameter(region, StringDecoder2.decode("", ""));
                this.region = region;
        }

        public final void setAppId(@NotNull String appId) {
                Intrinsics.checkNotNullParameter(appId, StringDecoder2.decode("", ""));
                this.appId = appId;
        }

        public final void setWeight(int weight) {
                this.weight = weight;
        }

        public final void setMaxRetries(int maxRetries) {
                this.maxRetries = maxRetries;
        }

        public final void setPlacementId(@NotNull String placementId) {
                Intrinsics.checkNotNullParameter(placementId, StringDecoder2.decode("", ""));
                this.placementId = placementId;
        }

        public final void setTimeoutSeconds(int timeoutSeconds) {
                this.timeoutSeconds = timeoutSeconds;
        }

        @Override
        @NotNull
        public String toString() {
                // Output alternates decoded literals with the eight field values in declaration
                // order and ends with a closing parenthesis; reordering it here does not affect
                // equals or hashCode.
                return StringDecoder2.decode("", "")
                                + this.maxRetries
                                + StringDecoder2.decode("", "")
                                + this.timeoutSeconds
                                + StringDecoder2.decode("", "")
                                + this.appId
                                + StringDecoder2.decode("", "")
                                + this.placementId
                                + StringDecoder2.decode("", "")
                                + this.pageSize
                                + StringDecoder2.decode("", "")
                                + this.region
                                + StringDecoder2.decode("", "")
                                + this.label
                                + StringDecoder2.decode("", "")
                                + this.weight + ')';
        }
}
