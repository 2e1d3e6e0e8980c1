// Stand-in for the Unity Ads SDK's protoc-generated (lite) message class InitializationCompletedEventRequestOuterClass, written by hand in the generated shape; the SDK is
// not served. Only the messages and members the gateway/v1 DSL code calls.
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class InitializationCompletedEventRequestOuterClass {
    private InitializationCompletedEventRequestOuterClass() {
    }

    public interface InitializationCompletedEventRequestOrBuilder extends MessageLiteOrBuilder {
        boolean hasStaticDeviceInfo();

        StaticDeviceInfoOuterClass.StaticDeviceInfo getStaticDeviceInfo();

        boolean hasDynamicDeviceInfo();

        DynamicDeviceInfoOuterClass.DynamicDeviceInfo getDynamicDeviceInfo();

    }

    public static final class InitializationCompletedEventRequest extends GeneratedMessageLite<InitializationCompletedEventRequest, InitializationCompletedEventRequest.Builder> implements InitializationCompletedEventRequestOrBuilder {
        private static final InitializationCompletedEventRequest DEFAULT_INSTANCE;
        private static volatile Parser<InitializationCompletedEventRequest> PARSER;

        static {
            InitializationCompletedEventRequest defaultInstance = new InitializationCompletedEventRequest();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(InitializationCompletedEventRequest.class, defaultInstance);
        }

        private InitializationCompletedEventRequest() {
        }

        private int bitField0_;

        private StaticDeviceInfoOuterClass.StaticDeviceInfo staticDeviceInfo_;

        @Override
        public boolean hasStaticDeviceInfo() {
            return (bitField0_ & 0x1) != 0;
        }

        @Override
        public StaticDeviceInfoOuterClass.StaticDeviceInfo getStaticDeviceInfo() {
            return staticDeviceInfo_ == null ? StaticDeviceInfoOuterClass.StaticDeviceInfo.getDefaultInstance() : staticDeviceInfo_;
        }

        private void setStaticDeviceInfo(StaticDeviceInfoOuterClass.StaticDeviceInfo value) {
            value.getClass();
            staticDeviceInfo_ = value;
            bitField0_ |= 0x1;
        }

        private DynamicDeviceInfoOuterClass.DynamicDeviceInfo dynamicDeviceInfo_;

        @Override
        public boolean hasDynamicDeviceInfo() {
            return (bitField0_ & 0x2) != 0;
        }

        @Override
        public DynamicDeviceInfoOuterClass.DynamicDeviceInfo getDynamicDeviceInfo() {
            return dynamicDeviceInfo_ == null ? DynamicDeviceInfoOuterClass.DynamicDeviceInfo.getDefaultInstance() : dynamicDeviceInfo_;
        }

        private void setDynamicDeviceInfo(DynamicDeviceInfoOuterClass.DynamicDeviceInfo value) {
            value.getClass();
            dynamicDeviceInfo_ = value;
            bitField0_ |= 0x2;
        }

        public static InitializationCompletedEventRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<InitializationCompletedEventRequest, Builder> implements InitializationCompletedEventRequestOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasStaticDeviceInfo() {
                return instance.hasStaticDeviceInfo();
            }

            @Override
            public StaticDeviceInfoOuterClass.StaticDeviceInfo getStaticDeviceInfo() {
                return instance.getStaticDeviceInfo();
            }

            @Override
            public boolean hasDynamicDeviceInfo() {
                return instance.hasDynamicDeviceInfo();
            }

            @Override
            public DynamicDeviceInfoOuterClass.DynamicDeviceInfo getDynamicDeviceInfo() {
                return instance.getDynamicDeviceInfo();
            }

        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new InitializationCompletedEventRequest();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {"bitField0_", "staticDeviceInfo_", "dynamicDeviceInfo_"};
                    String info = "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u1009\u0001";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    Parser<InitializationCompletedEventRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (InitializationCompletedEventRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<InitializationCompletedEventRequest>(DEFAULT_INSTANCE);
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
