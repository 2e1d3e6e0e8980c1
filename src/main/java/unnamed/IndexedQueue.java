package unnamed;

import io.reactivex.internal.fuseable.SimpleQueue;

/**
 * A {@link SimpleQueue} with bit flag constants and a method that maps an int to another int.
 */
public interface IndexedQueue<T> extends SimpleQueue<T> {
    int FIRST_FLAG = 1;
    int SECOND_FLAG = 2;
    int BOTH_FLAGS = 3;
    int THIRD_FLAG = 4;
    int NO_FLAGS = 0;

    int position(int index);
}
