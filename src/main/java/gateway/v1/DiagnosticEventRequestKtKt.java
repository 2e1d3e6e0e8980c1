package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;

import unnamed.fk3;
import unnamed.hs5;
import unnamed.i55;
import unnamed.se2;
import unnamed.ul1;
import unnamed.xm2;

@i55("SMAP\nDiagnosticEventRequestKt.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DiagnosticEventRequestKt.kt\ngateway/v1/DiagnosticEventRequestKtKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,128:1\n1#2:129\n*E\n")
public final class DiagnosticEventRequestKtKt {

    /**
     * Starts from an empty builder, so fields the block never sets keep their protobuf defaults.
     */
    @fk3
    @xm2(name = "-initializediagnosticEventRequest")
    public static final DiagnosticEventRequestOuterClass.DiagnosticEventRequest initializeDiagnosticEventRequest(@fk3 ul1<? super DiagnosticEventRequestKt.Dsl, hs5> block) {
        se2.e(block, "block");
        // static access to the Dsl companion
        DiagnosticEventRequestKt.Dsl.Companion dslProxy = ((DiagnosticEventRequestKt.Dsl) null).Companion;
        DiagnosticEventRequestOuterClass.DiagnosticEventRequest.Builder builder = DiagnosticEventRequestOuterClass.DiagnosticEventRequest.newBuilder();
        se2.d(builder, "newBuilder()");
        DiagnosticEventRequestKt.Dsl dsl = dslProxy.create(builder);
        block.invoke(dsl);
        // Built only after the block returns, so every field it sets is included.
        return dsl.build();
    }

    @fk3
    public static final DiagnosticEventRequestOuterClass.DiagnosticEventRequest copy(@fk3 DiagnosticEventRequestOuterClass.DiagnosticEventRequest request, @fk3 ul1<? super DiagnosticEventRequestKt.Dsl, hs5> block) {
        se2.e(request, "<this>");
        se2.e(block, "block");
        DiagnosticEventRequestKt.Dsl.Companion dslProxy = ((DiagnosticEventRequestKt.Dsl) null).Companion;
        // toBuilder starts from the request's current values, so fields the block leaves alone
        // keep them, and the original message stays unchanged.
        GeneratedMessageLite.Builder builder = request.toBuilder();
        se2.d(builder, "this.toBuilder()");
        DiagnosticEventRequestKt.Dsl dsl = dslProxy.create((DiagnosticEventRequestOuterClass.DiagnosticEventRequest.Builder) builder);
        block.invoke(dsl);
        return dsl.build();
    }
}
