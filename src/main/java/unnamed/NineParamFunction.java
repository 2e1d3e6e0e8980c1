package unnamed;

public interface NineParamFunction<T1, T2, T3, T4, T5, T6, T7, T8, T9, R> {
    @NonNull2
    R invoke(
            @NonNull2 T1 p1,
            @NonNull2 T2 p2,
            @NonNull2 T3 p3,
            @NonNull2 T4 p4,
            @NonNull2 T5 p5,
            @NonNull2 T6 p6,
            @NonNull2 T7 p7,
            @NonNull2 T8 p8,
            @NonNull2 T9 p9
    ) throws Exception;
}
