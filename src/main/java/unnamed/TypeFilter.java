/*
 * Declares two tests a filter answers: one for a class and one for an item.
 */
package unnamed;

public interface TypeFilter {
    boolean acceptsClass(Class<?> cls);

    boolean acceptsItem(FilterItem item);
}
