/*
 * A Sequence with a cursor, a size, positional items and a -1 sentinel.
 */
package unnamed;

public interface ItemSequence extends Sequence {

    int getCursor();

    int getSize();

    Item getItem(int pos);

    int NONE = -1;
}
