/*
 * Wraps a Campaign protobuf builder in a Dsl object that is made through its Companion's create
 * and turned back into a built Campaign by _build. The builder reference is stored as given, so
 * whatever was set on it before _build is what the result contains.
 */
package gateway.v1;

import kotlin.PublishedApi;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Namespace for the Campaign Dsl (pattern of RequestRetryPolicyDsl): a view over one builder.
 */
public final class CampaignDsl {
    private CampaignDsl() {
    }

    public static final class Dsl {
        @NotNull
        public static final Dsl.Companion Companion = new Dsl.Companion(null);

        @NotNull
        private final CampaignStateOuterClass.Campaign.Builder _builder;

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker $constructor_marker) {
                this();
            }

            @PublishedApi
            public final Dsl create(CampaignStateOuterClass.Campaign.Builder builder) {
                // Throws NullPointerException on a null builder instead of storing it.
                Intrinsics.checkNotNullParameter(builder, "builder");
                return new Dsl(builder);
            }
        }

        private Dsl(CampaignStateOuterClass.Campaign.Builder builder) {
            this._builder = builder;
        }

        @PublishedApi
        public final CampaignStateOuterClass.Campaign _build() {
            CampaignStateOuterClass.Campaign build = _builder.build();
            // Asserts that the builder returned a non-null message before handing it on.
            Intrinsics.checkNotNullExpressionValue(build, "_builder.build()");
            return build;
        }
    }
}
