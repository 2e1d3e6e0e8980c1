package unnamed;

public interface QuintFunction<T1, T2, T3, T4, T5, R> {
    @wj3
    R apply(@wj3 T1 t1, @wj3 T2 t2, @wj3 T3 t3, @wj3 T4 t4, @wj3 T5 t5) throws Exception;
}
