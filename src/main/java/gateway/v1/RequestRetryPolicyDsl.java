/*
 * Wraps a RequestRetryPolicy.Builder so callers can edit its six fields through get, set and clear
 * methods. A Dsl is made only through Companion.create, which rejects a null builder. Each
 * accessor then reads or writes that one builder directly, and _build turns its current state into
 * a message. The Dsl keeps no copy of the values, so the builder passed to create is shared state,
 * and changes made through either the Dsl or the builder show up in both.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.JvmName;
import org.jetbrains.annotations.NotNull;
import com.google.protobuf.kotlin.ProtoDslMarker;
import kotlin.PublishedApi;
import kotlin.jvm.internal.Intrinsics;

public final class RequestRetryPolicyDsl {
    /**
     * A single instance behind a private constructor; it holds no state of its own.
     */
    @NotNull
    public static final RequestRetryPolicyDsl INSTANCE = new RequestRetryPolicyDsl();
    private RequestRetryPolicyDsl() {
    }

    @ProtoDslMarker
    public static final class Dsl {
        @NotNull
        public static final Dsl.Companion Companion = new Dsl.Companion(null);

        /**
         * The only state of a Dsl. Every getter, setter and clear method goes straight to it, and
         * it is never replaced after construction.
         */
        @NotNull
        private final NativeConfigurationOuterClass.RequestRetryPolicy.Builder _builder;
        public static final class Companion {
            private Companion() {
            }

            /**
             * The marker argument is ignored; this only forwards to the private constructor.
             */
            public Companion(DefaultConstructorMarker $constructor_marker) {
                this();
            }

            @PublishedApi
            public final Dsl create(NativeConfigurationOuterClass.RequestRetryPolicy.Builder
                    builder) {
                // A null builder throws here, so every Dsl created this way has a builder.
                Intrinsics.checkNotNullParameter(builder, "builder");
                return new Dsl(builder, null);
            }
        }

        @PublishedApi
        public final NativeConfigurationOuterClass.RequestRetryPolicy _build() {
            // Can be called more than once. Each call builds from the builder's values at that
            // moment, so later setter calls only affect later results.
            GeneratedMessageLite lv = this._builder.build();
            Intrinsics.checkNotNullExpressionValue(lv, "_builder.build()");
            // The cast is needed because build is typed here as returning GeneratedMessageLite.
            return (NativeConfigurationOuterClass.RequestRetryPolicy) lv;
        }

        private Dsl(NativeConfigurationOuterClass.RequestRetryPolicy.Builder _builder) {
            this._builder = _builder;
        }

        /**
         * The marker parameter is unused; this constructor forwards to the private one, which
         * stores the builder as given.
         */
        public Dsl(NativeConfigurationOuterClass.RequestRetryPolicy.Builder _builder, DefaultConstructorMarker $constructor_marker) {
            this(_builder);
        }

        @JvmName(name = "setMaxDuration")
        public final void setMaxDuration(int value) {
            this._builder.setMaxDuration(value);
        }

        @JvmName(name = "getMaxDuration")
        public final int getMaxDuration() {
            // Reads from the builder, so after copy it returns the source message's value until
            // that value is overwritten.
            return this._builder.getMaxDuration();
        }

        public final void clearMaxDuration() {
            // Resets the field to its default value on the builder, and the getter then returns
            // that default.
            this._builder.clearMaxDuration();
        }

        @JvmName(name = "setRetryWaitBase")
        public final void setRetryWaitBase(int value) {
            this._builder.setRetryWaitBase(value);
        }

        @JvmName(name = "getRetryWaitBase")
        public final int getRetryWaitBase() {
            return this._builder.getRetryWaitBase();
        }

        public final void clearRetryWaitBase() {
            this._builder.clearRetryWaitBase();
        }

        @JvmName(name = "setRetryMaxInterval")
        public final void setRetryMaxInterval(int value) {
            this._builder.setRetryMaxInterval(value);
        }

        @JvmName(name = "getRetryMaxInterval")
        public final int getRetryMaxInterval() {
            return this._builder.getRetryMaxInterval();
        }

        public final void clearRetryMaxInterval() {
            this._builder.clearRetryMaxInterval();
        }

        @JvmName(name = "setRetryScalingFactor")
        public final void setRetryScalingFactor(float value) {
            // The builder gets the float unchanged; this method applies no bounds of its own.
            this._builder.setRetryScalingFactor(value);
        }

        @JvmName(name = "getRetryScalingFactor")
        public final float getRetryScalingFactor() {
            return this._builder.getRetryScalingFactor();
        }

        public final void clearRetryScalingFactor() {
            this._builder.clearRetryScalingFactor();
        }

        @JvmName(name = "setRetryJitterPct")
        public final void setRetryJitterPct(float value) {
            // The jitter value is likewise passed through with no validation here.
            this._builder.setRetryJitterPct(value);
        }

        @JvmName(name = "getRetryJitterPct")
        public final float getRetryJitterPct() {
            return this._builder.getRetryJitterPct();
        }

        public final void clearRetryJitterPct() {
            this._builder.clearRetryJitterPct();
        }

        @JvmName(name = "setShouldStoreLocally")
        public final void setShouldStoreLocally(boolean value) {
            this._builder.setShouldStoreLocally(value);
        }

        @JvmName(name = "getShouldStoreLocally")
        public final boolean getShouldStoreLocally() {
            return this._builder.getShouldStoreLocally();
        }

        public final void clearShouldStoreLocally() {
            // Resetting stores the builder's default, which is false for a boolean field unless
            // the message declares another default.
            this._builder.clearShouldStoreLocally();
        }
    }

}
