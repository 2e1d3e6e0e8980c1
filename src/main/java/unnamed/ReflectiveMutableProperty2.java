/*
 * Kotlin property reference with two receivers that reads and writes its value through the
 * reflective getter and setter.
 */
package unnamed;

import kotlin.jvm.internal.MutablePropertyReference2;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KClass;
import kotlin.SinceKotlin;

public class ReflectiveMutableProperty2 extends MutablePropertyReference2 {
    public ReflectiveMutableProperty2(KDeclarationContainer owner, String name, String signature) {
        // The owner must be a ClassBasedDeclarationContainer or the cast fails; the flag is 1 when
        // the owner is not a KClass and 0 when it is.
        super(((ClassBasedDeclarationContainer) owner).getJClass(), name, signature, !(owner instanceof KClass) ? 1 : 0);
    }

    @SinceKotlin(version = "1.4")
    public ReflectiveMutableProperty2(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }

    @Override
    public Object get(Object receiver, Object receiver2) {
        // Both receivers are passed to the reflective getter in order.
        return getGetter().call(receiver, receiver2);
    }

    @Override
    public void set(Object receiver, Object receiver2, Object value) {
        getSetter().call(receiver, receiver2, value);
    }
}
