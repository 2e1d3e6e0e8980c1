/*
 * Puts a DiagnosticEventRequest protobuf builder behind a Dsl object. The static Companion's
 * create is the way to get one, and _build produces the finished message from whatever state the
 * builder holds at that moment. Dsl keeps no state of its own besides the builder reference.
 */
package gateway.v1;

import kotlin.PublishedApi;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Namespace for the DiagnosticEventRequest Dsl (pattern of RequestRetryPolicyDsl): a view over one builder.
 */
public final class DiagnosticEventRequestKt {
    private DiagnosticEventRequestKt() {
    }

    public static final class Dsl {
        @NotNull
        public static final Dsl.Companion Companion = new Dsl.Companion(null);

        @NotNull
        private final DiagnosticEventRequestOuterClass.DiagnosticEventRequest.Builder _builder;

        public static final class Companion {
            private Companion() {
            }

            /**
             * The static Companion field is created through this constructor with a null marker
             * argument, which is ignored.
             */
            public Companion(DefaultConstructorMarker $constructor_marker) {
                this();
            }

            @PublishedApi
            public final Dsl create(DiagnosticEventRequestOuterClass.DiagnosticEventRequest.Builder builder) {
                // A null builder fails here with NullPointerException, so _build never meets a
                // null field.
                Intrinsics.checkNotNullParameter(builder, "builder");
                return new Dsl(builder);
            }
        }

        private Dsl(DiagnosticEventRequestOuterClass.DiagnosticEventRequest.Builder builder) {
            this._builder = builder;
        }

        @PublishedApi
        public final DiagnosticEventRequestOuterClass.DiagnosticEventRequest _build() {
            DiagnosticEventRequestOuterClass.DiagnosticEventRequest build = _builder.build();
            // Guards the result of build() against null before returning it.
            Intrinsics.checkNotNullExpressionValue(build, "_builder.build()");
            return build;
        }
    }
}
