package unnamed;

public interface Subscriber2<T> {
    void subscribe(@NonNull2 Emitter2<T> emitter) throws Exception;
}
