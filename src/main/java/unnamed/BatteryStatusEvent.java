package unnamed;

/** Posted on EventBus by Settings2 each time the battery state changes. */
public class BatteryStatusEvent {
}
