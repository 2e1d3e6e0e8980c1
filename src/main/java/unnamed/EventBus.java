package unnamed;

import java.util.concurrent.Executor;

public class EventBus {

    private final Executor executor;
    private final Registry registry;
    private final ActionCallback dispatcher;
    private final TaskScheduler scheduler;


    @da2
    EventBus(Executor eventExecutor, Registry registry, ActionCallback dispatcher, TaskScheduler scheduler) {
        this.executor = eventExecutor;
        this.registry = registry;
        this.dispatcher = dispatcher;
        this.scheduler = scheduler;
    }

    public void start() {
        executor.execute(this::scheduleDispatch);
    }

    private void scheduleDispatch() {
        scheduler.schedule(this::dispatchAll);
    }

    private Object dispatchAll() {
        registry.getAll().forEach(request -> {
            dispatcher.onPermissionResult(request, 1);
        });
        return null;
    }
}
