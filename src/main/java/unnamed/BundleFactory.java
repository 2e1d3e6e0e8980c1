/*
 * Builds ServiceBundle objects for an injection graph by holding one Provider per constructor
 * argument. On each get() it pulls one value from every provider in argument order and hands them
 * to newInstance, which calls the ServiceBundle constructor. create is a static shortcut for the
 * constructor, and newInstance can also build a bundle from values the caller already has.
 */
package unnamed;

public final class BundleFactory implements Factory<ServiceBundle> {

    private final Provider<AppContext> contextProvider;
    /**
     * Two separate AppContext providers: the first feeds the appContext argument and the second
     * feeds context, so swapping them swaps those bundle fields.
     */
    private final Provider<AppContext> secondContextProvider;
    private final Provider<Clock> clockProvider;
    private final Provider<Scheduler> schedulerProvider;
    private final Provider<EventDispatcher> eventDispatcherProvider;

    public BundleFactory(Provider<AppContext> contextProvider, Provider<AppContext> secondContextProvider,
                         Provider<Clock> clockProvider, Provider<Scheduler> schedulerProvider,
                         Provider<EventDispatcher> eventDispatcherProvider) {
        this.contextProvider = contextProvider;
        this.secondContextProvider = secondContextProvider;
        this.clockProvider = clockProvider;
        this.schedulerProvider = schedulerProvider;
        this.eventDispatcherProvider = eventDispatcherProvider;
    }


    public static BundleFactory create(
            Provider<AppContext> contextProvider, Provider<AppContext> secondContextProvider,
            Provider<Clock> clockProvider, Provider<Scheduler> schedulerProvider,
            Provider<EventDispatcher> eventDispatcherProvider) {
        return new BundleFactory(contextProvider, secondContextProvider, clockProvider, schedulerProvider, eventDispatcherProvider) ;
    }

    public static ServiceBundle newInstance(AppContext appContext,
                                            AppContext context,
                                            Clock clock,
                                            Scheduler scheduler,
                                            EventDispatcher eventDispatcher) {
        return new ServiceBundle(appContext, context, clock, scheduler, eventDispatcher);
    }

    @Override
    public ServiceBundle get() {
        // Each call queries all five providers once and constructs a new ServiceBundle; nothing is
        // cached between calls.
        return newInstance(contextProvider.get(), secondContextProvider.get(), clockProvider.get(), schedulerProvider.get(), eventDispatcherProvider.get());
    }
}
