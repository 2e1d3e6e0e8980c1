package unnamed;

import com.google.common.annotations.GwtCompatible;

// The private constructor allows only nested classes to extend this class.
@GwtCompatible(emulated = true)
abstract class NonInstantiableMap<K, V> {
    private NonInstantiableMap() {
    }
}
