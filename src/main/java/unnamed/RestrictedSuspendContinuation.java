package unnamed;

@u05(version = "1.3")
public abstract class RestrictedSuspendContinuation extends dk {
    public RestrictedSuspendContinuation(@an3 re0<Object> continuation) {
        super(continuation);
        if (continuation != null) {
            if (continuation.getContext() != vu0.a) {
                throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
            }
        }
    }

    @Override
    @fk3
    public pf0 getContext() {
        return vu0.a;
    }
}
