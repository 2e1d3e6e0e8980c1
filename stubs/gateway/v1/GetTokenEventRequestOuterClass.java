// Stand-in for the Unity Ads SDK's protoc-generated (lite) message class GetTokenEventRequestOuterClass, written by hand in the generated shape; the SDK is
// not served. Only the messages and members the gateway/v1 DSL code calls.
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class GetTokenEventRequestOuterClass {
    private GetTokenEventRequestOuterClass() {
    }

    public static final class GetTokenEventRequest extends GeneratedMessageLite<GetTokenEventRequest, GetTokenEventRequest.Builder> {
        private static final GetTokenEventRequest DEFAULT_INSTANCE;
        private static volatile Parser<GetTokenEventRequest> PARSER;

        static {
            GetTokenEventRequest defaultInstance = new GetTokenEventRequest();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(GetTokenEventRequest.class, defaultInstance);
        }

        private GetTokenEventRequest() {
        }

        public static GetTokenEventRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<GetTokenEventRequest, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new GetTokenEventRequest();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = null;
                    String info = "\u0000\u0000";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    Parser<GetTokenEventRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (GetTokenEventRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<GetTokenEventRequest>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
            }
            throw new UnsupportedOperationException();
        }
    }
}
