/*
 * A final class with a private constructor, so nothing outside can create or extend it.
 */
package unnamed;

public final class NonInstantiable {

    private NonInstantiable() {
    }
}
