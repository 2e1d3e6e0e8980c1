/*
 * Holds a GetTokenEventRequest protobuf builder inside a Dsl object obtained from
 * Companion.create. _build asks that builder for the finished message. Several Dsl objects created
 * from the same builder see each other's changes, because only the reference is kept.
 */
package gateway.v1;

import kotlin.PublishedApi;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Namespace for the GetTokenEventRequest Dsl (pattern of RequestRetryPolicyDsl): a view over one builder.
 */
public final class GetTokenEventRequestDsl {
    private GetTokenEventRequestDsl() {
    }

    public static final class Dsl {
        @NotNull
        public static final Dsl.Companion Companion = new Dsl.Companion(null);

        /**
         * The one piece of state; it is final and is set once by the private constructor.
         */
        @NotNull
        private final GetTokenEventRequestOuterClass.GetTokenEventRequest.Builder _builder;

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker $constructor_marker) {
                this();
            }

            @PublishedApi
            public final Dsl create(GetTokenEventRequestOuterClass.GetTokenEventRequest.Builder builder) {
                // Rejects a null builder with NullPointerException before the Dsl exists.
                Intrinsics.checkNotNullParameter(builder, "builder");
                return new Dsl(builder);
            }
        }

        private Dsl(GetTokenEventRequestOuterClass.GetTokenEventRequest.Builder builder) {
            this._builder = builder;
        }

        @PublishedApi
        public final GetTokenEventRequestOuterClass.GetTokenEventRequest _build() {
            GetTokenEventRequestOuterClass.GetTokenEventRequest build = _builder.build();
            // Throws NullPointerException if build() ever returned null rather than passing it on.
            Intrinsics.checkNotNullExpressionValue(build, "_builder.build()");
            return build;
        }
    }
}
