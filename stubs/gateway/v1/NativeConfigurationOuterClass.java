// Stand-in for the Unity Ads SDK's protoc-generated (lite) message class NativeConfigurationOuterClass, written by hand in the generated shape; the SDK is
// not served. Only the messages and members the gateway/v1 DSL code calls.
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class NativeConfigurationOuterClass {
    private NativeConfigurationOuterClass() {
    }

    public interface RequestPolicyOrBuilder extends MessageLiteOrBuilder {
        boolean hasTimeoutPolicy();

        RequestTimeoutPolicy getTimeoutPolicy();

        boolean hasRetryPolicy();

        RequestRetryPolicy getRetryPolicy();

    }

    public static final class RequestPolicy extends GeneratedMessageLite<RequestPolicy, RequestPolicy.Builder> implements RequestPolicyOrBuilder {
        private static final RequestPolicy DEFAULT_INSTANCE;
        private static volatile Parser<RequestPolicy> PARSER;

        static {
            RequestPolicy defaultInstance = new RequestPolicy();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(RequestPolicy.class, defaultInstance);
        }

        private RequestPolicy() {
        }

        private int bitField0_;

        private RequestTimeoutPolicy timeoutPolicy_;

        @Override
        public boolean hasTimeoutPolicy() {
            return (bitField0_ & 0x1) != 0;
        }

        @Override
        public RequestTimeoutPolicy getTimeoutPolicy() {
            return timeoutPolicy_ == null ? RequestTimeoutPolicy.getDefaultInstance() : timeoutPolicy_;
        }

        private void setTimeoutPolicy(RequestTimeoutPolicy value) {
            value.getClass();
            timeoutPolicy_ = value;
            bitField0_ |= 0x1;
        }

        private RequestRetryPolicy retryPolicy_;

        @Override
        public boolean hasRetryPolicy() {
            return (bitField0_ & 0x2) != 0;
        }

        @Override
        public RequestRetryPolicy getRetryPolicy() {
            return retryPolicy_ == null ? RequestRetryPolicy.getDefaultInstance() : retryPolicy_;
        }

        private void setRetryPolicy(RequestRetryPolicy value) {
            value.getClass();
            retryPolicy_ = value;
            bitField0_ |= 0x2;
        }

        public static RequestPolicy getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<RequestPolicy, Builder> implements RequestPolicyOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasTimeoutPolicy() {
                return instance.hasTimeoutPolicy();
            }

            @Override
            public RequestTimeoutPolicy getTimeoutPolicy() {
                return instance.getTimeoutPolicy();
            }

            @Override
            public boolean hasRetryPolicy() {
                return instance.hasRetryPolicy();
            }

            @Override
            public RequestRetryPolicy getRetryPolicy() {
                return instance.getRetryPolicy();
            }

        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new RequestPolicy();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {"bitField0_", "timeoutPolicy_", "retryPolicy_"};
                    String info = "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u1009\u0001";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    Parser<RequestPolicy> parser = PARSER;
                    if (parser == null) {
                        synchronized (RequestPolicy.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<RequestPolicy>(DEFAULT_INSTANCE);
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

    public static final class RequestTimeoutPolicy extends GeneratedMessageLite<RequestTimeoutPolicy, RequestTimeoutPolicy.Builder> {
        private static final RequestTimeoutPolicy DEFAULT_INSTANCE;
        private static volatile Parser<RequestTimeoutPolicy> PARSER;

        static {
            RequestTimeoutPolicy defaultInstance = new RequestTimeoutPolicy();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(RequestTimeoutPolicy.class, defaultInstance);
        }

        private RequestTimeoutPolicy() {
        }

        public static RequestTimeoutPolicy getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<RequestTimeoutPolicy, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new RequestTimeoutPolicy();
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
                    Parser<RequestTimeoutPolicy> parser = PARSER;
                    if (parser == null) {
                        synchronized (RequestTimeoutPolicy.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<RequestTimeoutPolicy>(DEFAULT_INSTANCE);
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

    public static final class RequestRetryPolicy extends GeneratedMessageLite<RequestRetryPolicy, RequestRetryPolicy.Builder> {
        private static final RequestRetryPolicy DEFAULT_INSTANCE;
        private static volatile Parser<RequestRetryPolicy> PARSER;

        static {
            RequestRetryPolicy defaultInstance = new RequestRetryPolicy();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(RequestRetryPolicy.class, defaultInstance);
        }

        private RequestRetryPolicy() {
        }

        private int maxDuration_;

        public int getMaxDuration() {
            return maxDuration_;
        }

        private void setMaxDuration(int value) {
            maxDuration_ = value;
        }

        private void clearMaxDuration() {
            maxDuration_ = 0;
        }

        private int retryWaitBase_;

        public int getRetryWaitBase() {
            return retryWaitBase_;
        }

        private void setRetryWaitBase(int value) {
            retryWaitBase_ = value;
        }

        private void clearRetryWaitBase() {
            retryWaitBase_ = 0;
        }

        private int retryMaxInterval_;

        public int getRetryMaxInterval() {
            return retryMaxInterval_;
        }

        private void setRetryMaxInterval(int value) {
            retryMaxInterval_ = value;
        }

        private void clearRetryMaxInterval() {
            retryMaxInterval_ = 0;
        }

        private float retryScalingFactor_;

        public float getRetryScalingFactor() {
            return retryScalingFactor_;
        }

        private void setRetryScalingFactor(float value) {
            retryScalingFactor_ = value;
        }

        private void clearRetryScalingFactor() {
            retryScalingFactor_ = 0F;
        }

        private float retryJitterPct_;

        public float getRetryJitterPct() {
            return retryJitterPct_;
        }

        private void setRetryJitterPct(float value) {
            retryJitterPct_ = value;
        }

        private void clearRetryJitterPct() {
            retryJitterPct_ = 0F;
        }

        private boolean shouldStoreLocally_;

        public boolean getShouldStoreLocally() {
            return shouldStoreLocally_;
        }

        private void setShouldStoreLocally(boolean value) {
            shouldStoreLocally_ = value;
        }

        private void clearShouldStoreLocally() {
            shouldStoreLocally_ = false;
        }

        public static RequestRetryPolicy getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<RequestRetryPolicy, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public int getMaxDuration() {
                return instance.getMaxDuration();
            }

            public Builder setMaxDuration(int value) {
                copyOnWrite();
                instance.setMaxDuration(value);
                return this;
            }

            public Builder clearMaxDuration() {
                copyOnWrite();
                instance.clearMaxDuration();
                return this;
            }

            public int getRetryWaitBase() {
                return instance.getRetryWaitBase();
            }

            public Builder setRetryWaitBase(int value) {
                copyOnWrite();
                instance.setRetryWaitBase(value);
                return this;
            }

            public Builder clearRetryWaitBase() {
                copyOnWrite();
                instance.clearRetryWaitBase();
                return this;
            }

            public int getRetryMaxInterval() {
                return instance.getRetryMaxInterval();
            }

            public Builder setRetryMaxInterval(int value) {
                copyOnWrite();
                instance.setRetryMaxInterval(value);
                return this;
            }

            public Builder clearRetryMaxInterval() {
                copyOnWrite();
                instance.clearRetryMaxInterval();
                return this;
            }

            public float getRetryScalingFactor() {
                return instance.getRetryScalingFactor();
            }

            public Builder setRetryScalingFactor(float value) {
                copyOnWrite();
                instance.setRetryScalingFactor(value);
                return this;
            }

            public Builder clearRetryScalingFactor() {
                copyOnWrite();
                instance.clearRetryScalingFactor();
                return this;
            }

            public float getRetryJitterPct() {
                return instance.getRetryJitterPct();
            }

            public Builder setRetryJitterPct(float value) {
                copyOnWrite();
                instance.setRetryJitterPct(value);
                return this;
            }

            public Builder clearRetryJitterPct() {
                copyOnWrite();
                instance.clearRetryJitterPct();
                return this;
            }

            public boolean getShouldStoreLocally() {
                return instance.getShouldStoreLocally();
            }

            public Builder setShouldStoreLocally(boolean value) {
                copyOnWrite();
                instance.setShouldStoreLocally(value);
                return this;
            }

            public Builder clearShouldStoreLocally() {
                copyOnWrite();
                instance.clearShouldStoreLocally();
                return this;
            }

        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new RequestRetryPolicy();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {"maxDuration_", "retryWaitBase_", "retryMaxInterval_", "retryScalingFactor_", "retryJitterPct_", "shouldStoreLocally_"};
                    String info = "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0004\u0002\u0004\u0003\u0004\u0004\u0001\u0005\u0001\u0006\u0007";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    Parser<RequestRetryPolicy> parser = PARSER;
                    if (parser == null) {
                        synchronized (RequestRetryPolicy.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<RequestRetryPolicy>(DEFAULT_INSTANCE);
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
