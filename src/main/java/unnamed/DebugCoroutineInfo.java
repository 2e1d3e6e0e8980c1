/*
 * Captures, once at construction, a fixed copy of a coroutine's debug state. The id, name and
 * dispatcher text are read from the supplied CoroutineContext. The state string, last observed
 * thread and stack trace are read from the DebugCoroutineInfoImpl. Every field is final, so later
 * changes to the live coroutine are not reflected, and each getter returns the stored value.
 */
package unnamed;

import kotlinx.coroutines.debug.internal.DebugCoroutineInfoImpl;
import kotlinx.coroutines.CoroutineId;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineDispatcher;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.coroutines.CoroutineContext;

import java.io.Serializable;
import java.util.List;

/**
 * Snapshot of a coroutine's state.
 */
public final class DebugCoroutineInfo implements Serializable {

    /**
     * Boxed so that a context without a CoroutineId leaves this null instead of a default number.
     */
    @Nullable
    private final Long coroutineId;

    public final long getSequenceNumber() {
        return sequenceNumber;
    }

    private final long sequenceNumber;

    @Nullable
    private final String name;

    /** 协程名称 */
    @Nullable
    public final String getName() {
        return name;
    }

    @Nullable
    private final String dispatcher;

    @NotNull
    private final String sourceName;

    @Nullable
    private final String threadName;

    /** 获取使用协程的 线程名字 */
    @Nullable
    public final String getThreadName() {
        return threadName;
    }

    @Nullable
    private final String threadState;

    /**
     * Holds whatever list lastObservedStackTrace returned at construction; getStackTrace hands out
     * that same reference.
     */
    @NotNull
    private final List<StackTraceElement> stackTrace;

    /** 获取协程堆栈信息 */
    @NotNull
    public final List<StackTraceElement> getStackTrace() {
        return stackTrace;
    }

    /**
     * Creates a snapshot of the given object under the given context.
     */
    public DebugCoroutineInfo(@NotNull DebugCoroutineInfoImpl objectToSnapshot, @NotNull CoroutineContext context) {
        // Each context lookup returns null when that element is absent, and the matching field is
        // then null.
        CoroutineId job = context.get(CoroutineId.Key);
        this.coroutineId = job != null ? Long.valueOf(job.getId()) : null;
        CoroutineName key2 = context.get(CoroutineName.Key);
        this.name = key2 != null ? key2.getName() : null;
        CoroutineDispatcher entry = context.get(CoroutineDispatcher.Key);
        this.dispatcher = entry != null ? entry.toString() : null;
        // sourceName holds the impl's state string, which is not a name.
        this.sourceName = objectToSnapshot.getState$kotlinx_coroutines_core();
        Thread thread = objectToSnapshot.lastObservedThread;
        // Both thread-derived fields are null when no thread has been observed; threadState is the
        // Thread.State constant's name, such as RUNNABLE.
        Thread.State state = thread != null ? thread.getState() : null;
        this.threadState = state != null ? state.toString() : null;
        Thread thread2 = objectToSnapshot.lastObservedThread;
        this.threadName = thread2 != null ? thread2.getName() : null;
        this.stackTrace = objectToSnapshot.lastObservedStackTrace$kotlinx_coroutines_core();
        this.sequenceNumber = objectToSnapshot.sequenceNumber;
    }

    @NotNull public final String getSourceName() {
        return this.sourceName;
    }

    @Nullable public final String getDispatcher() {
        return dispatcher;
    }

    @Nullable
    public final Long getCoroutineId() {
        return coroutineId;
    }

    @Nullable public final String getThreadState() {
        return threadState;
    }
}
