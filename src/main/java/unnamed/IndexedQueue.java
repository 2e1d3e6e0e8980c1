package unnamed;

/**
 * A {@link Queue2} with bit flag constants and a method that maps an int to another int.
 */
public interface IndexedQueue<T> extends Queue2<T> {
    int FIRST_FLAG = 1;
    int SECOND_FLAG = 2;
    int BOTH_FLAGS = 3;
    int THIRD_FLAG = 4;
    int NO_FLAGS = 0;

    int position(int index);
}
