/*
 * Offers two ways to get an InitializationCompletedEventRequest, a fresh one or an edited copy,
 * plus readers for its static and dynamic device info that return null when unset. Both
 * constructors share one sequence: obtain a builder, wrap it with the Dsl companion's create,
 * invoke the caller's block on that Dsl, then build. The readers check presence first, because an
 * unset message field still reads as a default instance.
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

@SourceDebugExtension("SMAP\nInitializationCompletedEventRequestKt.kt\nKotlin\n*S Kotlin\n*F\n+ 1 InitializationCompletedEventRequestKt.kt\ngateway/v1/InitializationCompletedEventRequestKtKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,107:1\n1#2:108\n*E\n")
public final class InitializationCompletedEventRequestKt {
    @JvmName(name = "-initializeinitializationCompletedEventRequest")
    @NotNull
    public static final InitializationCompletedEventRequestOuterClass
            .InitializationCompletedEventRequest
            initializeInitializationCompletedEventRequest(
                    @NotNull Function1<
                                    ? super InitializationCompletedEventRequestDsl.Dsl, Unit>
                            block) {
        // A null block is rejected with an exception that names the parameter "block".
        Intrinsics.checkNotNullParameter(block, "block");
        InitializationCompletedEventRequestDsl.Dsl.Companion companion =
                InitializationCompletedEventRequestDsl.Dsl.Companion;
        InitializationCompletedEventRequestOuterClass
                        .InitializationCompletedEventRequest
                        .Builder
                _builder =
                        InitializationCompletedEventRequestOuterClass
                                .InitializationCompletedEventRequest
                                .newBuilder();
        // Guards the result of newBuilder; a null here throws rather than reaching create.
        Intrinsics.checkNotNullExpressionValue(_builder, "newBuilder()");
        InitializationCompletedEventRequestDsl.Dsl dsl = companion.create(_builder);
        // Anything the block does not set keeps the builder's default value in the built request.
        block.invoke(dsl);
        return dsl._build();
    }

    @NotNull
    public static final InitializationCompletedEventRequestOuterClass
            .InitializationCompletedEventRequest
            copy(
                    @NotNull
                            InitializationCompletedEventRequestOuterClass
                                            .InitializationCompletedEventRequest
                                    $this$copy,
                    @NotNull
                            Function1<? super InitializationCompletedEventRequestDsl.Dsl, Unit>
                                    block) {
        // Both arguments are checked in order, receiver first, so a null receiver is reported even
        // when the block is also null.
        Intrinsics.checkNotNullParameter($this$copy, "<this>");
        Intrinsics.checkNotNullParameter(block, "block");
        InitializationCompletedEventRequestDsl.Dsl.Companion companion =
                InitializationCompletedEventRequestDsl.Dsl.Companion;
        // Seeds the builder with all fields of the receiver. The receiver stays unchanged, and the
        // returned request is a separate message.
        GeneratedMessageLite.Builder builder = $this$copy.toBuilder();
        Intrinsics.checkNotNullExpressionValue(builder, "this.toBuilder()");
        InitializationCompletedEventRequestDsl.Dsl dsl =
                companion.create(
                        (InitializationCompletedEventRequestOuterClass
                                        .InitializationCompletedEventRequest
                                        .Builder)
                                builder);
        // The block only overrides what it touches. For example, a receiver with static device
        // info set keeps it in the result unless the block changes it.
        block.invoke(dsl);
        return dsl._build();
    }

    @Nullable
    public static final StaticDeviceInfoOuterClass.StaticDeviceInfo getStaticDeviceInfoOrNull(
            @NotNull
                    InitializationCompletedEventRequestOuterClass
                                    .InitializationCompletedEventRequestOrBuilder
                            $this$staticDeviceInfoOrNull) {
        Intrinsics.checkNotNullParameter($this$staticDeviceInfoOrNull, "<this>");
        // Returns null when static device info was never set. Calling getStaticDeviceInfo directly
        // would instead give a default instance that is hard to tell apart from an empty one.
        if ($this$staticDeviceInfoOrNull.hasStaticDeviceInfo())
            return $this$staticDeviceInfoOrNull.getStaticDeviceInfo();
        else return null;
    }

    @Nullable
    public static final DynamicDeviceInfoOuterClass.DynamicDeviceInfo getDynamicDeviceInfoOrNull(
            @NotNull
                    InitializationCompletedEventRequestOuterClass
                                    .InitializationCompletedEventRequestOrBuilder
                            $this$dynamicDeviceInfoOrNull) {
        Intrinsics.checkNotNullParameter($this$dynamicDeviceInfoOrNull, "<this>");
        // Applies the same presence rule to dynamic device info. It works on a message or a
        // builder because the parameter is the OrBuilder view.
        if ($this$dynamicDeviceInfoOrNull.hasDynamicDeviceInfo())
            return $this$dynamicDeviceInfoOrNull.getDynamicDeviceInfo();
        else return null;
    }
}
