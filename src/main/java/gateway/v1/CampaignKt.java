/*
 * Builds and edits Campaign messages through a builder-backed Dsl, and reads its two timestamp
 * fields without mixing up an unset field with an empty one. Both builders follow one path: get a
 * Campaign.Builder, wrap it with Dsl.Companion.create, let the caller's block change it, then call
 * _build to turn it into an immutable message.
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

@SourceDebugExtension("SMAP\nCampaignKt.kt\nKotlin\n*S Kotlin\n*F\n+ 1 CampaignKt.kt\ngateway/v1/CampaignKtKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,209:1\n1#2:210\n*E\n")
public final class CampaignKt {
    @JvmName(name = "-initializecampaign")
    @NotNull
    public static final CampaignStateOuterClass.Campaign initializeCampaign(
            @NotNull Function1<? super CampaignDsl.Dsl, Unit> block) {
        // Throws at once if the block is null, before any builder is made.
        Intrinsics.checkNotNullParameter(block, "block");
        CampaignDsl.Dsl.Companion companion = CampaignDsl.Dsl.Companion;
        CampaignStateOuterClass.Campaign.Builder _builder =
                CampaignStateOuterClass.Campaign.newBuilder();
        Intrinsics.checkNotNullExpressionValue(_builder, "newBuilder()");
        CampaignDsl.Dsl dsl = companion.create(_builder);
        // The block only sees the Dsl, and whatever it sets on the wrapped builder is what _build
        // returns. Fields it leaves alone keep their protobuf defaults.
        block.invoke(dsl);
        return dsl._build();
    }

    @NotNull
    public static final CampaignStateOuterClass.Campaign copy(
            @NotNull CampaignStateOuterClass.Campaign $this$copy,
            @NotNull Function1<? super CampaignDsl.Dsl, Unit> block) {
        Intrinsics.checkNotNullParameter($this$copy, "<this>");
        Intrinsics.checkNotNullParameter(block, "block");
        CampaignDsl.Dsl.Companion companion = CampaignDsl.Dsl.Companion;
        // toBuilder starts from every field of the receiver, so the block only has to set the
        // changes. The receiver, being an immutable message, stays as it was.
        GeneratedMessageLite.Builder builder = $this$copy.toBuilder();
        Intrinsics.checkNotNullExpressionValue(builder, "this.toBuilder()");
        CampaignDsl.Dsl dsl =
                companion.create((CampaignStateOuterClass.Campaign.Builder) builder);
        block.invoke(dsl);
        return dsl._build();
    }

    @Nullable
    public static final TimestampsOuterClass.Timestamps getShowTimestampOrNull(
            @NotNull CampaignStateOuterClass.CampaignOrBuilder $this$showTimestampOrNull) {
        Intrinsics.checkNotNullParameter($this$showTimestampOrNull, "<this>");
        // The plain getter returns a default Timestamps when the field is unset, so
        // hasShowTimestamp decides between that value and null. The parameter is the OrBuilder
        // view, so this works on a message or a builder.
        if ($this$showTimestampOrNull.hasShowTimestamp())
            return $this$showTimestampOrNull.getShowTimestamp();
        else return null;
    }

    @Nullable
    public static final TimestampsOuterClass.Timestamps getLoadTimestampOrNull(
            @NotNull CampaignStateOuterClass.CampaignOrBuilder $this$loadTimestampOrNull) {
        Intrinsics.checkNotNullParameter($this$loadTimestampOrNull, "<this>");
        // Uses the same presence check for the load timestamp: null means the field was never set,
        // not that it holds an empty value.
        if ($this$loadTimestampOrNull.hasLoadTimestamp())
            return $this$loadTimestampOrNull.getLoadTimestamp();
        else return null;
    }
}
