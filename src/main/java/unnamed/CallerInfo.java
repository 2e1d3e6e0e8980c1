package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Looks up stack trace elements relative to {@link CallerSource} and {@link AltCallerSource}.
 */
public final class CallerInfo {

    @NotNull
    public final StackTraceElement callerStackTrace() {
        return StackTraceUtils.callerElement(new Exception(), "_BOUNDARY");
    }

    @NotNull
    public final StackTraceElement callerStackTraceAlt() {
        return StackTraceUtils.callerElement(new Exception(), "_CREATION");
    }

}
