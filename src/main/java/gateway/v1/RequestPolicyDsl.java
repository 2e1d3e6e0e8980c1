/*
 * Puts a RequestPolicy protobuf builder behind a Dsl created by Companion.create and converted
 * back to a RequestPolicy by _build. Calling _build repeatedly builds from the same builder each
 * time, reflecting any changes made in between.
 */
package gateway.v1;

import kotlin.PublishedApi;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Namespace for the RequestPolicy Dsl (pattern of RequestRetryPolicyDsl): a view over one builder.
 */
public final class RequestPolicyDsl {
    private RequestPolicyDsl() {
    }

    public static final class Dsl {
        @NotNull
        public static final Dsl.Companion Companion = new Dsl.Companion(null);

        /**
         * Stored by reference and never replaced, since the field is final.
         */
        @NotNull
        private final NativeConfigurationOuterClass.RequestPolicy.Builder _builder;

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker $constructor_marker) {
                this();
            }

            @PublishedApi
            public final Dsl create(NativeConfigurationOuterClass.RequestPolicy.Builder builder) {
                // A null builder is refused here with NullPointerException.
                Intrinsics.checkNotNullParameter(builder, "builder");
                return new Dsl(builder);
            }
        }

        private Dsl(NativeConfigurationOuterClass.RequestPolicy.Builder builder) {
            this._builder = builder;
        }

        @PublishedApi
        public final NativeConfigurationOuterClass.RequestPolicy _build() {
            // The non-null check on the built message follows immediately.
            NativeConfigurationOuterClass.RequestPolicy build = _builder.build();
            Intrinsics.checkNotNullExpressionValue(build, "_builder.build()");
            return build;
        }
    }
}
