/*
 * Builds RequestPolicy messages through RequestPolicyDsl and exposes their timeout and retry
 * sub-policies as nullable values. Construction always goes builder, then Dsl.Companion.create,
 * then the caller's block, then _build. copy differs only in taking the builder from an existing
 * policy, so that policy's fields are the starting point. The OrNull readers let callers tell a
 * missing sub-policy from a present one that holds only defaults.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.JvmName;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.Unit;

@SourceDebugExtension("SMAP\nRequestPolicyKt.kt\nKotlin\n*S Kotlin\n*F\n+ 1 RequestPolicyKt.kt\ngateway/v1/RequestPolicyKtKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,83:1\n1#2:84\n*E\n")
public final class RequestPolicyKt {
    @JvmName(name = "-initializerequestPolicy")
    @NotNull
    public static final NativeConfigurationOuterClass.RequestPolicy initializeRequestPolicy(
            @NotNull Function1<? super RequestPolicyDsl.Dsl, Unit> block) {
        // Fails before creating a builder if block is null.
        Intrinsics.checkNotNullParameter(block, "block");
        RequestPolicyDsl.Dsl.Companion companion = RequestPolicyDsl.Dsl.Companion;
        NativeConfigurationOuterClass.RequestPolicy.Builder _builder =
                NativeConfigurationOuterClass.RequestPolicy.newBuilder();
        Intrinsics.checkNotNullExpressionValue(_builder, "newBuilder()");
        // The Dsl holds this builder and the block changes it; nothing is built until _build.
        RequestPolicyDsl.Dsl dsl = companion.create(_builder);
        block.invoke(dsl);
        return dsl._build();
    }

    @NotNull
    public static final NativeConfigurationOuterClass.RequestPolicy copy(
            @NotNull NativeConfigurationOuterClass.RequestPolicy $this$copy,
            @NotNull Function1<? super RequestPolicyDsl.Dsl, Unit> block) {
        Intrinsics.checkNotNullParameter($this$copy, "<this>");
        Intrinsics.checkNotNullParameter(block, "block");
        RequestPolicyDsl.Dsl.Companion companion = RequestPolicyDsl.Dsl.Companion;
        // Prefilled with the receiver's fields, its sub-policies included; edits made in the block
        // never reach the receiver.
        GeneratedMessageLite.Builder builder = $this$copy.toBuilder();
        Intrinsics.checkNotNullExpressionValue(builder, "this.toBuilder()");
        RequestPolicyDsl.Dsl dsl =
                companion.create(
                        (NativeConfigurationOuterClass.RequestPolicy.Builder) builder);
        block.invoke(dsl);
        return dsl._build();
    }

    @Nullable
    public static final NativeConfigurationOuterClass.RequestTimeoutPolicy getTimeoutPolicyOrNull(
            @NotNull NativeConfigurationOuterClass.RequestPolicyOrBuilder
                    $this$timeoutPolicyOrNull) {
        Intrinsics.checkNotNullParameter($this$timeoutPolicyOrNull, "<this>");
        // Null only when no timeout policy is set; a timeout policy that is present but all
        // defaults is still returned.
        if ($this$timeoutPolicyOrNull.hasTimeoutPolicy())
            return $this$timeoutPolicyOrNull.getTimeoutPolicy();
        else return null;
    }

    @Nullable
    public static final NativeConfigurationOuterClass.RequestRetryPolicy getRetryPolicyOrNull(
            @NotNull NativeConfigurationOuterClass.RequestPolicyOrBuilder
                    $this$retryPolicyOrNull) {
        Intrinsics.checkNotNullParameter($this$retryPolicyOrNull, "<this>");
        // Makes the same check for the retry policy, the message type that RequestRetryPolicyDsl
        // edits.
        if ($this$retryPolicyOrNull.hasRetryPolicy())
            return $this$retryPolicyOrNull.getRetryPolicy();
        else return null;
    }
}
