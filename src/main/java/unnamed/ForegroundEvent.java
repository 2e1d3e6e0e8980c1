package unnamed;

/** Posted on the EventBus when the ongoing notification is switched on. */
public class ForegroundEvent {
}
