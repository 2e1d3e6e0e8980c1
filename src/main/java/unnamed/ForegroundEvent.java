package unnamed;

/** Posted on the EventBus when the ongoing notification is switched on or off. */
public class ForegroundEvent {
}
