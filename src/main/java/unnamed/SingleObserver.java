package unnamed;

public interface SingleObserver<T> {

    void onError(@NonNull2 Throwable throwable);

    void onSubscribe(@NonNull2 Disposable disposable);

    void onSuccess(@NonNull2 T t);
}
