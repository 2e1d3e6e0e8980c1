package unnamed;

public final class NeverObservable2 extends Single2<Object> {

  public static final Single2<Object> instance = new NeverObservable2();

  private NeverObservable2() {
  }

  @Override
  protected void subscribeActual(SingleObserver<? super Object> observer) {
    observer.onSubscribe(Disposables.NEVER);
  }
}
