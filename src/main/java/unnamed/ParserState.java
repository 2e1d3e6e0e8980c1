/*
 * Mutable holder of package-visible fields with no behaviour of its own; the code that reads and
 * writes them gives them meaning.
 */
package unnamed;

final class ParserState {
	int index;
	int depth;
	Label[] items;
	int offsets;
	Label[] mismatches;
	Label[] excludes;
	String owner;
	String name;
	Arguments args;
	Handler[] handlers;
	int fieldHandler;
	int[] bison;
	int bisonBitmap;
	int bisonAccepted;
	int bisonGoto;
	int bisonCount;
	Object[] bisonStack;
	Object[] bisonValues;
	char[] dummy;
}
