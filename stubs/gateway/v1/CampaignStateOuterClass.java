// Stand-in for the Unity Ads SDK's protoc-generated (lite) message class CampaignStateOuterClass, written by hand in the generated shape; the SDK is
// not served. Only the messages and members the gateway/v1 DSL code calls.
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class CampaignStateOuterClass {
    private CampaignStateOuterClass() {
    }

    public interface CampaignOrBuilder extends MessageLiteOrBuilder {
        boolean hasLoadTimestamp();

        TimestampsOuterClass.Timestamps getLoadTimestamp();

        boolean hasShowTimestamp();

        TimestampsOuterClass.Timestamps getShowTimestamp();

    }

    public static final class Campaign extends GeneratedMessageLite<Campaign, Campaign.Builder> implements CampaignOrBuilder {
        private static final Campaign DEFAULT_INSTANCE;
        private static volatile Parser<Campaign> PARSER;

        static {
            Campaign defaultInstance = new Campaign();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(Campaign.class, defaultInstance);
        }

        private Campaign() {
        }

        private int bitField0_;

        private TimestampsOuterClass.Timestamps loadTimestamp_;

        @Override
        public boolean hasLoadTimestamp() {
            return (bitField0_ & 0x1) != 0;
        }

        @Override
        public TimestampsOuterClass.Timestamps getLoadTimestamp() {
            return loadTimestamp_ == null ? TimestampsOuterClass.Timestamps.getDefaultInstance() : loadTimestamp_;
        }

        private void setLoadTimestamp(TimestampsOuterClass.Timestamps value) {
            value.getClass();
            loadTimestamp_ = value;
            bitField0_ |= 0x1;
        }

        private TimestampsOuterClass.Timestamps showTimestamp_;

        @Override
        public boolean hasShowTimestamp() {
            return (bitField0_ & 0x2) != 0;
        }

        @Override
        public TimestampsOuterClass.Timestamps getShowTimestamp() {
            return showTimestamp_ == null ? TimestampsOuterClass.Timestamps.getDefaultInstance() : showTimestamp_;
        }

        private void setShowTimestamp(TimestampsOuterClass.Timestamps value) {
            value.getClass();
            showTimestamp_ = value;
            bitField0_ |= 0x2;
        }

        public static Campaign getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Campaign, Builder> implements CampaignOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasLoadTimestamp() {
                return instance.hasLoadTimestamp();
            }

            @Override
            public TimestampsOuterClass.Timestamps getLoadTimestamp() {
                return instance.getLoadTimestamp();
            }

            @Override
            public boolean hasShowTimestamp() {
                return instance.hasShowTimestamp();
            }

            @Override
            public TimestampsOuterClass.Timestamps getShowTimestamp() {
                return instance.getShowTimestamp();
            }

        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Campaign();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {"bitField0_", "loadTimestamp_", "showTimestamp_"};
                    String info = "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u1009\u0001";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    Parser<Campaign> parser = PARSER;
                    if (parser == null) {
                        synchronized (Campaign.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<Campaign>(DEFAULT_INSTANCE);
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
