/*
 * Describes one EventBus subscriber method together with its event type, thread mode, priority and
 * sticky flag. Equality compares a lazily built text key, while hashCode uses the Method itself.
 */
package unnamed;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;

public class SubscriberInfo {

    final Method method;
    final ThreadMode threadMode;
    final Class<?> eventType;
    final int priority;
    final boolean sticky;
    /** Lazily built key used by equals */
    String methodKey;

    public SubscriberInfo(Method method, Class<?> eventType, ThreadMode threadMode, int priority, boolean sticky) {
        this.method = method;
        this.threadMode = threadMode;
        this.eventType = eventType;
        this.priority = priority;
        this.sticky = sticky;
    }

    /**
     * Synchronized so that concurrent callers build the key only once; the null check makes later
     * calls do nothing. Example key: a.Foo#onEvent(a.Bar
     */
    private synchronized void buildMethodKey() {
        if (methodKey == null) {
            StringBuilder builder = new StringBuilder(64);
            builder.append(method.getDeclaringClass().getName());
            builder.append('#').append(method.getName());
            builder.append('(').append(eventType.getName());
            methodKey = builder.toString();
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof SubscriberInfo) {
            buildMethodKey();
            SubscriberInfo otherSubscriberMethod = (SubscriberInfo)other;
            otherSubscriberMethod.buildMethodKey();
            // Both keys were built just above, so neither side is null here.
            return methodKey.equals(otherSubscriberMethod.methodKey);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return method.hashCode();
    }
}
