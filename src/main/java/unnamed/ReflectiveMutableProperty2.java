package unnamed;

public class ReflectiveMutableProperty2 extends MutablePropertyReference2 {
    public ReflectiveMutableProperty2(qn2 owner, String name, String signature) {
        super(((KotlinReflectionBridge) owner).getJavaClass(), name, signature, !(owner instanceof mn2) ? 1 : 0);
    }

    @SinceVersion(version = "1.4")
    public ReflectiveMutableProperty2(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }

    @Override
    public Object getValue(Object receiver, Object receiver2) {
        return getGetter().call(receiver, receiver2);
    }

    @Override
    public void setValue(Object receiver, Object receiver2, Object value) {
        getSetter().call(receiver, receiver2, value);
    }
}
