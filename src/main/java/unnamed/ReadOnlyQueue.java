package unnamed;

public abstract class ReadOnlyQueue<T> implements ValueQueue<T> {

    @Override
    public final boolean offerPair(T newValue, T existingValue) {
        throw new UnsupportedOperationException("Should not be called");
    }

    @Override
    public final boolean offer(T t) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
