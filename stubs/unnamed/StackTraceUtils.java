package unnamed;

/**
 * Stand-in for kotlinx.coroutines' private _COROUTINE.CoroutineDebuggingKt.artificialFrame: builds the artificial
 * stack frame that marks a coroutine boundary.
 */
final class StackTraceUtils {
    private StackTraceUtils() {
    }

    static StackTraceElement callerElement(Throwable t, String name) {
        StackTraceElement top = t.getStackTrace()[0];
        return new StackTraceElement("_COROUTINE." + name, "_", top.getFileName(), top.getLineNumber());
    }
}
