/*
 * Creates a GetTokenEventRequest from scratch, or derives one from an existing request. Both ways
 * run a caller's block against a Dsl that wraps a message builder, then call its _build. The
 * shared Dsl.Companion is the only route from a builder to a Dsl here.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.JvmName;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.Unit;

@SourceDebugExtension("SMAP\nGetTokenEventRequestKt.kt\nKotlin\n*S Kotlin\n*F\n+ 1 GetTokenEventRequestKt.kt\ngateway/v1/GetTokenEventRequestKtKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,101:1\n1#2:102\n*E\n")
public final class GetTokenEventRequestKt {
    @JvmName(name = "-initializegetTokenEventRequest")
    @NotNull
    public static final GetTokenEventRequestOuterClass.GetTokenEventRequest
            initializeGetTokenEventRequest(
                    @NotNull Function1<? super GetTokenEventRequestDsl.Dsl, Unit> block) {
        // A null block fails here, before newBuilder is called.
        Intrinsics.checkNotNullParameter(block, "block");
        GetTokenEventRequestDsl.Dsl.Companion companion = GetTokenEventRequestDsl.Dsl.Companion;
        GetTokenEventRequestOuterClass.GetTokenEventRequest.Builder _builder =
                GetTokenEventRequestOuterClass.GetTokenEventRequest.newBuilder();
        Intrinsics.checkNotNullExpressionValue(_builder, "newBuilder()");
        GetTokenEventRequestDsl.Dsl dsl = companion.create(_builder);
        // Runs once. Every field the block sets lands on _builder, and _build turns that into an
        // immutable message.
        block.invoke(dsl);
        return dsl._build();
    }

    @NotNull
    public static final GetTokenEventRequestOuterClass.GetTokenEventRequest copy(
            @NotNull GetTokenEventRequestOuterClass.GetTokenEventRequest $this$copy,
            @NotNull Function1<? super GetTokenEventRequestDsl.Dsl, Unit> block) {
        Intrinsics.checkNotNullParameter($this$copy, "<this>");
        Intrinsics.checkNotNullParameter(block, "block");
        GetTokenEventRequestDsl.Dsl.Companion companion = GetTokenEventRequestDsl.Dsl.Companion;
        // The new builder starts as a full copy of the receiver's fields, so unchanged fields
        // carry over. The receiver is not modified.
        GeneratedMessageLite.Builder builder = $this$copy.toBuilder();
        Intrinsics.checkNotNullExpressionValue(builder, "this.toBuilder()");
        GetTokenEventRequestDsl.Dsl dsl =
                companion.create(
                        (GetTokenEventRequestOuterClass.GetTokenEventRequest.Builder) builder);
        block.invoke(dsl);
        return dsl._build();
    }
}
