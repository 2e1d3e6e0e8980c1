/*
 * Plain enumeration of three modes, with no fields or behavior of its own.
 */
package unnamed;

public enum LazyMode {
	SYNCHRONIZED,
	PUBLICATION,
	NONE
}
