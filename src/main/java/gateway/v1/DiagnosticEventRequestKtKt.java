/*
 * Builds DiagnosticEventRequest protobuf messages by running a caller's configuration block
 * against a Dsl wrapper around a message builder. Both functions get the Dsl companion, wrap a
 * builder, invoke the block to set fields and finish with _build. One starts from an empty builder
 * and the other from an existing message's builder.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;

import org.jetbrains.annotations.NotNull;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.JvmName;

@SourceDebugExtension("SMAP\nDiagnosticEventRequestKt.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DiagnosticEventRequestKt.kt\ngateway/v1/DiagnosticEventRequestKtKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,128:1\n1#2:129\n*E\n")
public final class DiagnosticEventRequestKtKt {

    /**
     * The JVM name starts with a hyphen, which is not a valid Java identifier, so Java source
     * cannot call this method by name.
     */
    @NotNull
    @JvmName(name = "-initializediagnosticEventRequest")
    public static final DiagnosticEventRequestOuterClass.DiagnosticEventRequest initializeDiagnosticEventRequest(@NotNull Function1<? super DiagnosticEventRequestKt.Dsl, Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        // static access to the Dsl companion
        DiagnosticEventRequestKt.Dsl.Companion dslProxy = ((DiagnosticEventRequestKt.Dsl) null).Companion;
        DiagnosticEventRequestOuterClass.DiagnosticEventRequest.Builder builder = DiagnosticEventRequestOuterClass.DiagnosticEventRequest.newBuilder();
        Intrinsics.checkNotNullExpressionValue(builder, "newBuilder()");
        // The block sees only the Dsl, which writes into this fresh builder; fields it leaves
        // unset keep their protobuf defaults.
        DiagnosticEventRequestKt.Dsl dsl = dslProxy.create(builder);
        block.invoke(dsl);
        return dsl._build();
    }

    /**
     * Starting from request's builder means fields the block does not touch keep their values from
     * request.
     */
    @NotNull
    public static final DiagnosticEventRequestOuterClass.DiagnosticEventRequest copy(@NotNull DiagnosticEventRequestOuterClass.DiagnosticEventRequest request, @NotNull Function1<? super DiagnosticEventRequestKt.Dsl, Unit> block) {
        Intrinsics.checkNotNullParameter(request, "<this>");
        Intrinsics.checkNotNullParameter(block, "block");
        DiagnosticEventRequestKt.Dsl.Companion dslProxy = ((DiagnosticEventRequestKt.Dsl) null).Companion;
        GeneratedMessageLite.Builder builder = request.toBuilder();
        Intrinsics.checkNotNullExpressionValue(builder, "this.toBuilder()");
        // The cast is needed because the builder variable is typed as the generic
        // GeneratedMessageLite.Builder, while create takes the message's own Builder.
        DiagnosticEventRequestKt.Dsl dsl = dslProxy.create((DiagnosticEventRequestOuterClass.DiagnosticEventRequest.Builder) builder);
        block.invoke(dsl);
        return dsl._build();
    }
}
