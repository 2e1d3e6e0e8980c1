package unnamed;

public class JavaPropertyReference extends PropertyReferenceBase {
    public JavaPropertyReference(KProperty property, String name, String signature) {
        super(((KotlinReflectionBridge) property).getJavaClass(), name, signature, !(property instanceof KMutableProperty) ? 1 : 0);
    }
    @SinceVersion(version = "1.4")
    public JavaPropertyReference(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
    @Override
    public Object get(Object receiver, Object arg) {
        return getGetter().call(receiver, arg);
    }
}
