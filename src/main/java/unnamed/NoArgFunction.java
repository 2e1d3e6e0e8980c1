package unnamed;

public interface NoArgFunction<R> extends Function<R> {

    R invoke();
}
