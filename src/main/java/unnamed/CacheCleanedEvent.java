package unnamed;

/** Posted on the EventBus after a cache clean. */
public class CacheCleanedEvent {
}
