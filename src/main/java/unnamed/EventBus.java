/*
 * start returns at once and hands the work to the injected executor. On that thread, inside the
 * SynchronizationGuard critical section, it loads every active context from the EventStore and
 * passes each one to the WorkScheduler with the value 1.
 */
package unnamed;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import javax.inject.Inject;

import java.util.concurrent.Executor;

public class EventBus {

    private final Executor executor;
    private final EventStore registry;
    private final WorkScheduler dispatcher;
    private final SynchronizationGuard scheduler;


    @Inject
    EventBus(Executor eventExecutor, EventStore registry, WorkScheduler dispatcher, SynchronizationGuard scheduler) {
        this.executor = eventExecutor;
        this.registry = registry;
        this.dispatcher = dispatcher;
        this.scheduler = scheduler;
    }

    public void start() {
        executor.execute(this::scheduleDispatch);
    }

    private void scheduleDispatch() {
        scheduler.runCriticalSection(this::dispatchAll);
    }

    /**
     * Returns null only because runCriticalSection expects a unit of work that produces a value.
     */
    private Object dispatchAll() {
        registry.loadActiveContexts().forEach(request -> {
            dispatcher.schedule(request, 1);
        });
        return null;
    }
}
