/*
 * Property reference with two receiver arguments whose get calls the getter with both.
 */
package unnamed;

import kotlin.jvm.internal.PropertyReference2;
import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.reflect.KMutableProperty;
import kotlin.SinceKotlin;
import kotlin.reflect.KProperty;

public class JavaPropertyReference extends PropertyReference2 {
    public JavaPropertyReference(KProperty property, String name, String signature) {
        // Owner class is taken from the given property's declaration container. Flags are 1 for a
        // property that is not mutable and 0 for a mutable one.
        super(((ClassBasedDeclarationContainer) ((CallableReference) property).getOwner()).getJClass(), name, signature, !(property instanceof KMutableProperty) ? 1 : 0);
    }
    @SinceKotlin(version = "1.4")
    public JavaPropertyReference(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
    @Override
    public Object get(Object receiver, Object arg) {
        // Delegates to the getter's call with both arguments.
        return getGetter().call(receiver, arg);
    }
}
