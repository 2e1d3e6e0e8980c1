package unnamed;

// The private constructor allows only nested classes to extend this class.
@GwtCompatibleMarker
@PlatformCompatible(emulated = true)
abstract class NonInstantiableMap<K, V> {
    private NonInstantiableMap() {
    }
}
